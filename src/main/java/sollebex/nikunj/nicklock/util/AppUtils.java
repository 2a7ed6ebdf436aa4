/*
 * Static helpers that look up installed packages, open the home screen, check the usage-stats
 * permission and hash text. The lookups return false, or the package name, when a package is not
 * found, instead of throwing.
 */
package sollebex.nikunj.nicklock.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Package, permission and hashing helpers.
 */
public class AppUtils {

    // SHA-256 of the text as lower-case hex.
    public static String hash(String text) {
        try {
            // The text is encoded as UTF-8, so the same text hashes the same on any device.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest)
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is reported as a broken state
            // rather than a checked error.
            throw new IllegalStateException(e);
        }
    }

    public static boolean appInstalledOrNot(Context context, String packagename) {
        try {
            // Flags 0 fetch only basic info; reaching the next line proves the package exists.
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packagename, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the package name, so callers always get a non-null label.
            return packagename;
        }
    }

    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK allows this call from a context that is not an Activity, such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT and the others are treated as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isInstallFromUpdate(Context context, String packagename) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packagename, 0);
            // Equal install and update times mean the package was never updated; a later update
            // makes them differ.
            return info.firstInstallTime != info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSystemApp(Context context, String packagename) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packagename, 0);
            // A missing package counts as not a system app.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
