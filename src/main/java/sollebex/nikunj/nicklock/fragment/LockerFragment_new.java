/*
 * Runs a four-knock lock screen. Buttons A to D append letters to strings, and the fourth letter
 * triggers checker, which compares the list with the stored pin. A match clears the error counters
 * and moves on to FinalizeSetup; a mismatch shows a message, goes through error and empties the
 * list. error and countdown follow the same rules as the PIN keypad in LockerFragment: an alarm,
 * at most one intruder picture per session and a timed lockout every fifth failure, tracked by
 * lockKey. During a lockout the buttons lose their selector backgrounds. The overflow icon opens a
 * menu whose forget item leads to ForgotFragment.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.service.PlayWarringSoundService;
import sollebex.nikunj.nicklock.util.C;
import sollebex.nikunj.nicklock.util.FastBlur;
import sollebex.nikunj.nicklock.util.General;
import sollebex.nikunj.nicklock.util.ImageUtil;
import sollebex.nikunj.nicklock.util.L;
import sollebex.nikunj.nicklock.views.CameraFuncation;

public class LockerFragment_new extends SetupBaseFragment implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {


    @BindView(R.id.picSurfaceView)
    FrameLayout picSurfaceView;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.btn_a)
    Button btn_a;
    @BindView(R.id.btn_b)
    Button btn_b;
    @BindView(R.id.btn_c)
    Button btn_c;
    @BindView(R.id.btn_d)
    Button btn_d;
    @BindView(R.id.tv_lock_info)
    TextView tv_lock_info;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Knock letters entered so far. It never holds more than four, since addText stops at four and
     * checker clears the list on a mismatch.
     */
    ArrayList<String> strings = new ArrayList<>();
    CountDownTimer countDownTimer;
    boolean newsession = true;
    /**
     * Set on each countdown tick and cleared in onFinish; addText ignores buttons while it is
     * true.
     */
    boolean lockKey = false;
    boolean forget = false;
    PlayWarringSoundService soundservice;
    CameraFuncation cameraFuncation;

    @Override
    protected int layout() {
        return R.layout.locker_new_fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        strings.clear();
        btn_a.setOnClickListener(this);
        btn_b.setOnClickListener(this);
        btn_c.setOnClickListener(this);
        btn_d.setOnClickListener(this);
        iv_more.setOnClickListener(this);

        soundservice = new PlayWarringSoundService(activity);
        // As on the PIN screen, the camera preview is added 700 ms later and only if
        // General.isSafeFragment passes; until then cameraFuncation is null and error takes no
        // picture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (General.isSafeFragment(LockerFragment_new.this)) {
                    L.e("safe");
                    SurfaceView surfaceView = new SurfaceView(activity);
                    picSurfaceView.addView(surfaceView);
                    cameraFuncation = new CameraFuncation(activity, surfaceView, "NickLock");
                } else {
                    L.e("Unsafe");
                }
            }
        }, 700);
        // Picks up a lockout still running from earlier failures.
        countdown();

        // The background is the launcher icon passed through ImageUtil.big and then
        // FastBlur.doBlur with the arguments 30 and true.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        iv_bg.setImageBitmap(FastBlur.doBlur(ImageUtil.big(bitmap), 30, true));
    }

    /**
     * Removing the backgrounds is the visible sign of a lockout; onTick calls this every 500 ms.
     */
    private void Removebuttonselector() {
        btn_a.setBackground(null);
        btn_b.setBackground(null);
        btn_c.setBackground(null);
        btn_d.setBackground(null);
    }

    /**
     * Restores the knockselector background on all four buttons when a lockout ends.
     */
    private void setbuttonselector() {
        btn_a.setBackground(getResources().getDrawable(R.drawable.knockselector));
        btn_b.setBackground(getResources().getDrawable(R.drawable.knockselector));
        btn_c.setBackground(getResources().getDrawable(R.drawable.knockselector));
        btn_d.setBackground(getResources().getDrawable(R.drawable.knockselector));
    }

    // Locks the knock buttons until the penalty period after repeated errors has passed
    private void countdown() {
        int minute = s.getBunchError();
        if (minute != 0) {
            newsession = true;
            // Same arithmetic as on the PIN screen. For example, 1 minute gives 60000 ms, so an
            // error time 20000 ms ago leaves a 40000 ms timer.
            long millisecond = minute * 60 * 1000;
            final long starttime = s.getErrorTime();
            long endtime = starttime + millisecond;
            long currenttime = System.currentTimeMillis();

            if (endtime > currenttime) {
                long diffrenttime = endtime - currenttime;
                countDownTimer = new CountDownTimer(diffrenttime, 500) {

                    public void onTick(long millisUntilFinished) {
                        long currenttime = System.currentTimeMillis();
                        lockKey = true;
                        L.e("seconds remaining: " + millisUntilFinished / 1000 + " starttime: " + starttime + " Currenttime: " + currenttime + " Diffrence : " + (currenttime - starttime) / 1000);
                        tv_lock_info.setText((millisUntilFinished / 1000) + " Second Remains to unlock");
                        Removebuttonselector();
                    }

                    public void onFinish() {
                        lockKey = false;
                        setbuttonselector();
                        tv_lock_info.setText("Enter Your Knock");

                    }
                }.start();
            }
        }
    }

    /**
     * Builds a new menu on every tap of iv_more, with this fragment as its item listener.
     */
    public void showPopup() {
        PopupMenu popup = new PopupMenu(activity, iv_more);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
        popup.show();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Only the forget item is handled; returning false for any other item reports it as
        // unhandled.
        switch (item.getItemId()) {
            case R.id.forget:
                activity.changeSupportFragment(new ForgotFragment(), true, true);
                return true;

            default:
                return false;
        }
    }

    /**
     * Counts a failure and then, in this order, may sound the alarm, takes at most one picture per
     * session, and starts a new lockout on each fifth failure: 5 errors give 1 minute, 10 give 3,
     * 15 give 5, 20 give 10, and 25 and later multiples give 20.
     */
    public void error() {
        s.setNumberErrorplus();
        int errornumber = s.getNumberError();
        L.e("errornumber % 5 == 0 " + (errornumber % 5));
        if (s.getAlarmState()) {
            if (!C.noAlarmErrors.contains(errornumber)) {
                soundservice.playSound();
            }
        }
        if (s.getIntruders()) {
            if (cameraFuncation != null) {
                if (newsession) {
                    cameraFuncation.tackPicture();
                    L.e("selfie taken");
                    newsession = false;
                }
            }
        }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_a:
                addText("A");
                break;
            case R.id.btn_b:
                addText("B");
                break;
            case R.id.btn_c:
                addText("C");
                break;
            case R.id.btn_d:
                addText("D");
                break;
            case R.id.iv_more:
                showPopup();
                break;
        }
    }

    /**
     * Refuses input during a lockout and once four knocks are held; the fourth knock runs checker
     * immediately.
     */
    private void addText(String knock) {
        if (!lockKey) {
            if (strings.size() != 4) {
                strings.add(knock);
                if (strings.size() == 4) {
                    checker();
                }
            }
        }
    }

    private void checker() {
        // Equality is decided by the stored pin's own equals, given the knocks as an ordered list
        // of four letters.
        if (s.getTempPin().equals(strings)) {
            // A match resets the lockout length, the error time and the error count before
            // leaving.
            s.setBunchError(0);
            s.setErrorTimeZero();
            s.setNumberError(0);
            s.setCodeDone();
            activity.changeSupportFragment(new FinalizeSetup(), true, true);
        } else {
            Snackbar snackbar = Snackbar
                    .make(iv_bg, "Wrong knock inserted", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            // strings is emptied after error, so the next knock starts a fresh attempt whether or
            // not a lockout began.
            error();
            strings.clear();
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
        // lockKey is left set so onStart can tell that a countdown was interrupted.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The camera is released on every stop, and onStart does not recreate it.
        if (cameraFuncation != null)
            cameraFuncation.clearCamera();
    }
}
