package com.abc.futebol.ui.adapters.standingsLeaguesAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Banner row of the standings list.
 */
public class VideoBanner extends com.abc.futebol.ui.adapters.liveScoresAdapter.VideoBanner {
    public VideoBanner(Banner banner) {
        super(banner);
    }
}
