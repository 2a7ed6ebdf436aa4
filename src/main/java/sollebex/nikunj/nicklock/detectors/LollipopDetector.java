/*
 * Finds the foreground app from usage events, and gives null when usage stats access is not
 * granted.
 */
package sollebex.nikunj.nicklock.detectors;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import sollebex.nikunj.nicklock.util.AppUtils;

public class LollipopDetector implements Detector {
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  @SuppressWarnings("ResourceType")
  public String getForegroundApp(Context context) {
    String currentApp = null;
    if (AppUtils.hasUsageStatsPermission(context)) {
      UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

      long time = System.currentTimeMillis();

      // Looks back one hour (1000 * 60 * 60 = 3,600,000 ms). The loop keeps the package of the
      // last MOVE_TO_FOREGROUND event, so the most recent switch wins; with no such event in that
      // hour the result is null.
      UsageEvents usageEvents = mUsageStatsManager.queryEvents(time - 1000 * 60 * 60, time);
      UsageEvents.Event event = new UsageEvents.Event();
      while (usageEvents.hasNextEvent()) {
        usageEvents.getNextEvent(event);
        if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
          currentApp = event.getPackageName();
        }
      }
    }
    return currentApp;
  }
}
