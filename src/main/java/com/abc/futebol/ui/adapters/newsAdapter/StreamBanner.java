package com.abc.futebol.ui.adapters.newsAdapter;

/**
 * Item to display stream  in the adapter list
 */
public class StreamBanner extends Item {
    /**
     * Type 5 selects the banner_stream layout and bindStreamVideo.
     */
    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
