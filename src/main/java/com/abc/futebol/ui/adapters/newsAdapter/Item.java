package com.abc.futebol.ui.adapters.newsAdapter;

/**
 * Abstract class that is using to differentiate between rows style
 */

public abstract class Item {

    /**
     * Each subclass returns one of these, so the values must stay distinct. 6 is unused, so types
     * run 0 to 5, then 7 and 8.
     */
    public static final int TYPE_HEADER = 0;
    /**Center item row*/
    public static final int TYPE_ITEM = 1;
    public static final int CLUB_COMMERCIAL = 2;
    public static final int PICTURE_BANNER = 3;
    public static final int VIDEO_BANNER = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;
    public abstract int getTypeItem();
}
