/*
 * Sits between a leagues fragment and LeaguesInteractorImpl. getLeagues asks the interactor to
 * load the map that matches the bound fragment. The interactor calls back onSucces or onEmtpy, and
 * these forward to that fragment, which may then call prepareRanking or prepareLS to fill its
 * adapter.
 */
package com.abc.futebol.ui.fragments.livescores;

import com.abc.futebol.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.abc.futebol.ui.fragments.rankings.LeaguesFragment;

/**
 * Serves either a LeaguesFragment (view) or a LiveScoresFragment (liveScoresView), depending on the
 * constructor used. Every callback dispatches on whichever is non-null, checking view first.
 */
public class LeaguesPresenterImpl implements LeaguesPresenter, LeaguesInteractor.listFillerListener {

    private LeaguesFragment view;
    private final LeaguesInteractor interactor;
    private LiveScoresFragment liveScoresView;

    public LeaguesPresenterImpl(LeaguesFragment view){
        this.view = view;
        interactor = new LeaguesInteractorImpl(view);
    }

    public LeaguesPresenterImpl(LiveScoresFragment view){
        this.liveScoresView = view;
        interactor = new LeaguesInteractorImpl(this.view);
    }

    @Override
    public void getLeagues() {
        if (view != null){
            interactor.getRankingLeagues(this);
        }else if (liveScoresView != null){
            interactor.getLiveScoresL(this);
        }

    }

    /**
     * Does not check which fragment is bound; the caller must pick the method that matches the
     * data getLeagues loaded.
     */
    @Override
    public void prepareRanking(StandingsLeaguesAdapter adapter) {
        interactor.addRankingItems(adapter);
    }

    @Override
    public void prepareLS(LiveScoresAdapter adapter) {
        interactor.addLSItems(adapter);
    }

    /**
     * Each constructor sets only one of the two fragment fields, so at most one fragment is
     * notified.
     */
    @Override
    public void onSucces() {
        if (view != null){
            view.listIsFullRankings();
        }else if (liveScoresView != null){
            liveScoresView.listIsFullLiveS();
        }
    }

    @Override
    public void onEmtpy() {
        if (view != null){
            view.noListErr();
        }else if (liveScoresView != null){
            liveScoresView.noListErr();
        }
    }
}
