/*
 * Tests LockerActivity_new as LockService opens it. setUp installs and locks a bank package and
 * stores the knock A,B,C,D in S. open creates the service if there is no instance, reports the
 * bank as the foreground app, and builds the activity from the intent the service started. The
 * tests cover a wrong knock followed by the right one, a fingerprint failure followed by a
 * success, and the one-minute pad lock after five wrong knocks, reading S's error counters after
 * each step. tearDown clears the static service instance.
 */
package sollebex.nikunj.nicklock;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.service.LockData;
import sollebex.nikunj.nicklock.service.LockService;
import sollebex.nikunj.nicklock.ui.LockerActivity_new;
import sollebex.nikunj.nicklock.util.S;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    static final String BANK = "com.example.bank";
    /**
     * Pad button ids, named after the letters of the stored knock.
     */
    static final int A = R.id.btn_a, B = R.id.btn_b, C = R.id.btn_c, D = R.id.btn_d;
    Application app;
    S s;
    ActivityController<LockerActivity_new> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockListTest.install(app, BANK, "Bank", true, 0);
        LockData.addPackage(BANK);
        LockData.setLock(BANK);
        s = new S(app);
        s.setTempPin(new ArrayList<>(Arrays.asList("A", "B", "C", "D")));
    }

    @After
    public void tearDown() {
        LockService.lockService = null;
    }

    /** The lock screen as LockService opens it for the locked app in front. */
    private LockerActivity_new open() {
        // Creating the service is expected to set the static instance read by getinstace, so it is
        // created at most once per test.
        if (LockService.getinstace() == null)
            Robolectric.buildService(LockService.class).create();
        LockService.fromaccesibility(BANK);
        controller = Robolectric.buildActivity(LockerActivity_new.class, shadowOf(app).getNextStartedActivity()).setup();
        return controller.get();
    }

    /**
     * Clicks the pads in order, then idles the main looper so posted work finishes before the
     * assertions.
     */
    private static void knock(LockerActivity_new activity, int... pads) {
        for (int pad : pads)
            activity.findViewById(pad).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(LockerActivity_new activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rightKnockUnlocksAndWrongKnockCounts() throws Exception {
        LockerActivity_new activity = open();
        // The lock screen must show the very drawable the package manager returns for the bank.
        assertSame(app.getPackageManager().getApplicationIcon(BANK), ((ImageView) activity.findViewById(R.id.iv_icon)).getDrawable());
        assertEquals(96, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_lock_bg)).getDrawable()).getBitmap().getWidth());
        // A,B,D,C uses the right pads in the wrong order. It counts as one error and shows a
        // snackbar, and the activity does not finish.
        knock(activity, A, B, D, C);
        assertEquals(1, s.getNumberError());
        assertEquals("Wrong knock inserted", text(activity, android.support.design.R.id.snackbar_text));
        assertFalse(activity.isFinishing());

        // The right knock finishes the activity, resets the error count and records the bank as
        // the service's last package.
        knock(activity, A, B, C, D);
        assertTrue(activity.isFinishing());
        assertEquals(0, s.getNumberError());
        assertEquals(BANK, LockService.getinstace().lastpackagename);
        controller.pause().stop();
        // After an unlock, stopping the activity starts nothing further.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fingerprintSuccessUnlocksAndMismatchCounts() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        // Detected hardware plus one enrolled fingerprint makes the finger view visible. Each
        // failure then counts one error, and a success finishes the activity and resets the count.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LockerActivity_new activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.finger).getVisibility());
        fingerprints.authenticationFails();
        assertEquals(1, s.getNumberError());
        assertFalse(activity.isFinishing());
        fingerprints.authenticationSucceeds();
        assertTrue(activity.isFinishing());
        assertEquals(0, s.getNumberError());
    }

    @Test
    public void fifthWrongKnockLocksPadForAMinuteAndLeavingWithoutUnlockGoesHome() {
        LockerActivity_new activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.finger).getVisibility());
        // Five wrong knocks set the bunch error to 1. The correct knock right after is ignored
        // because the pad is locked. After 2 s the text counts down, and after 59 s more it asks
        // for the knock again.
        for (int i = 0; i < 5; i++)
            knock(activity, B, B, B, B);
        assertEquals(1, s.getBunchError());
        knock(activity, A, B, C, D);
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(activity, R.id.tv_lock_info).endsWith("Second Remains to unlock"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("Enter Your Knock", text(activity, R.id.tv_lock_info));

        // Back without an unlock finishes the activity, and stopping it starts a MAIN/HOME intent.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        controller.pause().stop();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(Intent.ACTION_MAIN.equals(home.getAction()) && home.hasCategory(Intent.CATEGORY_HOME));
    }
}
