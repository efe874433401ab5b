package com.telnonex.cameffecteditor;

import android.graphics.Bitmap;

/** Looks into pictures that the app made. */
public class Pictures {

    /** Whether the picture holds a pixel of exactly that colour. */
    public static boolean contains(Bitmap bitmap, int color) {
        // Stops at the first match; a picture with zero width or height never matches.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
