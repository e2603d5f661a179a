/*
 * Shows the live-score details of one league in a RecyclerView filled by an LSDetailsPresenter;
 * the league's link and name arrive as fragment arguments. onCreate schedules at most one
 * interstitial from the banner list, and onCreateView stores the thread number in MyApplication.
 * Each onResume builds a fresh presenter, rereads the view setup, creates the adapter only on the
 * first load, loads data, keeps the screen on and starts the presenter's timer, which onPause
 * stops. onDestroy resets the first-load flag and cancels pending interstitial posts.
 */
package com.abc.futebol.ui.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.tordebex.adapters.ToolbarAdapter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LiveScoresDetailsFragment extends Fragment implements LSDetailsView{

    private TextView tvheader;
    private View view;
    private RecyclerView mRecyclerView;
    private Timer timer;
    private TimerTask task;
    private String Url;
    private ToolbarAdapter toolbarAdapter;
    /**
     * Static, so it is shared by every instance: once one details screen has loaded, another
     * instance skips startAdapter until onDestroyView or onDestroy sets the flag back to false.
     */
    private static boolean firstLoad = false;
    private int loadData = 0;
    private Handler handler;
    private final MyApplication app = MyApplication.getInstance();
    private AVLoadingIndicatorView progressBar;
    private Context context;
    private String leagueName = "";
    private RelativeLayout rlNotification;
    private long notificationHeight;
    private LinkedHashMap<String, AppTerm> appTerms;
    private int notificationTextSize;
    private LSDetailsPresenter presenter;
    private int threadsNumber = 1;
    private Handler handlerInter;
    private Runnable runnable;
    private FragmentManager fragmentManager;
    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;
    private InterstitialAd interstitialAd;
    /**
     * Set while scanning banners in onCreate and handed to the presenter in onResume.
     */
    private boolean commericalExistsInList = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view exists; the posted runnables read view
        // only when they fire later.
        addInterstitialBanner();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
        // startAdapter and onResume read this value back from the store, not from the field.
        MyApplication.getInstance().set("threadNumber",threadsNumber);
        return view;
    }

    private void startAdapter(){
        // The int cast unboxes the stored Integer, so it relies on onCreateView having stored
        // threadNumber.
        presenter.createAdapter((int) MyApplication.getInstance().get("threadNumber"),mRecyclerView,leagueName);
    }

    private void loadLiveData(){
        presenter.loadData(Url,mRecyclerView,leagueName);
    }

    private void setupView(View view) {
        rlNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.livescoredetails);
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);

            // getArguments must carry link and league_name; without a Bundle this throws
            // NullPointerException.
            Bundle extras = getArguments();
            Url = extras.getString("link");
            leagueName = extras.getString("league_name");


        fragmentManager = getFragmentManager();
        context = getContext();

        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        // These casts unbox stored values, so a missing notificationHeight or textSizeNotification
        // key fails here.
        notificationHeight = (long) app.get("notificationHeight");
        notificationTextSize = (int) app.get("textSizeNotification");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.livescoredetails);
        tvheader = (TextView) view.findViewById(R.id.header_image);

        // A missing liveScoreTitle term shows an empty header rather than failing.
        if (appTerms.get("liveScoreTitle") == null){
            tvheader.setText("");
        }else {
            tvheader.setText(appTerms.get("liveScoreTitle").getTerm());
        }
    }

    private void addInterstitialBanner(){
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        boolean stopLoop = false;
        handlerInterAdMob = new Handler();

        runnableAdMob = new Runnable() {
            @Override
            public void run() {

                // The game flag is read when the runnable fires, 15 seconds after posting, so a
                // game shown in the meantime still suppresses the ad.
                boolean isGameShowed = (boolean) MyApplication.getInstance().get("gameShowed");

                if (isGameShowed != true){
                    interstitialAd = new InterstitialAd(view.getContext());
                    interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_INTERSTITIAL");

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    // The listener shows the ad as soon as it loads.
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if(interstitialAd.isLoaded()){
                                interstitialAd.show();
                            }
                        }

                    });
                }

            }
        };

        if (banners != null){

            String isGoogleShowed = "";

            for (int i = 0; i < banners.size(); i++){

                isGoogleShowed = banners.get(i).getGoogleAdMobStatus();

                // The first banner of type 4 on page 5001 with a close delay above 100 schedules a
                // Commercial and ends the scan. Only that banner is used, and the AdMob
                // interstitial below is skipped.
                if (banners.get(i).getBannerType().equals("4")
                        && banners.get(i).getAppPageIndex().equals("5001")
                        && Integer.parseInt(banners.get(i).getCloseDelay()) > 100){

                    Banner actualBanner = banners.get(i);

                    handlerInter = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {

                            // Rechecks gameShowed when the runnable fires, as the AdMob runnable
                            // does.
                            boolean isGameShowed = (boolean) MyApplication.getInstance().get("gameShowed");

                            if (isGameShowed != true){
                                Commercial commercial = new Commercial(fragmentManager,actualBanner);
                                commercial.loadData(0);
                            }

                        }
                    };
                    // close delay beyond 100 is the number of seconds to wait before showing the commercial
                    int time = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                    // Example: a close delay of "130" gives (130 - 100) * 1000 = 30000 ms.
                    handlerInter.postDelayed(runnable,time);
                    stopLoop = true;
                    break;
                }else if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001")){
                    commericalExistsInList = true;
                }else {
                    if (isGoogleShowed.equals("1")){
                        commericalExistsInList = true;
                    }
                }
            }

            // Falls back to the AdMob interstitial when no commercial was scheduled and the last
            // banner scanned has AdMob status 1. gameShowed is checked both here and when the post
            // fires.
            if (stopLoop == false && isGoogleShowed.equals("1")){

                boolean isGameShowed = (boolean) MyApplication.getInstance().get("gameShowed");
                if (isGameShowed != true){
                    handlerInterAdMob.postDelayed(runnableAdMob,15000);
                }
            }
        }
    }

    @Override
    public void showNoInternet() {
        // Uses the serverIssue term from appTerms, which setupView loads on resume, so this must
        // not run before the first onResume.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(),
                appTerms.get("serverIssue").getTerm(), notificationHeight,  notificationTextSize,rlNotification,20000,500);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
        if (toolbarAdapter != null){
            toolbarAdapter.showToolbar();
        }

        // A new presenter on each resume picks up the current thread number and the commercial
        // flag set in onCreate.
        presenter = new LSDetailsPresenterImpl(this,(int) MyApplication.getInstance().get("threadNumber"),commericalExistsInList);
        MyApplication.getInstance().set("fragment", this);
        // setupView must run before startAdapter and loadLiveData, because it sets the
        // mRecyclerView, leagueName and Url they use.
        setupView(view);

        // startAdapter runs once per load cycle; later resumes skip it and only call loadLiveData.
        if (firstLoad == false) {
            startAdapter();
            firstLoad = true;
        }

        // Stats pass Settings.getUserR when logged in and Settings.getUserD otherwise; the other
        // arguments are the same.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context,"19",Settings.getUserR(context),"5001");
        }else {
            Util.collectUserStats(context,"19",Settings.getUserD(context),"5001");
        }

        loadLiveData();
        // The keep-screen-on flag set here is cleared again in onPause.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.startOnResume(Url);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's timer and lets the screen sleep, pairing with startOnResume and
        // the flag set on the next resume.
        presenter.stopTimer();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = false;
        // Drops the interstitial posts made in onCreate, so they don't show once this screen is gone.
        if (handlerInter != null){
            handlerInter.removeCallbacks(runnable);
        }
        // handlerInterAdMob is created on every onCreate, while handlerInter exists only when a
        // commercial banner matched, hence the null check above.
        handlerInterAdMob.removeCallbacks(runnableAdMob);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here too lets the adapter be created again when the view is rebuilt without
        // the fragment being destroyed.
        firstLoad = false;
    }

}
