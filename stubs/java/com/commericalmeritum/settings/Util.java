/*
 * Stand-in for the maker's ad-statistics module (com.commericalmeritum.settings, outside code):
 * the network check, the collection of statistics (kept nowhere here), and the position where the
 * video banner stopped.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.commericalmeritum.pojo.Banner;

public class Util {

    /** Position (ms) where the video banner stopped, for Commercial.refresh. */
    public static int stopPosition = 0;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Records a page view of pageIndex; statistics are not kept by this stand-in. */
    public static void collectUserStats(Context context, String appId, String userId, String pageIndex) {
    }

    /** Records an impression ("3") or click of a banner; statistics are not kept by this stand-in. */
    public static void collectImpressionsOrClicks(Context context, Banner banner, String kind) {
    }
}
