/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, outside code): a request for an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {

    private AdRequest() {
    }

    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
