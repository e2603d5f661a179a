/*
 * Holds one Banner as a list row. Its getTypeItem returns the inherited PICTURE_BANNER code, so a
 * list can tell this row apart and then fetch the banner through getBanner.
 */
package com.abc.futebol.ui.adapters.liveScoresAdapter;

import com.abc.futebol.ui.adapters.newsAdapter.Item;
import com.commericalmeritum.pojo.Banner;

/**
 * Picture banner row (type 3) carrying its banner.
 */
public class PictureBanner extends Item {
    /**
     * Fixed at construction and stored exactly as passed, null included.
     */
    private final Banner banner;

    public PictureBanner(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
