/*
 * Contract for a leagues screen: call getLeagues to check for data, then prepareRanking or
 * prepareLS to fill its adapter.
 */
package com.abc.futebol.ui.fragments.livescores;

import com.abc.futebol.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesPresenter {

    void getLeagues();
    void prepareRanking(StandingsLeaguesAdapter adapter);
    void prepareLS(LiveScoresAdapter adapter);
}
