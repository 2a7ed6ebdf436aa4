/*
 * Decides when to show the lock screen. Package names reach openactivity from two places:
 * AppChecker's onForeground callback, started in onCreate, and the accessibility service through
 * the static fromaccesibility, which uses the instance stored in lockService. A locked package
 * opens LockerActivity_new with the name as an extra keyed by this app's package name. An unlocked
 * package is remembered in lastpackagename so that repeated events for it are skipped. onDestroy
 * starts the service again.
 */
package sollebex.nikunj.nicklock.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import sollebex.nikunj.nicklock.receiver.AppLockBroadcastReceiver;
import sollebex.nikunj.nicklock.ui.LockerActivity_new;
import sollebex.nikunj.nicklock.util.C;
import sollebex.nikunj.nicklock.util.L;
import sollebex.nikunj.nicklock.util.S;

public class LockService extends Service {
    AppLockBroadcastReceiver mScreenReceiver;
    S s;
    AppChecker appChecker;
    /**
     * Set in onCreate and never cleared, so getinstace returns null only before the first
     * onCreate.
     */
    public static LockService lockService;
    /**
     * Locked packages are never stored here, so each event for one reopens the lock screen unless
     * setLastPackagename records its name.
     */
    public String lastpackagename = "";

    public static LockService getinstace() {
        return lockService;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Stored before the checker starts so that both callers of openactivity find an instance.
        lockService = this;
        registerScreenStatusReceiver();
        s = new S(this);
        startChecker();

    }

    @Override
    public void onDestroy() {
        unregisterScreenStatusReceiver();
        // Starting itself from onDestroy brings the service back after it is stopped.
        startService(new Intent(this, LockService.class));
    }

    private void registerScreenStatusReceiver() {
        mScreenReceiver = new AppLockBroadcastReceiver();
        IntentFilter mScreenStatusFilter = new IntentFilter();
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Only screen on and off are registered here, and the receiver only logs them.
        registerReceiver(mScreenReceiver, mScreenStatusFilter);
    }

    public static void fromaccesibility(CharSequence packageName) {

        L.e("Accesibility :" + packageName);
        lockService.openactivity(packageName);

    }

    public void setLastPackagename(String s) {
        lastpackagename = s;

    }

    private void startChecker() {

        appChecker = new AppChecker();
        appChecker.whenOther(new AppChecker.Listener() {
            @Override
            public void onForeground(String packageName) {
                L.e("Usagestate :" + packageName);
                openactivity(packageName);
            }
        }).start(this);
    }

    private void openactivity(final CharSequence packageName) {

        L.e("Last package : " + !packageName.equals(lastpackagename));

        // Example: with lastpackagename "com.a", an event for "com.a" is dropped. A locked "com.b"
        // opens the lock screen and leaves lastpackagename as "com.a".
        if (s.getAppState() && !inWhiteList(packageName.toString()) && !packageName.equals(lastpackagename)) {
            boolean lock = LockData.checkLock(packageName.toString());
            L.e("lock : " + lock);
            if (lock) {
                L.e("inside 1");
                Intent intent = new Intent(lockService, LockerActivity_new.class);
                // NEW_TASK is required when starting from a service; CLEAR_TOP brings an existing
                // lock screen in that task forward instead of stacking another above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(getPackageName(), packageName);
                lockService.startActivity(intent);
                L.e("inside 2");
            } else {
                lastpackagename = packageName.toString();
            }
        }

    }

    private void unregisterScreenStatusReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is ignored.
            if (mScreenReceiver != null)
                unregisterReceiver(mScreenReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }


    public boolean inWhiteList(String packageName) {
        // Only the single name in C.Packagename is whitelisted.
        if (packageName.equals(C.Packagename)) {
            return true;
        } else {
            return false;
        }
    }
}
