/*
 * Stand-in for Google Play services' availability check (the Play services app on a device, which
 * no machine here has): it reports the services available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    /** The services' code for "available". */
    private static final int SUCCESS = 0;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return SUCCESS;
    }
}
