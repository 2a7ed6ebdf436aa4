/*
 * Reacts to screen, package and boot broadcasts. Screen events are only logged. An added package
 * always gets a Locker row through LockData.addPackage; when s.getAutoLock() is true and AppUtils
 * reports the package as neither a system app nor an install from update, PromptDialog is opened
 * with the package name. A package removed without EXTRA_REPLACING loses its row, and boot
 * completion starts the lock service by its action name.
 */
package sollebex.nikunj.nicklock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sollebex.nikunj.nicklock.service.LockData;
import sollebex.nikunj.nicklock.ui.PromptDialog;
import sollebex.nikunj.nicklock.util.AppUtils;
import sollebex.nikunj.nicklock.util.L;
import sollebex.nikunj.nicklock.util.S;

public class AppLockBroadcastReceiver extends BroadcastReceiver {
    S s;
    String Tag = "AppLockBroadcastReceiver :";

    @Override
    public void onReceive(Context context, Intent intent) {
        // s is rebuilt from the received context on every broadcast, so nothing carries over
        // between calls.
        s = new S(context);
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            L.e(Tag + "Screen Off");

        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

            L.e(Tag + "Screen on");

        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            L.e(Tag + "Screen present");

        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            L.e(Tag + intent.getDataString().replace("package:", ""));

            // getDataString has the form "package:<name>", so stripping the scheme turns
            // "package:com.example.app" into "com.example.app".
            String pkgname = intent.getDataString().replace("package:", "");
            // The row is saved before the auto-lock check, so the package gets a row even when no
            // prompt follows.
            LockData.addPackage(pkgname);

            if (s.getAutoLock()) {
                if (!AppUtils.isSystemApp(context, pkgname)) {
                    L.e(Tag + "non system App");
                    // Only a fresh install prompts; a package re-added by an update skips the
                    // dialog.
                    if (!AppUtils.isInstallFromUpdate(context, pkgname)) {
                        final Intent promptIntent = new Intent(context.getApplicationContext(), PromptDialog.class);
                        // A receiver's context is not an activity, so the activity must be started
                        // in a new task.
                        promptIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        promptIntent.putExtra("packagename", pkgname);
                        context.startActivity(promptIntent);
                        L.e(Tag + "new app");
                    }
                } else {
                    L.e(Tag + "system App");
                }

            } else {
                L.e("AutoLock Off");
            }


        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            // An update removes the old version with EXTRA_REPLACING before adding the new one;
            // its row, and so its lock, stays.
            L.e(Tag + intent.getDataString().replace("package:", "") + ":");
            boolean removed = LockData.removePackage(intent.getDataString().replace("package:", ""));
            L.e(Tag + removed + ": uninstall");
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // The intent names an action, and setting this app's package makes it explicit, which
            // Android requires for starting services from Lollipop on.
            context.startService(new Intent("nikunj.sollebex.nicklock.LockService").setPackage(context.getPackageName()));
        }


    }
}
