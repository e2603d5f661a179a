package com.abc.futebol.ui.adapters.managers;

/**
 * Abstract class that is using to differentiate between rows style
 */

public abstract class Item {
    /**
     * Header row
     */
    public static final int TYPE_HEADER = 0;
    /**
     * Center item row
     */
    public static final int TYPE_ITEM = 1;
    private String itemTitle;

    protected Item() {}

    /**
     * ManagersAdapter compares this value with TYPE_HEADER to pick the layout and span width.
     */
    public abstract int getTypeItem();
}
