/*
 * Finds the foreground app from the top activity of the most recent running task, then confirms
 * the package through PackageManager.
 */
package sollebex.nikunj.nicklock.detectors;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PreLollipopDetector implements Detector {

  @SuppressWarnings("deprecation")
  @Override
  public String getForegroundApp(Context context) {

    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    // Asking for one task returns at most the most recent one, and get(0) needs the list to hold
    // at least one entry.
    List<ActivityManager.RunningTaskInfo> runningTaskInfo =
        activityManager.getRunningTasks(1);

      ActivityManager.RunningTaskInfo foregroundTaskInfo = runningTaskInfo.get(0);


      String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();

      PackageManager pm = context.getPackageManager();
      PackageInfo foregroundAppPackageInfo = null;
      try {
          // Looking up the package with flags 0 checks that it is installed. A name the
          // PackageManager does not know throws NameNotFoundException, and the method then returns
          // null.
          foregroundAppPackageInfo = pm.getPackageInfo(foregroundTaskPackageName, 0);
          if (foregroundAppPackageInfo != null) {
              return foregroundAppPackageInfo.applicationInfo.packageName;
          }
          else return null;
      } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
          return null;
      }


  }
}
