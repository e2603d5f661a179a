/*
 * Shows the entry screen where the user chooses email registration, login, Facebook login or
 * continuing as a guest, taking every label from the shared appTerms map with fallbacks. onCreate
 * either sends the user to SplashActivity when ListCheckUtil.chekingData() is true, or wires up
 * the views, a DownloadDataPresenterImpl and a GuestPresenterImpl that registers the Facebook
 * callback on callbackManager. Lifecycle methods share state through the MyApplication singleton.
 * When the whole app goes to the background, onStop sets redownload, and onResume then calls
 * presenter.downloadData(); it does the same when the shared redownloadData flag is true. The view
 * callbacks let the presenters navigate home, show error notices and display dialogs.
 */
package com.abc.futebol.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.pushnotifications.NotificationUtils;
import com.abc.futebol.ui.activities.guest.GuestPresenter;
import com.abc.futebol.ui.activities.guest.GuestPresenterImpl;
import com.abc.futebol.ui.activities.guest.GuestView;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.util.ListCheckUtil;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.VersionProtectDialog;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.tordebex.pojo.WraperParser;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Implements GuestView for the presenters, plus the two dialog response interfaces that supply
 * checkData and checkFinish, so dialogs handed to this screen can report back to it.
 */
public class GuestActivity extends AppCompatActivity implements GuestView, UtilResponse,DataDialogResponse {

    private Context context;

    private RelativeLayout rlNotification;
    private int notificationTextSize;
    /**
     * Read in onCreate from the shared notificationHeight entry and passed, together with
     * notificationTextSize, to every Utils.makeNotification call in this class.
     */
    private long notificationHeight;
    private MyApplication myApp;
    /**
     * Map from term key to AppTerm, shared through MyApplication; every label and network message
     * lookup goes through it, so it must be loaded before setupText or any click handler runs.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private TextView tvQuete;

    //Layouts
    private LinearLayout rl_mail, rl_guest, rl_facebook;

    //TextView
    private TextView tv_facebook, tv_mail, tv_guest, tv_registered, tv_clubName;

    //Facebook Login
    private CallbackManager callbackManager;

    //Animation
    private AlphaAnimation animation;

    //no network connection
    private NoInternetDialog noConnection;
    private GuestActivity guestActivity;
    /**
     * Set in onStop when the whole app has gone to the background, and cleared in onResume after
     * it triggers one presenter.downloadData() call.
     */
    private boolean redownload=false;
    private DownloadDataPresenterImpl presenter;

    private NoDataDialog ndd;

    private WraperParser wparser;

    /**
     * Timestamp taken in onStart; onStop subtracts it to report how long the screen stayed
     * started.
     */
    private long currentTime;

    @Override
    protected void onStart() {
        super.onStart();
        // Publishes this instance and a true guestActive flag in the application-wide map; onStop
        // resets the flag to false but leaves the instance entry in place.
        MyApplication.getInstance().set("guestActivity", this);
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive, true);
        currentTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive,false);
        // Only a stop that leaves the whole app in the background, rather than a switch to another
        // of its screens, marks data for re-download and sends statistics.
        if(NotificationUtils.isAppIsInBackground(getBaseContext())){

            redownload=true;

            // Statistics are sent only with a connection; the tasks run on the thread pool
            // executor, so they don't queue behind other AsyncTasks on the default serial
            // executor.
            if (Util.isNetworkConnected(context)){


                //send collected statistics
                new SendUserImpressionsAndClicks(context,"19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context,"19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }


        }
        long stopTime = System.currentTimeMillis();
        long elapsedTime = stopTime - currentTime;
        // Integer division truncates: 125,900 ms gives 125 seconds, and a visit shorter than one
        // second reports 0.
        long elapsedSeconds = elapsedTime / 1000;
        Utils.measureTime(getApplicationContext(),elapsedSeconds);

    }

    @Override
    public void onBackPressed() {

        // Sends the whole task to the background instead of finishing, so pressing back keeps this
        // screen alive and returns to it later.
        moveTaskToBack(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView; Android throws if a window feature is
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guest);

        // Set before the data check, so the shared appContext points at this screen on both
        // branches.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        // When the check is true, the activity finishes and opens SplashActivity; calling finish()
        // inside onCreate makes Android skip onStart, onResume and onStop, so the fields left
        // unset on this branch are never read.
        if(ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }else {
        //create presenter instance

        presenter=new DownloadDataPresenterImpl(this);
        guestActivity=this;
        context = this;
        myApp = MyApplication.getInstance();
        myApp.set("Context", context);
        // Raw cast of the shared entry; setupText and the network messages need it to be a
        // non-null map.
        appTerms = (LinkedHashMap) myApp.get("appTerms");

        //animation for buttons
        animation = new AlphaAnimation(1.0f, 0.2f);

        // init notification layout
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);

        //init layouts
        tv_clubName = (TextView) findViewById(R.id.football_club);
        rl_mail = (LinearLayout) findViewById(R.id.rl_mail);
        rl_facebook = (LinearLayout) findViewById(R.id.rl_facebook);
        rl_guest = (LinearLayout) findViewById(R.id.rl_profile);
        tv_mail = (TextView) findViewById(R.id.tv_mail);
        tv_facebook = (TextView) findViewById(R.id.tv_facebook);
        tv_guest = (TextView) findViewById(R.id.tv_profile);
        tv_registered = (TextView) findViewById(R.id.tv_registered);
        tvQuete = (TextView) findViewById(R.id.tvQuete);

        //Facebook login
        GuestPresenter guestPresenter = new GuestPresenterImpl(this);
        callbackManager = CallbackManager.Factory.create();
        guestPresenter.facebookLogin(callbackManager);
        // Unboxed casts from the shared map, so these entries must be present as a Long and an
        // Integer.
        notificationHeight = (long) myApp.get("notificationHeight");
        notificationTextSize = (Integer) myApp.get("textSizeNotification");

        //Get the Wpaser
        wparser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);

        //init click listeners
        setupClickListeners();

        //setup text
        setupText(tv_mail, tv_facebook, tv_guest, tv_registered, tvQuete);
        }
    }

    /**
     * Copies each optional term into its label. A missing term gives an empty string, except
     * regQuote, which falls back to a placeholder quote, and appName, which falls back to a
     * default club name. The app name goes to the tv_clubName field rather than to a parameter.
     */
    private void setupText(TextView tv_mail, TextView tv_facebook, TextView tv_guest, TextView tv_registered, TextView tvQuete) {
        //set text

        if (appTerms.get("regEmail") != null) {
            tv_mail.setText(appTerms.get("regEmail").getTerm());
        } else {
            tv_mail.setText("");
        }

        if (appTerms.get("regFB") != null) {
            tv_facebook.setText(appTerms.get("regFB").getTerm());
        } else {
            tv_facebook.setText("");
        }

        if (appTerms.get("regGuest") != null) {
            tv_guest.setText(appTerms.get("regGuest").getTerm());
        } else {
            tv_guest.setText("");
        }

        if (appTerms.get("regAccount") != null) {
            tv_registered.setText(appTerms.get("regAccount").getTerm());
        } else {
            tv_registered.setText("");
        }

        if (appTerms.get("regQuote") != null) {
            tvQuete.setText(appTerms.get("regQuote").getTerm());
        } else {
            tvQuete.setText("Lorem ipsum dolor sit amet.");
        }

        //app name
        if (appTerms.get("appName") != null) {
            tv_clubName.setText(appTerms.get("appName").getTerm());
        } else {
            tv_clubName.setText("Futebol Clube");
        }

    }

    @Override
    protected void onResume() {

        // Re-registers this screen as the shared appContext on every resume, since another screen
        // such as LoginActivity may have replaced it in the meantime.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);

        // Logged-in users are recorded under Settings.getUserR and everyone else under
        // Settings.getUserD; both calls pass the same two fixed arguments.
        if (Settings.isLoggedIn(context)) {

            Util.collectUserStats(context, "19", Settings.getUserR(context), "720");

        } else {

            Util.collectUserStats(context, "19", Settings.getUserD(context), "720");

        }

        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);

        // The two triggers are checked independently: if the app returns from the background while
        // redownloadData is also true, downloadData() runs twice in one resume.
        if (redownload){
            redownload=false;
            presenter.downloadData();
        }

        // Expects a Boolean under redownloadData. The flag is consumed by setting it back to false
        // before downloading, and the click handlers clear it before leaving this screen.
        if ((Boolean)MyApplication.getInstance().get("redownloadData")){

            MyApplication.getInstance().set("redownloadData", false);
            presenter.downloadData();

        }

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results arrive here; forwarding them to callbackManager lets the callback
        // registered by GuestPresenterImpl complete the login.
        super.onActivityResult(requestCode, resultCode, data);
        //Facebook
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateHome() {
        // finish() after starting MainActivity removes this screen, so pressing back from home
        // does not return here.
        Intent intent = new Intent(GuestActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * The notices for a failed Facebook request, a parse failure and an empty response all show
     * the same error_retrieving_fb_data text with the same sizes.
     */
    @Override
    public void showErrMsg() {
        //show error
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                this,
                getResources().getString(R.string.error_retrieving_fb_data),
                notificationHeight,
                notificationTextSize,
                rlNotification,
                2000,
                500
        );

    }

    @Override
    public void showParseErr() {
        //show parse error
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                this,
                getResources().getString(R.string.error_retrieving_fb_data),
                notificationHeight,
                notificationTextSize,
                rlNotification,
                2000,
                500
        );

    }

    @Override
    public void showNoFBData() {
        //show empty response
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                this,
                getResources().getString(R.string.error_retrieving_fb_data),
                notificationHeight,
                notificationTextSize,
                rlNotification,
                2000,
                500
        );
    }

    @Override
    public void startDownloadData() {

        //start the download in the presenter
        presenter.startDownloadDataAsync();

    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd){

        // The dialog is kept in a field and gets this activity as its delegate before it is shown;
        // a null dialog is stored, but nothing is displayed.
        this.ndd=ndd;

        if(ndd !=null) {

            ndd.delegate = this;
            ndd.noDataDialog();

        }
    }


    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {

        // Same pattern for the no-internet dialog: it is kept, given this activity as delegate,
        // and then shown.
        this.noConnection = noConnection;

        //no internet
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();


    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {

        //show the dialog
        dialog.showDialog();

    }



    @Override
    public boolean checkData(boolean success) {

        if(success) {
            presenter.downloadData();
        }

        return false;
    }

    /**
     * Handles the finish callback exactly like checkData.
     */
    @Override
    public boolean checkFinish(boolean success) {

        if(success) {
            presenter.downloadData();
        }

        return false;
    }

    private void setupClickListeners() {
        //init click listeners

        //register
        rl_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //do animation and navigate to register
                v.startAnimation(animation);

                Intent intent = new Intent(getApplicationContext(), RegisterFirstActivity.class);
                startActivity(intent);

            }
        });

        //continue as guest
        rl_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Continuing as a guest needs a connection. When online, it clears redownloadData
                // and replaces this screen with MainActivity; otherwise it shows the
                // networkProblem term, or a fixed fallback message when that term is missing.
                v.startAnimation(animation);

                //check if there is network connection
                if (NetworkConnectionUtil.isNetworkConnected(context)) {

                    MyApplication.getInstance().set("redownloadData",false);
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);

                    startActivity(intent);
                    finish();

                } else {

                    if (appTerms.get("networkProblem")!=null){

                        Utils.makeNotification(
                                GFMinimalNotificationStyle.ERROR,
                                context,
                                appTerms.get("networkProblem").getTerm(),
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500
                        );

                    } else {

                        Utils.makeNotification(
                                GFMinimalNotificationStyle.ERROR,
                                context,
                                "Este aplicativo requer conexão com a internet.",
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500
                        );

                    }

                }
            }
        });

        //navigate to login activity
        tv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(animation);
                // Clears redownloadData, so onResume does not download when the user comes back
                // from LoginActivity unless something sets the flag again; this screen stays on
                // the back stack.
                MyApplication.getInstance().set("redownloadData",false);
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);

            }
        });

        // facebook login
        rl_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When online, clears redownloadData and starts the SDK login asking for
                // public_profile and email; the result comes back through onActivityResult. When
                // offline, it shows the same network notice as the guest button.
                v.startAnimation(animation);

                //check if there is a network connection
                if (NetworkConnectionUtil.isNetworkConnected(context)) {

                    MyApplication.getInstance().set("redownloadData",false);
                    LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile", "email"));

                } else {

                    //show Warning notification
                    if (appTerms.get("networkProblem")!=null){

                        Utils.makeNotification(
                                GFMinimalNotificationStyle.ERROR,
                                context,
                                appTerms.get("networkProblem").getTerm(),
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500
                        );

                    } else {

                        //if networkProblem term is missing
                        Utils.makeNotification(
                                GFMinimalNotificationStyle.ERROR,
                                context,
                                "Este aplicativo requer conexão com a internet.",
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500
                        );

                    }
                }
            }
        });
    }


}
