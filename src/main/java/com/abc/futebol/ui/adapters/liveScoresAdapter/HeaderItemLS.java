package com.abc.futebol.ui.adapters.liveScoresAdapter;

import com.abc.futebol.ui.adapters.newsAdapter.Item;

/**
 * Header row: the title of one section of leagues.
 */
public class HeaderItemLS extends Item {
    private final String headerText;

    public HeaderItemLS(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
