/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, outside code): start-up of the ad SDK.
 * No ads are served here, so there is nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
