package sollebex.nikunj.nicklock.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Bitmap sizing for the blurred backgrounds.
 */
public class ImageUtil {

    public static Bitmap big(Bitmap bitmap) {
        // Doubles each side with filtering, so 120x80 becomes 240x160.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
    }

    /**
     * Draws any drawable (app icons need not be bitmaps) into a bitmap of its own size.
     */
    public static Bitmap bitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1. The floor of 1 keeps createBitmap from
        // rejecting the size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
