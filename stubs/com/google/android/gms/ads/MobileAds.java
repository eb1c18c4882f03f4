// Stand-in for the ad service's SDK entry point: the ad network is not rebuilt here, so there is
// nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here; the library's call starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
