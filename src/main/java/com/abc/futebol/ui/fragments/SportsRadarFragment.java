/*
 * Shows the stats pages for one match in a WebView, lets the user pick a result for that match,
 * and times ads around both. onCreateView reads either a Games object or a progGame match id from
 * the arguments, builds the first page address, and wires five tab icons that each reload the
 * WebView with their own wn value. Every tab tap goes through addClickInterstitial, while
 * addInterstitialBanner and a fixed 15-second post schedule interstitials that onStop and
 * onDestroyView later remove. Banners, app terms, stored pick ids and the gameShowed flag all come
 * from the shared MyApplication map. For games with flag 2, createOdds wires three pick buttons to
 * placeBet, which picks a dialog from AllLinks settings, and refreshPicks dims the buttons once
 * the match id is stored.
 */
package com.abc.futebol.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.fantasygame.GameBetDialog;
import com.abc.futebol.fantasygame.PlaceBetDialog;
import com.abc.futebol.fantasygame.Verification18Dialog;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.TeamTerms;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class SportsRadarFragment extends Fragment {

    /**
     * Address of the first page, built once in onCreateView; the tab listeners build their own
     * addresses from the same fields instead of reading this one.
     */
    private String URL;
    /**
     * Row of three pick buttons and their labels; createOdds fills and wires them, and
     * refreshPicks dims them after a pick for this match is stored.
     */
    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;
    private WebView webView;
    private ImageView progressLogo;
    private AVLoadingIndicatorView progressBar;
    /**
     * Holds the unconditional 15-second interstitial post from onCreateView; onStop removes that
     * post and sets this field to null.
     */
    private Handler handler;
    /**
     * Created only when addInterstitialBanner finds a timed banner, so it can stay null;
     * onDestroyView checks it before clearing.
     */
    private Handler handlerInter;
    /**
     * Created on every call of addInterstitialBanner, so onDestroyView can use it without a null
     * check.
     */
    private Handler handlerInterAdMob;
    /**
     * Shared by two posts: addInterstitialBanner stores its timed-banner runnable here first, then
     * onCreateView replaces it with the interstitial runnable, so removeCallbacks(runnable) in
     * onStop matches the latter.
     */
    private Runnable runnable;
    private Runnable runnableAdMob;
    private Games game;
    private String progGame;
    /**
     * Suffix from Utils.dayLightSavingTime, appended directly after the match id in every page
     * address with no separator added here.
     */
    private String timeFinal="";
    /**
     * Tap feedback that fades a tab icon from full opacity to 0.2; one instance is shared by all
     * five icons.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Stays at 0 only until the first page start, so progressLogo appears for the first load of
     * this instance and not for later tab loads.
     */
    private int count = 0;
    private String lang;
    /**
     * Read from the shared map when the fragment object is constructed, so later changes to that
     * map entry are not seen here.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
    private Context context;
    private RelativeLayout adViewHolder;
    private InterstitialAd interstitialAd;
    private InterstitialAd clickInterstitialAd;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;
    /**
     * Tab taps since this instance was made; it only grows, so a threshold compared with it in
     * addClickInterstitial can match at most once per instance.
     */
    private int touchCounter=0;
    private String leagueName;
    private String leagueId;
    private Commercial commercial;
    /**
     * Set when a page "700", type "1" banner is found; it keeps the AdMob banner fallback from
     * being added.
     */
    private boolean commercialExists=false;
    /**
     * Read at construction and used by addClickInterstitial; onCreateView and
     * addInterstitialBanner read the same key again into locals.
     */
    private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here; the container only supplies layout parameters.
        final View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        selecione = (TextView) view.findViewById(R.id.selecione);
        lang = Settings.getLanguage(view.getContext());
        context = view.getContext();

        // Computed once per view, so every tab address built later for this view uses the same
        // suffix.
        timeFinal= Utils.dayLightSavingTime();
        // A serialized Games object takes precedence over progGame; with no arguments both stay
        // unset.
        Bundle arguments = getArguments();
        if (arguments != null) {
            game = (Games) arguments.getSerializable("game");
            progGame= arguments.getString("progGame");
        }

        // Priority is game, then a non-empty progGame, otherwise an empty address; for match id
        // 123 the result is the server URL plus "sportsradar.php?key=...&wn=0&match=123", the
        // timeFinal suffix, "&apid=19" and "&lang=" with the language.
        if(game!=null){
            URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + game.getMatchID()+timeFinal + "&apid=19"+"&lang="+lang;
        }else if(!progGame.isEmpty()){
            URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + progGame+timeFinal + "&apid=19"+"&lang="+lang;
        }else{
            URL ="";
        }
        ImageView mainHomeView = (ImageView) view.findViewById(R.id.main_home);
        ImageView headToHeadView = (ImageView) view.findViewById(R.id.head_to_head);
        ImageView statisticsView = (ImageView) view.findViewById(R.id.statistics);
        ImageView newsView = (ImageView) view.findViewById(R.id.news);
        ImageView commentaryView = (ImageView) view.findViewById(R.id.comentary);
        liveOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);
        webView = (WebView) view.findViewById(R.id.wvWeb);
        webView.setWebViewClient(new MyWebViewClient());
        progressLogo = (ImageView) view.findViewById(R.id.progress_logo);
        adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        // The ad holder stays hidden unless the AdMob fallback below is chosen.
        adViewHolder.setVisibility(View.GONE);
        final ArrayList<Banner> banners= (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner pictureBanner= (PictureBanner) view.findViewById(R.id.banner_picture);

        // With an empty list neither a Commercial banner nor an AdMob banner is set up.
        if(banners.size()>0){
            String googleAdMobStatus="";
            for(int i=0;i<banners.size();i++){
                // Overwritten on each pass, so after the loop this holds the status of the last
                // banner in the list.
                googleAdMobStatus=banners.get(i).getGoogleAdMobStatus();
                // Each matching banner creates a new Commercial on the same PictureBanner; if
                // several match, the last one created is kept in the field.
                if(banners.get(i).getAppPageIndex().equals("700")&&banners.get(i).getBannerType().equals("1")){
                    commercial=new Commercial(view.getContext(), banners.get(i), pictureBanner,((MainActivity)view.getContext()).openWeb);
                    commercial.loadData(5);
                    commercialExists=true;
                }
            }

            // The fallback needs both no matching picture banner and a last banner whose AdMob
            // status is "1"; the picture view is hidden so only the AdView shows.
            if(!commercialExists&&googleAdMobStatus.equals("1")) {
                pictureBanner.setVisibility(View.GONE);
                adViewHolder.setVisibility(View.VISIBLE);
                // The AdView is built in code and added to the holder, so the layout needs only
                // the empty RelativeLayout.
                AdView mAdView = new AdView(context);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adViewHolder.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adRequest.isTestDevice(context);
                mAdView.loadAd(adRequest);
            }
        }

        // Must run before runnable is assigned below, because addInterstitialBanner also writes
        // that field and this order leaves the interstitial runnable in it for onStop.
        addInterstitialBanner();
        handler = new Handler();
        // The interstitial is shown as soon as its ad loads; unlike the runnables in
        // addInterstitialBanner, this one does not check gameShowed.
        runnable = new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(view.getContext());
                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
            }
        };

        // Fires 15 seconds after the view is created unless onStop removes it first.
        handler.postDelayed(runnable, 15000);

        // Logged-in users are reported under getUserR, others under getUserD, with the same page
        // code used by the home tab.
        if (Settings.isLoggedIn(view.getContext()))
            Util.collectUserStats(view.getContext(), "19", Settings.getUserR(view.getContext()), "700");
        else
            Util.collectUserStats(view.getContext(), "19", Settings.getUserD(view.getContext()), "700");
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the loaded pages; the gray background shows
        // while content is loading.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // Enable local storage
        webSettings.setDomStorageEnabled(true);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_gray_color));
        // An empty address is loaded as is when neither game nor progGame gives a match id.
        webView.loadUrl(URL);

        // Home tab: reloads the page with wn=0, the same address as the first load.
        mainHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts the tap first, so this tap can already bring up a click interstitial.
                addClickInterstitial();

                // Plays the shared fade on the tapped icon only.
                v.startAnimation(animation);
                String url;
                // Rebuilt on each tap from the current fields, with the same game-then-progGame
                // priority as the first load.
                if (game != null)
                     url = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + game.getMatchID()+timeFinal + "&apid=19"+"&lang="+lang;
                else if (!progGame.isEmpty())
                    url=Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + progGame+timeFinal + "&apid=19"+"&lang="+lang;
                else url="";
                webView.loadUrl(url);
                // Sends the same stats code as the first load, so a home tap counts like opening
                // the screen.
                if (Settings.isLoggedIn(view.getContext()))
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserR(view.getContext()), "700");
                else
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserD(view.getContext()), "700");
            }
        });
        // Head-to-head tab: same steps as the home tab with wn=6 and stats code "70001".
        headToHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addClickInterstitial();

                v.startAnimation(animation);
                String url;
                if (game != null)
                    url = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + game.getMatchID()+timeFinal + "&apid=19"+"&lang="+lang;
                else if(!progGame.isEmpty())
                    url=Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + progGame+timeFinal + "&apid=19"+"&lang="+lang;
                else url="";
                webView.loadUrl(url);
                if (Settings.isLoggedIn(view.getContext()))
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserR(view.getContext()), "70001");
                else
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserD(view.getContext()), "70001");
            }
        });
        // Statistics tab: same steps with wn=4 and stats code "70002".
        statisticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addClickInterstitial();

                v.startAnimation(animation);
                String url;
                if (game != null)
                    url = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + game.getMatchID()+timeFinal + "&apid=19"+"&lang="+lang;
                else if(!progGame.isEmpty())
                    url=Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + progGame+timeFinal + "&apid=19"+"&lang="+lang;
                else url="";
                webView.loadUrl(url);
                if (Settings.isLoggedIn(view.getContext()))
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserR(view.getContext()), "70002");
                else
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserD(view.getContext()), "70002");
            }
        });
        // News tab: same steps with wn=1 and stats code "70003".
        newsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addClickInterstitial();

                v.startAnimation(animation);
                String url;
                if (game != null)
                    url = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + game.getMatchID()+timeFinal + "&apid=19"+"&lang="+lang;
                else if(!progGame.isEmpty())
                    url=Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + progGame+timeFinal + "&apid=19"+"&lang="+lang;
                else url="";
                webView.loadUrl(url);
                if (Settings.isLoggedIn(view.getContext()))
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserR(view.getContext()), "70003");
                else
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserD(view.getContext()), "70003");
            }
        });
        // Commentary tab: same steps with wn=5 and stats code "70004".
        commentaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addClickInterstitial();

                v.startAnimation(animation);
                String url;
                if (game != null)
                    url = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + game.getMatchID()+timeFinal + "&apid=19"+"&lang="+lang;
                else if(!progGame.isEmpty())
                    url=Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + progGame+timeFinal + "&apid=19"+"&lang="+lang;
                else url="";
                webView.loadUrl(url);
                if (Settings.isLoggedIn(view.getContext()))
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserR(view.getContext()), "70004");
                else
                    Util.collectUserStats(view.getContext(), "19", Settings.getUserD(view.getContext()), "70004");
            }
        });
        // The keep-screen-on flag is added when the view is created and again on each resume.
        // onPause clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With only progGame given, no odds row is wired and the pick text keeps its layout state.
        if (game!=null) {
            // createOdds runs before the text is set, and it may make this same selecione view
            // visible when betting is enabled.
            if (game.getFlag()==2)
                createOdds();
            // Same view id as the selecione field, looked up again.
            TextView pickText=(TextView) view.findViewById(R.id.selecione);
            if(game.getFlag()==2){
                // Without a "homeGameBetInfo" term the text is cleared; with no appTerms map it is
                // left unchanged.
                if(MyApplication.getInstance().get("appTerms")!=null)
                    pickText.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo")!=null?((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm():""));

            } else if(game.getFlag()==1){
                // Hidden first, yet its text is still set, with "Who will win?" used when the term
                // is missing.
                pickText.setVisibility(View.GONE);
                if(MyApplication.getInstance().get("appTerms")!=null)
                    pickText.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn")!=null?((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm():"Who will win?"));
            } else pickText.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Decides on each tab tap whether to show the click ad: a type "4" banner for page "700" wins
     * over AdMob, and AdMob is tried only on the fourth tap.
     */
    private void addClickInterstitial(){
        touchCounter+=1;

                boolean interAdOut = false;
                String googleAdMobStatus="";

                // A null or empty banners list skips both the banner and the AdMob branch.
                if (banners != null && banners.size() > 0)
                    for (int index = 0; index < banners.size(); index++) {
                       // Holds the status of the last banner looked at: the matched banner if the
                       // loop breaks, otherwise the last one in the list.
                       googleAdMobStatus=banners.get(index).getGoogleAdMobStatus();
                        if (banners.get(index).getBannerType().equals("4") && banners.get(index).getAppPageIndex().equals("700")) {
                            Banner banner = banners.get(index);
                            // closeDelay is read as a tap count here; with "3" the banner loads on
                            // the third tap. A non-numeric value makes parseInt throw.
                            if(touchCounter == Integer.parseInt(banner.getCloseDelay())){
                                // Set interAdOut even when gameShowed blocks the banner, so the
                                // AdMob fallback doesn't run in its place.
                                if(!(boolean)MyApplication.getInstance().get("gameShowed")) {
                                    Commercial commercial = new Commercial(getFragmentManager(), banners.get(index));
                                    commercial.loadData(0);
                                }
                                interAdOut=true;
                                break;
                            }else{
                                // A matching banner whose count has not been reached still marks
                                // the ad as handled, so AdMob is not used on this tap either.
                                interAdOut=true;
                            }
                        }

                    }

                // Fourth tap only, and only with no type "4" banner for this page; since
                // touchCounter only grows, this fires at most once per instance.
                if(banners!=null&&banners.size()>0&&!interAdOut&&googleAdMobStatus.equals("1")&&touchCounter==4) {
                    if(!(boolean)MyApplication.getInstance().get("gameShowed")) {
                        clickInterstitialAd = new InterstitialAd(context);
                        clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                        clickInterstitialAd.loadAd(new AdRequest.Builder().build());
                        clickInterstitialAd.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (clickInterstitialAd.isLoaded()) {
                                    clickInterstitialAd.show();
                                }
                            }
                        });
                    }
                }
    }

    /**
     * Schedules one timed interstitial for this view: a type "4" page "700" banner with closeDelay
     * over 100 is posted on handlerInter, and when no such banner exists an AdMob interstitial is
     * posted after 15 seconds if the last banner's AdMob status is "1".
     */
    private void addInterstitialBanner(){

        // Reads the list again instead of using the banners field.
        ArrayList<Banner> banners= (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        boolean inter=false;
        String googleAdMobStatus="";

        // Created before the list check, so onDestroyView always finds a handler here even when
        // nothing is posted.
        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                // gameShowed is checked again when the post fires, so a game shown during the wait
                // cancels the ad.
                if(!(boolean)MyApplication.getInstance().get("gameShowed")) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };

        if(banners!=null&&banners.size()>0){
            for (int i = 0; i < banners.size(); i++) {
                googleAdMobStatus=banners.get(i).getGoogleAdMobStatus();
                // Only closeDelay values above 100 are timed here; smaller values are tap counts
                // handled by addClickInterstitial.
                if(banners.get(i).getBannerType().equals("4")&&banners.get(i).getAppPageIndex().equals("700")&&Integer.parseInt(banners.get(i).getCloseDelay())>100){
                    final Banner banner=banners.get(i);
                    handlerInter = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            if(!(boolean)MyApplication.getInstance().get("gameShowed")) {
                                // Checks gameShowed at fire time, like the AdMob runnable, before
                                // loading the banner.
                                Commercial commercial = new Commercial(getFragmentManager(), banner);
                                commercial.loadData(0);
                            }
                        }
                    };

                    int delaySecs = Integer.parseInt(banners.get(i).getCloseDelay());
                    // Values above 100 encode seconds plus 100: a closeDelay of "130" gives (130 -
                    // 100) * 1000 = 30000 ms.
                    int delayMS= (delaySecs-100)*1000;

                    handlerInter.postDelayed(runnable, delayMS);
                    inter=true;
                    // Stops at the first timed banner, so only one is scheduled per view.
                    break;
                }
            }

            if(!inter&&googleAdMobStatus.equals("1")) {
                // gameShowed is checked both when posting and again when the runnable fires.
                if(!(boolean)MyApplication.getInstance().get("gameShowed")) {
                    handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the resumed instance under "fragment" in the shared map.
        MyApplication.getInstance().set("fragment", this);
        // Re-adds the flag after onPause cleared it, for example when coming back from another
        // screen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Only the callback held by runnable on handler is removed; posts on handlerInter and
     * handlerInterAdMob are removed in onDestroyView. Setting handler to null makes a second
     * onStop do nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            if (runnable != null)
                handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * Removes the timed banner and the AdMob fallback that addInterstitialBanner posted for this
     * view, so they don't show over other screens. A new view posts them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handlerInter != null)
            handlerInter.removeCallbacksAndMessages(null);
        // Uses removeCallbacks with the stored runnable, so only the AdMob fallback is removed
        // from this handler.
        handlerInterAdMob.removeCallbacks(runnableAdMob);
    }

    /**
     * Shows the loading indicators while pages load and replaces error pages with a text message
     * when there is no network.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Both indicators are hidden when any page finishes, including the offline message
            // page.
            progressBar.setVisibility(View.GONE);
            progressLogo.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
                // progressLogo appears only on the first page start of this instance, while
                // progressBar appears on every start.
                if (count == 0) {
                    progressLogo.setVisibility(View.VISIBLE);
                    count += 1;
                }
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Error callback used from API 23 on; it handles errors the same way as the older overload
         * below.
         */
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // When the device is online the WebView keeps its own error page; only offline errors
            // are replaced.
            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                // show an offline message instead of the error page
                hideErrorPage(view);
            }
        }

        /**
         * Callback for versions before API 23.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                // show an offline message instead of the error page
                hideErrorPage(view);
            }
        }

        /**
         * Builds a minimal HTML page with the "networkProblem" term in white text, which shows on
         * the gray WebView background.
         */
        private void hideErrorPage(WebView view) {
            String modifiedString = "<html> " +
                    "<font color=\"white\">" +
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm()+
                    "</font>" +
                    "</html>";
            // Loading this data starts a new page, so onPageStarted and onPageFinished run for it
            // too.
            view.loadData(modifiedString, "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * Sets up the three pick buttons when betting is enabled in AllLinks; otherwise it hides the
     * whole row. Each button shows "no odds" when its odd is "-", "already placed" when the match
     * id is in betMatchIds, and otherwise calls placeBet with its own mode.
     */
    private void createOdds() {
        // Any value other than "1" hides the row.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            selecione.setVisibility(View.VISIBLE);
            liveOdds.setVisibility(View.VISIBLE);
            // Full alpha and black text are set first, so a later call starts from the undimmed
            // state before any button is dimmed.
            homeOddTxt.setAlpha(1f);
            xOddTxt.setAlpha(1f);
            awayOddTxt.setAlpha(1f);
            homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));

            // Old listeners are cleared before the checks below assign new ones.
            homeOdd.setOnClickListener(null);
            awayOdd.setOnClickListener(null);
            xOdd.setOnClickListener(null);

            // An odd of "-" means no odd for this result: the button stays active but only shows a
            // notification.
            if (game.getHomeOdd().equals("-")) {
                homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null?"No odds to bet!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());
                        showDefaultNotification(error);
                    }
                });
            } else if (MyApplication.getInstance().get("betMatchIds")!=null)
                if(((LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                    // The match id is looked up as a string key; when found the label is dimmed to
                    // 0.3 and taps only report that a pick exists.
                    homeOddTxt.setAlpha(0.3f);
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                            showDefaultNotification(error);
                        }
                    });
                } else
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mode 1 is sent for the home button, 3 for the draw button and 2 for
                            // the away button.
                            placeBet(1);
                        }
                    });
            else
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no betMatchIds map stored yet, no pick can exist, so the button
                        // goes straight to placeBet.
                        placeBet(1);
                    }
                });

            // Draw button: same three cases as the home button, calling placeBet(3).
            if (game.getxOdd().equals("-")) {
                xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null?"No odds to bet!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());
                        showDefaultNotification(error);
                    }
                });
            } else if (MyApplication.getInstance().get("betMatchIds")!=null)
                if(((LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                    xOddTxt.setAlpha(0.3f);
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                            showDefaultNotification(error);
                        }
                    });
                } else
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(3);

                        }
                    });
            else
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(3);

                    }
                });

            // Away button: same three cases, calling placeBet(2).
            if (game.getAwayOdd().equals("-")) {
                awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null?"No odds to bet!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());
                        showDefaultNotification(error);
                    }
                });
            } else if (MyApplication.getInstance().get("betMatchIds")!=null)
                if(((LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                    awayOddTxt.setAlpha(0.3f);
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                            showDefaultNotification(error);
                        }
                    });
                } else
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(2);
                        }
                    });
            else
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(2);
                    }
                });

            // Home and away buttons show the teams' short names, and the draw label is the
            // "betDraw" term in upper case or "DRAW" when it is missing.
            homeOddTxt.setText(game.getHomeShortName());
            if(MyApplication.getInstance().get("appTerms")!=null)
                xOddTxt.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw")!=null?((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase():"DRAW"));
            awayOddTxt.setText(game.getAwayShortName());

        } else liveOdds.setVisibility(View.GONE);

    }

    /**
     * Chooses and shows a pick dialog for this game from the user state and AllLinks flags; mode
     * is the result chosen by the button (1 home, 3 draw, 2 away).
     */
    public void placeBet(int mode) {
        // The "0" user branch only ever shows a PlaceBetDialog; the other branch may first ask for
        // verification or show a GameBetDialog.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")){
                // "yyyy-MM-dd" parses to the start of that day, so on the from-date itself the
                // current time is already after it.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date givenDate=new Date();
                Calendar cal = Calendar.getInstance();
                Date currentDate=new Date();
                try {
                    givenDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                    // an unparsable date leaves the current date in place
                }

                // A non-empty from-date that has not passed yet shows a PlaceBetDialog that is not
                // kept in a field.
                if(!allLinks.getActiveRealBetFromDate().equals("")&&!currentDate.after(givenDate)) {
                    new PlaceBetDialog(context, game, teamTerms, mode, leagueName, leagueId).showDialog();
                }else{
                    // Once the from-date has passed, or when it is empty, the dialog is stored in
                    // placeBetDialog.
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, mode, leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            }else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, game, teamTerms, mode, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            // An empty nickname sends the user to Verification18Dialog, which takes the same game,
            // terms and mode instead of a pick dialog.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, game, teamTerms, mode, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                // Same from-date check as the branch above, but once the date has passed the popup
                // setting decides the dialog.
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date givenDate=new Date();
                    Calendar cal = Calendar.getInstance();
                    Date currentDate=new Date();
                    try {
                        givenDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                        // an unparsable date leaves the current date in place
                    }

                    if(!allLinks.getActiveRealBetFromDate().equals("")&&!currentDate.after(givenDate)) {
                        new PlaceBetDialog(context, game, teamTerms, mode, leagueName, leagueId).showDialog();
                    }else {
                        // "1" always picks GameBetDialog and "0" always picks PlaceBetDialog; any
                        // other value is compared with the user's bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, mode, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, mode, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else if(Integer.parseInt(allLinks.getDroidBetPopup())<Integer.parseInt(com.abc.futebol.settings.Settings.getNUmberUserBets(context))){
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, mode, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        }else if(Integer.parseInt(allLinks.getDroidBetPopup())>=Integer.parseInt(com.abc.futebol.settings.Settings.getNUmberUserBets(context))){
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, mode, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        }
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context, game, teamTerms, mode, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on each pause, so the screen can turn off while the app or another screen is
        // showing.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows an error-style message in MainActivity's notification view and hides that view 2.5
     * seconds later.
     */
    public void showDefaultNotification(String message) {
        // A message is dropped while a notification is already showing, because the view is
        // visible until the delayed hide runs.
        if (((MainActivity)context).notification.getVisibility() == View.GONE){
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity)context).notification, 2000, 500);
            // A new Handler is made per message; the post isn't cancelled, so the view is hidden
            // even if the fragment goes away first.
            final Handler notificationForceStopHandler= new Handler();
            Runnable notificationForceStopRunnable= new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            };
            notificationForceStopHandler.postDelayed(notificationForceStopRunnable,2500);
        }
    }
    /**
     * Dims all three pick buttons and makes them report an existing pick once this match id is in
     * betMatchIds; otherwise it changes nothing and doesn't undo an earlier dim.
     */
    public void refreshPicks(){
        // Looks up the same string form of the match id that createOdds checks.
        if (((LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
            homeOddTxt.setAlpha(0.3f);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                    showDefaultNotification(error);
                }
            });
            xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                    showDefaultNotification(error);
                }
            });
            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String error=(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                    showDefaultNotification(error);
                }
            });

        }

    }
}
