package com.facebook.ads;

/**
 * Stand-in for the Facebook ad service (not rebuilt here): what an interstitial reports.
 */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);
}
