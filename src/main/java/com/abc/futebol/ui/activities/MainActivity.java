/*
 * MainActivity is the app's main screen, holding the navigation drawer, an optional bottom toolbar
 * menu and a fragment container. When stored data passes the check it starts the bet download,
 * wires the toolbar, drawer and presenters, builds the menu from the terms and parser kept in the
 * MyApplication store, and shows the home news fragment. Menu clicks arrive through the
 * openFragment overloads, which record the last clicked index and the fragment type before handing
 * off to MainPresenter. onStop, addToolbarAdapter and onBackPressed read those same fields to
 * restore icon highlighting and the toolbar's open state. When onStop sees the app go to the
 * background, the next onResume re-downloads the data.
 */
package com.abc.futebol.ui.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.fantasygame.DownloadUserBets;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.pushnotifications.NotificationUtils;
import com.abc.futebol.ui.activities.main.MainPresenter;
import com.abc.futebol.ui.activities.main.MainPresenterImpl;
import com.abc.futebol.ui.activities.main.MainView;
import com.abc.futebol.ui.download.DownloadDataPresenter;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.ui.fragments.WebSocialFragment;
import com.abc.futebol.ui.fragments.home_swipe.NewsHomeFragment;
import com.abc.futebol.ui.fragments.rankings.LeaguesFragment;
import com.abc.futebol.util.DateConverterUtil;
import com.abc.futebol.util.FragmentUtils;
import com.abc.futebol.util.ListCheckUtil;
import com.abc.futebol.util.LogoutUtil;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.VersionProtectDialog;
import com.abc.futebol.util.WebChromeLoader;
import com.commericalmeritum.OpenWeb;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.SendUserStat;
import com.tordebex.activities.CreateDrawerAdapter;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.WraperParser;
import com.esports.service.main.AsyncResponsePush;
import com.esports.service.main.SendToken;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements UtilResponse, AsyncResponsePush, DataDialogResponse, HandleFragments, View.OnClickListener, MainView , OpenWeb{

    /**
     * Toolbar menu icons passed in through setMenuVIews; clearColor fades each of them back to the
     * default tint.
     */
    List<ImageView> imageViews;
    private final MyApplication myApp = MyApplication.getInstance();
    /**
     * Sent with the push token in addUser: "7" when notifications are enabled for the app,
     * otherwise "0".
     */
    private String pushValue = "";
    private ImageView ivProfileIcon;
    /**
     * Passed to every LogoutUtil this class creates; it is never changed here.
     */
    private boolean hiddeDialog = false;
    private String DEBUG_TAG = "option";

    private Toolbar toolbar;
    private DrawerLayout drawer;
    private FrameLayout layout;
    private CreateDrawerAdapter drawerAdapter;
    private ToolbarAdapter toolbarAdapter;
    private WraperParser wraperParser;
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, com.tordebex.pojo.AppTerm> termsForModul;
    private RelativeLayout menuHeader ;

    private BroadcastReceiver broadcastReceiver;
    private PopupWindow popupWindow;

    /**
     * noConnection and ndd hold the dialogs handed in by the presenter, so this activity can act
     * as their delegate.
     */
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    private NoInternetDialog noInternetDialog;
    /**
     * The most recent login/logout menu, created in onClick; closePopUpWindow hides its dialog
     * when the activity stops or re-downloads.
     */
    LogoutUtil logout;
    private com.abc.futebol.ui.download.DownloadDataPresenter downloadPresenter;
    private com.abc.futebol.ui.activities.main.MainPresenter presenter;

    //Activity redownload
    private boolean redownload = false;


    /**
     * Reassigned to getSupportFragmentManager() before most transactions; onBackPressed reads its
     * back stack count.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public Fragment fragment;
    private Bundle bundle;
    private CoordinatorLayout frame;
    private Bitmap facebookImg;
    private ImageView lastClickedImageView;
    /**
     * True when the bottom toolbar's child view was open; addToolbarAdapter then reopens the
     * toolbar on the new adapter.
     */
    private boolean previouslyOpened = false;
    /**
     * Index clicked before lastClickedMenuIndex; restored into it when the toolbar is reopened.
     */
    private String secondLastClickedImageView = "";
    /**
     * Set after the rankings icon opens LeaguesFragment; while true, addToolbarAdapter does not
     * highlight a menu icon.
     */
    private boolean standingsClicked = false;
    private View view;
    /**
     * Fades from full opacity to 0.2, used as tap feedback on the header and on the rankings icon.
     */
    private AlphaAnimation animation;

    public RelativeLayout notification;
    private Drawable toolbarIcon;
    private ImageView backgroundImage;
    private RelativeLayout rlNotification;
    public boolean openedWebTab = false;
    public OpenWeb openWeb;
    public MainActivity mainActivity;
    public DownloadUserBets downloadUserBets;
    /**
     * Menu icons keyed by menu index, such as "1" for the first one, used to highlight the last
     * clicked entry.
     */
    private LinkedHashMap<String, ImageView> menuImageViews;
    private RelativeLayout menuBackgorund;
    /**
     * Its queued messages are cleared in onStop.
     */
    private Handler handler;
    /**
     * Start time of the visible period in milliseconds, set in onStart and read in onStop.
     */
    private long currentTime;
    private Typeface bariol;
    /**
     * Not read anywhere in this class.
     */
    private boolean firstTimeInApp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Mobile Ads must be initialized before any banner is requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        //check app data
        if(ListCheckUtil.chekingData()){
            // When the stored data check returns true, no layout is built; the activity finishes
            // and SplashActivity starts instead. finish() only schedules the close, so
            // startActivity still runs.
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }else {
            // downloadBets reads "allLinks" from the store. setupStartingItems must come before
            // setupRestOfLayout, because that method uses the drawer, toolbar and presenter it
            // creates.
            downloadBets();
            setupStartingItems();
            setupRestOfLayout();
            DateConverterUtil.setupBetDialog(MainActivity.this ,((AllLinks) MyApplication.getInstance().get("allLinks")));
        }
    }

    private void setupStartingItems() {
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set to an empty string a few lines below, so only the custom toolbar
        // content shows.
        setSupportActionBar(toolbar);
        view = getWindow().getDecorView().findViewById(android.R.id.content);
        // No duration is set here, so the platform default is used when the animation starts.
        animation = new AlphaAnimation(1.0f, 0.2f);

        // openWeb and mainActivity point back to this activity for collaborators that read these
        // public fields.
        openWeb = this;
        mainActivity = this;

        //init layout
        frame = (CoordinatorLayout) findViewById(R.id.coordiantor);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        layout = (FrameLayout) findViewById(R.id.fragment_main);
        //init push
        notification = (RelativeLayout) findViewById(R.id.status_notification);
        notification.setVisibility(View.GONE);

        //myapp values
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,MainActivity.this);
        // The drawer is stored so createMenu can fetch it again by key. The transparent scrim
        // leaves the content undimmed while the drawer is open.
        MyApplication.getInstance().set(SingletoneMapKeys.drawerObject,drawer);
        drawer.setScrimColor(android.graphics.Color.TRANSPARENT);
        // Resets the home screen counter that other screens read from the store.
        MyApplication.getInstance().set(SingletoneMapKeys.homeSCounter,0);
        //Set rankings flag
        MyApplication.getInstance().set("openRankingsFragment",true);

        // Called after setSupportActionBar, otherwise getSupportActionBar() would return no bar to
        // set.
        getSupportActionBar().setTitle("");

        //Init presenters
        downloadPresenter = new DownloadDataPresenterImpl(this);
        // popupWindow has not been assigned yet, so its current value is passed; later windows
        // reach this class through dismisPopUp.
        presenter = new MainPresenterImpl(this,downloadPresenter,popupWindow);
        handler = new Handler();
    }

    /**
     * The "mainActivity" key and the mainActive flag are set on every start; onStop sets
     * mainActive back to false.
     */
    @Override
    protected void onStart() {
        super.onStart();

        myApp.set("mainActivity", MainActivity.this);
        MyApplication.getInstance().set(SingletoneMapKeys.mainActive,true);

        // Start of the period whose length onStop reports through Utils.measureTime.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored again on each resume, so the appContext key points at this activity whenever it
        // is in front.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,MainActivity.this);
        // Removes a bet result dialog left over from an earlier DownloadUserBets run.
        if(downloadUserBets != null && downloadUserBets.betResultDialog != null){
            downloadUserBets.betResultDialog.removeDialog();
        }

        // redownload is set only when onStop sees the app in the background.
        if(redownload) {
            // webSocialBool is set by openLink and read by onStop. When it is set, this resume is
            // treated as a return from a web page: the flag is cleared but redownload stays true,
            // so the next resume without the flag does the refresh.
            if (!((boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool))) {
                MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, true);
                closePopUpWindow();
                closeDrawer(null, null);
                redownload = false;
                // Bets and presenter data are fetched again, after the logout dialog and drawer
                // are closed and redownload is reset, so the refresh runs only once per return
                // from the background.
                downloadBets();
                presenter.redownloadData();
            } else {
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
            }
        }

        // The same receiver is registered for two actions. The single unregisterReceiver call in
        // onPause removes it for both.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("pushNotification"));

        // Clears shown notifications, since the user is now in the app.
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    /**
     * Hides the login/logout dialog, but only when one was created and is showing.
     */
    private void closePopUpWindow() {
        if (logout != null && logout.getDialog() != null){
            if( logout.getDialog().isShowing()) {
                logout.hiddeDialog();
            }
        }
    }

    /**
     * The activity leaves the screen: it saves the menu state, sends stats and measures time.
     */
    @Override
    protected void onStop() {
        // Saves whether the toolbar child view is open, for addToolbarAdapter to restore.
        previouslyOpened = toolbarAdapter != null && toolbarAdapter.isOpen;

        // When the toolbar was open or the last fragment came from it (type 1), the current index
        // is stashed and replaced with "900". That is the value openFragment treats as a reopen,
        // and addToolbarAdapter later restores the index from secondLastClickedImageView.
        if(previouslyOpened || lastFragmentType == 1){
            secondLastClickedImageView = lastClickedMenuIndex;
            lastClickedMenuIndex = "900";
        }

        closePopUpWindow();
        handler.removeCallbacksAndMessages(null);
        MyApplication.getInstance().set(SingletoneMapKeys.mainActive,false);
        // Stats are sent only when the stop comes from the app going to the background with a
        // network connection, and not from leaving for a web page. The "19" is the same identifier
        // addUser sends with the token.
        if(!((boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool))) {
            if (NotificationUtils.isAppIsInBackground(this) && NetworkConnectionUtil.isNetworkConnected(this)) {
                new com.commericalmeritum.SendUserImpressionsAndClicks(this, "19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(this, "19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }


        // Whole seconds visible. For example, start 10 000 ms and stop 75 500 ms give 65 500 /
        // 1000 = 65; integer division drops the remainder.
        long spentTime = (System.currentTimeMillis() - currentTime)/1000;
        Utils.measureTime(getBaseContext(), spentTime);

        // Only a real trip to the background sets redownload. Opening another activity of this app
        // does not.
        if(NotificationUtils.isAppIsInBackground(getBaseContext())){
            redownload = true;
        }

        loadOnce = false;
        super.onStop();
    }

    /**
     * Opens a banner target in one of three ways, depending on the banner's open-in-app flag and
     * the Android version.
     */
    @Override
    public void openLink(Banner banner) {
        // Marks in the store that a commercial was clicked.
        MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial,true);
        // "1" means open inside the app; any other value hands the URL to an external ACTION_VIEW
        // activity.
        if (banner.getOpenInApp().equals("1")) {
            // On Android N and later WebChromeLoader takes the URL, and webSocialBool is set so
            // the following onResume skips the re-download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                new WebChromeLoader(banner.getTargetUrl(), getBaseContext());
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                fragmentManager = getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                closeDrawer(null, null);
            } else {
                // On older versions WebSocialFragment replaces the main container, receiving the
                // URL under the "link" argument, after the back stack is cleared.
                bundle = new Bundle();
                fragmentManager = getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new WebSocialFragment();
                bundle.putString("link", banner.getTargetUrl());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .commit();

                closeDrawer(null, null);
            }
        } else {
            // The web-social flag is set before leaving, for the same reason as in the in-app
            // branch on newer versions.
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            startActivity(intent.setData(Uri.parse(banner.getTargetUrl())));
        }
    }

    /**
     * Builds the user, menu and header parts, then shows the home fragment.
     */
    private void setupRestOfLayout() {
        // addUser creates broadcastReceiver, which onResume registers; onCreate always runs before
        // the first onResume.
        addUser();
        // setupMenu saves the toolbar's navigation icon into toolbarIcon before
        // refreshUserPictureLayouts may remove that icon. This order keeps the icon available for
        // later drawer adapters.
        setupMenu();
        refreshUserPictureLayouts();

        //in case drawer is opened
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            // A drawer that is already open is kept open while the home fragment loads.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        }

        // After clearing, the home fragment is the only back stack entry, named "HomeScreen".
        // onBackPressed treats a count above 1 as a screen on top of home.
        FragmentUtils.clearHomeFrag(fragmentManager);
        FragmentUtils.clearFragmentBackStack(fragmentManager);
        // Also stored under "fragment"; resetAdapters clears that key on back press.
        fragment = new com.abc.futebol.ui.fragments.home_swipe.NewsHomeFragment();
        MyApplication.getInstance().set("fragment",fragment);
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment_main, fragment)
                    .addToBackStack("HomeScreen")
                .commit();
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Converts the app terms for the menu module, creates the drawer adapter, sets the drawer lock
     * and toggle, and sets the greeting.
     */
    private void setupMenu() {
        // This local map hides the appTerms field, which therefore stays unset.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        wraperParser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);

        //terms for menu
        termsForModul = new LinkedHashMap<>();
        // Each term is copied into the menu module's own AppTerm type under the same key.
        // LinkedHashMap keeps the insertion order of the source.
        for (Map.Entry<String, AppTerm> entry : appTerms.entrySet()) {
            com.tordebex.pojo.AppTerm newEntry = new com.tordebex.pojo.AppTerm();
            newEntry.setTermID(entry.getValue().getTermID());
            newEntry.setTerm(entry.getValue().getTerm());
            termsForModul.put(entry.getKey(), newEntry);
        }

        //build menu
        if(drawerAdapter == null){
            // The adapter is built only once here; createMenu, refreshAdapter and refreshMenu
            // replace it later. toolbarIcon is assigned only at the end of this method, so this
            // first adapter receives the field's value before that.
            drawerAdapter = new CreateDrawerAdapter(wraperParser, this, drawer, termsForModul, getSupportFragmentManager(), this, layout, toolbar, toolbarIcon);
        }

        //check boolean for drawer
        if(((WraperParser)MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")){
            // A bottom toolbar flag of "1" means the menu lives in the bottom toolbar, so the side
            // drawer cannot be swiped open. refreshUserPictureLayouts uses the same flag to pick
            // the header.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }


        //sync
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // Closing or dragging the drawer dismisses the toolbar popup, so it never floats over
            // the drawer.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The keyboard is hidden using the content view's window token, so it does not
                // cover the opened menu.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Keeps the drawer drawn above the content while it slides; requestLayout is
                // needed for the new child order to take effect.
                drawer.bringChildToFront(drawerView);
                drawer.requestLayout();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };

        // syncState must follow adding the listener so the toggle icon matches the drawer's
        // current state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbarIcon = toolbar.getNavigationIcon();


        // Read again from the store, as an untyped map, for the greeting below.
        LinkedHashMap<String, AppTerm> termaList = (LinkedHashMap) myApp.get("appTerms");
        fragmentManager = getSupportFragmentManager();

        RelativeLayout rlRightIcon = (RelativeLayout) findViewById(R.id.rl_right_icon);
        TextView nameOfUser = (TextView) findViewById(R.id.tvNameOfUser);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        ((RelativeLayout) findViewById(R.id.navigation_header)).setOnClickListener(this);
        // The drawer header and the right icon both go to onClick, which tells them apart by view
        // id.
        rlRightIcon.setOnClickListener(this);

        //if not logged in
        if (!com.esports.service.settings.Settings.isLoggedIn(this)) {
            // Guests get the "holaGuest" term. Logged-in users get the "holaUser" term, a comma
            // and the stored name: term T and name N give "T, N".
            nameOfUser.setText(termaList.get("holaGuest").getTerm());
        } else {
            //if logged in
            if(termaList.get("holaUser") == null){
                // Fallback when the "holaUser" term is missing from the map.
                nameOfUser.setText("Hello");
            } else {
                nameOfUser.setText(termaList.get("holaUser").getTerm() + ", " + com.esports.service.settings.Settings.getName(this));
            }
        }


    }

    /**
     * Picks the header and profile image view that match the bottom toolbar flag, then loads the
     * profile picture.
     */
    public void refreshUserPictureLayouts(){
        if (MyApplication.getInstance().get(SingletoneMapKeys.wParser) != null) {
            // With "1", the separate header1 is shown and the toolbar's hamburger icon is removed,
            // because the drawer is locked closed.
            if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                menuHeader = (RelativeLayout) findViewById(R.id.navigation_header1);
                menuHeader.setVisibility(View.VISIBLE);
                ivProfileIcon = (ImageView) findViewById(R.id.user_picture1);
                toolbar.setNavigationIcon(null);
            } else if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("0")
                    || ((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("")) {
                // With "0" or an empty flag, header1 is hidden and the drawer's own header and
                // picture are used.
                menuHeader = (RelativeLayout) findViewById(R.id.navigation_header1);
                menuHeader.setVisibility(View.GONE);
                menuHeader = (RelativeLayout) findViewById(R.id.navigation_header);
                ivProfileIcon = (ImageView) findViewById(R.id.user_picture);
            }
        }
        // onClick handles both header ids, so either choice opens the login/logout menu.
        menuHeader.setOnClickListener(this);
        // Must run after ivProfileIcon is chosen, because showFBImage writes the downloaded bitmap
        // into it.
        downloadUserImg();
    }

    /**
     * Returns a blurred ARGB_8888 copy of the same size. The input bitmap is recycled, so callers
     * must not use it afterwards.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap sentBitmap) {

        Bitmap bitmap = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
        final Allocation output = Allocation.createFromBitmap(rs, bitmap);
        // U8_4 is four 8-bit channels per pixel, the layout of ARGB_8888.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        script.setRadius(25f);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);
        // The RenderScript context is destroyed once the result has been copied out, which frees
        // its allocations.
        sentBitmap.recycle();
        rs.destroy();
        return bitmap;
    }

    /**
     * Rebuilds the drawer menu from a new parser, using the terms copied by setupMenu or
     * refreshMenu.
     */
    public void createMenu(WraperParser newParser) {
        this.wraperParser = newParser;
        //Reset drawer first
        drawerAdapter = null;
        // The drawer is taken from the store, where setupStartingItems put it.
        this.drawer = (DrawerLayout) MyApplication.getInstance().get(SingletoneMapKeys.drawerObject);
        boolean persistant = false;
        //fill up the menu
        if(this.drawer.isDrawerOpen(GravityCompat.START)){
            // While the drawer is open the menu is not rebuilt. drawerAdapter stays null until the
            // one-shot listener below builds it when the drawer closes.
            persistant = true;
        } else {
            drawerAdapter = new CreateDrawerAdapter(this.wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), this, layout, toolbar, toolbarIcon);
        }

        //drawer is open, rebuild the menu once it closes
        if(persistant) {
            // The listener removes itself after its first close, so only one rebuild happens for
            // each createMenu call.
            this.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    drawerAdapter = new CreateDrawerAdapter(wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this, layout, toolbar, toolbarIcon);
                    drawer.removeDrawerListener(this);
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }
    }

    /**
     * Registers the push token with the notification setting and creates the receiver that
     * onResume registers.
     */
    private void addUser() {

         // pushValue reflects whether the system allows notifications for this app.
         if (NetworkConnectionUtil.isNotificationEnabled(getApplicationContext()))
             pushValue = "7";
         else pushValue = "0";


        SendToken st = new SendToken(getApplicationContext(), "19",
                com.abc.futebol.settings.Settings.getFirebasetToken(getApplicationContext()), pushValue);
        // Results come back through beginPushResponse, which returns null.
        st.asyncResponsePush = this;
        st.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // On "registrationComplete" the app subscribes to the "global" Firebase topic.
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");


                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };
    }
    /**
     * Called from the touch listener installed by lockNavigationMenu.
     */
    public void lockNavigationDrawer(){
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
    }

    /**
     * Hides the loading indicator and shows the left icon when they are given, then closes the
     * drawer 100 ms later. Callers that only want to close pass null for both.
     */
    public void closeDrawer(AVLoadingIndicatorView newsbar, ImageView leftOpen ){
        if(newsbar != null) {
            newsbar.setVisibility(View.INVISIBLE);
        }
        if( leftOpen != null){
            leftOpen.setVisibility(View.VISIBLE);
        }

        // The close is posted through a new Handler, not the field, so onStop's
        // removeCallbacksAndMessages does not cancel it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.START);
            }
        }, 100);
    }

    public void unLockNavigationDrawer(){
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

    /**
     * Pins the drawer open, unlike lockNavigationDrawer.
     */
    public void realLockNavifationDrawer(){
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    /**
     * Closes layers in order: the drawer first, then the toolbar child view, then fragments down
     * to home. super.onBackPressed is never called, so back never finishes the activity here.
     */
    @Override
    public void onBackPressed() {
        // Clears the stored "fragment" on every back press.
        resetAdapters();

        // At two entries or fewer, the next back press returns to, or stays at, home.
        if(fragmentManager.getBackStackEntryCount() <= 2){
            MyApplication.getInstance().set(SingletoneMapKeys.firstCreateFlag, false);
        }

        //Close the popup window
        if(popupWindow != null){
            // Any toolbar popup is dismissed before the back press does anything else.
            popupWindow.dismiss();
        }

        if(fragmentManager.getBackStackEntryCount() > 1){
            clickedRank = false;
        }

        //If the main drawer is opened
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            // With the drawer open, back only closes it and leaves the fragments in place.
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (fragmentManager.getBackStackEntryCount() > 1) {
            //if the child view is open close it, otherwise pop the backstack
            if(toolbarAdapter != null && toolbarAdapter.isOpen){
                // When the toolbar child view is open, back closes it first and re-highlights the
                // icon of the last clicked entry.
                toolbarAdapter.closeChildView("1");
                if(menuImageViews.containsKey(lastClickedMenuIndex)){
                    toolbarAdapter.animateImageView(menuImageViews.get(lastClickedMenuIndex));
                }
            } else {
                    // Pops immediately, so the count checked on the next line already reflects the
                    // pop.
                    fragmentManager.popBackStackImmediate();
                    // Back at home (count 1): after a main menu screen (type 0) the first icon "1"
                    // is highlighted; after a toolbar screen (type 1) the toolbar is reopened.
                    if(fragmentManager.getBackStackEntryCount() == 1 && lastFragmentType == 0){
                        lastClickedMenuIndex = "1";
                        if(menuImageViews != null && menuImageViews.containsKey(lastClickedMenuIndex)){
                            toolbarAdapter.animateImageView(menuImageViews.get(lastClickedMenuIndex));
                        }
                    } else if(fragmentManager.getBackStackEntryCount() == 1 && lastFragmentType == 1){
                        toolbarAdapter.openToolbar();
                    }
            }
        } else {
            // At home, back only closes the child view and moves the highlight to the first icon.
            if(toolbarAdapter != null && toolbarAdapter.isOpen){
                if(lastFragmentType == 0 || lastFragmentType == 1){
                    toolbarAdapter.closeChildView("1");
                }
            }
            lastClickedMenuIndex = "1";
            if(toolbarAdapter != null) toolbarAdapter.animateFirstIcon();
        }

        // After any back press the popup is closed again and the toolbar shown, as long as a
        // drawer adapter exists.
        if(drawerAdapter != null){
            if(popupWindow != null){
                popupWindow.dismiss();
            }

            if(toolbarAdapter != null && (lastFragmentType == 0 || lastFragmentType == 1)) {
                toolbarAdapter.showToolbar();
            }
        }
    }

    /**
     * Only the stored "fragment" entry is cleared; no adapter is touched.
     */
    private void resetAdapters() {
        MyApplication.getInstance().set("fragment", null);
    }

    /**
     * Waits 100 ms, then asks the presenter for the profile picture unless the stored setting is
     * "0". The result arrives in showFBImage or showFBImageErr.
     */
    private void downloadUserImg() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!com.abc.futebol.settings.Settings.getFacebookProfilePicture(getBaseContext()).equals("0"))
                    presenter.downloadFBImage();
            }
        }, 100);
    }

    /**
     * Bets are downloaded only for a user whose stored value is not "0", and only when allLinks
     * enables the bet game with "1".
     */
    private void downloadBets(){

        if (!(Settings.getUserR(getBaseContext()).equals("0"))) {
            if(((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1") ) {
                // Kept in a field so onResume can remove its bet result dialog.
                downloadUserBets = new DownloadUserBets(this);
                downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                Log.i("download_userbet_data", "download_userbet_data");
            }
        }

    }

    /**
     * Not read elsewhere in this class.
     */
    private int downloadCounter = 0;
    /**
     * Shared rebuild counter for the listeners that refreashAdapter adds.
     */
    private int adapterRefreash = 0;

    /**
     * Dialog callback: true triggers a new data download. The method returns false in every case,
     * as does checkFinish.
     */
    @Override
    public boolean checkData(boolean checkDataBool) {
        if (checkDataBool) {
            presenter.redownloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean checkDataBool) {
        if (checkDataBool) {
            presenter.redownloadData();
        }
        return false;
    }
    /**
     * lastClickedMenuIndex starts empty, which addToolbarAdapter reads as "no click yet".
     * lastFragmentType is 0 for main menu screens and 1 for toolbar screens.
     */
    private String lastClickedMenuIndex = "";
    private int lastFragmentType = 0;
    /**
     * Main menu click. "900" marks a reopen and leaves the indices unchanged; any other index
     * shifts them. For example, with last "3" a click on "5" gives second "3" and last "5".
     */
    @Override
    public void openFragment(String index, View v, AVLoadingIndicatorView newsbar, ImageView leftOpen) {
        standingsClicked = false;
        if(!index.equals("900")) {
            lastFragmentType = 0;
            previouslyOpened = false;
            secondLastClickedImageView = lastClickedMenuIndex;
            lastClickedMenuIndex = index;
        } else {
            previouslyOpened = true;
        }
        presenter.setupFragments(index, v, newsbar, leftOpen);
    }

    /**
     * Reset in onStop; not otherwise read in this class.
     */
    boolean loadOnce = false;
    /**
     * Toolbar child click: records type 1 and leaves the clicked indices unchanged, so the main
     * menu highlight stays.
     */
    @Override
    public void openFragment(String index, View v, AVLoadingIndicatorView newsbar, ImageView leftOpen , ToolbarAdapter ta) {
        // Without a toolbar adapter (drawer mode) the click is a main-menu click.
        if(ta == null) { openFragment(index, v, newsbar, leftOpen); return; }
        standingsClicked = false;
        lastFragmentType = 1;
        presenter.setupFragments(index, v ,newsbar, leftOpen, ta);
    }

    /**
     * Cleared by onBackPressed when fragments are stacked above home.
     */
    private boolean clickedRank = false;
    //Swipe effect handle
    float x1,x2;
    /**
     * Touch coordinates recorded by onTouchEvent: x1 and y1 on down, x2 and y2 on up.
     */
    float y1, y2;
    /**
     * Every event goes to onTouchEvent before normal dispatch, so coordinates are recorded even
     * when a child view consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        this.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Records coordinates only while the drawer is closed, and returns false so the event is never
     * consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        if(!drawer.isDrawerOpen(GravityCompat.START)) {
            switch (touchevent.getAction()) {
                // when user first touches the screen we get x and y coordinate
                case MotionEvent.ACTION_DOWN: {
                    x1 = touchevent.getX();
                    y1 = touchevent.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    x2 = touchevent.getX();
                    y2 = touchevent.getY();
                    //right to left swipe
                    if (x1 > x2) {
                        ((Integer) MyApplication.getInstance().get("appWidth")).intValue();
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the popup so drawer moves, back presses and the rankings icon can dismiss it.
     */
    @Override
    public void dismisPopUp(PopupWindow popUpWindow) {
        this.popupWindow = popUpWindow;
    }


    /**
     * Touching the layout calls lockNavigationDrawer. Returning false lets the layout's normal
     * touch handling continue.
     */
    @Override
    public void lockNavigationMenu(LinearLayout ll) {
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lockNavigationDrawer();
                return false;
            }
        });
    }

    /**
     * Schedules a drawer adapter rebuild for the next time the drawer closes.
     */
    @Override
    public void refreashAdapter() {
        // Each call adds another listener. With two calls before a close, both listeners run on
        // that close: the first sees 0, rebuilds and raises the counter to 1; the second sees 1
        // and skips.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Only the first close after this call rebuilds the adapter. The counter is shared
                // and reset on every call, so each call allows one more rebuild. The listener
                // removes itself after that close.
                if(adapterRefreash < 1) {
                    drawerAdapter = new CreateDrawerAdapter(wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this, layout, toolbar, toolbarIcon);
                }
                adapterRefreash ++;
                drawer.removeDrawerListener(this);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Runs right after the listener is added; the close callback comes later on the main
        // thread, so it sees this 0.
        adapterRefreash = 0;
    }

    /**
     * Stores the icons for clearColor; the Log.d call writes an empty message.
     */
    @Override
    public void setMenuVIews(List<ImageView> views) {
        this.imageViews = views;
        Log.d("","");
    }
    /**
     * Index-to-icon map used for highlighting by onBackPressed and addToolbarAdapter.
     */
    @Override
    public void setImageViews(LinkedHashMap<String,ImageView> views) {
        this.menuImageViews = views;
    }

    /**
     * Takes over a new toolbar adapter while keeping the old adapter's open and hidden state, then
     * restores the highlight.
     */
    @Override
    public void addToolbarAdapter(ToolbarAdapter tadapter) {
        // The old adapter's open state is kept. If it had hidden its toolbar, the new adapter's
        // toolbar is removed as well.
        if(this.toolbarAdapter != null){
            previouslyOpened = toolbarAdapter.isOpen;
            //remove the hidden toolbar
            if(this.toolbarAdapter.toolbarHidden) {
                tadapter.removeToolbar();
            }
        }
        this.toolbarAdapter = tadapter;


        if(lastClickedMenuIndex.isEmpty() && !standingsClicked) {
            // With no click recorded yet, the first icon is highlighted. Otherwise the last
            // clicked icon is highlighted, if the map has it. A rankings click suppresses both.
            tadapter.animateFirstIcon();
        } else {
            if(menuImageViews.containsKey(lastClickedMenuIndex) && !standingsClicked) {
                tadapter.animateImageView(menuImageViews.get(lastClickedMenuIndex));
            }
        }
        // Reopens the toolbar and undoes the "900" that onStop placed in lastClickedMenuIndex.
        if(previouslyOpened){
            tadapter.openToolbar();
            lastClickedMenuIndex = secondLastClickedImageView;
        }
        // Stored so other classes can reach the current toolbar adapter from the store.
        MyApplication.getInstance().set(SingletoneMapKeys.ToolbarAdapter,tadapter);
    }

    /**
     * Hands the web cell to the presenter unchanged.
     */
    @Override
    public void openWebView(MenuCell cell,  AVLoadingIndicatorView newsbar, ImageView leftOpen, ToolbarAdapter ta ) {
        presenter.openWebView(cell, newsbar, leftOpen, ta);
    }

    private void clearColor() {
        // imageViews comes from setMenuVIews and must be set before the rankings icon is clicked.
        // Only the toolbar sets it; the drawer has no icons to clear.
        if(imageViews == null) return;
        // Fades every toolbar icon back to the default tint.
        for(ImageView image : imageViews) {
            animateImageViewDefault(image);
        }
    }

    /**
     * Runs a 150 ms animation from 0 to 1 that tints the icon with the transparent colour, its
     * alpha scaled by the animated value. The filter is removed on a frame whose value is exactly
     * 0.
     */
    public void animateImageViewDefault(final ImageView imageView) {
        final int transparent = getResources().getColor(R.color.transparent);

            ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0f, 1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    int color = adjustAlpha(transparent, alpha);
                    imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    if (alpha == 0) {
                        imageView.setColorFilter(null);
                    }
                }
            });
            valueAnimator.setDuration(150);
            valueAnimator.start();

    }

    public int adjustAlpha(int color, float factor) {
        // Scales only the alpha channel. For example, alpha 200 with factor 0.5 gives round(100.0)
        // = 100, while red, green and blue stay the same.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Rebuilds the terms copy and the drawer adapter from the stored parser every time, unlike
     * setupMenu, then reapplies the drawer lock for the bottom toolbar flag.
     */
    public void refreshMenu(){

        // Read from the store, so terms changed since setupMenu are picked up.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        //terms for menu
        termsForModul = new LinkedHashMap<>();
        for (Map.Entry<String, AppTerm> entry : appTerms.entrySet()) {
            com.tordebex.pojo.AppTerm newEntry = new com.tordebex.pojo.AppTerm();
            newEntry.setTermID(entry.getValue().getTermID());
            newEntry.setTerm(entry.getValue().getTerm());
            termsForModul.put(entry.getKey(), newEntry);
        }

        //build menu
        drawerAdapter = new CreateDrawerAdapter((WraperParser)MyApplication.getInstance().get(SingletoneMapKeys.wParser), MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), this, layout, toolbar, toolbarIcon);

        //check boolean for drawer
        if(((WraperParser)MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")){
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

    }

    /**
     * Handles the right icon (rankings) and both header views.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.rl_right_icon:

                // The rankings icon first resets the toolbar icons, closes the drawer's child view
                // and popup, and clears the web-social flag.
                clearColor();
                //close the child drawer
                if (drawerAdapter != null) {
                    drawerAdapter.close();
                    if(popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,false);

                // The rankings fragment opens only while the stored flag, set to true in
                // setupStartingItems, allows it.
                boolean openRank = ((boolean) MyApplication.getInstance().get("openRankingsFragment"));
                if(openRank) {
                    view.startAnimation(animation);

                }


                if(openRank) {
                    // The back stack is cleared before LeaguesFragment is pushed, so back from
                    // rankings goes through onBackPressed's popping rules from a fresh stack.
                    fragmentManager = getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragment = new com.abc.futebol.ui.fragments.rankings.LeaguesFragment();
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();

                    //close the drawer
                    closeDrawer(null, null);
                    // Marks the rankings screen as a main menu screen (type 0) and clears the
                    // toolbar colours, so no menu icon stays highlighted.
                    standingsClicked = true;
                    if(toolbarAdapter != null) {
                        lastFragmentType = 0;
                        toolbarAdapter.clearColor();
                        if(toolbarAdapter.isOpen) {
                            toolbarAdapter.closeChildView("1");
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                }
                break;
            // Both headers open the same login/logout menu, given the parser and the profile
            // bitmap downloaded so far.
            case R.id.navigation_header1:
                view.startAnimation(animation);
                logout = new LogoutUtil(MainActivity.this ,  hiddeDialog ,wraperParser,facebookImg,fragmentManager);
                logout.showUserLoginLogoutMenu();
                break;
            case R.id.navigation_header:
                view.startAnimation(animation);
                logout = new LogoutUtil(MainActivity.this ,  hiddeDialog ,wraperParser,facebookImg,fragmentManager);
                logout.showUserLoginLogoutMenu();
                break;
        }

    }

    /**
     * The delegate is set before the dialog is shown, so its answer reaches this activity's
     * checkData or checkFinish.
     */
    @Override
    public void showNoInternetDialog(NoInternetDialog dialog) {
        noConnection = dialog;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vpd) {
        vpd.showDialog();
    }

    /**
     * A null dialog is ignored; otherwise its answers come back to this activity.
     */
    @Override
    public void showNoDataDialog(NoDataDialog dialog) {
        ndd = dialog;
        if(ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    /**
     * Sets "redownloadData" in the store before GuestActivity starts.
     */
    @Override
    public void goToGuest() {
        MyApplication.getInstance().set("redownloadData",true);
        Intent intent = new Intent(getBaseContext(), GuestActivity.class);
        startActivity(intent);
    }

    /**
     * The bitmap is also kept for LogoutUtil, which receives it when a header is clicked.
     */
    @Override
    public void showFBImage(Bitmap facebookImg) {
        this.facebookImg = facebookImg;
        ivProfileIcon.setImageBitmap(facebookImg);
    }

    @Override
    public void showFBImageErr(String err) {
        Log.d("error",err);
    }

    /**
     * Shows the status bar with the "networkProblem" term, or an English fallback when the term is
     * missing, then hides it after 2000 ms.
     */
    @Override
    public void showNotificationErr() {
        notification.setVisibility(View.VISIBLE);

        GFMinimalNotificationStyle notificationStyle = GFMinimalNotificationStyle.ERROR;
        String networkProblem;
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem") == null){
            networkProblem = "No internet connection...";
        } else {
            networkProblem = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
        }

        // Size values come from the store; 2000 matches the delay used below to hide the view.
        Utils.makeNotification(notificationStyle, getBaseContext(), networkProblem, (Long) MyApplication.getInstance().get("notificationHeight"),
                (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // hide the notification after 2 seconds
                    notification.setVisibility(View.GONE);

            } }, 2000);
    }

    @Override
    public void openFragment(String index , View view) {

    }

    @Override
    public String beginPushResponse(String output) {
        return null;
    }

}
