/*
 * League row of the standings list that adds nothing to ChildItemLS and hands the tournament and
 * position straight to its constructor.
 */
package com.abc.futebol.ui.adapters.standingsLeaguesAdapter;

import com.abc.futebol.models.pojo.Tournament;
import com.abc.futebol.ui.adapters.liveScoresAdapter.ChildItemLS;

/**
 * League row of the standings list.
 */
public class ChildItemR extends ChildItemLS {
    public ChildItemR(Tournament tournament, int position) {
        super(tournament, position);
    }
}
