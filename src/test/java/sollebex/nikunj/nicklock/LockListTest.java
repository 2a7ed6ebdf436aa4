/*
 * Tests MainActivity's app list and LockData's lock bookkeeping, using packages registered in the
 * shadow PackageManager. App registers them in onCreate before calling super.onCreate, because the
 * application fills its Locker table at startup and would otherwise find none. The list should
 * hold only packages with a MAIN/LAUNCHER activity plus the app's own entry, with locked rows
 * first. Tapping a row's lock image or the row itself toggles the lock. tearDown clears
 * LockService.lockService, a static instance that would otherwise carry into the next test.
 */
package sollebex.nikunj.nicklock;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.service.LockData;
import sollebex.nikunj.nicklock.service.LockService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = LockListTest.App.class)
public class LockListTest {

    /** The apps are on the device before the app starts and fills its Locker table. */
    public static class App extends LockApplication {
        @Override
        public void onCreate() {
            install(this, "com.example.alpha", "Alpha", true, 0);
            install(this, "com.example.beta", "Beta", true, 0);
            install(this, "com.example.hidden", "Hidden", false, 0);
            super.onCreate();
        }
    }

    /**
     * Registers a fake package with the given label, flags and a 48x48 bitmap icon. When launcher
     * is true it also adds a .Main activity with a MAIN/LAUNCHER filter so launcher queries find
     * it. LockScreenTest and LockServiceTest reuse it.
     */
    static void install(Context context, String pkg, String label, boolean launcher, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg,
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
            filter.addCategory("android.intent.category.LAUNCHER");
            // The filter attaches to an existing activity entry, so the activity is added first.
            // The checked exception is rethrown as AssertionError, so callers need no throws
            // clause.
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
            try {
                shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void tearDown() {
        LockService.lockService = null;
    }

    /**
     * Runs the main looper for a second so pending binds finish before the holder is looked up.
     * The result can be null for a position that is not laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns the resource id the lock image's drawable was built from, which tells ic_lock from
     * ic_unlock.
     */
    private static int lockIcon(RecyclerView.ViewHolder holder) {
        return shadowOf(((ImageView) holder.itemView.findViewById(R.id.iv_lock)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainListShowsLaunchableAppsLockedFirstAndTapTogglesBothWays() throws Exception {
        LockData.setLock("com.example.beta");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating MainActivity is expected to start LockService.
        assertEquals(LockService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.main_recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(((TextView) row(list, i).itemView.findViewById(R.id.tv_app_name)).getText().toString());
        // Beta was locked before launch, so it comes first. The hidden package has no launcher
        // activity, leaving three rows: Beta, Alpha and the app itself.
        assertEquals("Beta", names.get(0));
        assertTrue(names.containsAll(Arrays.asList("Alpha", "Knock Lock")));
        assertEquals(3, names.size());
        assertEquals(R.drawable.ic_lock, lockIcon(row(list, 0)));
        assertEquals(R.drawable.ic_unlock, lockIcon(row(list, 1)));
        ImageView icon = (ImageView) row(list, 0).itemView.findViewById(R.id.iv_app_icon);
        // The icon loads asynchronously. The loop polls up to 200 times, about ten seconds of real
        // sleep, while running the looper.
        for (int i = 0; i < 200 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);

        // The first tap on the lock image unlocks Beta; the following tap on the whole row locks
        // it again. Both update the icon.
        row(list, 0).itemView.findViewById(R.id.iv_lock).performClick();
        assertFalse(LockData.checkLock("com.example.beta"));
        assertEquals(R.drawable.ic_unlock, lockIcon(row(list, 0)));
        row(list, 0).itemView.performClick();
        assertTrue(LockData.checkLock("com.example.beta"));
        assertEquals(R.drawable.ic_lock, lockIcon(row(list, 0)));

        // One back press does not finish the activity; a second one does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedLocksSurviveRefillAndUnknownAppsStayUnlocked() {
        // The lock is set before addPackage runs, and it still holds afterwards, so adding a
        // package keeps an existing lock.
        LockData.setLock("com.example.alpha");
        LockData.addPackage("com.example.alpha");
        assertTrue(LockData.checkLock("com.example.alpha"));
        assertFalse(LockData.checkLock("com.example.hidden"));
        // For the hidden package, setLock returns false and the package stays unlocked.
        assertFalse(LockData.setLock("com.example.hidden"));
        assertFalse(LockData.checkLock("com.example.hidden"));
        // removePackage returns true once and drops the lock; a second removal of the same package
        // returns false.
        assertTrue(LockData.removePackage("com.example.alpha"));
        assertFalse(LockData.checkLock("com.example.alpha"));
        assertFalse(LockData.removePackage("com.example.alpha"));
    }
}
