/*
 * Marker row for an AdMob native video slot; it carries only its type code.
 */
package com.abc.futebol.ui.adapters.liveScoresAdapter;

import com.abc.futebol.ui.adapters.newsAdapter.Item;

/**
 * AdMob native video row (type 8).
 */
public class AdMobVideoBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
