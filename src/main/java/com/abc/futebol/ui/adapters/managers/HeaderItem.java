package com.abc.futebol.ui.adapters.managers;

/**
 * Header row of the managers grid (and, through football_players.HeaderItem, of the players grid)
 */

public class HeaderItem extends Item {
    private String headerText;

    public HeaderItem(String headerText) {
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
