package com.abc.futebol.ui.adapters.standingsLeaguesAdapter;

/**
 * AdMob large banner row of the standings list.
 */
public class AdMobLargeBanner extends com.abc.futebol.ui.adapters.liveScoresAdapter.AdMobLargeBanner {
    public AdMobLargeBanner(String adUnitId) {
        super(adUnitId);
    }
}
