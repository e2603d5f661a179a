/*
 * Marker row with no data; it only reports TYPE_AD_MOB_LARGE_BANNER as its type.
 */
package com.abc.futebol.ui.adapters.newsAdapter;

/**
 * AdMob large banner - item #7
 */

public class AdMobLargeBanner extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
