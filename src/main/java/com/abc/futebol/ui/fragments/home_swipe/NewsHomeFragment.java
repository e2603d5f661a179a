/*
 * Builds the home screen entirely from the shared store. A NewsAdapter in a one-column
 * GridLayoutManager is filled from "homeScreenArrayList", and the "homeMatchOdds" game becomes a
 * tappable line that swaps in HomeScreenSR for that match, or is hidden when absent. On every
 * resume the screen shows the shared toolbar, records itself as the current fragment and reports a
 * visit with page code "1". That visit is reported under Settings.getUserR when logged in, or
 * Settings.getUserD otherwise.
 */
package com.abc.futebol.ui.fragments.home_swipe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.adapters.newsAdapter.NewsAdapter;
import com.abc.futebol.ui.fragments.sports_radar.HomeScreenSR;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.tordebex.adapters.ToolbarAdapter;

import java.util.ArrayList;

/**
 * Home screen: the next match, and the "homeScreenArrayList" feed in a single-column grid, rows as in the news list.
 */
public class NewsHomeFragment extends Fragment {

    /**
     * Set in onCreateView and read by onResume, which runs after it.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView recyclerView = (RecyclerView) myView.findViewById(R.id.homeRecyclerView);
        context = getActivity();
        // One column, so the grid lays rows out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        // The adapter gets the same layout manager that is set on the recycler below.
        NewsAdapter adapter = new NewsAdapter(context, layoutManager, getFragmentManager(), getActivity(), recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The feed comes from the store written by the download, not from the network. The
        // download accepts only a document whose feed is non-empty.
        adapter.refresh((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));

        // The next match (homeMatchOdds) opens its match centre with the odds.
        final Games next = (Games) MyApplication.getInstance().get("homeMatchOdds");
        TextView nextMatch = (TextView) myView.findViewById(R.id.next_match);
        // No odds section stored: the line is removed from the layout instead of being shown
        // empty.
        if (next == null) {
            nextMatch.setVisibility(View.GONE);
        } else {
            // For example, a home side A and an away side B show "A x B".
            nextMatch.setText(next.getHomeName() + " x " + next.getAwayName());
            nextMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    // The numeric match id travels as a string under "matchID".
                    args.putString("matchID", String.valueOf(next.getMatchID()));
                    HomeScreenSR matchCentre = new HomeScreenSR();
                    matchCentre.setArguments(args);
                    // Replaces the content of fragment_main and adds the change to the back stack,
                    // so Back returns to the home screen.
                    getFragmentManager().beginTransaction().replace(R.id.fragment_main, matchCentre).addToBackStack(null).commit();
                }
            });
        }
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ToolbarAdapter toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
        // The toolbar may be missing from the store, in which case nothing is shown.
        if (toolbarAdapter != null)
            toolbarAdapter.showToolbar();
        // Marks this as the current fragment in the shared store.
        MyApplication.getInstance().set("fragment", this);
        if (Settings.isLoggedIn(context)) {
            // "19" is the same value the download sends as its app id, and "1" is this screen's
            // page code.
            Util.collectUserStats(context, "19", Settings.getUserR(context), "1");
        } else {
            Util.collectUserStats(context, "19", Settings.getUserD(context), "1");
        }
    }
}
