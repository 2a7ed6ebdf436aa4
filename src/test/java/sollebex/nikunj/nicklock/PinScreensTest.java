/*
 * Checks the screens that take digit presses, mapping each character of a string to its number
 * button through KEYS. storePin calls setTempPin with 1, 2, 3, 4 before every test. One test
 * drives the change-PIN path inside MainActivity; the other types the code on the setup try
 * screen, on LockerFragment and on LockerActivity. The helpers app, idle and shown come from
 * SetupFlowTest, and tearDown clears the static LockService.lockService that the second test
 * creates.
 */
package sollebex.nikunj.nicklock;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.ChangePinFragment;
import sollebex.nikunj.nicklock.fragment.FinalizeSetup;
import sollebex.nikunj.nicklock.fragment.LockerFragment;
import sollebex.nikunj.nicklock.fragment.NewPinFragment;
import sollebex.nikunj.nicklock.fragment.SetupTryFragment;
import sollebex.nikunj.nicklock.service.LockService;
import sollebex.nikunj.nicklock.ui.LockerActivity;
import sollebex.nikunj.nicklock.ui.SetupActivity;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sollebex.nikunj.nicklock.SetupFlowTest.app;
import static sollebex.nikunj.nicklock.SetupFlowTest.idle;
import static sollebex.nikunj.nicklock.SetupFlowTest.shown;

/** The earlier PIN screens: the code is the stored four-digit PIN, then the current minute. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    /**
     * Indexed by digit value, so KEYS[7] is the id of the 7 button; the order must stay 0 to 9.
     */
    static final int[] KEYS = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4,
            R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};
    S s;

    @Before
    public void storePin() {
        s = new S(app());
        s.setTempPin(new ArrayList<>(Arrays.asList("1", "2", "3", "4")));
    }

    @After
    public void tearDown() {
        LockService.lockService = null;
    }

    private static void type(View root, String digits) {
        // digit - '0' turns '5' into 5; a non-digit character would index outside KEYS and throw.
        for (char digit : digits.toCharArray())
            root.findViewById(KEYS[digit - '0']).performClick();
    }

    /** The stored PIN and then the minute, typed away from a minute's end. */
    private static void typePinAndMinute(View root) throws Exception {
        // Waits out seconds 58 and 59 so the minute typed still matches the clock when the screen
        // checks it.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 58)
            Thread.sleep(500);
        // At 14:07 this types 123407.
        type(root, "1234" + new SimpleDateFormat("mm").format(new Date()));
        // Runs main-looper work already due so the last press is handled before the test asserts.
        idle(0);
    }

    @Test
    public void currentPinOpensNewPinWhichIsStored() {
        MainActivity a = DrawerTest.launch();
        a.changeSupportFragment(new ChangePinFragment(), true);
        // The 400 ms idles advance the looper clock past delayed fragment changes.
        idle(400);
        type(a.getVisibleFragment().getView(), "1234");
        idle(400);
        assertTrue(a.getVisibleFragment() instanceof NewPinFragment);
        type(a.getVisibleFragment().getView(), "5678");
        // The new PIN is typed twice, 300 ms apart; only after the second entry does getTempPin
        // read 5, 6, 7, 8.
        idle(300);
        type(a.getVisibleFragment().getView(), "5678");
        assertEquals(Arrays.asList("5", "6", "7", "8"), s.getTempPin());
    }

    @Test
    public void pinThenMinuteUnlocksEachPinScreen() throws Exception {
        SetupActivity a = SetupFlowTest.launch().get();
        a.changeSupportFragment(new SetupTryFragment(), false, false);
        typePinAndMinute(shown(a).getView());
        // lay_menu turning visible is how this test sees the setup try screen accept the code.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_menu).getVisibility());

        a.changeSupportFragment(new LockerFragment(), false, false);
        typePinAndMinute(shown(a).getView());
        // Accepting on LockerFragment moves setup on to FinalizeSetup.
        assertTrue(shown(a) instanceof FinalizeSetup);

        // An app icon that is no bitmap, as adaptive and vector icons are.
        Application app = app();
        LockListTest.install(app, "com.example.bank", "Bank", true, 0);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.bank", new ColorDrawable(Color.RED));
        // The service is created before LockerActivity is built; tearDown clears
        // LockService.lockService afterwards.
        Robolectric.buildService(LockService.class).create();
        // The extra's key is the app's own package name and its value the package being locked.
        Intent lock = new Intent(app, LockerActivity.class).putExtra(app.getPackageName(), "com.example.bank");
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class, lock).setup().get();
        typePinAndMinute(locker.getWindow().getDecorView());
        // isFinishing shows the right code dismissed the lock screen.
        assertTrue(locker.isFinishing());
    }
}
