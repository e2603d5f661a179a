/*
 * Wraps one HomeScreenNews record as a regular news row; getTypeItem reports TYPE_ITEM, so a news
 * list can tell it apart from headers, commercials and banners.
 */
package com.abc.futebol.ui.adapters.newsAdapter;

import com.abc.futebol.models.pojo.HomeScreenNews;

/**
 * Center item row
 */

public class ChildItem extends Item {
    private int position;
    private HomeScreenNews hsnObject;
    private String playerImage;
    /**
     * Flag exposed through isActivateClick and setActivateClick; it is false until a caller sets
     * it, and this class never reads it.
     */
    private boolean activateClick;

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
        return hsnObject;
    }

    public void setHsnObject(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public boolean isActivateClick() {
        return activateClick;
    }

    public void setActivateClick(boolean activateClick) {
        this.activateClick = activateClick;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
