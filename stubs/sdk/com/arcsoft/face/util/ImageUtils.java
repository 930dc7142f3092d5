/** Stand-in for the ArcSoft face engine SDK (not served here): bitmap helpers doing the real pixel work
 *  (crop to a width that is a multiple of 4, ARGB bitmap to BGR24 bytes). */
package com.arcsoft.face.util;

import android.graphics.Bitmap;

public class ImageUtils {

    public static Bitmap alignBitmapForBgr24(Bitmap bitmap) {
        int width = bitmap.getWidth() & ~3;
        if (width == bitmap.getWidth()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
    }

    public static byte[] bitmapToBgr24(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bgr = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            bgr[i * 3] = (byte) (p & 0xff);
            bgr[i * 3 + 1] = (byte) ((p >> 8) & 0xff);
            bgr[i * 3 + 2] = (byte) ((p >> 16) & 0xff);
        }
        return bgr;
    }
}
