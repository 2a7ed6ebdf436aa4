/*
 * Runs a practice unlock on a six-circle keypad: each digit tap from KeyboardOnclick goes through
 * manageText into addtoEditor, which appends it to pinentry and fills the circle at that position.
 * The sixth digit triggers checker, which joins the temporary PIN with the current minute and
 * compares the result with the entered digits. A match shows the menu holding the confirm and
 * retry buttons, while a mismatch clears all entries. The back buttons undo one or all digits, and
 * confirming passes a new EmailSetupFragment to activity.changeSupportFragment.
 */
package sollebex.nikunj.nicklock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.service.PlayWarringSoundService;
import sollebex.nikunj.nicklock.util.L;

/**
 * Practice screen for the PIN set up earlier: the user keys digits and, once six are entered, they
 * are compared against the stored PIN followed by the current time's minute field before setup can
 * be confirmed.
 */
public class SetupTryFragment extends SetupBaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.cordinator)
    RelativeLayout cordinator;
    @BindView(R.id.back_all)
    ImageView back_all;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_confirm_setup)
    AppCompatButton btn_confirm_setup;
    @BindView(R.id.btn_try_once)
    AppCompatButton btn_try_once;
    @BindView(R.id.lay_menu)
    LinearLayout lay_menu;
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
    @BindView(R.id.iv_circle_5)
    ImageView iv_circle_5;
    @BindView(R.id.iv_circle_6)
    ImageView iv_circle_6;
    /**
     * Read once in init and used by checker to choose between the two minute formats.
     */
    boolean is24hour;
    /**
     * One listener instance is shared by all ten digit keys.
     */
    KeyboardOnclick keyboard;
    Calendar calendar;
    /**
     * Both this format and fulltime use the pattern "mm", so either branch of checker yields the
     * two-digit minute, from "00" to "59".
     */
    SimpleDateFormat halftime;
    SimpleDateFormat fulltime;
    PlayWarringSoundService soundservice;
    /**
     * Digits in the order tapped; its size decides which circle is filled or cleared and when
     * checker runs.
     */
    ArrayList<Integer> pinentry = new ArrayList<>();
    @Override
    protected int layout() {
        return R.layout.setuptry_fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The system 24-hour setting is sampled only here, so a change made while the screen is
        // open is not seen.
        is24hour = DateFormat.is24HourFormat(activity);
        soundservice = new PlayWarringSoundService(activity);
        halftime = new SimpleDateFormat("mm");
        fulltime = new SimpleDateFormat("mm");
        keyboard = new KeyboardOnclick();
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
        back.setOnClickListener(this);
        btn_try_once.setOnClickListener(this);
        back_all.setOnClickListener(this);
        btn_confirm_setup.setOnClickListener(this);
    }

    @Override
    protected void setActionBar() {

    }

    /**
     * Undoes the last digit: the size picks both the circle to reset and the last index, e.g. size
     * 3 resets the third circle and removes index 2. An empty list, or one holding seven or eight
     * digits, matches no case and is left unchanged.
     */
    private void removeOne() {
        switch (pinentry.size()) {
            case 1:
                iv_circle_1.setImageResource(R.drawable.num_point);
                // The int argument selects ArrayList.remove by index rather than by value, so the
                // digit at that position goes, whatever its value.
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
            case 5:
                iv_circle_5.setImageResource(R.drawable.num_point);
                pinentry.remove(4);
                break;
            case 6:
                iv_circle_6.setImageResource(R.drawable.num_point);
                pinentry.remove(5);
                // Dropping the sixth digit undoes a completed attempt, so the menu shown after a
                // match is hidden again.
                lay_menu.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_all:
                removeall();
                break;
            case R.id.back:
                removeOne();
                break;
            case R.id.btn_try_once:
                // Unlike back_all, a retry also hides the menu so the attempt starts again from an
                // empty keypad.
                removeall();
                lay_menu.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_confirm_setup:
                activity.changeSupportFragment(new EmailSetupFragment(), true, true);
                break;
        }
    }

    private void removeall() {
        pinentry.clear();
        ClearAllText();
    }

    private void ClearAllText() {
        iv_circle_1.setImageResource(R.drawable.num_point);
        iv_circle_2.setImageResource(R.drawable.num_point);
        iv_circle_3.setImageResource(R.drawable.num_point);
        iv_circle_4.setImageResource(R.drawable.num_point);
        iv_circle_5.setImageResource(R.drawable.num_point);
        iv_circle_6.setImageResource(R.drawable.num_point);
    }

    /**
     * Accepts a digit while fewer than eight are held; after a match the list keeps its six
     * digits, so up to two more taps are stored, and addtoEditor's switch fills no circle for
     * sizes seven and eight.
     */
    private void manageText(int text) {
        if (pinentry.size() < 8) {
            L.e(text + " " + pinentry.size());
            addtoEditor(text);
        }

    }

    private void addtoEditor(int text) {
        // Adding first means the new size is the one-based position, e.g. the first tap makes size
        // 1 and fills circle one.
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
                break;
            case 5:
                iv_circle_5.setImageResource(R.drawable.num_point_check);
                break;
            case 6:
                iv_circle_6.setImageResource(R.drawable.num_point_check);
                // checker runs only on reaching exactly six digits; the seventh and eighth taps
                // never reach it.
                checker();

                break;

        }
    }

    /**
     * Builds the expected value from the stored PIN and the current minute, e.g. PIN 1234 at 10:07
     * gives "123407", and the entered value by concatenating the digits, e.g. 1,2,3,4,0,7 gives
     * "123407".
     */
    private void checker() {
        // A fresh Calendar is taken on each check so the minute is read at the moment the sixth
        // digit lands.
        calendar = Calendar.getInstance();
        String time;
        if (is24hour) {
            time = fulltime.format(calendar.getTime());
        } else {
            time = halftime.format(calendar.getTime());
        }

        // join concatenates each element's string form with no separator between them.
        StringBuilder exactPin = new StringBuilder(TextUtils.join("", s.getTempPin()));
        // Appends exactly two characters, which "mm" always yields.
        for (int i = 0; i < 2; i++) {
            // charAt(0) and charAt(1) are the tens and units digits of the minute.
            exactPin.append(time.charAt(i));
        }
        StringBuilder enteredPin = new StringBuilder();
        for (Integer pin : pinentry) {
            enteredPin.append(pin);
        }
        // Both strings have six characters: the four PIN digits, then the minute.
        if (exactPin.toString().equals(enteredPin.toString())) {
            L.e("Matched");
            final Snackbar snackbar = Snackbar.make(cordinator, "Successfully Done", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            final View snackbarView = snackbar.getView();
            // The listener fires once before the first draw and removes itself; clearing the
            // layout behavior takes away the behavior a Snackbar uses inside a CoordinatorLayout,
            // so it cannot be swiped away. Returning true lets that draw go ahead.
            snackbarView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            snackbarView.getViewTreeObserver().removeOnPreDrawListener(this);
                            ((CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams()).setBehavior(null);
                            return true;
                        }
                    });
            // pinentry is kept at six, so back can still undo the last digit and hide this menu
            // again.
            lay_menu.setVisibility(View.VISIBLE);
        } else {
            final Snackbar snackbar = Snackbar.make(cordinator, "You are entered Wrong Password", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            final View snackbarView = snackbar.getView();
            // Same one-shot listener as the success path: it removes the swipe behavior before the
            // first draw.
            snackbarView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            snackbarView.getViewTreeObserver().removeOnPreDrawListener(this);
                            ((CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams()).setBehavior(null);
                            return true;
                        }
                    });
            // A failed attempt empties the list and circles so the next tap starts at circle one.
            removeall();
        }
        L.e("String builder :" + exactPin.toString());
        L.e("String builder :" + enteredPin.toString());

    }

    private class KeyboardOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The key's label text is parsed as the digit, so each key must be labelled with a
            // single integer or parseInt throws NumberFormatException.
            manageText(Integer.parseInt(((TextView) v).getText().toString()));
        }
    }
}
