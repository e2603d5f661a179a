package com.abc.futebol.ui.adapters.football_players;

import com.abc.futebol.models.pojo.Player;
import com.abc.futebol.ui.adapters.managers.Item;

/**
 * Player card of the players grid, a row of the same kind as the managers grid's rows
 */
public class ChildItem extends Item {

    private Player player;

    public ChildItem(Player player) {
        this.player = player;
    }

    public Player getPlayerObject() {
        return player;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
