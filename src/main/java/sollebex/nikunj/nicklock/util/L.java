package sollebex.nikunj.nicklock.util;

import android.util.Log;

/**
 * Log shortcut with the app's tag.
 */
public class L {
    public static void e(String msg) {
        // Every message shares the tag NickLock, so one logcat filter catches all.
        Log.e("NickLock", msg);
    }
}
