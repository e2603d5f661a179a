package com.abc.futebol.ui.adapters.video_adapter;

/**
 * Simple model class which extends empty item that holds the information of the current video banner item
 */
public class VideoBanner extends Item {

    /**
     * Overrides the Item method which gets the current item type
     * @return Returns the current item type
     */
    @Override
    public int getTypeItem() {
        // Created by refresh for feed entries whose recyclerType is "4"; all such rows share one
        // Commercial.
        return VIDEO_BANNER;
    }
}
