package com.facebook.ads;

/**
 * Stand-in for the Facebook ad service (not rebuilt here): an ad, as its listener is told of it.
 */
public interface Ad {
}
