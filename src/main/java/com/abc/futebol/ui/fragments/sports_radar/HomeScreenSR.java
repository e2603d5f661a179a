/*
 * Shows a match's pages from the server's sportsradar.php in a WebView, with five tab buttons that
 * reload it using a different wn value, plus banner and interstitial ads and, for some matches,
 * home, draw and away buttons that open bet dialogs. onCreateView takes the match ID from the
 * arguments and the game, banners, terms and links from the MyApplication singleton map, builds
 * the first URL, sets up the banner and calls addInterstitialBanner to schedule a timed
 * interstitial. Every tab click goes through addClickInterstitial, which counts clicks toward a
 * click-triggered ad. createOdds wires the odds buttons to placeBet, which picks among
 * PlaceBetDialog, GameBetDialog and Verification18Dialog from the AllLinks switches and the user's
 * state; refreshPicks dims the buttons once the match is in betMatchIds. onResume publishes the
 * fragment and keeps the screen on, onPause clears that flag, and onDestroyView cancels the
 * delayed ads.
 */
package com.abc.futebol.ui.fragments.sports_radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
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

/**
 * Holds view references for the tabs, odds buttons and ad holders, all set in onCreateView; most
 * other state is read from the MyApplication map at the moment it is needed, so new bets, banners
 * or terms stored there are seen when a click happens.
 */
public class HomeScreenSR extends Fragment {


    /**
     * Address of the first page only; the tab handlers build their own local URL strings and never
     * update this field.
     */
    private String URL;
    private WebView webView;
    /**
     * Suffix from Utils.dayLightSavingTime, appended directly after the match ID in every page
     * URL.
     */
    private String timeFinal = "";
    /**
     * Fade from full to 20% opacity, started on a tab button each time it is clicked.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private String lang;
    private AVLoadingIndicatorView progressBar;
    private ImageView progressLogo;
    /**
     * Counts page starts only up to one, so the loading logo appears on the first load alone.
     */
    private int count = 0;
    protected TextView xOddTxt, homeOddTxt, awayOddTxt, selecione;
    protected RelativeLayout xOdd, homeOdd, awayOdd;
    protected LinearLayout liveOdds;
    private Verification18Dialog verification18Dialog;
    private String games, homeGame, leagueId, leagueName;
    /**
     * Parsed from the "matchID" argument; stays 0 when there are no arguments, and goes into every
     * page URL.
     */
    private int matchID;
    /**
     * Read once when the fragment object is built, so a later replacement of "allLinks" in
     * MyApplication is not seen; createOdds and placeBet take their switches from it.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private Context context;
    /**
     * Taken from the "homeMatchOdds" entry rather than from the arguments; its own match ID is the
     * one checked against betMatchIds.
     */
    private Games game;
    /**
     * Passed unchanged to every bet dialog placeBet opens.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    /**
     * handlerInter and handlerInterAdMob carry the delayed ads posted by addInterstitialBanner.
     */
    private Handler handler, handlerInter, handlerInterAdMob;
    private Runnable runnable, runnableAdMob;
    private InterstitialAd interstitialAd;
    private InterstitialAd clickInterstitialAd;
    /**
     * Number of tab clicks in this fragment instance; it is never reset, so each exact click
     * threshold in addClickInterstitial can match only once.
     */
    private int touchCounter = 0;
    private Commercial commercial;
    /**
     * Set when a picture banner for this page was created, which rules out the AdMob banner
     * fallback.
     */
    private boolean commercialExists = false;
    private RelativeLayout adViewHolder;
    private ArrayList<Banner> banners;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sports_radar, container, false);

        progressBar = (AVLoadingIndicatorView) v.findViewById(R.id.animation);
        selecione = (TextView) v.findViewById(R.id.selecione);

        // Language and context are captured once and reused by every URL, dialog and notification
        // built later.
        lang = Settings.getLanguage(v.getContext());
        context = v.getContext();

        timeFinal = Utils.dayLightSavingTime();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // The match ID arrives as a string; a value that is not an integer makes parseInt
            // throw and the view is not built.
            matchID = Integer.parseInt(arguments.getString("matchID"));
            leagueName = arguments.getString("league_name");
        }
        game = (Games) MyApplication.getInstance().get("homeMatchOdds");

        // Uses wn=0, the same value as the main tab, so opening the screen and tapping main load
        // the same address.
        URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + matchID + timeFinal + "&apid=19&lang=" + lang;

        ImageView main = (ImageView) v.findViewById(R.id.main_home);
        ImageView h2h = (ImageView) v.findViewById(R.id.head_to_head);
        ImageView statistics = (ImageView) v.findViewById(R.id.statistics);
        ImageView news = (ImageView) v.findViewById(R.id.news);
        ImageView comentary = (ImageView) v.findViewById(R.id.comentary);
        liveOdds = (LinearLayout) v.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) v.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) v.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) v.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) v.findViewById(R.id.odd_home);
        xOddTxt = (TextView) v.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) v.findViewById(R.id.odd_away);
        webView = (WebView) v.findViewById(R.id.wvWeb);
        // MyWebViewClient drives the progress indicators and swaps in an offline message on load
        // errors.
        webView.setWebViewClient(new MyWebViewClient());

        progressLogo = (ImageView) v.findViewById(R.id.progress_logo);
        adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);
        // Hidden until the AdMob fallback below decides to use it.
        adViewHolder.setVisibility(View.GONE);

        ArrayList<Banner> bannners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner picture = (PictureBanner) v.findViewById(R.id.banner_picture);

        // Requires the "banner" entry to be present; with an empty list no banner of either kind
        // is set up.
        if (bannners.size() > 0) {
            String bannerType = "";
            // The loop does not break: every banner for page "700" with type "1" builds its own
            // Commercial into the same picture view, and the field keeps the last one. bannerType
            // ends as the AdMob status of the last banner in the list.
            for (int i = 0; i < bannners.size(); i++) {
                bannerType = bannners.get(i).getGoogleAdMobStatus();
                if (bannners.get(i).getAppPageIndex().equals("700")) {
                    if (bannners.get(i).getBannerType().equals("1")) {
                        // The cast needs the hosting context to be a MainActivity, whose openWeb
                        // is handed to the Commercial.
                        commercial = new Commercial(v.getContext(), bannners.get(i), picture, ((MainActivity) v.getContext()).openWeb);
                        // The picture banner is loaded with 5, while the interstitial Commercials
                        // elsewhere in this class are loaded with 0.
                        commercial.loadData(5);
                        commercialExists = true;
                    }
                }
            }

            // The AdMob banner is used only when no picture banner matched and the last banner's
            // AdMob status is "1".
            if (!commercialExists) {
                if (bannerType.equals("1")) {
                    // The picture view is hidden and the holder shown so the AdMob banner takes
                    // its place.
                    picture.setVisibility(View.GONE);
                    adViewHolder.setVisibility(View.VISIBLE);
                    AdView mAdView = new AdView(context);
                    // A smart banner is added to the holder and requested straight away.
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    adViewHolder.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adRequest.isTestDevice(context);
                    mAdView.loadAd(adRequest);
                }
            }
        }

        // Schedules the timed interstitial once per view creation; onDestroyView cancels whatever
        // is still pending.
        addInterstitialBanner();

        // Stats go out with the getUserR id when logged in and the getUserD id otherwise; each tab
        // handler repeats this with its own page code.
        if (Settings.isLoggedIn(v.getContext())) {
            com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserR(v.getContext()), "700");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserD(v.getContext()), "700");
        }

        // JavaScript and DOM storage are turned on before the first load, which follows right
        // after.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_gray_color));

        webView.loadUrl(URL);

        // All five tabs follow one pattern: count the click, fade the button, reload the WebView
        // with its own wn value and log a page view. main uses wn=0 with code "700", h2h wn=6 with
        // "70001", statistics wn=4 with "70002", news wn=1 with "70003" and comentary wn=5 with
        // "70004".
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called first, so this click is already counted when its thresholds are checked.
                addClickInterstitial();
                v.startAnimation(animation);
                // A local URL that shadows the field, rebuilt from the same parts on each click.
                String URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + matchID + timeFinal + "&apid=19&lang=" + lang;
                webView.loadUrl(URL);
                if (Settings.isLoggedIn(v.getContext())) {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserR(v.getContext()), "700");
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserD(v.getContext()), "700");
                }
            }
        });
        h2h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + matchID + timeFinal + "&apid=19&lang=" + lang;
                webView.loadUrl(URL);
                if (Settings.isLoggedIn(v.getContext())) {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserR(v.getContext()), "70001");
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserD(v.getContext()), "70001");
                }
            }
        });
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + matchID + timeFinal + "&apid=19&lang=" + lang;
                webView.loadUrl(URL);
                if (Settings.isLoggedIn(v.getContext())) {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserR(v.getContext()), "70002");
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserD(v.getContext()), "70002");
                }
            }
        });
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + matchID + timeFinal + "&apid=19&lang=" + lang;
                webView.loadUrl(URL);
                if (Settings.isLoggedIn(v.getContext())) {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserR(v.getContext()), "70003");
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserD(v.getContext()), "70003");
                }
            }
        });
        comentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String URL = Settings.getServerUrl(context) + "sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + matchID + timeFinal + "&apid=19&lang=" + lang;
                webView.loadUrl(URL);
                if (Settings.isLoggedIn(v.getContext())) {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserR(v.getContext()), "70004");
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(v.getContext(), "19", Settings.getUserD(v.getContext()), "70004");
                }

            }
        });

        // The flag is set here and again on each resume, and cleared in onPause.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Without a "homeMatchOdds" game there is no odds row and no bet hint.
        if (game != null) {
            // Only flag 2 gets live odds buttons and a visible bet hint.
            if (game.getFlag() == 2) {
                createOdds();
            }

            // Looks up the same view as the selecione field and shadows it locally.
            TextView selecione = (TextView) v.findViewById(R.id.selecione);

            if (game.getFlag() == 2) {
                selecione.setVisibility(View.VISIBLE);
                if (MyApplication.getInstance().get("appTerms") != null)
                    selecione.setText(((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo")).getTerm() : "");
            } else if (game.getFlag() == 1) {
                // Flag 1 hides the hint but still sets its text, falling back to "Who will win?"
                // when the term is missing.
                selecione.setVisibility(View.GONE);
                if (MyApplication.getInstance().get("appTerms") != null)
                    selecione.setText(((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn")).getTerm() : "Who will win?");
            } else {
                selecione.setVisibility(View.GONE);
            }

        }

        return v;
    }

    /**
     * Keeps the loading logo and indicator in step with page loads, and replaces error pages only
     * while the device is offline.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both indicators go away when any page finishes, including the inline offline
            // message.
            progressBar.setVisibility(View.GONE);
            progressLogo.setVisibility(View.GONE);
            Log.i("link", url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            // The logo shows on the first page start only; the indicator shows on every start.
            if (count == 0) {
                progressLogo.setVisibility(View.VISIBLE);
                count++;
            }
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * This overload and the one below handle the same case, so whichever the platform calls
         * leads to the same result.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // While the network is up, the error is left to the WebView's own handling.
            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        /**
         * Loads an inline page with the "networkProblem" term in white; "appTerms" and that term
         * must both exist, or the cast chain throws a NullPointerException.
         */
        private void hideErrorPage(WebView view) {
            view.loadData("<html> <font color=\"white\">" + ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm() + "</font></html>",
                    "text/html; charset=utf-8", "UTF-8");
        }

    }

    /**
     * Runs on each tab click. A banner of type "4" for page "700" shows its Commercial when
     * touchCounter equals its close delay, for example close delay "3" fires on the third click.
     * If no such banner exists and the last banner's AdMob status is "1", an AdMob interstitial
     * loads on the fourth click instead. Nothing shows while "gameShowed" is true.
     */
    private void addClickInterstitial() {
        touchCounter++;
        // Re-read on every click, so changes to the banner list in MyApplication take effect at
        // once.
        this.banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        boolean commerial = false;
        String bannerType = "";
        if (this.banners != null && this.banners.size() > 0) {
            for (int i = 0; i < this.banners.size(); i++) {
                // As in onCreateView, bannerType holds the AdMob status of the last banner
                // visited; a break stops it at the matching banner.
                bannerType = this.banners.get(i).getGoogleAdMobStatus();
                if (this.banners.get(i).getBannerType().equals("4") && this.banners.get(i).getAppPageIndex().equals("700")) {
                    commerial = true;
                    final Banner banner = this.banners.get(i);
                    // The close delay must parse as an integer; the comparison is exact, so only
                    // one click can match.
                    if (touchCounter == Integer.parseInt(banner.getCloseDelay())) {
                        // "gameShowed" must be present in MyApplication, since unboxing a null
                        // Boolean throws.
                        if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                            // Built with the fragment manager, unlike the picture banner in
                            // onCreateView, which draws into a view.
                            Commercial commercial = new Commercial(this.getFragmentManager(), this.banners.get(i));
                            commercial.loadData(0);
                        }
                        break;
                    }
                }
            }
        }

        if (this.banners != null && this.banners.size() > 0) {
            // commerial turns true whenever a type "4" page "700" banner exists, even if its click
            // count was not reached, so AdMob is never used on such pages.
            if (!commerial && bannerType.equals("1")) {
                if (touchCounter == 4) {
                    if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                        clickInterstitialAd = new InterstitialAd(context);
                        clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The ad is requested before the listener is attached; onAdLoaded shows it
                        // only if it reports itself loaded.
                        clickInterstitialAd.loadAd(adRequest);

                        clickInterstitialAd.setAdListener(new AdListener() {
                            @Override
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
        }
    }

    /**
     * Called once from onCreateView. A type "4" page "700" banner with a close delay above 100
     * posts its Commercial after that delay; otherwise, if the last banner's AdMob status is "1",
     * an AdMob interstitial is posted for fifteen seconds later. At most one of the two is
     * scheduled.
     */
    private void addInterstitialBanner() {

        ArrayList<Banner> bannners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);


        handlerInterAdMob = new Handler();
        // The AdMob runnable is built even when it is never posted, so onDestroyView can always
        // remove it without a null check.
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                // "gameShowed" is checked again when the runnable fires, since it may have changed
                // during the wait.
                if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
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


        boolean commerial = false;

        if (bannners != null && bannners.size() > 0) {

            String bannerType = "";

            for (int i = 0; i < bannners.size(); i++) {

                bannerType = bannners.get(i).getGoogleAdMobStatus();

                if (bannners.get(i).getBannerType().equals("4") && bannners.get(i).getAppPageIndex().equals("700")) {
                    // Banners with a close delay of 100 or less are left to click counting in
                    // addClickInterstitial and do not block the AdMob fallback here.
                    if (Integer.parseInt(bannners.get(i).getCloseDelay()) > 100) {
                        commerial = true;
                        final Banner banner = bannners.get(i);
                        // handlerInter is created only on this path, which is why onDestroyView
                        // checks it for null.
                        handlerInter = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                                    Commercial commercial = new Commercial(getFragmentManager(), banner);
                                    commercial.loadData(0);
                                }
                            }
                        };

                        // closeDelay above 100 is the delay in seconds, offset by 100
                        int delay = (Integer.parseInt(bannners.get(i).getCloseDelay()) - 100) * 1000;
                        // For example, close delay "130" gives (130 − 100) × 1000 = 30000 ms.
                        handlerInter.postDelayed(runnable, delay);
                        break;
                    }
                }
            }
            // AdMob is scheduled only if "gameShowed" is false now; the runnable checks it again
            // when it runs.
            if (!commerial && bannerType.equals("1")) {
                if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                    handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Publishes this instance under "fragment" in MyApplication every time it resumes.
        MyApplication.getInstance().set("fragment", this);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            handler = null;
        }
    }

    /**
     * Removes the delayed commercial and the AdMob fallback that addInterstitialBanner posted for
     * this view, so they don't run once the screen is left. A new view posts them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handlerInter != null) {
            handlerInter.removeCallbacks(runnable);
        }
        handlerInterAdMob.removeCallbacks(runnableAdMob);
    }

    /**
     * Builds the odds row only when getDroidBetGameEnabled is "1", otherwise hides it. Each button
     * takes one of three states in order: odd "-" greys the text and shows the no-odds message; a
     * match ID already in betMatchIds dims it to 30% and shows the already-placed message;
     * otherwise it calls placeBet with 1 for home, 3 for draw and 2 for away.
     */
    private void createOdds() {

        if (allLinks.getDroidBetGameEnabled().equals("1")) {

            liveOdds.setVisibility(View.VISIBLE);

            // Opacity and listeners are reset first so each state below starts from full opacity
            // and no listener.
            homeOddTxt.setAlpha(1f);
            xOddTxt.setAlpha(1f);
            awayOddTxt.setAlpha(1f);

            homeOdd.setOnClickListener(null);
            awayOdd.setOnClickListener(null);
            xOdd.setOnClickListener(null);


            // Odds are compared as strings, with "-" standing for a missing odd.
            if (game.getHomeOdd().equals("-")) {
                homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message falls back to English text when the term is absent, but
                        // "appTerms" itself must be present.
                        String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(message);

                    }
                });
            } else {
                Log.d("", String.valueOf(game.getMatchID()));
                // With no betMatchIds entry at all, the button goes straight to placeBet.
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        homeOddTxt.setAlpha(0.3f);
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(1);
                            }
                        });
                    }
                } else {
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(1);
                        }
                    });
                }
            }

            if (game.getxOdd().equals("-")) {
                xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        xOddTxt.setAlpha(0.3f);
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(3);
                            }
                        });
                    }
                } else {
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(3);
                        }
                    });
                }
            }

            if (game.getAwayOdd().equals("-")) {
                awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        awayOddTxt.setAlpha(0.3f);
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(2);
                            }
                        });
                    }
                } else {
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(2);
                        }
                    });
                }
            }

            // Buttons are labelled with the team short names and the upper-cased draw term, not
            // with odd values; the draw label is set only when "appTerms" exists.
            homeOddTxt.setText(game.getHomeShortName());
            if (MyApplication.getInstance().get("appTerms") != null)
                xOddTxt.setText(((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betDraw")).getTerm().toUpperCase() : "DRAW");
            awayOddTxt.setText(game.getAwayShortName());
        } else {
            liveOdds.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the bet dialog for an outcome type. When getUserR is "0", a getDroidRealBet of "0" or
     * "1" always ends in a PlaceBetDialog. Otherwise an empty nickname always leads to
     * Verification18Dialog, and with a nickname the real-bet switch, the open date and
     * getDroidBetPopup choose between GameBetDialog and PlaceBetDialog. Any other getDroidRealBet
     * value shows no dialog.
     */
    public void placeBet(int type) {
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {

                // The pattern has only a date part, so a parsed open date is the start of that day
                // in the default time zone.
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");

                Date openBetDate = new Date();

                Date today = Calendar.getInstance().getTime();

                Date todayFormatted = new Date();


                // On a parse failure, such as a malformed date, openBetDate keeps the current time
                // it was created with.
                try {
                    openBetDate = ft.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {

                }

                // An empty open date counts as already open. Either branch shows a PlaceBetDialog;
                // only this one keeps it in the placeBetDialog field.
                if (allLinks.getActiveRealBetFromDate().equals("") || todayFormatted.after(openBetDate)) {
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, type, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context, game, teamTerms, type, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, game, teamTerms, type, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            // A user without a nickname always goes through Verification18Dialog first, whatever
            // the bet settings say. The cast requires context to be a MainActivity.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, game, teamTerms, type, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
                    Date openBetDate = new Date();
                    Date today = Calendar.getInstance().getTime();
                    Date todayFormatted = new Date();

                    try {
                        openBetDate = ft.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }

                    if (allLinks.getActiveRealBetFromDate().equals("") || todayFormatted.after(openBetDate)) {
                        // Popup "1" always uses GameBetDialog and "0" always PlaceBetDialog; any
                        // other value is read as a number and compared with the user's bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, type, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, type, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else {
                            // For example, popup "5" with "7" user bets gives 5 < 7, so
                            // GameBetDialog; with 5 or fewer bets it is PlaceBetDialog. Both
                            // strings must parse as integers.
                            if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.abc.futebol.settings.Settings.getNUmberUserBets(context))) {
                                gameBetDialog = new GameBetDialog(context, game, teamTerms, type, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.abc.futebol.settings.Settings.getNUmberUserBets(context))) {
                                placeBetDialog = new PlaceBetDialog(context, game, teamTerms, type, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }
                        }
                    } else {
                        // Before the open date a PlaceBetDialog is shown whatever the popup
                        // setting says.
                        new PlaceBetDialog(context, game, teamTerms, type, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context, game, teamTerms, type, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows an error-style message in the MainActivity's notification view; context must be a
     * MainActivity. A message that arrives while the view is visible is dropped, not queued.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            // The view is hidden by a separate timer 2500 ms after it is posted.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Once this game's match ID is in betMatchIds, dims all three buttons and switches them to the
     * already-placed message, including buttons whose odd is "-"; otherwise nothing changes.
     * betMatchIds, game and the odds views must already exist.
     */
    public void refreshPicks() {
        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
            homeOddTxt.setAlpha(0.3f);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                    showDefaultNotification(message);
                }
            });

            xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                    showDefaultNotification(message);
                }
            });

            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                    showDefaultNotification(message);
                }
            });
        }
    }
}
