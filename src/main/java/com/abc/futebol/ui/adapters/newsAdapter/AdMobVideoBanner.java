/*
 * Marker row with no data; it only reports TYPE_AD_MOB_VIDEO_BANNER as its type.
 */
package com.abc.futebol.ui.adapters.newsAdapter;

/**
 * AdMob video banner - item #8
 */

public class AdMobVideoBanner extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }

}
