package com.telnonex.cameffecteditor.slitU;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Made by each screen with its activity; loadADAudiounce() asks the Audience Network for an
 * interstitial for that activity and shows it when it loads.
 */
public class AddOptimization {

    /**
     * Static, so the most recently constructed AddOptimization decides which activity the next
     * interstitial uses.
     */
    private static Activity activity;

    public AddOptimization(Activity activity) {
        AddOptimization.activity = activity;
    }

    /**
     * Every call makes and loads a new interstitial and shows it once loaded; on error nothing is
     * shown and nothing is retried.
     */
    public static void loadADAudiounce() {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, seitilitUnommoC.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
