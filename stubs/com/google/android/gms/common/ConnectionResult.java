package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (a part of the device, not rebuilt here): the result code
 * that docs compares with.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
