package com.abc.futebol.ui.adapters.football_players;

/**
 * Position header of the players grid: the managers grid's header row
 */
public class HeaderItem extends com.abc.futebol.ui.adapters.managers.HeaderItem {

    public HeaderItem(String headerText) {
        super(headerText);
    }
}
