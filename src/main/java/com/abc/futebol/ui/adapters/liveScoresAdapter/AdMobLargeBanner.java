package com.abc.futebol.ui.adapters.liveScoresAdapter;

import com.abc.futebol.ui.adapters.newsAdapter.Item;

/**
 * AdMob large banner row (type 7) with its ad unit id.
 */
public class AdMobLargeBanner extends Item {
    private final String adUnitId;

    public AdMobLargeBanner(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
