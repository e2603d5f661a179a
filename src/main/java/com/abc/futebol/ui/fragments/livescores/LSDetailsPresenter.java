package com.abc.futebol.ui.fragments.livescores;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the games of one league into the list and keeps them fresh while the screen shows.
 */
public interface LSDetailsPresenter {

    void createAdapter(int threadNumber, RecyclerView recyclerView, String leagueName);
    void loadData(String url, RecyclerView recyclerView, String leagueName);
    void startOnResume(String url);
    void stopTimer();
}
