package com.facebook.ads;

/**
 * Stand-in for the Facebook ad service (not rebuilt here): why an ad failed. The stand-in's loads
 * do not fail, so nothing makes one here.
 */
public abstract class AdError {
    public abstract String getErrorMessage();
}
