package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services (a part of the device, not rebuilt here): reports them
 * available, as on a device that has them.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
