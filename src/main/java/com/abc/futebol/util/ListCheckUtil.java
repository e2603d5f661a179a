/*
 * Reports whether the data cached in MyApplication is incomplete: true when any listed key is
 * absent or the home screen list is empty.
 */
package com.abc.futebol.util;

import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;

import java.util.ArrayList;

public class ListCheckUtil {
    public static boolean chekingData() {
        MyApplication app = MyApplication.getInstance();
        // The null check on homeScreenArrayList comes first, so isEmpty never runs on null; the
        // stored value must be an ArrayList or the cast throws.
        return app.get("allLinks") == null || app.get("appTerms") == null || app.get("sWidth") == null || app.get(SingletoneMapKeys.wParser) == null
                || app.get("BariolBold") == null || app.get("notificationHeight") == null || app.get("textSizeNotification") == null || app.get("BariolDefault") == null ||
                app.get("liveScoresTest") == null || app.get("standingLeagueTest") == null || app.get("diagonalInches") == null ||
                app.get("teamTerms") == null || app.get("teamCategory") == null || app.get("homeScreenArrayList") == null || ((ArrayList<?>) app.get("homeScreenArrayList")).isEmpty();
    }
}
