/*
 * Shows the news feed as a one-column list that mixes article items with banner rows. The
 * constructor caches the MyApplication instance. onCreateView reads the "newsFeed" list and calls
 * createAdapter only when that list exists. createAdapter builds a NewsAdapter, publishes it as
 * "newsAdapter", sets the header term and adds one item per entry by type. onResume shows the
 * shared toolbar, registers the fragment and turns a pending commercial click into a full rebind.
 * It also reports a usage statistic.
 */
package com.abc.futebol.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.adapters.newsAdapter.AdMobLargeBanner;
import com.abc.futebol.ui.adapters.newsAdapter.AdMobVideoBanner;
import com.abc.futebol.ui.adapters.newsAdapter.ChildItem;
import com.abc.futebol.ui.adapters.newsAdapter.NewsAdapter;
import com.abc.futebol.ui.adapters.newsAdapter.PictureBanner;
import com.abc.futebol.ui.adapters.newsAdapter.StreamBanner;
import com.abc.futebol.ui.adapters.newsAdapter.VideoBanner;
import com.commericalmeritum.settings.Util;
import com.tordebex.adapters.ToolbarAdapter;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {

    private NewsAdapter mAdapter;
    private ArrayList<HomeScreenNews> news;
    private RecyclerView mRecyclerView;
    private MyApplication app;
    private Context context;
    private ToolbarAdapter toolbarAdapter;
    private TextView header;
    private AllLinks allLinks;
    public NewsFragment() {
        app = MyApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.fragment_news, container, false);
        mRecyclerView = (RecyclerView) myView.findViewById(R.id.newsPageRecyclerView);
        context = getActivity();
        header = (TextView)myView.findViewById(R.id.header_image);
        // With no feed in the shared map, no adapter is built and mAdapter stays null, which
        // onResume checks before every use.
        news = (ArrayList<HomeScreenNews>) app.get("newsFeed");
        if (news == null) {
            Log.e("Nullable","News fragment has empty news list");
        } else {
            createAdapter();
        }
        return myView;
    }

    private void createAdapter() {
        // A single span makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        FragmentManager fragmentManager = getFragmentManager();
        // Besides the context and layout manager, the adapter also gets the activity and the
        // RecyclerView itself.
        mAdapter = new NewsAdapter(context,layoutManager,fragmentManager,getActivity(), mRecyclerView);
        MyApplication.getInstance().set("newsAdapter",mAdapter);
        LinkedHashMap<String,AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (appTerms.get("menuNews") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText(appTerms.get("menuNews").getTerm());
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    /**
     * Each entry's recycler type string picks its item: "3" picture banner, "4" video banner, "8"
     * AdMob video banner, "7" AdMob large banner, "5" stream banner, and anything else an article
     * ChildItem. Only the article item wraps the entry; banners carry nothing from it.
     * getRecyclerType must not return null, since equals is called on it.
     */
    private void addRecyclerItems(){
        if (news == null || news.isEmpty())
            return;

        for (HomeScreenNews newsIteam : news){
            if (newsIteam.getRecyclerType().equals(String.valueOf(3))){

                mAdapter.addItem(new PictureBanner());

            } else if (newsIteam.getRecyclerType().equals(String.valueOf(4))) {

                mAdapter.addItem(new VideoBanner());

            } else if (newsIteam.getRecyclerType().equals(String.valueOf(8))) {

                mAdapter.addItem(new AdMobVideoBanner());

            } else if (newsIteam.getRecyclerType().equals(String.valueOf(7))) {

                mAdapter.addItem(new AdMobLargeBanner());

            } else if (newsIteam.getRecyclerType().equals(String.valueOf(5))) {
                mAdapter.addItem(new StreamBanner());
            } else {
                mAdapter.addItem(new ChildItem(newsIteam));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is shown only when a ToolbarAdapter has been stored in the shared map.
        toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
        if (toolbarAdapter !=null)
            toolbarAdapter.showToolbar();
        MyApplication.getInstance().set("fragment",this);
        // A commercial click recorded in the shared map is moved into the adapter flag, and the
        // shared flag is reset to false so it is taken over once. The cast unboxes, so the entry
        // must be present whenever an adapter exists.
        if (mAdapter != null && (boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)) {
            mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }
        // While the adapter flag is set, Util.stopPosition is reset to 0 and every item is
        // rebound.
        if (mAdapter !=null && mAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }
        // Logged-in users are reported with Settings.getUserR and others with Settings.getUserD,
        // using the codes "19" and "10".
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context,"19",
                    Settings.getUserR(context),"10");
        } else {
            Util.collectUserStats(context,"19",
                    Settings.getUserD(context),"10");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
