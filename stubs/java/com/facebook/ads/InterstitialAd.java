// Stand-in for Facebook Audience Network (not served): an interstitial whose every load ends in
// onError, so show() never has anything to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NativeAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        super.setAdListener(adListener);
    }

    public void show() {
    }
}
