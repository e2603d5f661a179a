/*
 * Shows a two-column grid of players grouped under headers, built from a map of player lists kept
 * in the application-wide store under "playerInfoHash2". onCreateView reads display terms and
 * notification sizes from that store, attaches a PlayersAdapter to the RecyclerView, publishes the
 * adapter back to the store, and then fills it through addRecyclerItems and fillChilds. The
 * adapter field is the shared state: fillChilds appends to it and onDestroyView clears it, so
 * filling must happen while the view exists. onResume registers the fragment in the store and
 * reports a usage event.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Player;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.adapters.football_players.ChildItem;
import com.abc.futebol.ui.adapters.football_players.HeaderItem;
import com.abc.futebol.ui.adapters.football_players.PlayersAdapter;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Players2Fragment extends Fragment {

    private View view;
    private Context context;
    private RecyclerView mRecyclerView;
    private PlayersAdapter mAdapter;
    private LinkedHashMap<String, ArrayList<Player>> players;
    private LinkedHashMap<String , AppTerm> appTerms;
    private RelativeLayout rlNorification;
    private long notificationHeight;
    private int notificationTextSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_players, container, false);
        this.context = getContext();
        appTerms = (LinkedHashMap<String , AppTerm>) MyApplication.getInstance().get("appTerms");
        // The casts unbox, so the store must already hold a Long under "notificationHeight" and an
        // Integer under "textSizeNotification"; a missing value throws here.
        notificationHeight = (long)MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int)MyApplication.getInstance().get("textSizeNotification");
        rlNorification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        // Header title
        TextView textView_players = (TextView) view.findViewById(R.id.header_image);
        // A missing "menuPlayers" term leaves the header blank, but appTerms itself must be
        // present.
        if (appTerms.get("menuPlayers") == null) {
            textView_players.setText("");
            Log.d("Display", "term is null");
        } else {
            textView_players.setText(appTerms.get("menuPlayers").getTerm());
        }

        // get the reference of RecyclerView
        mRecyclerView = (RecyclerView) view.findViewById(R.id.playersRecycler);
        final FragmentManager fragmentManager = getFragmentManager();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2);

        // create an Object for Adapter
        mAdapter = new PlayersAdapter(this.context, gridLayoutManager, fragmentManager,null,this);

        // Stored under "playersAdapter" so other code can reach it through the store; each new
        // view replaces the previous adapter there.
        MyApplication.getInstance().set("playersAdapter", mAdapter);

        // set the layout manager to our recycler view
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // set the item animator to default
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // set the adapter object to the Recyclerview
        mRecyclerView.setAdapter(mAdapter);

        addRecyclerItems();

        return view;
    }

    public void addRecyclerItems(){
        // The map is read from the store on every call, so calling this again on the same adapter
        // appends all groups a second time.
        this.players = (LinkedHashMap<String, ArrayList<Player>>)MyApplication.getInstance().get("playerInfoHash2");
        List<String> keys = new ArrayList<>();

        // A null or empty map adds nothing and leaves the grid empty; no error notice is shown
        // from here.
        if(this.players!=null && !this.players.isEmpty()) { // If server list is not null or empty
            for (Object o : this.players.entrySet()) {
                Map.Entry pair = (Map.Entry) o;
                keys.add((String) pair.getKey());
            }
            // Map keys are unique, so the inner scan matches one entry per key and each group is
            // added once, in insertion order: keys A, B give header A, A's cards, header B, B's
            // cards.
            for (int i = 0; i < keys.size(); i++) {
                for (Object entry : this.players.entrySet()) {
                    Map.Entry pair = (Map.Entry) entry;
                    if (pair.getKey().equals(keys.get(i))) {
                        ArrayList<Player> playerList = (ArrayList<Player>) pair.getValue();
                        fillChilds(keys.get(i), playerList);
                    }
                }
            }
        }
    }

    private void fillChilds(String key ,ArrayList<Player> playerList){
        // The header text comes from the first player, so each list must be non-empty with a
        // non-null first element.
        mAdapter.addItem(new HeaderItem(playerList.get(0).getPlayerPosition()));
        int cards = 0;
        for(int i = 0;i<playerList.size();i++) {
            if (playerList.get(i) != null) {
                // Null slots are skipped without breaking the alternation, because the count only
                // grows for added cards; the flag is written onto the Player objects held in the
                // shared map.
                playerList.get(i).setLeftImg(cards % 2 == 0);
                mAdapter.addItem(new ChildItem(playerList.get(i)));
                cards++;
            }
        }
        // The parity check counts the cards added. For example, 5 players give 5 cards plus one
        // padding card, which makes 3 rows of two.
        if(cards % 2 != 0){ // add fake child to fill the grid row when the count is odd
            Player fakePlayer = new Player();
            fakePlayer.setPlayerName("Fake");
            mAdapter.addItem(new ChildItem(fakePlayer));
        }
    }


    /**
     * Relies on the layout and sizes loaded in onCreateView, so it works only after the view is
     * created, and the "noData" term must exist.
     */
    public void noListErr(){
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(),
                (appTerms.get("noData")).getTerm(), notificationHeight,notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        // Once cleared, fillChilds would dereference null, so addRecyclerItems must not run after
        // the view is gone.
        this.mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces whatever the store held under "fragment" on every resume; the two branches
        // differ only in which user value is reported.
        MyApplication.getInstance().set("fragment",this);
        if (Settings.isLoggedIn(this.context)) {
            Util.collectUserStats(this.context, "19", Settings.getUserR(this.context), "191");
        }
        else{
            Util.collectUserStats(this.context,"19",Settings.getUserD(this.context),"191");
        }
    }
}
