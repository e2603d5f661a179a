package com.abc.futebol.ui.adapters.liveScoresAdapter;

import com.abc.futebol.models.pojo.Tournament;
import com.abc.futebol.ui.adapters.newsAdapter.Item;

/**
 * League row. The int is passed as 0 by every caller and is not used.
 */
public class ChildItemLS extends Item {
    private final Tournament tournament;

    public ChildItemLS(Tournament tournament, int position) {
        this.tournament = tournament;
    }

    public Tournament getTournament() {
        return tournament;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
