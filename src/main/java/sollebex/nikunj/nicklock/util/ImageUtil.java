package sollebex.nikunj.nicklock.util;

import android.graphics.Bitmap;

/**
 * Bitmap sizing for the blurred backgrounds.
 */
public class ImageUtil {

    public static Bitmap big(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
    }
}
