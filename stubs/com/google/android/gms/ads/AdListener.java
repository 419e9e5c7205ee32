package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad service (not rebuilt here): what an interstitial reports.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
