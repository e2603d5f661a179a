package com.abc.futebol.ui.fragments.livescores;

import com.abc.futebol.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

/**
 * Reads the league maps of the store and fills the league adapters.
 */
public interface LeaguesInteractor {

    interface listFillerListener {
        void onSucces();
        void onEmtpy();
    }

    void getRankingLeagues(LeaguesPresenterImpl presenter);
    void getLiveScoresL(LeaguesPresenterImpl presenter);
    void addRankingItems(StandingsLeaguesAdapter adapter);
    void addLSItems(LiveScoresAdapter adapter);
}
