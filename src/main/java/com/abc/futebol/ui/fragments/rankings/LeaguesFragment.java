/*
 * Reuses the live-scores screen with the standings title term and page "740", and swaps in a
 * LeaguesPresenterImpl.
 */
package com.abc.futebol.ui.fragments.rankings;

import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.abc.futebol.ui.fragments.livescores.LeaguesPresenterImpl;
import com.abc.futebol.ui.fragments.livescores.LiveScoresFragment;

/**
 * The leagues of "standingLeagueTest", a header per section and a row per league.
 */
public class LeaguesFragment extends LiveScoresFragment {

    public LeaguesFragment() {
        titleTerm = "standingsTitle";
        page = "740";
    }

    @Override
    protected LeaguesPresenterImpl createPresenter() {
        return new LeaguesPresenterImpl(this);
    }

    /**
     * Sets a new StandingsLeaguesAdapter on the recycler view first, then hands that same adapter
     * to the presenter to fill.
     */
    public void listIsFullRankings() {
        StandingsLeaguesAdapter adapter = new StandingsLeaguesAdapter(getContext(), getFragmentManager(), mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        presenter.prepareRanking(adapter);
    }
}
