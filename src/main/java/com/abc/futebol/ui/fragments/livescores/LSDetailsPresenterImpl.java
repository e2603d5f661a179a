/*
 * Drives the games list of one league. createAdapter installs an empty LiveScoresDetailsAdapter,
 * and loadData downloads on the thread pool and passes the list to that adapter. startOnResume
 * reruns loadData every REFRESH_MS through the Handler until stopTimer is called. createAdapter
 * must run first, because onPostExecute casts the recycler's adapter. loadData must also run once
 * before the first timer tick, since the timer reuses the recycler and league name it saved. The
 * stopped flag, set and read on the main thread, drops answers that arrive after the screen left.
 */
package com.abc.futebol.ui.fragments.livescores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.network.BackendHttp;
import com.abc.futebol.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Downloads the games feed of one league ({"games":[...]}, dtime "yyyy-MM-dd HH:mm:ss" UTC) into
 * the list, and downloads it again every REFRESH_MS while the screen shows.
 */
public class LSDetailsPresenterImpl implements LSDetailsPresenter {

    /**
     * Milliseconds before each scheduled reload; the first reload comes this long after
     * startOnResume, not at once.
     */
    private static final int REFRESH_MS = 30000;

    private final LSDetailsView view;
    /**
     * When true, every loaded list gets a banner row at the top.
     */
    private final boolean commercialExistsInList;
    /**
     * Bound to the looper of the thread that builds the presenter; the refresh runnable runs
     * there.
     */
    private final Handler handler = new Handler();
    /**
     * The runnable that stopTimer removes from the handler.
     */
    private Runnable refresh;
    /**
     * Saved by loadData for the timer's later calls and null until loadData has run once.
     */
    private RecyclerView recyclerView;
    private String leagueName;
    /** Set by stopTimer: answers that arrive after the screen left are dropped. */
    private boolean stopped = false;

    public LSDetailsPresenterImpl(LSDetailsView view, int threadNumber, boolean commercialExistsInList) {
        this.view = view;
        this.commercialExistsInList = commercialExistsInList;
    }

    @Override
    public void createAdapter(int threadNumber, RecyclerView recyclerView, String leagueName) {
        Context context = recyclerView.getContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts empty; each load replaces the list through refreshList.
        recyclerView.setAdapter(new LiveScoresDetailsAdapter(context, gridLayoutManager,
                ((Fragment) view).getFragmentManager(), new ArrayList<Games>(), leagueName));
    }

    @Override
    public void loadData(final String url, final RecyclerView recyclerView, String leagueName) {
        this.recyclerView = recyclerView;
        this.leagueName = leagueName;
        // Shown on every load, timer reloads included.
        view.showProgressBar();
        new AsyncTask<Void, Void, ArrayList<Games>>() {
            @Override
            protected ArrayList<Games> doInBackground(Void... params) {
                return downloadGames(url);
            }

            @Override
            protected void onPostExecute(ArrayList<Games> games) {
                // After stopTimer the view is left alone, including the progress bar.
                if (stopped) {
                    return;
                }
                view.hideProgressBar();
                // Null means the download or the parse failed; the list already shown stays as it
                // was.
                if (games == null) {
                    view.showNoInternet();
                    return;
                }
                if (commercialExistsInList) {
                    // The banner row is a Games parsed from {"flag":3} and placed at index 0,
                    // ahead of the games.
                    games.add(0, new Gson().fromJson("{\"flag\":3}", Games.class));
                }
                ((LiveScoresDetailsAdapter) recyclerView.getAdapter()).refreshList(games);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void startOnResume(final String url) {
        // Clears the flag so answers count again after a pause.
        stopped = false;
        refresh = new Runnable() {
            @Override
            public void run() {
                loadData(url, recyclerView, leagueName);
                // The runnable reposts itself after each run, so reloads continue until
                // removeCallbacks drops it.
                handler.postDelayed(this, REFRESH_MS);
            }
        };
        handler.postDelayed(refresh, REFRESH_MS);
    }

    @Override
    public void stopTimer() {
        stopped = true;
        // Removes pending runs only. A download already in flight still finishes, but the stopped
        // check discards its answer.
        handler.removeCallbacks(refresh);
    }

    /**
     * The games of a feed, or null when the download or the parse fails. Runs off the main thread.
     */
    public static ArrayList<Games> downloadGames(String url) {
        try {
            // The 15000 limit is passed to BackendHttp.get as is; a null body counts as a failure.
            String body = BackendHttp.get(url, 15000);
            if (body == null) {
                return null;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // Only the "games" array of the top-level object is read. A body that is not a JSON
            // object throws, giving null. A missing "games" key hands Gson a null element, which
            // it also returns as null.
            return gson.fromJson(JsonParser.parseString(body).getAsJsonObject().get("games"),
                    new TypeToken<ArrayList<Games>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Both network and parse failures end here as null, which the caller shows as no
            // internet.
            return null;
        }
    }
}
