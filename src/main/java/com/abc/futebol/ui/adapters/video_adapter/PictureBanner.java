package com.abc.futebol.ui.adapters.video_adapter;

/**
 * Simple model class which extends empty item that holds the information of the current picture banner item
 */
public class PictureBanner extends Item{

    /**
     * Overrides the Item method which gets the current item type
     * @return Returns the current item type
     */
    @Override
    public int getTypeItem() {
        // Created by refresh for feed entries whose recyclerType is "3".
        return PICTURE_BANNER;
    }
}
