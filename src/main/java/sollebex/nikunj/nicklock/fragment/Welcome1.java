/*
 * Collects a four-letter code from the A to D buttons twice, first into choose1 and then, after a
 * short pause, into choose2 for confirmation, with isconfirm telling addText and onbackspace which
 * list is active. Equal letters in both rounds hand choose1 to s.setTempPin and, after 300 ms,
 * pass a new Welcome2 to activity.changeSupportFragment. A mismatch shows a message, locks
 * backspace, and after 2.5 s restarts from the first round. The eye icon toggles masking of the
 * four letter fields, and delayed steps run on handler until the view is destroyed.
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

public class Welcome1 extends SetupBaseFragment implements View.OnClickListener {
    /**
     * Letters from the first round, at most four, in tap order.
     */
    ArrayList<String> choose1 = new ArrayList<>();
    /**
     * Letters from the confirmation round, compared with choose1 element by element.
     */
    ArrayList<String> choose2 = new ArrayList<>();
    /**
     * true means the letters are masked; init applies it, and the eye icon toggles it.
     */
    boolean hide = true;
    /**
     * false during the first round and true during confirmation; confirm sets it, while notconfirm
     * and the success step clear it.
     */
    boolean isconfirm = false;
    /**
     * Runs the delayed steps that touch the views; onDestroyView drops them.
     */
    Handler handler = new Handler();
    @BindView(R.id.tv_pass_1)
    TextView tv_pass_1;
    @BindView(R.id.iv_hide)
    ImageView iv_hide;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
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
        // The background is the launcher icon passed through ImageUtil.big and then
        // FastBlur.doBlur.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        iv_bg.setImageBitmap(FastBlur.doBlur(ImageUtil.big(bitmap), 30, true));
        // Applies the initial masked state before any letter is shown.
        textshow(hide);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable, so none of the delayed steps runs against
        // views that are being unbound.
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
                // Flips the flag and the icon together, then reapplies masking to all four fields.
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

    /**
     * PasswordTransformationMethod draws each letter as a dot while keeping the text; null draws
     * the letter itself. Only how the text is drawn changes, never the lists.
     */
    private void textshow(boolean hide) {
        if (hide) {
            L.e("true");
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

    /**
     * Removes the last letter from the current round's list; the size picks the field and the
     * index, e.g. size 2 clears the second field and removes index 1. An empty list matches no
     * case, and during confirmation the first round's letters cannot be reached.
     */
    private void onbackspace() {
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
            if (choose1.size() != 4) {
                // The size after adding is the one-based field position, e.g. the third tap fills
                // tv_pass_3.
                choose1.add(text);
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
                        // A short delay lets the fourth letter show before the fields are cleared
                        // for confirmation. Letters tapped during those 200 ms are dropped because
                        // the list is full; a backspace in that time keeps the first step.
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
            // Once four confirmation letters are held, taps are ignored for the rest of the round,
            // including the 300 ms and 2.5 s waits.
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
                        // ArrayList.equals compares position by position, so order counts: A,B,C,D
                        // matches only A,B,C,D and not A,B,D,C.
                        if (choose1.equals(choose2)) {
                            L.e("eqal");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    L.e("eqal");
                                    // Both lists and the round flag are reset before the move to
                                    // Welcome2.
                                    s.setTempPin(choose1);
                                    choose1.clear();
                                    choose2.clear();
                                    isconfirm = false;
                                    activity.changeSupportFragment(new Welcome2(), true, true);
                                }
                            }, 300);
                        } else {
                            tv_title.setText("Both Knock didn't Match, Try again");
                            // Backspace is disabled for the 2.5 s wait so choose2 stays full and
                            // no letter or removal lands before the reset; the runnable enables it
                            // again just before restarting.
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
     * Restarts from the first round, discarding both entries and restoring the first-round title.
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
     * Starts the confirmation round: choose1 stays intact for the comparison while the fields are
     * emptied for the new letters.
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
