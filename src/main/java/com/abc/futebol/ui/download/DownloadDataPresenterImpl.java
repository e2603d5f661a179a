/*
 * Fetches the app's data document and decides between three outcomes: the no-data dialog, the
 * version dialog, or storing every section in the MyApplication store and moving the splash screen
 * on. downloadData checks the network and then either lets one of six screens start the download
 * or calls startDownloadDataAsync itself. DownloadTask fetches and parses off the main thread, and
 * onPostExecute routes the result back on the main thread. Each step resolves the answering screen
 * afresh through view(), and every dialog method is an instanceof chain over the eight screen
 * interfaces, because those screens share no common type.
 */
package com.abc.futebol.ui.download;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.pojo.Managers;
import com.abc.futebol.models.pojo.Player;
import com.abc.futebol.models.pojo.TeamTerms;
import com.abc.futebol.models.pojo.Tournament;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.network.BackendHttp;
import com.abc.futebol.ui.activities.PasswordRecovery.RecoveryView;
import com.abc.futebol.ui.activities.RegisterFirst.RegisterFirstView;
import com.abc.futebol.ui.activities.RegisterSecond.RegisterSecondView;
import com.abc.futebol.ui.activities.guest.GuestView;
import com.abc.futebol.ui.activities.login.LoginView;
import com.abc.futebol.ui.activities.main.MainView;
import com.abc.futebol.ui.activities.youtube.YoutubeView;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.VersionProtectDialog;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Downloads the data document (data.php) from the backend, stores each of its sections in
 * MyApplication under the key of the same name and tells the screen that asked for it. The screens
 * share no interface, so each answer goes to the view type the screen implements.
 */
public class DownloadDataPresenterImpl implements DownloadDataPresenter {

    /**
     * Sent as the apid query parameter of the data URL.
     */
    private static final String APP_ID = "19";

    /**
     * If this is an Activity, that Activity receives every answer. Otherwise view() falls back to
     * the stored current screen. The context is also used for the network check, settings and the
     * package lookup.
     */
    private final Context context;

    public DownloadDataPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Without a connection, only the dialog is shown and nothing is downloaded. With one, the six
     * screens that have startDownloadData decide when the download runs. Any other view, including
     * MainView, YoutubeView or null when no screen is stored, makes the presenter start the
     * download at once.
     */
    @Override
    public void downloadData() {
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            openNoInternetDialog();
            return;
        }
        Object view = view();
        if (view instanceof SplashView) {
            ((SplashView) view).startDownloadData();
        } else if (view instanceof GuestView) {
            ((GuestView) view).startDownloadData();
        } else if (view instanceof LoginView) {
            ((LoginView) view).startDownloadData();
        } else if (view instanceof RegisterFirstView) {
            ((RegisterFirstView) view).startDownloadData();
        } else if (view instanceof RegisterSecondView) {
            ((RegisterSecondView) view).startDownloadData();
        } else if (view instanceof RecoveryView) {
            ((RecoveryView) view).startDownloadData();
        } else {
            // MainView and YoutubeView have no startDownloadData.
            startDownloadDataAsync();
        }
    }

    @Override
    public void startDownloadDataAsync() {
        // Settings.getServerUrl is used as a plain prefix, so for a prefix S and language L the
        // request is S + "data.php?apid=19&lang=" + L. The thread-pool executor lets this task run
        // alongside other AsyncTasks instead of queuing behind them on the default serial
        // executor.
        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                Settings.getServerUrl(context) + "data.php?apid=" + APP_ID + "&lang=" + Settings.getLanguage(context));
    }

    /**
     * Shows the no-internet dialog on the screen of this presenter, or on the current screen when
     * the presenter was made with a context that is no screen.
     */
    public void openNoInternetDialog() {
        Object view = view();
        // Each dialog needs a Context to be built, so a null view or a stored non-screen object
        // gets no dialog at all.
        if (!(view instanceof Context)) {
            return;
        }
        NoInternetDialog dialog = new NoInternetDialog((Context) view);
        // A Context that matches none of the eight screen types builds the dialog and then drops
        // it. MainView and YoutubeView take it through showNoInternetDialog instead of
        // noInternetMsg.
        if (view instanceof SplashView) {
            ((SplashView) view).noInternetMsg(dialog);
        } else if (view instanceof GuestView) {
            ((GuestView) view).noInternetMsg(dialog);
        } else if (view instanceof LoginView) {
            ((LoginView) view).noInternetMsg(dialog);
        } else if (view instanceof RegisterFirstView) {
            ((RegisterFirstView) view).noInternetMsg(dialog);
        } else if (view instanceof RegisterSecondView) {
            ((RegisterSecondView) view).noInternetMsg(dialog);
        } else if (view instanceof RecoveryView) {
            ((RecoveryView) view).noInternetMsg(dialog);
        } else if (view instanceof MainView) {
            ((MainView) view).showNoInternetDialog(dialog);
        } else if (view instanceof YoutubeView) {
            ((YoutubeView) view).showNoInternetDialog(dialog);
        }
    }

    /**
     * Reached when the download, the parse or the completeness check gives no document. It routes
     * to the screen the same way openNoInternetDialog does.
     */
    private void showNoDataDialog() {
        Object view = view();
        if (!(view instanceof Context)) {
            return;
        }
        NoDataDialog dialog = new NoDataDialog((Context) view);
        if (view instanceof SplashView) {
            ((SplashView) view).showNoDataDialog(dialog);
        } else if (view instanceof GuestView) {
            ((GuestView) view).showNoDataDialog(dialog);
        } else if (view instanceof LoginView) {
            ((LoginView) view).showNoDataDialog(dialog);
        } else if (view instanceof RegisterFirstView) {
            ((RegisterFirstView) view).showNoDataDialog(dialog);
        } else if (view instanceof RegisterSecondView) {
            ((RegisterSecondView) view).showNoDataDialog(dialog);
        } else if (view instanceof RecoveryView) {
            ((RecoveryView) view).showNoDataDialog(dialog);
        } else if (view instanceof MainView) {
            ((MainView) view).showNoDataDialog(dialog);
        } else if (view instanceof YoutubeView) {
            ((YoutubeView) view).showNoDataDialog(dialog);
        }
    }

    /**
     * Reached when the document's minVersion is above the installed versionCode. In that case
     * nothing is stored and no screen moves on.
     */
    private void showVersionProtect() {
        Object view = view();
        if (!(view instanceof Context)) {
            return;
        }
        VersionProtectDialog dialog = new VersionProtectDialog((Context) view);
        if (view instanceof SplashView) {
            ((SplashView) view).showVersionProtect(dialog);
        } else if (view instanceof GuestView) {
            ((GuestView) view).showVersionProtect(dialog);
        } else if (view instanceof LoginView) {
            ((LoginView) view).showVersionProtect(dialog);
        } else if (view instanceof RegisterFirstView) {
            ((RegisterFirstView) view).showVersionProtect(dialog);
        } else if (view instanceof RegisterSecondView) {
            ((RegisterSecondView) view).showVersionProtect(dialog);
        } else if (view instanceof RecoveryView) {
            ((RecoveryView) view).showVersionProtect(dialog);
        } else if (view instanceof MainView) {
            ((MainView) view).showVersionProtect(dialog);
        } else if (view instanceof YoutubeView) {
            ((YoutubeView) view).showVersionProtect(dialog);
        }
    }

    /**
     * The screen that answers: the presenter's own context when it is a screen, else the current
     * screen (appContext).
     */
    private Object view() {
        // An Activity context always wins, even when the store holds a different screen as
        // appContext.
        if (context instanceof Activity) {
            return context;
        }
        // May return null or any stored object; every caller checks the result with instanceof
        // before using it.
        return MyApplication.getInstance().get(SingletoneMapKeys.appContext);
    }

    /**
     * Stores every section and sends a splash screen on to the next screen.
     */
    private void onDataReady(DataDocument data) {
        // Runs on the main thread from onPostExecute, so every key is written before the splash
        // screen navigates.
        MyApplication app = MyApplication.getInstance();
        app.set(SingletoneMapKeys.wParser, data.wParser);
        // A missing banner section is stored as an empty list, so this key always holds a list.
        // The other sections are stored as parsed, null included.
        app.set(SingletoneMapKeys.banner, data.banner != null ? data.banner : new ArrayList<Banner>());
        // Each key equals a DataDocument field name and is read elsewhere by that string. For
        // example, NewsHomeFragment reads "homeScreenArrayList" and "homeMatchOdds", and
        // LiveScoresFragment reads "appTerms", so renaming either side breaks those screens.
        app.set("appTerms", data.appTerms);
        app.set("allLinks", data.allLinks);
        app.set("homeScreenArrayList", data.homeScreenArrayList);
        app.set("newsFeed", data.newsFeed);
        app.set("homeYoutubeFeed", data.homeYoutubeFeed);
        app.set("playerInfoHash", data.playerInfoHash);
        app.set("playerInfoHash2", data.playerInfoHash2);
        app.set("managementInfo", data.managementInfo);
        app.set("liveScoresTest", data.liveScoresTest);
        app.set("standingLeagueTest", data.standingLeagueTest);
        app.set("teamTerms", data.teamTerms);
        app.set("teamIconURL", data.teamIconURL);
        app.set("homeMatchOdds", data.homeMatchOdds);
        app.set("teamCategory", data.teamCategory);
        // Only a present signUpPages overwrites the saved setting; an absent one keeps the earlier
        // value.
        if (data.signUpPages != null) {
            Settings.setSignUpPages(context, data.signUpPages);
        }

        Object view = view();
        // Only the splash screen is moved on here; other screens read the refreshed sections from
        // the store and get no callback.
        if (view instanceof SplashView) {
            // The login state picks home or guest, and both receive the parsed WraperParser.
            if (Settings.isLoggedIn(context)) {
                ((SplashView) view).navigateToHome(data.wParser);
            } else {
                ((SplashView) view).navigateToGuest(data.wParser);
            }
        }
    }

    /**
     * Installed versionCode, or 0 when the package lookup throws. A 0 here makes any minVersion
     * above 0 show the version dialog.
     */
    private int appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fetches and parses the document in the background; null when it can't be had or read.
     */
    private class DownloadTask extends AsyncTask<String, Void, DataDocument> {

        /**
         * Runs on a worker thread and touches no view.
         */
        @Override
        protected DataDocument doInBackground(String... urls) {
            try {
                // The 30000 limit is passed to BackendHttp.get as is. A null body is handled like
                // a failed download.
                String body = BackendHttp.get(urls[0], 30000);
                if (body == null) {
                    return null;
                }
                // Dates in the document must match this pattern; a mismatch makes Gson throw, and
                // the catch below turns that into null.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                DataDocument data = gson.fromJson(body, DataDocument.class);
                // An incomplete document is dropped here, so the no-data dialog appears instead of
                // screens built on missing sections.
                return data != null && data.isComplete() ? data : null;
            } catch (Exception e) {
                // Any failure, whether network or parse, ends as null and therefore as the no-data
                // dialog.
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Back on the main thread. The order matters: a null document never reaches the version
         * check, and a document meant for a newer app is never stored.
         */
        @Override
        protected void onPostExecute(DataDocument data) {
            if (data == null) {
                showNoDataDialog();
            } else if (data.minVersion > appVersion()) {
                showVersionProtect();
            } else {
                onDataReady(data);
            }
        }
    }

    /**
     * The data document: each section is named after the MyApplication key it is stored under;
     * signUpPages goes to the settings and minVersion is the lowest app versionCode the data is
     * for.
     */
    private static class DataDocument {
        /**
         * Gson maps JSON keys to these fields by exact name, since no naming policy is set.
         */
        WraperParser wParser;
        ArrayList<Banner> banner;
        LinkedHashMap<String, AppTerm> appTerms;
        AllLinks allLinks;
        ArrayList<HomeScreenNews> homeScreenArrayList;
        ArrayList<HomeScreenNews> newsFeed;
        ArrayList<HomeScreenNews> homeYoutubeFeed;
        LinkedHashMap<String, ArrayList<Player>> playerInfoHash;
        LinkedHashMap<String, ArrayList<Player>> playerInfoHash2;
        ArrayList<Managers> managementInfo;
        LinkedHashMap<String, ArrayList<Tournament>> liveScoresTest;
        LinkedHashMap<String, ArrayList<Tournament>> standingLeagueTest;
        LinkedHashMap<String, TeamTerms> teamTerms;
        String teamIconURL;
        Games homeMatchOdds;
        String teamCategory;
        String signUpPages;
        /**
         * Stays 0 when the key is absent, so such a document always passes the version check.
         */
        int minVersion;

        /**
         * The sections without which the screens can't be shown (ListCheckUtil's list).
         */
        boolean isComplete() {
            // The home feed must also be non-empty. Banner, the news and video feeds, the player
            // and manager sections, odds, icon URL and signUpPages may all be missing.
            return wParser != null && wParser.getHeader() != null && wParser.getMenuRowmap() != null
                    && appTerms != null && allLinks != null && liveScoresTest != null && standingLeagueTest != null
                    && teamTerms != null && teamCategory != null && homeScreenArrayList != null && !homeScreenArrayList.isEmpty();
        }
    }
}
