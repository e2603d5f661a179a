/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, outside code): the size of a banner ad.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
