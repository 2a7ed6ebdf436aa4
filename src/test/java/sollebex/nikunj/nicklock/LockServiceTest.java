/*
 * Tests when LockService opens LockerActivity_new, driven either by usage-stats foreground events
 * or by LockService.fromaccesibility calls. It also covers the accessibility service that forwards
 * window changes and the Stepup overlay. setUp installs a bank and a notes package, both with
 * Locker rows, and locks only the bank. Each foreground call adds an event one second after the
 * previous one, runs the looper 600 ms and returns the activity the service started, or null if
 * there is none. The static service instance is cleared after each test.
 */
package sollebex.nikunj.nicklock;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import sollebex.nikunj.nicklock.service.LockData;
import sollebex.nikunj.nicklock.service.LockService;
import sollebex.nikunj.nicklock.service.MyAccessibilityService;
import sollebex.nikunj.nicklock.service.Stepup;
import sollebex.nikunj.nicklock.ui.LockerActivity_new;
import sollebex.nikunj.nicklock.util.S;
import sollebex.nikunj.nicklock.util.SeviceChecker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    static final String BANK = "com.example.bank", NOTES = "com.example.notes";
    Application app;
    /**
     * Start of the fake event clock, ten minutes in the past. Each foreground call adds 1000 ms,
     * so events arrive in increasing time order.
     */
    long time = System.currentTimeMillis() - 600000;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockListTest.install(app, BANK, "Bank", true, 0);
        LockListTest.install(app, NOTES, "Notes", true, 0);
        LockData.addPackage(BANK);
        LockData.addPackage(NOTES);
        LockData.setLock(BANK);
    }

    @After
    public void tearDown() {
        LockService.lockService = null;
    }

    /**
     * Starting through SeviceChecker.serviceStart checks that this path targets LockService; the
     * service is then created from that same intent.
     */
    private LockService startService() {
        SeviceChecker.serviceStart(app);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(LockService.class, intent).create().get();
    }

    private Intent foreground(String pkg) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, time += 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Gives the service 600 ms of looper time to pick up the event before the started activity
        // is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertLockScreen(String pkg, Intent intent) {
        assertEquals(LockerActivity_new.class.getName(), intent.getComponent().getClassName());
        // The lock intent carries the locked package as a char-sequence extra, keyed by the app's
        // own package name.
        assertEquals(pkg, intent.getCharSequenceExtra(RuntimeEnvironment.getApplication().getPackageName()).toString());
    }

    @Test
    public void lockedForegroundAppOpensLockScreenUnlockedOrStateOffDoesNot() {
        startService();
        // Notes is unlocked and opens nothing. The bank opens the lock screen with
        // FLAG_ACTIVITY_NEW_TASK. Notes again opens nothing, and once the app state is off even
        // the bank opens nothing.
        assertNull(foreground(NOTES));
        Intent lock = foreground(BANK);
        assertLockScreen(BANK, lock);
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(foreground(NOTES));
        new S(app).setAppState(false);
        assertNull(foreground(BANK));
    }

    @Test
    public void whitelistLastPackageUsageAccessAndRestartRules() {
        LockService service = startService();
        // The app's own package can be locked, yet reporting it opens nothing.
        assertTrue(LockData.setLock(app.getPackageName()));
        LockService.fromaccesibility(app.getPackageName());
        assertNull(shadowOf(app).getNextStartedActivity());
        // With no last package set, two reports in a row open two lock screens. After
        // setLastPackagename(BANK) a repeat opens nothing, until another app is reported in
        // between.
        LockService.fromaccesibility(BANK);
        LockService.fromaccesibility(BANK);
        assertLockScreen(BANK, shadowOf(app).getNextStartedActivity());
        assertLockScreen(BANK, shadowOf(app).getNextStartedActivity());
        service.setLastPackagename(BANK);
        LockService.fromaccesibility(BANK);
        assertNull(shadowOf(app).getNextStartedActivity());
        LockService.fromaccesibility(NOTES);
        LockService.fromaccesibility(BANK);
        assertLockScreen(BANK, shadowOf(app).getNextStartedActivity());

        // With usage access set to ignored, foreground events open nothing even for the bank.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertNull(foreground(NOTES));
        assertNull(foreground(BANK));

        // onDestroy starts LockService again.
        service.onDestroy();
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Sends a window-state-changed event with the given package and class name.
     */
    private static void window(MyAccessibilityService service, String pkg, String cls) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(cls);
        service.onAccessibilityEvent(event);
    }

    @Test
    public void accessibilityStartsLockServiceAndForwardsAppWindowsOnly() throws Exception {
        MyAccessibilityService accessibility = Robolectric.buildService(MyAccessibilityService.class).create().get();
        // onServiceConnected is protected, so reflection calls it as the system would after
        // binding. It starts LockService, which the test then creates from that intent.
        Method connected = MyAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(accessibility);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(LockService.class, intent).create();

        // System UI is locked too, so the fact that nothing opens for it shows its window is
        // filtered out rather than just unlocked. The bank's keyboard and dialog windows open
        // nothing; only its activity class does.
        LockData.addPackage("com.android.systemui");
        LockData.setLock("com.android.systemui");
        window(accessibility, "com.android.systemui", "com.android.systemui.statusbar.phone.StatusBar");
        window(accessibility, BANK, "android.inputmethodservice.SoftInputWindow");
        window(accessibility, BANK, "android.app.Dialog");
        assertNull(shadowOf(app).getNextStartedActivity());
        window(accessibility, BANK, BANK + ".Main");
        assertLockScreen(BANK, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void stepupShowsUsageInfoThenFadesAfterFiveSecondsOrATapAndStops() {
        // One pass waits out the timer and the other taps the overlay. Either way the overlay goes
        // within a further second and the service stops itself.
        for (boolean tap : new boolean[]{false, true}) {
            long start = SystemClock.uptimeMillis();
            Stepup stepup = Robolectric.buildService(Stepup.class).create().get();
            ShadowWindowManagerImpl wm = Shadow.extract(stepup.getSystemService(Context.WINDOW_SERVICE));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
            List<View> views = wm.getViews();
            assertEquals(1, views.size());
            View overlay = views.get(0);
            assertTrue(((TextView) ((ViewGroup) overlay).getChildAt(0)).getText().toString().contains("usage access"));
            if (tap)
                overlay.performClick();
            else
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 4800 - SystemClock.uptimeMillis()));
            assertTrue(wm.getViews().contains(overlay));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertTrue(wm.getViews().isEmpty());
            assertTrue(shadowOf(stepup).isStoppedBySelf());
        }
    }
}
