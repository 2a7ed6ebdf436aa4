package sollebex.nikunj.nicklock.util;

import android.graphics.Bitmap;

/**
 * Stack blur: each pass weights the pixels around a point as a triangle (radius + 1 at the centre,
 * falling by one per step), first along the rows, then along the columns.
 */
public class FastBlur {

    /**
     * Blurs in place only when reuse is allowed and the bitmap is mutable, else an ARGB_8888 copy.
     * A radius below 1 returns that bitmap unblurred.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1)
            return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Rows go from pix to tmp and columns from tmp back to pix, so the result ends in pix.
        for (int y = 0; y < h; y++)
            blurLine(pix, tmp, y * w, 1, w, radius);
        for (int x = 0; x < w; x++)
            blurLine(tmp, pix, x, w, h, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Sliding weighted sum over one line of n pixels (src[start + i * step]); edges repeat.
    // sum(i + 1) = sum(i) + in - out, with in = x[i+1 .. i+r+1] and out = x[i-r .. i].
    private static void blurLine(int[] src, int[] dst, int start, int step, int n, int r) {
        // The triangle weights add up to (r + 1)^2. For r = 1 they are 1, 2, 1 over 4.
        int div = (r + 1) * (r + 1);
        int[] sum = new int[4], in = new int[4], out = new int[4];
        // Primes sum for pixel 0, out with x[-r..0] and in with x[1..r+1]. Indices below 0 repeat
        // pixel 0.
        for (int k = -r; k <= r + 1; k++) {
            int p = src[start + clamp(k, n) * step];
            for (int c = 0; c < 4; c++) {
                // Channels are read by byte: blue, green, red, alpha. Each average is at most 255,
                // so packed bytes never overlap.
                int v = (p >>> (c * 8)) & 0xff;
                if (k <= r)
                    sum[c] += (r + 1 - Math.abs(k)) * v;
                if (k <= 0)
                    out[c] += v;
                else
                    in[c] += v;
            }
        }
        for (int i = 0; i < n; i++) {
            int argb = 0;
            for (int c = 0; c < 4; c++)
                argb |= (sum[c] / div) << (c * 8);
            dst[start + i * step] = argb;
            // Slides both windows one step: next moves from in to out, old leaves out and far
            // joins in.
            int old = src[start + clamp(i - r, n) * step];
            int next = src[start + clamp(i + 1, n) * step];
            int far = src[start + clamp(i + r + 2, n) * step];
            for (int c = 0; c < 4; c++) {
                int shift = c * 8;
                sum[c] += in[c] - out[c];
                out[c] += ((next >>> shift) & 0xff) - ((old >>> shift) & 0xff);
                in[c] += ((far >>> shift) & 0xff) - ((next >>> shift) & 0xff);
            }
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : i >= n ? n - 1 : i;
    }
}
