/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, outside code): the listener of an ad's
 * events. No ad is ever delivered here, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
