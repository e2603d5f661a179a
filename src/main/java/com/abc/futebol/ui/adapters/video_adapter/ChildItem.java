/*
 * Wraps one HomeScreenNews entry as a TYPE_ITEM news row for VideoAdapter, together with a click
 * flag and a position value that the adapter can set and read.
 */
package com.abc.futebol.ui.adapters.video_adapter;

import com.abc.futebol.models.pojo.HomeScreenNews;

/**
 * Model class for the homescreen items
 */
public class ChildItem extends Item {

    private HomeScreenNews hsnObject;
    private boolean activateClick;
    private int position;
    private String playerImage;

    public ChildItem(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HomeScreenNews getHsnObject() {
        return this.hsnObject;
    }

    public void setHsnObject(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }

    /**
     * When this is true, VideoAdapter binds the row with no click listener, so the row cannot be
     * tapped whatever its news type is.
     */
    public boolean isActivateClick() {
        return activateClick;
    }

    public void setActivateClick(boolean active) {
        activateClick = active;
    }
}
