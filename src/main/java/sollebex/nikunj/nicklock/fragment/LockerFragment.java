/*
 * Runs a six-digit PIN lock screen. Digit taps collect in pinentry and fill the matching dots, and
 * the sixth digit triggers checker, which compares the entry against the stored PIN followed by
 * the two-digit current minute. A match clears the error counters and moves on to FinalizeSetup. A
 * mismatch clears the dots and goes through error, which can call playSound, takes at most one
 * intruder picture per session and starts a timed lockout on every fifth failure. The lockout runs
 * through countdown and the lockKey flag, which the keypad and delete buttons check before acting;
 * onStop cancels the timer and onStart rebuilds it from the stored error time.
 */
package sollebex.nikunj.nicklock.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.service.PlayWarringSoundService;
import sollebex.nikunj.nicklock.util.C;
import sollebex.nikunj.nicklock.util.General;
import sollebex.nikunj.nicklock.util.L;
import sollebex.nikunj.nicklock.views.CameraFuncation;

public class LockerFragment extends SetupBaseFragment implements View.OnClickListener {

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
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.picSurfaceView)
    FrameLayout picSurfaceView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_lock_info)
    TextView tv_lock_info;
    @BindView(R.id.back_all)
    ImageView back_all;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Digits entered so far, in order; the k-th entry corresponds to dot iv_circle_k.
     */
    ArrayList<Integer> pinentry = new ArrayList<>();
    Calendar c;
    boolean is24hour;
    /**
     * Both formats use the pattern "mm", so the time suffix checker appends is the current minute
     * whichever one is24hour selects.
     */
    SimpleDateFormat halftime, fulltime;
    KeyboardOnclick keyboard;
    /**
     * Assigned only when countdown starts a timer, so it is still null if no lockout has run in
     * this fragment.
     */
    CountDownTimer countDownTimer;
    /**
     * Cleared once a picture is taken; countdown sets it back to true whenever the stored lockout
     * length is nonzero, so error takes at most one picture between those resets.
     */
    boolean newsession = true;
    /**
     * Set on each countdown tick and cleared in onFinish; while true, digit taps, delete and
     * clear-all are ignored.
     */
    boolean lockKey = false;
    PlayWarringSoundService soundservice;
    /**
     * Null until the delayed setup in init runs, and it is set only if General.isSafeFragment
     * accepts the fragment at that moment; error and onStop both check for null.
     */
    CameraFuncation cameraFuncation;

    @Override
    protected int layout() {
        return R.layout.locker_fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Read once here; checker picks a formatter by it.
        is24hour = DateFormat.is24HourFormat(activity);
        halftime = new SimpleDateFormat("mm");
        fulltime = new SimpleDateFormat("mm");
        pinentry.clear();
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
        tv_forget.setOnClickListener(this);
        back_all.setOnClickListener(this);
        soundservice = new PlayWarringSoundService(activity);
        // The camera preview is attached 700 ms later, not at once, so no picture can be taken by
        // an error in that first interval.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (General.isSafeFragment(LockerFragment.this)) {
                    L.e("safe");
                    SurfaceView surfaceView = new SurfaceView(activity);
                    picSurfaceView.addView(surfaceView);
                    cameraFuncation = new CameraFuncation(activity, surfaceView, "NickLock");
                } else {
                    L.e("Unsafe");
                }
            }
        }, 700);
        // Resumes a lockout still in force from earlier failures. For example, after five errors
        // the pad stays locked for the rest of that minute even if the screen is reopened.
        countdown();
    }

    // Locks the keypad until the penalty period after repeated errors has passed
    private void countdown() {
        // The value is used as a lockout length in minutes; zero means no lockout and leaves
        // everything untouched.
        int minute = s.getBunchError();
        if (minute != 0) {
            newsession = true;
            // Example: 3 minutes gives 180000 ms. With the error time 60000 ms ago, endtime minus
            // currenttime leaves 120000 ms, so the timer runs two minutes and the first tick shows
            // about 119 seconds.
            long millisecond = minute * 60 * 1000;
            final long starttime = s.getErrorTime();
            long endtime = starttime + millisecond;
            long currenttime = System.currentTimeMillis();

            // When the lockout has already ended, no timer is created and lockKey keeps its
            // current value.
            if (endtime > currenttime) {
                long diffrenttime = endtime - currenttime;
                // Ticks every 500 ms. lockKey is set on the ticks rather than before start, and
                // the label shows whole seconds by integer division.
                countDownTimer = new CountDownTimer(diffrenttime, 500) {

                    public void onTick(long millisUntilFinished) {
                        long currenttime = System.currentTimeMillis();
                        lockKey = true;
                        L.e("seconds remaining: " + millisUntilFinished / 1000 + " starttime: " + starttime + " Currenttime: " + currenttime + " Diffrence : " + (currenttime - starttime) / 1000);
                        tv_lock_info.setText((millisUntilFinished / 1000) + " Second Remains to unlock");
                    }

                    public void onFinish() {
                        lockKey = false;
                        tv_lock_info.setText("Enter Your Password");

                    }
                }.start();
            }
        }
    }

    /**
     * Counts one failed attempt and applies its consequences in this order: the alarm, the
     * intruder picture, and, on every fifth failure, a new lockout.
     */
    public void error() {
        s.setNumberErrorplus();
        int errornumber = s.getNumberError();
        L.e("errornumber % 5 == 0 " + (errornumber % 5));
        if (s.getAlarmState()) {
            // Error counts listed in C.noAlarmErrors pass without sound even when the alarm is
            // enabled.
            if (!C.noAlarmErrors.contains(errornumber)) {
                soundservice.playSound();
            }
        }
        if (s.getIntruders()) {
            if (cameraFuncation != null) {
                // Only the first failure after the session flag was reset takes a picture; later
                // failures before the next reset do not.
                if (newsession) {
                    cameraFuncation.tackPicture();
                    L.e("selfie taken");
                    newsession = false;
                }
            }
        }
        // Lockout lengths: 5 errors give 1 minute, 10 give 3, 15 give 5, 20 give 10, and 25, 30
        // and later multiples give 20. Counts that are not multiples of five never reach the
        // switch.
        if (errornumber % 5 == 0) {
            // Stored before countdown runs, because countdown measures the lockout from this time.
            s.setErrorTime();
            switch (s.getNumberError()) {
                case 5:
                    s.setBunchError(1);
                    break;
                case 10:
                    s.setBunchError(3);
                    break;
                case 15:
                    s.setBunchError(5);
                    break;
                case 20:
                    s.setBunchError(10);
                    break;
                default:
                    s.setBunchError(20);
                    break;
            }
            countdown();
        }
    }

    @Override
    protected void setActionBar() {

    }

    /**
     * Caps the entry at eight digits, although checker already runs when the sixth digit arrives.
     */
    private void manageText(int text) {
        if (pinentry.size() < 8) {
            L.e(text + " " + pinentry.size());
            addtoEditor(text);
        }
    }

    /**
     * Appends the digit and fills the dot for its position. The sixth digit also runs checker;
     * positions past six fill no dot.
     */
    private void addtoEditor(int text) {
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
                checker();
                break;
        }


    }

    /**
     * The expected string is built fresh on every check, so its minute part follows the clock: an
     * entry that matches at minute 07 fails at minute 08. Example: stored digits 1234 at minute 07
     * require the entry 123407.
     */
    private void checker() {
        c = Calendar.getInstance();
        String time;
        if (is24hour) {
            time = fulltime.format(c.getTime());
        } else {
            time = halftime.format(c.getTime());
        }
        // The stored PIN's four digits, then the current minute's two.
        StringBuilder exactPin = new StringBuilder(TextUtils.join("", s.getTempPin()));
        for (int i = 0; i < 2; i++) {
            exactPin.append(time.charAt(i));
        }
        StringBuilder enteredPin = new StringBuilder();
        // The loop variable s shadows the field s only inside this loop.
        for (Integer s : pinentry) {
            enteredPin.append(s);
        }
        // Compares whole strings, so the entry must match in both length and order.
        if (exactPin.toString().equals(enteredPin.toString())) {
            L.e("Matched");
            // A match resets the lockout length, the error time and the error count before
            // leaving, so the next lock screen starts with no lockout.
            s.setBunchError(0);
            s.setErrorTimeZero();
            s.setNumberError(0);
            s.setCodeDone();
            activity.changeSupportFragment(new FinalizeSetup(), true, true);
        } else {
            // Runs while lockKey is still false, since input is accepted only then, so the entry
            // and all six dots are actually reset.
            removeall();
            Snackbar snackbar = Snackbar
                    .make(iv_bg, "Wrong Password inserted", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            error();
        }
        L.e("String builder :" + exactPin.toString());
        L.e("String builder :" + enteredPin.toString());
    }

    /**
     * Does nothing during a lockout.
     */
    private void removeall() {
        if (!lockKey) {
            pinentry.clear();
            ClearAllText();
        }
    }

    /**
     * Deletes only the last digit and clears the dot at its position; with no digits, or more than
     * six, nothing changes.
     */
    private void removeOne() {
        if (!lockKey) {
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
                case 5:
                    iv_circle_5.setImageResource(R.drawable.num_point);
                    pinentry.remove(4);
                    break;
                case 6:
                    iv_circle_6.setImageResource(R.drawable.num_point);
                    pinentry.remove(5);
                    break;
            }
        }

    }

    /**
     * Resets the six dots only; clearing pinentry is left to the caller.
     */
    private void ClearAllText() {
        iv_circle_1.setImageResource(R.drawable.num_point);
        iv_circle_2.setImageResource(R.drawable.num_point);
        iv_circle_3.setImageResource(R.drawable.num_point);
        iv_circle_4.setImageResource(R.drawable.num_point);
        iv_circle_5.setImageResource(R.drawable.num_point);
        iv_circle_6.setImageResource(R.drawable.num_point);
    }

    @Override
    public void onClick(View v) {
        // Handles delete, clear-all and the forgot link; digit keys go to KeyboardOnclick instead.
        switch (v.getId()) {
            case R.id.back_all:
                removeall();
                break;
            case R.id.back:
                removeOne();
                break;
            case R.id.tv_forget:
                activity.changeSupportFragment(new ForgotFragment(), true, true);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancelled a running countdown: it starts again from the stored error time, or,
        // when the lockout ended meanwhile, onFinish alone frees the pad.
        if (lockKey) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling leaves lockKey as it is, and onStart uses that to tell that a countdown was
        // interrupted.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The camera is released on every stop, and onStart does not recreate it.
        if (cameraFuncation != null)
            cameraFuncation.clearCamera();
    }

    /**
     * Handles digit taps by parsing the key's own label as the digit, so each key's text must be a
     * number; a non-numeric label makes Integer.parseInt throw NumberFormatException.
     */
    private class KeyboardOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!lockKey) {
                manageText(Integer.parseInt(((TextView) v).getText().toString()));
            }
        }
    }
}
