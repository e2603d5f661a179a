/*
 * The first screen. It goes full screen, loads three fonts from assets into the shared
 * MyApplication map (RegisterSecondActivity later reads "BariolDefault"), sets the language to
 * "PT", and starts the data download through DownloadDataPresenterImpl. The presenter reports back
 * through SplashView: navigateToHome and navigateToGuest pass the parsed WraperParser as a
 * serializable extra to MainActivity or GuestActivity and close the splash. The dialog callbacks
 * show the no-data, no-internet or version dialogs only while the activity is not finishing.
 * onStop and onResume share a redownload flag so data is reloaded after the app returns from the
 * background.
 */
package com.abc.futebol.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.pushnotifications.NotificationUtils;
import com.abc.futebol.settings.ScreenSettings;
import com.abc.futebol.ui.download.DownloadDataPresenter;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.ui.download.SplashView;
import com.abc.futebol.util.VersionProtectDialog;
import com.tordebex.pojo.WraperParser;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

/**
 * Splash screen class
 */
public class SplashActivity extends AppCompatActivity implements SplashView, UtilResponse, DataDialogResponse {
    /**
     * appTerms
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * Wrapper parser
     */
    private WraperParser wparser;
    private RelativeLayout rlNotification;
    private long notificationHeight;
    private int notificationTextSize;

    /**
     * Presenter
     */
    private DownloadDataPresenter presenter;

    /**
     * No data
     */
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    private VersionProtectDialog vp;
    private int downloadCounter = 0;
    private boolean redownload=false;
    private long currentTime;
    private Context context;
    private final MyApplication myApp = MyApplication.getInstance();
    private Typeface bariol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Fullscreen without title bar */
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Both window calls come before setContentView, because requestFeature has to run before
        // any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        setContentView(R.layout.activity_splash);
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);

        new ScreenSettings(this, getBaseContext(), rlNotification);
        Typeface barioldBold = Typeface.createFromAsset(getAssets(), "fonts/Avenir_Black.ttf");
        bariol = Typeface.createFromAsset(getAssets(), "fonts/Avenir_Book.ttf");
        Typeface bariolItalic = Typeface.createFromAsset(getAssets(), "fonts/Avenir_Regular_Italic.ttf");
        context = this;
        // Other screens read these fonts by key, so they exist only after this screen has created
        // them.
        myApp.set("BariolDefault", bariol);
        myApp.set("BariolBold", barioldBold);
        myApp.set("BariolItalic", bariolItalic);
        /**
         Set default application language
         */
        Settings.setLanguage(getApplicationContext(), "PT");

        // The download starts right away; everything after this point is driven by presenter
        // callbacks on this activity.
        presenter = new DownloadDataPresenterImpl(this);
        presenter.downloadData();


    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }


    @Override
    public void navigateToHome(WraperParser wparser) {
        this.wparser = wparser;


        Bundle bundle = new Bundle();
        // The parser is sent to the next screen as a Serializable extra under "wparser".
        bundle.putSerializable("wparser", this.wparser);

        /**
         * Navigate to registered user menu
         */
        Intent intent = new Intent(getBaseContext(), MainActivity.class);

        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing keeps the splash off the back stack once data is loaded.
        finish();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {

        // Skips the dialog while the activity is finishing, for example after one of the navigate
        // methods has already closed it.
        if (!isFinishing()) {

            this.ndd = ndd;
            if (ndd != null) {

                ndd.delegate = this;
                ndd.noDataDialog();
            }
        } else {
            return;
        }


    }

    @Override
    public void showVersionProtect(VersionProtectDialog vp) {
        if (!isFinishing()) {

            vp.showDialog();
        } else {
            return;
        }
    }

    @Override
    public void navigateToGuest(WraperParser wparser) {

        this.wparser = wparser;

        Bundle bundle = new Bundle();
        bundle.putSerializable("wparser", wparser);
        Intent intent = new Intent(getBaseContext(), GuestActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        if (!isFinishing()) {
            this.noConnection = noConnection;
            noConnection.delegate = this;
            noConnection.showNoInternetDialog();
        } else {
            return;
        }


    }

    @Override
    public boolean checkData(boolean refresh) {
        if (refresh == true) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean refresh) {
        if (refresh == true) {
            presenter.downloadData();

        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a move of the whole app to the background marks data for reload on the next resume.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;

        }
        /**
         * Measure spent time in app
         */
        long spentTime = (System.currentTimeMillis() - currentTime) / 1000;
        // Seconds between onStart and onStop, truncated by integer division before being recorded.
        Utils.measureTime(getApplicationContext(), spentTime);

    }

    @Override
    protected void onResume() {
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // The flag is cleared before the download restarts, so it runs once per return to the
        // foreground.
        if (redownload) {
            redownload = false;
            presenter.downloadData();


        }
        super.onResume();
    }
}
