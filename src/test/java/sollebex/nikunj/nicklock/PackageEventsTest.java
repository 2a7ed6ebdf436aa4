/*
 * Drives the app's receivers with package-added, package-removed and boot-completed broadcasts
 * under Robolectric, then checks the rows from LockData.listLockers, the lock state from
 * LockData.checkLock and the activity or service each receiver started. The broadcast helpers find
 * the receiver through the package manager, create it and call onReceive directly. They return the
 * next started activity, which prompt opens as a PromptDialog before clicking one of its buttons.
 * Each test registers its packages with LockListTest.install first, and tearDown clears the static
 * LockService.lockService after every test.
 */
package sollebex.nikunj.nicklock;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.model.Locker;
import sollebex.nikunj.nicklock.service.LockData;
import sollebex.nikunj.nicklock.service.LockService;
import sollebex.nikunj.nicklock.ui.PromptDialog;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackageEventsTest {
    static final String GAME = "com.example.game";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LockService.lockService = null;
    }

    /** Delivers the broadcast to the receiver the manifest declares for it, as the system does. */
    private Intent broadcast(String action, String pkg) throws Exception {
        return broadcast(action, pkg, false);
    }

    private Intent broadcast(String action, String pkg, boolean replacing) throws Exception {
        // EXTRA_REPLACING is always put, false unless asked, so the receiver sees an explicit
        // value either way; the boot broadcast passes a null pkg and gets no data URI.
        Intent intent = new Intent(action).putExtra(Intent.EXTRA_REPLACING, replacing);
        if (pkg != null)
            intent.setData(Uri.parse("package:" + pkg));
        // The query matches the manifest's intent filters, so requiring exactly one receiver also
        // checks that this action, with or without the package: data, is routed to a single class.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        // getNextStartedActivity pops the queue and gives null when the receiver started nothing,
        // which the no-prompt test asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean hasRow(String pkg) {
        for (Locker locker : LockData.listLockers())
            if (locker.getPackagename().equals(pkg))
                return true;
        return false;
    }

    private PromptDialog prompt(Intent intent, int button) {
        // Fails before building the dialog if the receiver's intent targets any other class.
        assertEquals(PromptDialog.class.getName(), intent.getComponent().getClassName());
        PromptDialog dialog = Robolectric.buildActivity(PromptDialog.class, intent).setup().get();
        dialog.findViewById(button).performClick();
        // Either button is expected to close the dialog.
        assertTrue(dialog.isFinishing());
        return dialog;
    }

    @Test
    public void installedAppGetsRowAndLockPromptAndRemovedAppLosesIt() throws Exception {
        new S(app).setAutoLock(true);
        LockListTest.install(app, GAME, "Game", true, 0);
        // The added broadcast inserts the row and queues the prompt, but the lock itself is only
        // set once Yes is clicked.
        Intent intent = broadcast(Intent.ACTION_PACKAGE_ADDED, GAME);
        assertTrue(hasRow(GAME));
        assertFalse(LockData.checkLock(GAME));
        PromptDialog dialog = prompt(intent, R.id.btn_prompt_yes);
        // The title is built from the label "Game" given to install.
        assertEquals("Lock Game ?", ((TextView) dialog.findViewById(R.id.tv_prompt_title)).getText().toString());
        assertTrue(LockData.checkLock(GAME));

        // An update: the old version goes with EXTRA_REPLACING, then the new one comes.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, GAME, true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, GAME, true);
        // Neither replacing broadcast drops the row or the lock, so the updated app stays locked.
        assertTrue(LockData.checkLock(GAME));
        // A removal without EXTRA_REPLACING deletes the row.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, GAME);
        assertFalse(hasRow(GAME));
    }

    @Test
    public void bootStartsLockServiceByItsAction() throws Exception {
        broadcast(Intent.ACTION_BOOT_COMPLETED, null);
        Intent service = shadowOf(app).getNextStartedService();
        // The service intent is resolved by its action alone, so this also checks that the
        // manifest maps that action to LockService.
        assertEquals("nikunj.sollebex.nicklock.LockService", service.getAction());
        assertEquals(LockService.class.getName(), app.getPackageManager().resolveService(service, 0).serviceInfo.name);
    }

    @Test
    public void promptOnlyForFreshNonSystemAppsWithAutoLockOnAndNoKeepsUnlocked() throws Exception {
        LockListTest.install(app, "com.example.off", "Off", false, 0);
        // This package is added before setAutoLock(true) is called, so it gets a row but no
        // prompt.
        assertNull(broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.off"));
        assertTrue(hasRow("com.example.off"));
        new S(app).setAutoLock(true);
        // FLAG_SYSTEM marks a system app: a row, no prompt.
        LockListTest.install(app, "com.example.system", "System", false, ApplicationInfo.FLAG_SYSTEM);
        assertNull(broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.system"));
        LockListTest.install(app, "com.example.updated", "Updated", false, 0);
        // Setting lastUpdateTime to 1 is all that separates this package from the fresh one below,
        // and it gets no prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.updated").lastUpdateTime = 1;
        assertNull(broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.updated"));
        assertTrue(hasRow("com.example.system") && hasRow("com.example.updated"));

        LockListTest.install(app, GAME, "Game", true, 0);
        // Answering No closes the dialog and leaves the fresh app unlocked.
        prompt(broadcast(Intent.ACTION_PACKAGE_ADDED, GAME), R.id.btn_prompt_no);
        assertFalse(LockData.checkLock(GAME));
    }
}
