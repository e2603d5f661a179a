/*
 * Holds one Banner as a list row. Its getTypeItem returns the inherited VIDEO_BANNER code, so a
 * list can tell this row apart and then fetch the banner through getBanner.
 */
package com.abc.futebol.ui.adapters.liveScoresAdapter;

import com.abc.futebol.ui.adapters.newsAdapter.Item;
import com.commericalmeritum.pojo.Banner;

/**
 * Video banner row (type 4) carrying its banner.
 */
public class VideoBanner extends Item {
    /**
     * Fixed at construction and stored exactly as passed, null included.
     */
    private final Banner banner;

    public VideoBanner(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
