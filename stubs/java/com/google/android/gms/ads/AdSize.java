// Stand-in for Google Mobile Ads (not served): an ad's size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    /**
     * Width and height are dropped here; the real AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
