package com.abc.futebol.ui.adapters.video_adapter;

/**
 * Simple model class which extends empty item that holds the information of the current AdMobVideoBanner item
 */
public class AdMobVideoBanner extends Item {

    /**
     * Overrides the Item method which holds current item type
     * @return Returns current item type
     */
    @Override
    public int getTypeItem() {
        // Created by refresh for feed entries whose recyclerType is "8"; bound as a native express
        // ad.
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
