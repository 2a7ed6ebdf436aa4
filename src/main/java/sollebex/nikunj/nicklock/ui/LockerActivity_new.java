/*
 * Lock screen shown over a locked app. Four taps on the A-D buttons form a knock that is compared
 * with the stored code. A fingerprint match unlocks as well. Each failure raises a persisted error
 * count, may sound the alarm, may take one intruder photo and, at every fifth error, starts a
 * timed lockout. The lockout survives leaving and reopening the screen, because its start time and
 * length are kept in S. Unlocking resets those counters, records the package with LockService and
 * closes the screen.
 */
package sollebex.nikunj.nicklock.ui;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import java.util.ArrayList;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.service.LockService;
import sollebex.nikunj.nicklock.service.PlayWarringSoundService;
import sollebex.nikunj.nicklock.util.AppUtils;
import sollebex.nikunj.nicklock.util.C;
import sollebex.nikunj.nicklock.util.FastBlur;
import sollebex.nikunj.nicklock.util.ImageUtil;
import sollebex.nikunj.nicklock.util.S;
import sollebex.nikunj.nicklock.views.CameraFuncation;

/**
 * Knock lock screen for a locked app, the knock counterpart of LockerActivity: the stored knock code
 * or a fingerprint unlocks; leaving without unlocking goes home.
 */
public class LockerActivity_new extends AppCompatActivity implements View.OnClickListener, FingerPrintAuthCallback {

    ImageView iv_lock_bg, iv_icon, finger;
    TextView tv_lock_info;
    Button btn_a, btn_b, btn_c, btn_d;
    FrameLayout picSurfaceView;

    /**
     * Letters entered so far, never more than four; it is cleared after a wrong knock.
     */
    ArrayList<String> strings = new ArrayList<>();
    /**
     * Set only by unlock; onStop sends the user home whenever it is still false.
     */
    boolean unlockFlag = false;
    /**
     * True while a lockout countdown runs; knock taps are ignored then.
     */
    boolean lockKey = false;
    /**
     * Allows one intruder photo per session; a new lockout starts a new session.
     */
    boolean newsession = true;
    String packagename, appname;
    S s;
    CountDownTimer countDownTimer;
    PlayWarringSoundService soundservice;
    CameraFuncation cameraFuncation;
    Handler handler;
    private FingerPrintAuthHelper mFingerPrintAuthHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super so the opening animation matches the one finished() uses.
        overridePendingTransition(R.anim.stable_show, R.anim.stable_hide);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainlock_new);
        s = new S(this);
        // LockService puts the package under this app's own package name.
        packagename = getIntent().getExtras().getCharSequence(getPackageName()).toString();
        appname = AppUtils.getAppName(this, packagename);

        iv_lock_bg = (ImageView) findViewById(R.id.iv_lock_bg);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        finger = (ImageView) findViewById(R.id.finger);
        tv_lock_info = (TextView) findViewById(R.id.tv_lock_info);
        picSurfaceView = (FrameLayout) findViewById(R.id.picSurfaceView);
        btn_a = (Button) findViewById(R.id.btn_a);
        btn_b = (Button) findViewById(R.id.btn_b);
        btn_c = (Button) findViewById(R.id.btn_c);
        btn_d = (Button) findViewById(R.id.btn_d);
        btn_a.setOnClickListener(this);
        btn_b.setOnClickListener(this);
        btn_c.setOnClickListener(this);
        btn_d.setOnClickListener(this);

        try {
            Drawable icon = getPackageManager().getApplicationIcon(packagename);
            iv_icon.setImageDrawable(icon);
            // The background is the app icon enlarged and blurred with radius 30.
            iv_lock_bg.setImageBitmap(FastBlur.doBlur(ImageUtil.big(ImageUtil.bitmap(icon)), 30, true));
        } catch (PackageManager.NameNotFoundException e) {
            // For a missing package the icon and background stay empty, but the screen still
            // works.
            e.printStackTrace();
        }

        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
        soundservice = new PlayWarringSoundService(this);
        handler = new Handler();
        // The camera preview is attached 500 ms after creation, so error() checks for a null
        // cameraFuncation until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SurfaceView sv = new SurfaceView(LockerActivity_new.this);
                picSurfaceView.addView(sv);
                cameraFuncation = new CameraFuncation(getApplicationContext(), sv, appname);
            }
        }, 500);
        // Resumes a lockout that is still running from an earlier visit; with none active it does
        // nothing.
        countdown();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored during a lockout and once four letters are in.
        if (lockKey || strings.size() == 4)
            return;
        switch (v.getId()) {
            case R.id.btn_a:
                strings.add("A");
                break;
            case R.id.btn_b:
                strings.add("B");
                break;
            case R.id.btn_c:
                strings.add("C");
                break;
            case R.id.btn_d:
                strings.add("D");
                break;
        }
        // The check runs exactly on the fourth letter, so the code length is fixed at four.
        if (strings.size() == 4)
            checker();
    }

    private void checker() {
        // The stored code is compared with the entered letters by equals, in order, so A,B,C,D
        // does not match B,A,C,D.
        if (s.getTempPin().equals(strings)) {
            unlock();
        } else {
            wrong("Wrong knock inserted");
            // Cleared after the error handling so the next knock starts empty.
            strings.clear();
        }
    }

    private void unlock() {
        unlockFlag = true;
        // The lockout length, lockout start and error count all go back to zero, so the next
        // failure counts from 1.
        s.setBunchError(0);
        s.setErrorTimeZero();
        s.setNumberError(0);
        if (LockService.getinstace() != null)
            LockService.getinstace().setLastPackagename(packagename);
        finished();
    }

    private void wrong(String message) {
        Snackbar snackbar = Snackbar.make(iv_lock_bg, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
        snackbar.show();
        // Every wrong knock and every unmatched fingerprint goes through here.
        error();
    }

    public void error() {
        // The count is raised first, so the checks below see the new value, starting at 1.
        s.setNumberErrorplus();
        int errornumber = s.getNumberError();
        // The alarm sounds only if enabled and only when the new count is not listed in
        // C.noAlarmErrors.
        if (s.getAlarmState() && !C.noAlarmErrors.contains(errornumber))
            soundservice.playSound();
        // At most one photo until the next lockout sets newsession again.
        if (s.getIntruders() && cameraFuncation != null && newsession) {
            cameraFuncation.tackPicture();
            newsession = false;
        }
        // Every fifth error starts a lockout in minutes: 5 gives 1, 10 gives 3, 15 gives 5, 20
        // gives 10, and 25, 30 and beyond give 20.
        if (errornumber % 5 == 0) {
            s.setErrorTime();
            switch (errornumber) {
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
            // The timer starts at once because the error time was just set.
            countdown();
        }
    }

    private void countdown() {
        int minute = s.getBunchError();
        // End of the lockout: the stored error time plus the minutes in milliseconds, for example
        // 3 minutes gives error time + 180000.
        long endtime = s.getErrorTime() + minute * 60 * 1000L;
        // No lockout when the length is 0 or the end has already passed.
        if (minute != 0 && endtime > System.currentTimeMillis()) {
            newsession = true;
            lockKey = true;
            // Runs only for the time left, so reopening partway through resumes rather than
            // restarts the lockout.
            countDownTimer = new CountDownTimer(endtime - System.currentTimeMillis(), 500) {
                public void onTick(long millisUntilFinished) {
                    // Integer division floors, so 179600 ms left shows 179.
                    tv_lock_info.setText((millisUntilFinished / 1000) + " Second Remains to unlock");
                }

                public void onFinish() {
                    // Knock taps are accepted again once the timer ends, but the entered letters
                    // are not cleared here.
                    lockKey = false;
                    tv_lock_info.setText("Enter Your Knock");
                }
            }.start();
        }
    }

    @Override
    public void onNoFingerPrintHardwareFound() {
        finger.setVisibility(View.GONE);
    }

    @Override
    public void onNoFingerPrintRegistered() {
        finger.setVisibility(View.GONE);
    }

    @Override
    public void onBelowMarshmallow() {
        finger.setVisibility(View.GONE);
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        unlock();
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        // Only error code 456 counts as a wrong attempt; any other code hides the fingerprint
        // icon.
        if (errorCode == 456)
            wrong("Fingerprint Does not Match");
        else
            finger.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without unlocking, and onStop then sends the user home.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finished();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fingerprint listening runs only while the screen is in the foreground and stops again in
        // onPause.
        mFingerPrintAuthHelper.startAuth();
    }

    @Override
    protected void onPause() {
        mFingerPrintAuthHelper.stopAuth();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The timer is cancelled on stop, so its callbacks stop updating a hidden screen;
        // countdown restarts it from stored state.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (cameraFuncation != null)
            cameraFuncation.clearCamera();
        // Leaving without unlocking (home, back) ends the screen and goes home.
        if (!unlockFlag) {
            // Drops the pending camera setup so a stopped screen does not open the camera.
            handler.removeCallbacksAndMessages(null);
            finished();
            AppUtils.goHome(this);
        }
        super.onStop();
    }

    private void finished() {
        finish();
        // Same stable animation pair as on entry, so closing does not slide.
        overridePendingTransition(R.anim.stable_show, R.anim.stable_hide);
    }
}
