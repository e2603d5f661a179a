package com.abc.futebol.ui.adapters.newsAdapter;

/**
 * Item to display commercials in the adapter list
 */
public class VideoBanner extends Item {
    /**
     * Type 4 selects the banner_video_view layout and bindVideoBannerItem.
     */
    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
