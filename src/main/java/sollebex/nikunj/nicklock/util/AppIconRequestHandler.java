/*
 * Picasso handler that serves app icons from PackageManager in place of a download.
 */
package sollebex.nikunj.nicklock.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Lets Picasso load installed apps' icons from URIs "app-icon:PACKAGE".
 */
public class AppIconRequestHandler extends RequestHandler {
    public static final String SCHEME_APP_ICON = "app-icon";
    private final PackageManager pm;

    public AppIconRequestHandler(Context context) {
        pm = context.getPackageManager();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // Only URIs whose scheme is exactly "app-icon" are claimed; all others go to Picasso's
        // other handlers.
        return SCHEME_APP_ICON.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Drawable icon;
        try {
            // For "app-icon:" plus a package name, the scheme-specific part is the package name.
            icon = pm.getApplicationIcon(request.uri.getSchemeSpecificPart());
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped as IOException so Picasso reports a failed load instead of crashing.
            throw new IOException(e);
        }
        // Reported as loaded from disk, as the icon comes from the local package manager.
        return new Result(ImageUtil.bitmap(icon), Picasso.LoadedFrom.DISK);
    }
}
