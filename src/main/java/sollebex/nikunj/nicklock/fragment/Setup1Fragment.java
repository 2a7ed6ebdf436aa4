/*
 * Collects a four-digit PIN twice on a keypad and, when both entries match, saves it and moves to
 * SetupTest. Digit taps go through KeyboardOnclick to manageText and addtoEditor, which append to
 * pinentry or, once isConfirm is set, to confirmPinentry, filling one circle per digit. The fourth
 * first-round digit schedules confirmHandler, which starts the confirm round; the fourth confirm
 * digit runs CheckPassword. A match locks input, stores the PIN through s and opens SetupTest
 * after a delay, while a mismatch shakes the dots and resets both rounds. The back, clear-all and
 * lay_state controls act on whichever list isConfirm selects, and only while inputLocked is false.
 */
package sollebex.nikunj.nicklock.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenu;
import com.balysv.materialmenu.MaterialMenuDrawable;

import java.util.ArrayList;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.L;

public class Setup1Fragment extends SetupBaseFragment implements View.OnClickListener {


    @BindView(R.id.num_0)
    TextView num_0;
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

    @BindView(R.id.lay_state)
    RelativeLayout lay_state;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back_all)
    ImageView back_all;
    @BindView(R.id.lay_pin)
    LinearLayout lay_pin;

    @BindView(R.id.material_menu_button)
    MaterialMenu material_menu_button;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * One listener shared by all ten digit views; init creates it before setupUI attaches it.
     */
    KeyboardOnclick keyboard;

    /**
     * Digits of the first round in tap order, never more than four because manageText refuses a
     * fifth.
     */
    ArrayList<Integer> pinentry = new ArrayList<>();
    /**
     * Digits of the confirm round, compared element by element with pinentry in CheckPassword.
     */
    ArrayList<Integer> confirmPinentry = new ArrayList<>();
    /**
     * Selects which list and round every edit applies to; confirmHandler sets it, while lay_state,
     * resetpin and openTestFragment clear it.
     */
    boolean isConfirm = false;
    /**
     * Set only after a matching confirmation, so no tap can change the lists during the 700 ms
     * before SetupTest replaces this screen; init clears it for each new view.
     */
    boolean inputLocked = false;
    Animation shake;

    @Override
    protected int layout() {
        return R.layout.setup_1;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        keyboard = new KeyboardOnclick();
        inputLocked = false;
        setupUI();
        L.e("init");
    }

    private void setupUI() {
        num_0.setOnClickListener(keyboard);
        num_1.setOnClickListener(keyboard);
        num_2.setOnClickListener(keyboard);
        num_3.setOnClickListener(keyboard);
        num_4.setOnClickListener(keyboard);
        num_5.setOnClickListener(keyboard);
        num_6.setOnClickListener(keyboard);
        num_7.setOnClickListener(keyboard);
        num_8.setOnClickListener(keyboard);
        num_9.setOnClickListener(keyboard);
        lay_state.setOnClickListener(this);
        back.setOnClickListener(this);
        back_all.setOnClickListener(this);
    }

    @Override
    protected void setActionBar() {
        // SetupBaseFragment calls this before init, so shake is loaded before any PIN can be
        // compared.
        shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_all:
                if (!inputLocked)
                    removeAll();

                break;
            case R.id.back:
                if (!inputLocked)
                    removeOne();

                break;
            case R.id.lay_state:
                if (!inputLocked) {
                    // Returns to the first round but keeps pinentry, which holds four digits in
                    // the confirm round, so all four dots are filled again; e.g. after 1-2-0-4 and
                    // two confirm digits, a tap here drops those two and shows four full dots for
                    // 1204.
                    isConfirm = false;
                    confirmPinentry.clear();
                    lay_state.setVisibility(View.INVISIBLE);
                    tv_pin.setText("Enter Your Pin");
                    setStartpin();
                }
                break;


        }
    }


    private void setStartpin() {
        iv_circle_1.setImageResource(R.drawable.num_point_check);
        iv_circle_2.setImageResource(R.drawable.num_point_check);
        iv_circle_3.setImageResource(R.drawable.num_point_check);
        iv_circle_4.setImageResource(R.drawable.num_point_check);
    }


    /**
     * Empties only the current round's list and blanks all four dots; the other round's list is
     * kept.
     */
    private void removeAll() {
        if (isConfirm)
            confirmPinentry.clear();
        else
            pinentry.clear();
        ClearAllText();
    }


    /**
     * Drops the last digit of the current round and blanks its dot, chosen by list size: at size 3
     * it removes index 2 and resets the third dot. An empty list matches no case, so nothing
     * changes.
     */
    private void removeOne() {
        if (isConfirm)
            switch (confirmPinentry.size()) {
                case 4:
                    iv_circle_4.setImageResource(R.drawable.num_point);
                    confirmPinentry.remove(3);
                    material_menu_button.animateIconState(MaterialMenuDrawable.IconState.ARROW);
                    break;
                case 3:
                    confirmPinentry.remove(2);
                    iv_circle_3.setImageResource(R.drawable.num_point);
                    break;
                case 2:
                    iv_circle_2.setImageResource(R.drawable.num_point);
                    confirmPinentry.remove(1);
                    break;
                case 1:
                    iv_circle_1.setImageResource(R.drawable.num_point);
                    confirmPinentry.remove(0);
                    break;

            }
        else
            switch (pinentry.size()) {
                case 4:
                    iv_circle_4.setImageResource(R.drawable.num_point);
                    pinentry.remove(3);
                    break;
                case 3:
                    iv_circle_3.setImageResource(R.drawable.num_point);
                    pinentry.remove(2);
                    break;
                case 2:
                    iv_circle_2.setImageResource(R.drawable.num_point);
                    pinentry.remove(1);
                    break;
                case 1:
                    iv_circle_1.setImageResource(R.drawable.num_point);
                    pinentry.remove(0);
                    break;
            }
    }


    /**
     * Ignores a digit once the current round holds four, so a round never exceeds four entries and
     * addtoEditor only sees sizes 1 to 4.
     */
    private void manageText(int text) {
        if (isConfirm) {
            if (confirmPinentry.size() < 4) {
                L.e(text + " " + confirmPinentry.size());
                addtoEditor(text);
            }
        } else {
            if (pinentry.size() < 4) {
                L.e(text + " " + pinentry.size());
                addtoEditor(text);

            }
        }

    }


    /**
     * Appends the digit and fills the dot whose number equals the new size; e.g. the third digit
     * fills iv_circle_3.
     */
    private void addtoEditor(int text) {

        if (isConfirm) {
            confirmPinentry.add(text);
            switch (confirmPinentry.size()) {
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
                    // The fourth confirm digit triggers the comparison at once.
                    CheckPassword();
                    break;
            }
        } else {
            pinentry.add(text);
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
                    // During the 300 ms before confirmHandler runs, pinentry already holds four
                    // digits, so manageText ignores further digit taps.
                    confirmHandler();
                    break;

            }
        }

    }


    private void CheckPassword() {
        // ArrayList.equals compares size and each element in order, so [1,2,0,4] matches [1,2,0,4]
        // but not [1,2,4,0].
        if (pinentry.equals(confirmPinentry)) {
            material_menu_button.animateIconState(MaterialMenuDrawable.IconState.CHECK);
            inputLocked = true;
            // Stored as its digits, where SetupTest and the lock screens read the PIN.
            ArrayList<String> pin = new ArrayList<>();
            for (Integer digit : pinentry)
                pin.add(String.valueOf(digit));
            s.setTempPin(pin);
            openTestFragment();
            L.e("same");
        } else {
            // The shake and the X icon appear at once; resetpin clears the entries 700 ms later,
            // so both rounds restart from empty.
            lay_pin.startAnimation(shake);
            material_menu_button.animateIconState(MaterialMenuDrawable.IconState.X);
            resetpin();
            L.e("not same");
        }
    }

    private void openTestFragment() {
        // Clears the rounds and swaps to SetupTest after 700 ms, leaving the check icon visible
        // meanwhile; the Handler posts back to the thread that created it, here the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pinentry.clear();
                confirmPinentry.clear();
                isConfirm = false;
                activity.changeSupportFragment(new SetupTest(), true, true);
            }
        }, 700);
    }

    /**
     * After 700 ms, returns to the first round with both lists empty, all dots blank and lay_state
     * hidden.
     */
    private void resetpin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pinentry.clear();
                confirmPinentry.clear();
                ClearAllText();
                lay_state.setVisibility(View.INVISIBLE);
                isConfirm = false;
                tv_pin.setText("Enter Your Pin");
            }
        }, 700);
    }


    private void ClearAllText() {
        iv_circle_1.setImageResource(R.drawable.num_point);
        iv_circle_2.setImageResource(R.drawable.num_point);
        iv_circle_3.setImageResource(R.drawable.num_point);
        iv_circle_4.setImageResource(R.drawable.num_point);
    }


    /**
     * Switches to the confirm round after 300 ms, so the fourth filled dot is seen before the dots
     * are blanked for re-entry.
     */
    private void confirmHandler() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isConfirm = true;
                tv_pin.setText("Confirm Your Pin");
                lay_state.setVisibility(View.VISIBLE);
                ClearAllText();
                material_menu_button.animateIconState(MaterialMenuDrawable.IconState.ARROW);
            }
        }, 300);
    }

    /**
     * Turns a tap into a digit by parsing the view's text, so each keypad view must show a decimal
     * number or parseInt throws; taps are ignored while inputLocked is set.
     */
    private class KeyboardOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!inputLocked) {
                manageText(Integer.parseInt(((TextView) v).getText().toString()));

            }
        }
    }
}
