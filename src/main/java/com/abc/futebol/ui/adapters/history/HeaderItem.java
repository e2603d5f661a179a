package com.abc.futebol.ui.adapters.history;

/**
 * Section title row of the history and titles lists
 */
public class HeaderItem extends Item {

    private String headerTitle;

    public HeaderItem(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
