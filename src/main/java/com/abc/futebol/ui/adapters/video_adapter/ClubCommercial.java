package com.abc.futebol.ui.adapters.video_adapter;

/**
 * Simple model class which extends empty item that holds the information of the current club commercial item
 */
public class ClubCommercial extends Item {

    /**
     * Overrides the Item method which gets the current item type
     * @return Returns the current item type
     */
    @Override
    public int getTypeItem() {
        // refresh never creates this type, so only addItem can place it in the adapter.
        return Item.CLUB_COMMERCIAL;
    }
}
