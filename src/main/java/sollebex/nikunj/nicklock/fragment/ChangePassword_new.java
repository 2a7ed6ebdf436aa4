/*
 * Lets the user set a four-letter knock code from buttons A to D, entered once and then again to
 * confirm it. choose1 collects the first entry and choose2 the second, and isconfirm decides which
 * list addText and onbackspace work on. A full first entry moves to confirm() after a short delay.
 * A matching second entry is passed to s.setTempPin and the activity removes its fragments; a
 * mismatch shows a message, and notconfirm restarts from the first entry.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.FastBlur;
import sollebex.nikunj.nicklock.util.ImageUtil;
import sollebex.nikunj.nicklock.util.L;

public class ChangePassword_new extends BaseFragment implements  View.OnClickListener {

    @BindView(R.id.tv_pass_1)
    TextView tv_pass_1;
    @BindView(R.id.tv_pass_2)
    TextView tv_pass_2;
    @BindView(R.id.tv_pass_3)
    TextView tv_pass_3;
    @BindView(R.id.tv_pass_4)
    TextView tv_pass_4;
    @BindView(R.id.button_a)
    Button button_a;
    @BindView(R.id.button_b)
    Button button_b;
    @BindView(R.id.button_c)
    Button button_c;
    @BindView(R.id.button_d)
    Button button_d;
    @BindView(R.id.iv_backspace)
    ImageView iv_backspace;
    @BindView(R.id.iv_hide)
    ImageView iv_hide;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * First entry, one letter per element; addText never lets it grow past four.
     */
    ArrayList<String> choose1 = new ArrayList<>();
    /**
     * Confirmation entry, compared with choose1 once it also holds four letters.
     */
    ArrayList<String> choose2 = new ArrayList<>();
    /**
     * Starts true, so init masks the letter slots from the start.
     */
    boolean hide = true;
    /**
     * False during the first entry and true during confirmation; confirm sets it, and notconfirm
     * or a successful match clears it.
     */
    boolean isconfirm = false;
    /**
     * Runs the delayed steps that touch the views; onDestroyView drops them.
     */
    Handler handler = new Handler();

    @Override
    protected int layout() {
        return R.layout.k_setup_1;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

        button_a.setOnClickListener(this);
        button_b.setOnClickListener(this);
        button_c.setOnClickListener(this);
        button_d.setOnClickListener(this);
        iv_backspace.setOnClickListener(this);
        iv_hide.setOnClickListener(this);

        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // The background is the launcher icon after ImageUtil.big and FastBlur.doBlur have
        // processed it.
        iv_bg.setImageBitmap(FastBlur.doBlur(ImageUtil.big(image), 30, true));
        textshow(hide);

    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void setActionBar() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hide:
                // Each tap flips hide and swaps the eye icon: from masked it shows the open eye
                // and reveals the letters, and the next tap reverses both.
                if (hide) {
                    iv_hide.setImageResource(R.drawable.ic_eye_open);
                    hide = false;
                } else {
                    iv_hide.setImageResource(R.drawable.ic_eye_close);
                    hide = true;

                }
                textshow(hide);
                break;
            case R.id.iv_backspace:
                onbackspace();
                break;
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

    private void textshow(boolean hide) {
        if (hide) {
            L.e("true");
            // PasswordTransformationMethod shows each character as a dot; setting a null method in
            // the else branch shows the letters as typed.
            tv_pass_1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tv_pass_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tv_pass_3.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tv_pass_4.setTransformationMethod(PasswordTransformationMethod.getInstance());

        } else {
            L.e("false");
            tv_pass_1.setTransformationMethod(null);
            tv_pass_2.setTransformationMethod(null);
            tv_pass_3.setTransformationMethod(null);
            tv_pass_4.setTransformationMethod(null);
        }
    }

    private void onbackspace() {
        // The list size picks the slot to blank, and the removed element is the last one in every
        // case: with choose2 = [A, C, B] the third slot is cleared and index 2 is removed. An
        // empty list is left unchanged.
        if (isconfirm) {
            switch (choose2.size()) {
                case 1:
                    tv_pass_1.setText("");
                    choose2.remove(0);
                    break;
                case 2:
                    tv_pass_2.setText("");
                    choose2.remove(1);
                    break;
                case 3:
                    tv_pass_3.setText("");
                    choose2.remove(2);
                    break;
                case 4:
                    tv_pass_4.setText("");
                    choose2.remove(3);
                    break;
            }
        } else {
            switch (choose1.size()) {
                case 1:
                    tv_pass_1.setText("");
                    choose1.remove(0);
                    break;
                case 2:
                    tv_pass_2.setText("");
                    choose1.remove(1);
                    break;
                case 3:
                    tv_pass_3.setText("");
                    choose1.remove(2);
                    break;
                case 4:
                    tv_pass_4.setText("");
                    choose1.remove(3);
                    break;
            }
        }
    }

    private void addText(String text) {
        if (!isconfirm) {
            // A fifth press is ignored until backspace or a reset brings the list below four
            // letters.
            if (choose1.size() != 4) {
                choose1.add(text);

                // The new size picks the slot, so each letter fills the next empty box: the third
                // press fills tv_pass_3.
                switch (choose1.size()) {
                    case 1:
                        tv_pass_1.setText(text);
                        break;
                    case 2:
                        tv_pass_2.setText(text);
                        break;
                    case 3:
                        tv_pass_3.setText(text);
                        break;
                    case 4:
                        tv_pass_4.setText(text);
                        // The 200 ms delay leaves the fourth letter visible briefly before the
                        // slots are cleared for confirmation, unless backspace took it away.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isconfirm && choose1.size() == 4)
                                    confirm();
                            }
                        }, 200);
                        break;
                }
            }
        } else {
            if (choose2.size() != 4) {
                choose2.add(text);
                switch (choose2.size()) {
                    case 1:
                        tv_pass_1.setText(text);
                        break;
                    case 2:
                        tv_pass_2.setText(text);
                        break;
                    case 3:
                        tv_pass_3.setText(text);
                        break;
                    case 4:
                        tv_pass_4.setText(text);
                        // ArrayList.equals compares element by element in order, so [A, B, C, D]
                        // matches [A, B, C, D] but not [A, B, D, C].
                        if (choose1.equals(choose2)) {
                            L.e("eqal");
                            // The last letter stays on screen for 300 ms; then choose1 goes to
                            // s.setTempPin, both lists and isconfirm are reset, and the activity
                            // removes its fragments.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    L.e("eqal");
                                    s.setTempPin(choose1);
                                    choose1.clear();
                                    choose2.clear();
                                    isconfirm = false;
                                    activity.removeallFragment();
                                }
                            }, 300);

                        } else {
                            tv_title.setText("Both Knock didn't Match, Try again");
                            // With backspace disabled, choose2 stays at four letters, so the
                            // letter buttons do nothing during the 2.5 s before notconfirm resets
                            // everything.
                            iv_backspace.setEnabled(false);
                            L.e("not eqal");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    iv_backspace.setEnabled(true);
                                    notconfirm();
                                }
                            }, 2500);

                        }

                        break;
                }
            }

        }

    }

    /**
     * Starts over from the first entry: both lists are emptied, the slots blanked and the title
     * reset.
     */
    private void notconfirm() {
        isconfirm = false;
        choose1.clear();
        choose2.clear();
        tv_pass_1.setText("");
        tv_pass_2.setText("");
        tv_pass_3.setText("");
        tv_pass_4.setText("");
        tv_title.setText("Choose your Knock");


    }

    /**
     * Keeps choose1 and clears only the slots, so the second entry is typed into empty boxes and
     * then compared with the first.
     */
    private void confirm() {
        isconfirm = true;
        tv_pass_1.setText("");
        tv_pass_2.setText("");
        tv_pass_3.setText("");
        tv_pass_4.setText("");
        tv_title.setText("Confirm Your Knock");
    }

}
