package com.abc.futebol.ui.adapters.standingsLeaguesAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Banner row of the standings list.
 */
public class PictureBanner extends com.abc.futebol.ui.adapters.liveScoresAdapter.PictureBanner {
    public PictureBanner(Banner banner) {
        super(banner);
    }
}
