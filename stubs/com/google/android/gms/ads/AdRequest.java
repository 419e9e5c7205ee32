package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad service (not rebuilt here): a request for an ad.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
