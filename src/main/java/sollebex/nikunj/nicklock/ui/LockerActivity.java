/*
 * Shows a six-digit PIN pad and a fingerprint prompt in front of another app, whose package name
 * arrives as an intent extra. Digit taps go through KeyboardOnclick into pinentry and the dot row,
 * and the sixth digit runs checker(), which calls either unlock() or error(). error() counts
 * failures through s, may play a warning sound and take one camera picture per session, and every
 * fifth failure starts a timed lockout that countdown() enforces through lockKey. A successful
 * unlock may show an interstitial ad and finishes the screen. Leaving any other way also finishes
 * it, and onStop calls AppUtils.goHome.
 */
package sollebex.nikunj.nicklock.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.service.LockService;
import sollebex.nikunj.nicklock.service.PlayWarringSoundService;
import sollebex.nikunj.nicklock.util.AppIconRequestHandler;
import sollebex.nikunj.nicklock.util.AppUtils;
import sollebex.nikunj.nicklock.util.C;
import sollebex.nikunj.nicklock.util.FastBlur;
import sollebex.nikunj.nicklock.util.ImageUtil;
import sollebex.nikunj.nicklock.util.L;
import sollebex.nikunj.nicklock.util.S;
import sollebex.nikunj.nicklock.views.CameraFuncation;

public class LockerActivity extends AppCompatActivity implements View.OnClickListener, FingerPrintAuthCallback {

    /**
     * Shared click handler for the ten digit views; back and back_all use the activity itself as
     * their listener instead.
     */
    KeyboardOnclick keyboard;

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
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back_all)
    ImageView back_all;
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
    @BindView(R.id.finger)
    ImageView finger;

    @BindView(R.id.picSurfaceView)
    FrameLayout picSurfaceView;
    @BindView(R.id.tv_lock_info)
    TextView tv_lock_info;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_lock_bg)
    ImageView iv_lock_bg;

    /**
     * Set only by unlock(); onStop reads it to tell a successful unlock from the user leaving the
     * screen.
     */
    boolean unlockFlag = false;

    private FingerPrintAuthHelper mFingerPrintAuthHelper;
    String packagename, appname;

    S s;
    /**
     * Allows one intruder picture per lockout period: error() clears it after taking a picture,
     * and countdown() sets it again whenever a lockout is active.
     */
    boolean newsession = true;
    /**
     * Kept so that onStop can cancel a running lockout timer.
     */
    CountDownTimer countDownTimer;
    /**
     * While true, digit, back and back_all taps are ignored; countdown() sets it for the length of
     * a lockout, and onFinish clears it.
     */
    boolean lockKey;
    PlayWarringSoundService soundservice;

    CameraFuncation cameraFuncation;
    Handler handler;

    private Picasso mPicasso;
    /**
     * Digits entered so far, in tap order; its size drives which dot is filled or cleared.
     */
    ArrayList<Integer> pinentry = new ArrayList<>();


    InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd interstitialAds;
    SharedPreferences preferences;
    /**
     * Loads a Facebook interstitial and shows it as soon as it arrives; a load error goes back
     * through loadads().
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(LockerActivity.this,getResources().getString(R.string.fb_intersial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Goes through loadads() again, so the counter advances and another ad is tried
                // only if the new count is even.
                loadads();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();

    }
    /**
     * Shows an ad on every second call, alternating networks by the "admob" flag; for example,
     * with addno 0 and admob false, Facebook loads, admob becomes true, and addno becomes 1, so
     * the next call only moves addno to 2.
     */
    public void loadads(){

    if(preferences.getInt("addno",0)%2==0){
        SharedPreferences.Editor editor;
        // The flag is flipped in both branches, so successive shown ads alternate between AdMob
        // and Facebook.
        if (preferences.getBoolean("admob", false)) {


            interstitialAds = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
            interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));

            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAds.loadAd(adRequest);


            interstitialAds.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }

                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // If AdMob fails, fall back to the Facebook interstitial.
                    loadInterstitialAd();
                    super.onAdFailedToLoad(errorCode);
                }
            });


            editor = preferences.edit();
            editor.putBoolean("admob", false);
            editor.apply();
        } else {
            loadInterstitialAd();
            editor = preferences.edit();
            editor.putBoolean("admob", true);
            editor.apply();
        }
        // Counted after either branch, so the next call takes the odd path.
        editor = preferences.edit();
        editor.putInt("addno",preferences.getInt("addno",0)+1);
        editor.apply();
    }else{
        // Odd counts skip ads and only advance the counter.
        SharedPreferences.Editor    editor = preferences.edit();
        editor.putInt("addno",preferences.getInt("addno",0)+1);
        editor.apply();

    }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the content view, together with the zero window
        // animation, so the screen appears without the default transition.
        overridePendingTransition(R.anim.stable_show, R.anim.stable_hide);
        L.e("Lock _create");
        getWindow().setWindowAnimations(0);
        s = new S(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Precondition: the launching intent carries a CharSequence extra keyed by this app's own
        // package name; without it this line throws.
        packagename = getIntent().getExtras().getCharSequence(getPackageName()).toString();
        LockService.getinstace().setLastPackagename(packagename);
        appname = AppUtils.getAppName(this, packagename);

        mPicasso = new Picasso.Builder(this).addRequestHandler(new AppIconRequestHandler(this)).build();


        // super.onCreate runs only after the package and app name are known.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainlock);

        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
        ButterKnife.bind(this);

        keyboard = new KeyboardOnclick();

        // show the locked app's icon
        try {
            Drawable icon = getPackageManager().getApplicationIcon(packagename);
            iv_icon.setImageDrawable(icon);
            // blurred icon as background
            iv_lock_bg.setImageBitmap(FastBlur.doBlur(ImageUtil.big(ImageUtil.bitmap(icon)), 30, true));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        soundservice = new PlayWarringSoundService(this);
        handler = new Handler();
        // Camera setup is delayed 500 ms, so cameraFuncation is null until then; error() and the
        // lifecycle methods check for that.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SurfaceView sv = new SurfaceView(LockerActivity.this);
                picSurfaceView.addView(sv);
                cameraFuncation = new CameraFuncation(getApplicationContext(), sv, appname);
            }
        }, 500);

        // If s still reports a nonzero lockout length and start time from an earlier error(), the
        // keypad opens locked for the remaining time.
        countdown();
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
        back_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons are ignored during a lockout; back_all clears every dot, and back clears
        // the last one.
        switch (v.getId()) {

            case R.id.back_all:
                if (!lockKey)
                    removeDotsAll();
                break;

            case R.id.back:
                if (!lockKey)
                    removeDotsOne();
                break;
        }
    }


    private class KeyboardOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Taps during a lockout add nothing; each accepted tap appends one digit, then
            // addDots() fills the matching dot.
            if (!lockKey) {
                switch (v.getId()) {
                    case R.id.num_1:
                        pinentry.add(1);
                        break;
                    case R.id.num_2:
                        pinentry.add(2);
                        break;
                    case R.id.num_3:
                        pinentry.add(3);
                        break;
                    case R.id.num_4:
                        pinentry.add(4);
                        break;
                    case R.id.num_5:
                        pinentry.add(5);
                        break;
                    case R.id.num_6:
                        pinentry.add(6);
                        break;
                    case R.id.num_7:
                        pinentry.add(7);
                        break;
                    case R.id.num_8:
                        pinentry.add(8);
                        break;
                    case R.id.num_9:
                        pinentry.add(9);
                        break;
                    case R.id.num_0:
                        pinentry.add(0);
                        break;
                }
                addDots();
            }
        }
    }


    @Override
    public void onNoFingerPrintHardwareFound() {
        finger.setVisibility(View.GONE);
    }

    @Override
    public void onNoFingerPrintRegistered() {
        finger.setVisibility(View.GONE);
        Log.e("LockDebug**", "2");
    }

    @Override
    public void onBelowMarshmallow() {
        Log.e("LockDebug**", "3");
        finger.setVisibility(View.GONE);
    }

    /**
     * Fingerprint success takes the same path as a correct PIN.
     */
    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        unlock();
    }

    /**
     * Codes other than the three handled here are ignored.
     */
    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        switch (errorCode) {
            // Treated like a wrong PIN: it counts as a failure, may start a lockout, and clears
            // the dots 200 ms later.
            case 456:
                Log.e("LockDebug**", "5");
                error();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        removeDotsAll();
                    }
                }, 200);
                Snackbar snackbar = Snackbar
                        .make(iv_lock_bg, "Fingerprint Does not Match", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
                snackbar.show();

                break;

            // These two codes only hide the fingerprint icon.
            case 566:
                Log.e("LockDebug**", "6");
                finger.setVisibility(View.GONE);
                break;
            case 843:
                Log.e("LockDebug**", "7");
                finger.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * After the removal, size n means dot n+1 is the one to reset; for example, with 3 digits,
     * removing one leaves size 2, so iv_circle_3 is cleared.
     */
    private void removeDotsOne() {
        // On an empty entry nothing is removed, and case 0 just resets the already empty first
        // dot.
        if (pinentry.size() != 0)
            pinentry.remove(pinentry.size() - 1);

        switch (pinentry.size()) {
            case 0:
                iv_circle_1.setImageResource(R.drawable.num_point);
                break;
            case 1:
                iv_circle_2.setImageResource(R.drawable.num_point);
                break;
            case 2:
                iv_circle_3.setImageResource(R.drawable.num_point);
                break;
            case 3:
                iv_circle_4.setImageResource(R.drawable.num_point);
                break;
            case 4:
                iv_circle_5.setImageResource(R.drawable.num_point);
                break;
            case 5:
                iv_circle_6.setImageResource(R.drawable.num_point);
                break;
        }

    }


    /**
     * Resets all six dots and the entry list together, so the dots and pinentry stay in step.
     */
    private void removeDotsAll() {

        iv_circle_1.setImageResource(R.drawable.num_point);
        iv_circle_2.setImageResource(R.drawable.num_point);
        iv_circle_3.setImageResource(R.drawable.num_point);
        iv_circle_4.setImageResource(R.drawable.num_point);
        iv_circle_5.setImageResource(R.drawable.num_point);
        iv_circle_6.setImageResource(R.drawable.num_point);
        pinentry.clear();
    }

    /**
     * Fills the dot whose position equals the new entry count; sizes above six match no case and
     * change nothing.
     */
    private void addDots() {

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
                // The check runs only on the sixth digit, so every PIN is exactly six digits long.
                checker();
                break;
        }
    }


    /**
     * Builds the expected six characters and compares them with the joined entry as strings.
     */
    private void checker() {
        Calendar c = Calendar.getInstance();
        // "mm" always yields two digits (00 to 59), so exactly two characters are appended.
        SimpleDateFormat fulltime = new SimpleDateFormat("mm");
        String time = fulltime.format(c.getTime());
        // The stored PIN's four digits, then the current minute's two.
        StringBuilder exactPin = new StringBuilder(TextUtils.join("", s.getTempPin()));

        // Example: if getTempPin() joins to "1234" at minute 07, the entry must be 1,2,3,4,0,7 to
        // match "123407".
        for (int i = 0; i < 2; i++) {
            exactPin.append(time.charAt(i));
        }

        StringBuilder enteredPin = new StringBuilder();

        for (Integer s : pinentry) {
            enteredPin.append(s);
        }

        // A mismatch in length or in any digit fails, and so does an entry made after the minute
        // has changed.
        if (exactPin.toString().equals(enteredPin.toString())) {
            unlock();
        } else {
            error();
            // The reset is delayed 200 ms, so the sixth filled dot stays visible briefly before
            // all dots clear.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeDotsAll();
                }
            }, 200);
            Snackbar snackbar = Snackbar
                    .make(iv_lock_bg, "Wrong Password inserted", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
        }
    }

    /**
     * Ad loading starts before finishing; the listeners show the ad once it loads.
     */
    public void unlock() {
        loadads();
        // Must be set before finished(), because the onStop that follows reads it to skip the
        // go-home path.
        unlockFlag = true;
        // Clears the lockout length, the lockout start time and the failure count, so the next
        // session starts fresh.
        s.setBunchError(0);
        s.setErrorTimeZero();
        s.setNumberError(0);


        finished();
    }

    /**
     * Adds one failure, then applies the alarm, intruder picture and lockout rules using the new
     * count.
     */
    public void error() {
        s.setNumberErrorplus();
        int errornumber = s.getNumberError();
        L.e("errornumber % 5 == 0 " + errornumber % 5);


        // Sound plays only when the alarm is enabled and the current count is not listed in
        // C.noAlarmErrors.
        if (s.getAlarmState() && !C.noAlarmErrors.contains(errornumber))
            soundservice.playSound();

        // At most one picture per session; newsession is set again only by countdown() during a
        // lockout.
        if (s.getIntruders() && cameraFuncation != null && newsession) {
            cameraFuncation.tackPicture();
            L.e("selfie taken");
            newsession = false;
        }

        if (errornumber % 5 == 0) {                                                                             // lock out after every 5 failed attempts
            s.setErrorTime();
            // Lockout minutes grow with the count: 5 failures give 1, 10 give 3, 15 give 5, 20
            // give 10, and 25, 30 and later multiples give 20.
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

    /**
     * Turns the lockout length from s into a timer measured from the stored start time, so a
     * reopened screen shows only what is left.
     */
    private void countdown() {
        final int minute = s.getBunchError();
        // A length of zero means no lockout, and the keypad stays usable.
        if (0 != minute) {
            newsession = true;
            // Example: 3 minutes gives 180000 ms; with a start 60000 ms ago, the timer runs for
            // the remaining 120000 ms.
            long millisecond = (1000 * 60) * minute;
            final long starttime = s.getErrorTime();
            final long endtime = starttime + millisecond;
            long currenttime = System.currentTimeMillis();

            // If the lockout already ran out, lockKey is left as it is, and no timer starts.
            if (endtime > currenttime) {
                lockKey = true;
                long diffrenttime = endtime - currenttime;
                // Ticks every 500 ms to refresh the remaining whole seconds in tv_lock_info.
                countDownTimer = new CountDownTimer(diffrenttime, 500) {
                    public void onTick(long millisUntilFinished) {
                        lockKey = true;
                        long currenttime = System.currentTimeMillis();
                        L.e("seconds remaining: " + millisUntilFinished / 1000 + " starttime: " + starttime + " Currenttime: " + currenttime + " Diffrence : " + ((currenttime - starttime) / 1000)
                        );
                        tv_lock_info.setText(millisUntilFinished / 1000 + " Second Remains to unlock");
                    }

                    // Ending the lockout reopens input but keeps the failure count, so the next
                    // fifth failure picks a longer lockout.
                    public void onFinish() {
                        lockKey = false;
                        tv_lock_info.setText("Enter Your Pin");
                    }
                }.start();
            }
        }
    }


    /**
     * Back closes the lock screen and is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //it is effect when user is in pin lock and pressing back button
                finished();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on every stop, including the one after a successful unlock.
     */
    @Override
    protected void onStop() {
        if (countDownTimer != null)
            countDownTimer.cancel();

        if (cameraFuncation != null) {
            cameraFuncation.clearCamera();
        }

        //it is effect when user is in pin lock and pressing home button
        if (unlockFlag == false) {
            L.e("Lock _stop");
            // Drops the pending camera setup, so the delayed runnable does not attach a camera to
            // a closing screen.
            handler.removeCallbacksAndMessages(null);

            finished();
            AppUtils.goHome(this);
        }
        super.onStop();
    }


    /**
     * Releases the camera again in case onStop did not, and stops the Picasso instance built in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.e("Lock _destroy");
        if (cameraFuncation != null)
            cameraFuncation.clearCamera();
        mPicasso.shutdown();
    }

    /**
     * The closing transition uses the same animations as the opening one.
     */
    private void finished() {
        finish();
        overridePendingTransition(R.anim.stable_show, R.anim.stable_hide);
    }


    /**
     * Fingerprint listening runs only while the screen is in the foreground, paired with stopAuth
     * in onPause.
     */
    @Override
    protected void onResume() {
        mFingerPrintAuthHelper.startAuth();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mFingerPrintAuthHelper.stopAuth();
        }
        super.onPause();
    }

}
