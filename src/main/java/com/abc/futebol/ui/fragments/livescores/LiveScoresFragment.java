/*
 * Sets up a league list screen. onCreateView titles the header from the "appTerms" term named by
 * titleTerm, gives the recycler a linear layout and asks the presenter from createPresenter for
 * the leagues. listIsFullLiveS installs a fresh LiveScoresAdapter and hands it to prepareLS for
 * filling, while noListErr shows the "noData" term as an error notification. Subclasses change
 * titleTerm, page and createPresenter. onResume shows the toolbar, marks the current fragment and
 * reports a visit under page.
 */
package com.abc.futebol.ui.fragments.livescores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.tordebex.adapters.ToolbarAdapter;

import java.util.LinkedHashMap;

/**
 * The leagues of "liveScoresTest", a header per section and a row per league. The standings list
 * (rankings.LeaguesFragment) is the same screen with its own title, page code and adapter.
 */
public class LiveScoresFragment extends Fragment {

    /**
     * Root view, kept so noListErr can find the notification container.
     */
    private View view;
    protected RecyclerView mRecyclerView;
    protected LeaguesPresenterImpl presenter;
    /**
     * Read once in onCreateView; noListErr also depends on it, so it must run after onCreateView.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /** The header's term and the page code of the statistics. */
    protected String titleTerm = "liveScoreTitle", page = "50";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView header = (TextView) view.findViewById(R.id.header_image);
        // A missing term leaves the header empty, but the "appTerms" map itself must be in the
        // store.
        header.setText(appTerms.get(titleTerm) == null ? "" : appTerms.get(titleTerm).getTerm());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.leaguesRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mRecyclerView is set before the presenter exists, so it is ready whenever
        // listIsFullLiveS runs.
        presenter = createPresenter();
        presenter.getLeagues();
        return view;
    }

    /** LeaguesPresenterImpl picks the list by its constructor's (static) type, so LeaguesFragment overrides this. */
    protected LeaguesPresenterImpl createPresenter() {
        return new LeaguesPresenterImpl(this);
    }

    public void listIsFullLiveS() {
        // A new adapter on every call replaces any earlier one on the recycler.
        LiveScoresAdapter adapter = new LiveScoresAdapter(getContext(), getFragmentManager(), mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        presenter.prepareLS(adapter);
    }

    public void noListErr() {
        // "notificationHeight" and "textSizeNotification" must be in the store, since unboxing a
        // missing value throws.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(),
                (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"),
                (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification), 2000, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        ToolbarAdapter toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
        if (toolbarAdapter != null) {
            toolbarAdapter.showToolbar();
        }
        // Marks this as the current fragment in the shared store.
        MyApplication.getInstance().set("fragment", this);
        // The visit is reported with app id "19" and this screen's page code, "50" unless a
        // subclass changes it. The user id depends on the login state.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), page);
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), page);
        }
    }
}
