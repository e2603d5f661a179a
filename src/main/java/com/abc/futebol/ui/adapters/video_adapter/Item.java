package com.abc.futebol.ui.adapters.video_adapter;

/**
 * Abstract class which defines the availables items that the video adapter will use
 */
public abstract class Item {
    /**Identifies the header**/
    public static final int TYPE_HEADER = 0;
    /**Identifies the news item**/
    public static final int TYPE_ITEM = 1;
    /**Identifies the commercial item**/
    public static final int CLUB_COMMERCIAL = 2;
    /**Identifies the picture banner**/
    public static final int PICTURE_BANNER = 3;
    /**Identifies the video banner**/
    public static final int VIDEO_BANNER = 4;
    /**Identifies the stream banner**/
    public static final int TYPE_STREAM_BANNER = 5;
    /**Identifies the Admob Large Banner**/
    public static final int TYPE_AD_MOB_LARGE_BANNER= 7;
    /**Identifies the Admob VideoBanner**/
    public static final int TYPE_AD_MOB_VIDEO_BANNER= 8;


    /**
     * Gets the type of this item
     * @return Returns the item type
     */
    public abstract int getTypeItem();
}
