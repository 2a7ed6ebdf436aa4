/*
 * Runs a setup step that checks a four-tap knock code against s.getTempPin(). Four buttons first
 * show the letters A to D, then after 1500 ms turn blank with the knockselector background. Each
 * tap appends its letter to checker, and the fourth tap triggers the comparison. A match hides the
 * prompt views, shows the good text and after 500 ms replaces this fragment with
 * EmailSetupFragment. A mismatch shows a snackbar, clears the list, shows the letters again and
 * blanks them after 1000 ms. The handler field carries the delayed blanking and is emptied in
 * onDestroy, so init must have run before destruction.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.FastBlur;
import sollebex.nikunj.nicklock.util.ImageUtil;

public class Welcome2 extends SetupBaseFragment implements View.OnClickListener {
    @BindView(R.id.button_a)
    Button button_a;
    @BindView(R.id.button_b)
    Button button_b;
    @BindView(R.id.button_c)
    Button button_c;
    @BindView(R.id.button_d)
    Button button_d;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Letters tapped so far, in tap order; it never holds more than four, because addText stops
     * adding at four and checker() empties it only on a mismatch.
     */
    ArrayList<String> checker = new ArrayList<>();

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.try_knock)
    TextView try_knock;
    @BindView(R.id.good)
    TextView good;
    Handler handler;

    @Override
    protected int layout() {
        return R.layout.welcome2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending blanking runnable so it does not run against this fragment's views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setActionBar() {

    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        handler = new Handler();
        // Labels A to D stay visible for 1500 ms before this runnable swaps in the knockselector
        // background and empty text; listeners are attached right below, so taps already count
        // during that window.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                button_a.setBackground(getResources().getDrawable(R.drawable.knockselector));
                button_b.setBackground(getResources().getDrawable(R.drawable.knockselector));
                button_c.setBackground(getResources().getDrawable(R.drawable.knockselector));
                button_d.setBackground(getResources().getDrawable(R.drawable.knockselector));
                button_a.setText("");
                button_b.setText("");
                button_c.setText("");
                button_d.setText("");
            }
        }, 1500);


        button_a.setOnClickListener(this);
        button_b.setOnClickListener(this);
        button_c.setOnClickListener(this);
        button_d.setOnClickListener(this);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // The launcher icon is passed through ImageUtil.big and FastBlur.doBlur and shown in
        // iv_bg, which is also the anchor view for the error snackbar.
        iv_bg.setImageBitmap(FastBlur.doBlur(ImageUtil.big(bitmap), 30, true));
    }


    @Override
    public void onClick(View v) {
        // Maps each button id to its letter; a click from any other view matches no case and has
        // no effect.
        switch (v.getId()) {
            case R.id.button_a:
                addText("A");
                break;
            case R.id.button_b:
                addText("B");
                break;
            case R.id.button_c:
                addText("C");
                break;
            case R.id.button_d:
                addText("D");
                break;
        }
    }

    /**
     * Once four letters are held, further taps are ignored. After a match the list is not cleared,
     * so no second transition can be queued. Example: taps B, A, D, C give [B, A, D, C], and the
     * fourth tap calls checker().
     */
    private void addText(String knock) {
        if (checker.size() != 4) {
            checker.add(knock);
            if (checker.size() == 4) {
                checker();
            }

        }
    }

    private void checker() {
        // The whole list is handed to the tempPin value's equals; if that value is a List,
        // equality means the same letters in the same order.
        if (s.getTempPin().equals(checker)) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            try_knock.setVisibility(View.GONE);
            good.setVisibility(View.VISIBLE);
            // A handler of its own, not the field, so onDestroy does not cancel this 500 ms
            // transition.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.changeSupportFragment(new EmailSetupFragment(), true, true);
                }
            }, 500);


        } else {
            Snackbar snackbar = Snackbar.make(iv_bg, "You are entered Wrong Password, Try Again!!", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            // Emptying the list lets the next four taps form a fresh attempt.
            checker.clear();
            // On a mismatch the letters come back at once, and the field handler blanks them again
            // after 1000 ms; onDestroy cancels that runnable if the fragment goes first.
            button_a.setBackground(getResources().getDrawable(R.drawable.selector_button));
            button_b.setBackground(getResources().getDrawable(R.drawable.selector_button));
            button_c.setBackground(getResources().getDrawable(R.drawable.selector_button));
            button_d.setBackground(getResources().getDrawable(R.drawable.selector_button));
            button_a.setText("A");
            button_b.setText("B");
            button_c.setText("C");
            button_d.setText("D");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    button_a.setBackground(getResources().getDrawable(R.drawable.knockselector));
                    button_b.setBackground(getResources().getDrawable(R.drawable.knockselector));
                    button_c.setBackground(getResources().getDrawable(R.drawable.knockselector));
                    button_d.setBackground(getResources().getDrawable(R.drawable.knockselector));
                    button_a.setText("");
                    button_b.setText("");
                    button_c.setText("");
                    button_d.setText("");
                }
            }, 1000);

        }
    }


}
