/*
 * Robolectric tests of MainActivity's navigation drawer and back button, driven through the real
 * views. launch creates the activity, and each step is followed by idling or frames so posted work
 * and drawer animations finish before the asserts. The static helpers are shared with
 * FeedbackTest. They follow a fixed order: open the drawer with the toolbar icon, pick a menu
 * item, then run frames.
 */
package sollebex.nikunj.nicklock;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.widget.ImageButton;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuDrawable.IconState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.ChangePassword_new;
import sollebex.nikunj.nicklock.fragment.FeedbackFragment;
import sollebex.nikunj.nicklock.fragment.FragmentMain;
import sollebex.nikunj.nicklock.fragment.FragmentSetting;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sollebex.nikunj.nicklock.SetupFlowTest.idle;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /** Idles the main looper until background work (AsyncTask, Retrofit) makes the condition hold. */
    static void waitFor(Callable<Boolean> c) throws Exception {
        // Up to 1000 rounds of looper idling and 10 ms sleeps, about ten seconds, before giving
        // up.
        for (int i = 0; i < 1000 && !c.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition once more, so a timeout fails with an assertion instead of
        // returning silently.
        assertTrue(c.call());
    }

    /** Runs 600 ms of frames; computeScroll is what drawing calls to move the sliding drawer. */
    static void frames(MainActivity a) {
        for (int i = 0; i < 30; i++) {
            idle(20);
            // Without these calls the drawer would stay at its starting position, because no real
            // drawing pass happens under Robolectric.
            a.drawer.computeScroll();
        }
    }

    static MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the posts made while the activity starts run before any test step.
        idle(100);
        return a;
    }

    static void tapToolbarIcon(MainActivity a) {
        // Clicks every ImageButton child of the toolbar, which in these tests is the navigation
        // icon that opens the drawer or goes back.
        for (int i = 0; i < a.toolbar.getChildCount(); i++)
            if (a.toolbar.getChildAt(i) instanceof ImageButton) a.toolbar.getChildAt(i).performClick();
        frames(a);
    }

    static IconState icon(MainActivity a) {
        // The navigation icon is cast to MaterialMenuDrawable, so the burger or arrow state can be
        // read.
        return ((MaterialMenuDrawable) a.toolbar.getNavigationIcon()).getIconState();
    }

    /** Opens the drawer with the toolbar icon and picks an item in the NavigationView. */
    static void select(MainActivity a, int id) {
        tapToolbarIcon(a);
        assertTrue(a.drawer.isDrawerOpen(GravityCompat.START));
        // Fires the item's menu action as a tap in the NavigationView would.
        a.navigationView.getMenu().performIdentifierAction(id, 0);
        frames(a);
    }

    static void knock(MainActivity a, String code) {
        for (char c : code.toCharArray())
            a.findViewById(new int[]{R.id.button_a, R.id.button_b, R.id.button_c, R.id.button_d}[c - 'A']).performClick();
        // Gives the knock screen time to finish handling the last tap.
        idle(400);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity a = launch();
        S s = new S(a);
        tapToolbarIcon(a);
        // Tapping the drawer's switch turns the stored app state off; the default is true.
        a.switchCompat.performClick();
        assertFalse(s.getAppState());
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_password, 0);
        frames(a);
        assertFalse(a.drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(a.getVisibleFragment() instanceof ChangePassword_new);
        assertEquals(IconState.ARROW, icon(a));
        // The same code is entered twice to set it and then confirm it; only then is it saved and
        // the main screen comes back.
        knock(a, "BADC");
        knock(a, "BADC");
        assertEquals(Arrays.asList("B", "A", "D", "C"), s.getTempPin());
        assertTrue(a.getVisibleFragment() instanceof FragmentMain);
        assertEquals(IconState.BURGER, icon(a));

        select(a, R.id.nav_feedback);
        assertTrue(a.getVisibleFragment() instanceof FeedbackFragment);
        // On the feedback screen the toolbar icon goes back to the main screen instead of opening
        // the drawer.
        tapToolbarIcon(a);
        assertTrue(a.getVisibleFragment() instanceof FragmentMain);
        assertFalse(a.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void settingsWaitsForTheAdThenOpens() {
        MainActivity a = launch();
        select(a, R.id.nav_setting);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please Wait", shadowOf(wait).getTitle());
        idle(1400);
        assertFalse(wait.isShowing());
        assertTrue(a.getVisibleFragment() instanceof FragmentSetting);
        assertEquals(IconState.ARROW, icon(a));
        tapToolbarIcon(a);
        assertTrue(a.getVisibleFragment() instanceof FragmentMain);
        tapToolbarIcon(a);
        // With the drawer open, back closes the drawer instead of leaving the activity.
        a.onBackPressed();
        frames(a);
        assertFalse(a.drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(IconState.BURGER, icon(a));
    }

    @Test
    public void rateLaterClosesRateNowOpensStore() {
        MainActivity a = launch();
        select(a, R.id.nav_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rate_later).performClick();
        assertFalse(rate.isShowing());
        select(a, R.id.nav_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        // Rate now starts a store intent for the app's own package.
        assertEquals("market://details?id=knocklock.applock.loker",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = launch();
        a.onBackPressed();
        // Waiting 2100 ms lets the first press expire, so the next press only starts a new
        // two-second window.
        idle(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // This press falls inside that window, so the activity finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
