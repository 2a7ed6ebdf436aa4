/*
 * Passes foreground-window changes to LockService. Each TYPE_WINDOW_STATE_CHANGED event yields a
 * package name, which is dropped when it is null, "android" or an excluded window class, and is
 * otherwise passed to LockService.fromaccesibility if the service instance exists.
 * onServiceConnected sets the event type at runtime and starts LockService if no instance exists
 * yet.
 */
package sollebex.nikunj.nicklock.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

public class MyAccessibilityService extends AccessibilityService {

    public MyAccessibilityService() {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        switch (accessibilityEvent.getEventType()) {
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED: {

                final CharSequence packageName = accessibilityEvent.getPackageName();
                // Windows of the framework's own "android" package are skipped like missing names.
                if (packageName == null || "android".equals(packageName))
                    break;

                // Skip status bar, permission, keyboard and dialog windows
                final CharSequence className = accessibilityEvent.getClassName();
                if (isExcludedWindow(packageName, className))
                    break;

                // Any exception from the lock check is swallowed so that it doesn't propagate out
                // of the accessibility callback.
                try {

                    // Before LockService is created this is null, and the event is simply dropped.
                    if (LockService.getinstace() != null) {
                        LockService.getinstace().fromaccesibility(packageName);
                    }

                } catch (Exception e) {
                }

                break;
            }
        }
    }

    private boolean isExcludedWindow(CharSequence packageName, CharSequence className) {

        // A null class name is never excluded. Matching is by substring, so
        // "com.android.systemui.statusbar.phone.X" under systemui contains "statusbar" and is
        // skipped.
        if (className != null) {
            if ("com.android.systemui".equals(packageName)) {
                if (TextUtils.indexOf(className, "statusbar") >= 0
                        || TextUtils.indexOf(className, "FrameLayout") >= 0) {
                    return true;
                }
            } else if ("com.google.android.packageinstaller".equals(packageName)) {
                if (TextUtils.indexOf(className, "permission.ui") >= 0) {
                    return true;
                }
            }

            // These two checks apply to every package, so any input-method or Dialog window is
            // excluded.
            if (TextUtils.indexOf(className, "android.inputmethodservice") >= 0 || TextUtils.indexOf(className, "android.app.Dialog") >= 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Only window state changes are delivered, which matches the single case handled in the
        // switch.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        // FLAG_INCLUDE_NOT_IMPORTANT_VIEWS exists only from Jelly Bean (API 16), hence the version
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        setServiceInfo(info);
        // Turning on the accessibility service is enough to start the lock service when it isn't
        // running yet.
        if (LockService.getinstace() == null) {
            startService(new Intent(this, LockService.class));
        }
    }
}
