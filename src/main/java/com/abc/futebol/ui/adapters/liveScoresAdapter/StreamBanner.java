package com.abc.futebol.ui.adapters.liveScoresAdapter;

import com.abc.futebol.ui.adapters.newsAdapter.Item;

/**
 * Stream banner row (type 5); the adapter looks up the page's stream banner.
 */
public class StreamBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
