/*
 * Shows the predictions screen. It reads the cached terms and league map from MyApplication,
 * downloads every tournament's games on a background thread and keeps those whose flag is 2. It
 * then lists them as "home x away   date" rows. Tapping a row replaces the main content with a
 * SportsRadarFragment for that game's match id, and each onResume reports a usage stat for the
 * page.
 */
package com.abc.futebol.ui.fragments.predicitions;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.Tournament;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.fragments.SportsRadarFragment;
import com.abc.futebol.ui.fragments.livescores.LSDetailsPresenterImpl;
import com.abc.futebol.util.DateConverterUtil;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The upcoming games (flag 2) of the leagues of "liveScoresTest"; a tap opens the match centre
 * with "progGame".
 */
public class PredictionsFragment extends Fragment {

    /**
     * Kept because showGames runs after onCreateView has returned and still looks up the list and
     * the notification layout in this view.
     */
    private View view;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_predictions, container, false);
        // The cached map must be present. A missing "menuPredictions" term only leaves the header
        // empty.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView header = (TextView) view.findViewById(R.id.header_image);
        header.setText(appTerms.get("menuPredictions") == null ? "" : appTerms.get("menuPredictions").getTerm());
        final LinkedHashMap<String, ArrayList<Tournament>> leagues =
                (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");
        // The thread pool lets this task run alongside other AsyncTasks instead of waiting in the
        // serial queue. Inside it, tournaments are downloaded one after another.
        new AsyncTask<Void, Void, ArrayList<Games>>() {
            @Override
            protected ArrayList<Games> doInBackground(Void... params) {
                ArrayList<Games> upcoming = new ArrayList<>();
                // A missing league map counts as no sections, so the result is empty and the
                // no-data notification shows.
                for (ArrayList<Tournament> section : leagues == null ? new ArrayList<ArrayList<Tournament>>() : leagues.values()) {
                    for (Tournament tournament : section) {
                        ArrayList<Games> games = LSDetailsPresenterImpl.downloadGames(tournament.getLink());
                        // A null result from downloadGames skips that tournament instead of
                        // failing the whole list.
                        for (int i = 0; games != null && i < games.size(); i++) {
                            if (games.get(i).getFlag() == 2) {
                                upcoming.add(games.get(i));
                            }
                        }
                    }
                }
                return upcoming;
            }

            @Override
            protected void onPostExecute(ArrayList<Games> games) {
                // The download can outlive the fragment. Without this check, showGames would need
                // a context the detached fragment no longer has.
                if (isAdded()) {
                    showGames(games);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

    private void showGames(final ArrayList<Games> games) {
        // An empty result shows the "noData" term as an error notification, sized from values
        // cached in MyApplication, and leaves the list unset.
        if (games.isEmpty()) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(),
                    (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"),
                    (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification), 2000, 500);
            return;
        }
        // Each game time is turned into "yyyy-MM-dd HH:mm:ss" text for DateConverterUtil. The Date
        // it returns is shown as, for example, "05 / 03  20:30".
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("dd / MM  HH:mm");
        ArrayList<String> rows = new ArrayList<>();
        for (Games game : games) {
            rows.add(game.getHomeName() + " x " + game.getAwayName() + "   "
                    + format.format(DateConverterUtil.convertDateWithTimezoneToDate(utc.format(game.getDtime()))));
        }
        ListView list = (ListView) view.findViewById(R.id.predictionsList);
        // Rows are built in the same order as games, so a clicked position indexes straight into
        // games.
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.prediction_row, R.id.tv_prediction, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("progGame", String.valueOf(games.get(position).getMatchID()));
                SportsRadarFragment fragment = new SportsRadarFragment();
                fragment.setArguments(bundle);
                // The replace goes on the back stack, so Back returns here. Returning recreates
                // this view and runs the download again.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same two codes and differ only in the user value, which depends
        // on login state.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "620");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "620");
        }
    }
}
