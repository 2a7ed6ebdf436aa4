/*
 * Static one-call wrappers around views, fragments and intents. The only one with logic opens the
 * app's store page: it tries the store app first and falls back to the web page when no activity
 * can handle the store link.
 */
package sollebex.nikunj.nicklock.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Small view and intent helpers.
 */
public class General {

    public static void addview(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        windowManager.addView(view, params);
    }

    public static void changetextcolor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    public static boolean isSafeFragment(Fragment fragment) {
        // Returns true only if all four checks pass: the fragment is added, not detached, not
        // being removed, and still attached to an activity.
        return fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving() && fragment.getActivity() != null;
    }

    public static void openplaystore(Context context) {
        String id = context.getPackageName();
        try {
            // The id is this app's own package name, so the page shown is always this app's
            // listing.
            context.startActivity(store(context, "market://details?id=" + id));
        } catch (ActivityNotFoundException anfe) {
            // A second ActivityNotFoundException from the web link is not caught and reaches the
            // caller.
            context.startActivity(store(context, "http://play.google.com/store/apps/details?id=" + id));
        }
    }

    private static Intent store(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context, such as a service
        // or the application, starts an activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
