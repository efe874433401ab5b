// Stand-in for Google Mobile Ads (not served): a native ad view that, like AdView, never loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The real class is not an AdView subclass.
 */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
