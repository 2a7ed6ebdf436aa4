/*
 * Asks for the current four-digit PIN on a numeric keypad. Each digit tap adds to pinentry and
 * fills the matching circle; back removes the last digit and back_all clears them all. When the
 * fourth digit arrives, check compares the entry with s.getTempPin(). A match moves on to
 * NewPinFragment; a mismatch shows a Snackbar in the theme colour and clears the entry.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import knocklock.applock.loker.R;

public class ChangePinFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.iv_circle_1)
    ImageView iv_circle_1;
    @BindView(R.id.iv_circle_2)
    ImageView iv_circle_2;
    @BindView(R.id.iv_circle_3)
    ImageView iv_circle_3;
    @BindView(R.id.iv_circle_4)
    ImageView iv_circle_4;
    @BindView(R.id.tv_pin)
    TextView tv_pin;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.num_1)
    TextView num_1;
    @BindView(R.id.num_2)
    TextView num_2;
    @BindView(R.id.num_3)
    TextView num_3;
    @BindView(R.id.num_4)
    TextView num_4;
    @BindView(R.id.num_5)
    TextView num_5;
    @BindView(R.id.num_6)
    TextView num_6;
    @BindView(R.id.num_7)
    TextView num_7;
    @BindView(R.id.num_8)
    TextView num_8;
    @BindView(R.id.num_9)
    TextView num_9;
    @BindView(R.id.num_0)
    TextView num_0;
    @BindView(R.id.back_all)
    ImageView back_all;

    /**
     * Digits in tap order; the digit at index i fills circle i+1.
     */
    ArrayList<Integer> pinentry = new ArrayList<>();
    @BindView(R.id.lay_main)
    RelativeLayout lay_main;
    /**
     * Theme colour, read once in init and used for both the background and the Snackbar.
     */
    int color;

    @Override
    protected int layout() {
        return R.layout.changepinfragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        num_0.setOnClickListener(this);
        num_1.setOnClickListener(this);
        num_2.setOnClickListener(this);
        num_3.setOnClickListener(this);
        num_4.setOnClickListener(this);
        num_5.setOnClickListener(this);
        num_6.setOnClickListener(this);
        num_7.setOnClickListener(this);
        num_8.setOnClickListener(this);
        num_9.setOnClickListener(this);
        back.setOnClickListener(this);
        back_all.setOnClickListener(this);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so init
        // stops before the keypad is ready.
        color = Color.parseColor(s.getthemecolor());
        lay_main.setBackgroundColor(color);
        tv_pin.setText("Enter Current Pin");


    }

    @Override
    protected void setActionBar() {

    }


    @Override
    public void onClick(View v) {
        // A digit tap is added first, and addimageview then picks the circle from the new size.
        switch (v.getId()) {
            case R.id.num_1:
                pinentry.add(1);
                addimageview();
                break;
            case R.id.num_2:
                pinentry.add(2);
                addimageview();
                break;
            case R.id.num_3:
                pinentry.add(3);
                addimageview();
                break;
            case R.id.num_4:
                pinentry.add(4);
                addimageview();
                break;
            case R.id.num_5:
                pinentry.add(5);
                addimageview();
                break;
            case R.id.num_6:
                pinentry.add(6);
                addimageview();
                break;
            case R.id.num_7:
                pinentry.add(7);
                addimageview();
                break;
            case R.id.num_8:
                pinentry.add(8);
                addimageview();
                break;
            case R.id.num_9:
                pinentry.add(9);
                addimageview();
                break;
            case R.id.num_0:
                pinentry.add(0);
                addimageview();
                break;
            case R.id.back:
                removeOne();
                break;
            case R.id.back_all:
                removeall();
                break;
        }
    }

    private void removeall() {
        // Sets all four circles back to the empty dot and empties the entry, so the next tap
        // starts again at circle one.
        iv_circle_1.setImageResource(R.drawable.num_point);
        iv_circle_2.setImageResource(R.drawable.num_point);
        iv_circle_3.setImageResource(R.drawable.num_point);
        iv_circle_4.setImageResource(R.drawable.num_point);
        pinentry.clear();
    }

    private void removeOne() {
        // The current size picks the circle to empty and the index to remove, which is the last
        // digit in every case: with [1, 2, 0], circle 3 is reset and index 2 is removed. An empty
        // entry is left as it is.
        switch (pinentry.size()) {
            case 1:
                iv_circle_1.setImageResource(R.drawable.num_point);
                pinentry.remove(0);
                break;
            case 2:
                iv_circle_2.setImageResource(R.drawable.num_point);
                pinentry.remove(1);
                break;
            case 3:
                iv_circle_3.setImageResource(R.drawable.num_point);
                pinentry.remove(2);
                break;
            case 4:
                iv_circle_4.setImageResource(R.drawable.num_point);
                pinentry.remove(3);
                break;
        }
    }

    private void addimageview() {
        // Only sizes one to four change a circle, and reaching four also runs check.
        switch (pinentry.size()) {
            case 1:
                iv_circle_1.setImageResource(R.drawable.num_point_check);
                break;
            case 2:
                iv_circle_2.setImageResource(R.drawable.num_point_check);
                break;
            case 3:
                iv_circle_3.setImageResource(R.drawable.num_point_check);
                break;
            case 4:
                iv_circle_4.setImageResource(R.drawable.num_point_check);
                check();
                break;
        }
    }

    private void check() {
        // The reference is the stored PIN, its digits joined, e.g. "1204".
        String pin = TextUtils.join("", s.getTempPin());
        String enter = "";
        // Each Integer is added as text in tap order, so a leading zero is kept: taps 0, 1, 2, 3
        // give "0123".
        for (Integer i : pinentry)
            enter += i;

        if (enter.equals(pin)) {
            // On a match the host activity opens NewPinFragment, and pinentry is left as typed.
            activity.changeSupportFragment(new NewPinFragment(), true);
        } else {
            // Shows "Incorrect Pin" in the theme colour, and removeall then lets the user retry
            // from the first circle.
            Snackbar snackbar = Snackbar.make(lay_main, "Incorrect Pin", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(color);
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            removeall();
        }

    }
}
