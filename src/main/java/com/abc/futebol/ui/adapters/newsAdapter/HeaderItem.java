/*
 * Section header row holding a changeable title string; getTypeItem reports TYPE_HEADER, so a news
 * list renders it as a header.
 */
package com.abc.futebol.ui.adapters.newsAdapter;

/**
 * Header row
 */

public class HeaderItem extends Item {
    private String HeaderText;

    public HeaderItem(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
