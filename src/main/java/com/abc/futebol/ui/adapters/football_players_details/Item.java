/*
 * Abstract base for player detail rows that report a view type.
 */
package com.abc.futebol.ui.adapters.football_players_details;

abstract class Item {

    static final int TYPE_ITEM = 0;

    private String itemTitle;

    public abstract int getTypeItem();

}
