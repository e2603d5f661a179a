package com.abc.futebol.ui.adapters.standingsLeaguesAdapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.abc.futebol.ui.adapters.liveScoresAdapter.LiveScoresAdapter;

/**
 * League list of the standings screen (page "740" banners). A league row opens the games of that
 * league, the second screen shared with live scores.
 */
public class StandingsLeaguesAdapter extends LiveScoresAdapter {

    public StandingsLeaguesAdapter(Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
        super(context, fragmentManager, recyclerView, "740");
    }
}
