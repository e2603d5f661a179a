/*
 * Shows a password-recovery screen whose labels come from a term map kept in the application
 * singleton, falling back to fixed Portuguese text when a term is missing. Tapping the button
 * hands the typed email to a RecoveryPresenter, which answers through the RecoveryView callbacks:
 * go to login with a Registration, show an error notification, or show a dialog. A
 * DownloadDataPresenterImpl reloads data: onStop sets redownload when the app is reported as in
 * background, and the next onResume runs one download. onStart and onStop also time how long the
 * screen was visible and send usage stats.
 */
package com.abc.futebol.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.pushnotifications.NotificationUtils;
import com.abc.futebol.ui.activities.PasswordRecovery.RecoveryPresenter;
import com.abc.futebol.ui.activities.PasswordRecovery.RecoveryPresenterImpl;
import com.abc.futebol.ui.activities.PasswordRecovery.RecoveryView;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.util.ListCheckUtil;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.StringUtils;
import com.abc.futebol.util.VersionProtectDialog;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

public class PasswordRecoveryActivity extends AppCompatActivity implements RecoveryView,UtilResponse,DataDialogResponse {

    private LinkedHashMap<String, AppTerm> appTerms;
    private TextView emailTv;
    private RelativeLayout rlSplashScreenMessageNotification;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    private int notificationTextSize;
    private MyApplication myApp;
    /**
     * Set in onStart and read in onStop to work out how many seconds the screen was visible.
     */
    private long currentTime;
    private Context context;
    private EditText email;

    private RecoveryPresenter recoveryPresenter;
    private DownloadDataPresenterImpl presenter;
    private PasswordRecoveryActivity recoveryActivity;
    /**
     * Set by onStop when the app goes to background and cleared by the next onResume, so each
     * return from background triggers exactly one reload.
     */
    private boolean redownload=false;
    private long notificationHeight;



    @Override
    protected void onStart() {
        super.onStart();
        // Marks the start of the visible period that onStop measures.
        currentTime =System.currentTimeMillis();

    }


    @Override
    protected void onStop() {
        super.onStop();

        // Stats are sent only when the app is reported as in background and a network is
        // available; the thread-pool executor lets both tasks run in parallel instead of queuing
        // on AsyncTask's serial executor.
        if(NotificationUtils.isAppIsInBackground(this)){
            redownload =true;
            if(NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }




        // Elapsed time in whole seconds, truncated by integer division: started at 10,000 ms and
        // stopped at 73,500 ms gives 63,500 / 1000 = 63.
        long done= System.currentTimeMillis();
        done=done-currentTime;
        done=done/1000;
        // send time
        Utils.measureTime(getApplicationContext(),done);

    }



    @Override
    protected void onResume() {
        // Stores this activity again as the shared context, because other screens (such as
        // RegisterFirstActivity) overwrite the same key while they are shown.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        // Stats are keyed by getUserR when logged in and by getUserD otherwise; the other
        // arguments are fixed codes passed as they are.
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context,"19",Settings.getUserR(context),"72004");
        else
            Util.collectUserStats(context,"19",Settings.getUserD(context),"72004");


        // The flag is cleared before downloading so a later resume does not repeat the reload.
        if (redownload) {
            redownload =false;
            presenter.downloadData();
            super.onResume();
        }
        else super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        // Opens the soft keyboard on entry so the email field can be typed into at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        recoveryActivity = this;
        context=this;
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);

        // When chekingData returns true the screen goes back to SplashActivity and setupLayout is
        // skipped, so the presenters and views stay null on this path.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        } else {

            setupLayout();

        }
    }

    private void setupLayout() {
        presenter = new DownloadDataPresenterImpl(PasswordRecoveryActivity.this);
        MyApplication.getInstance().set("Context", context);
        // Term map and notification sizing are read once from the application store; the casts
        // expect a LinkedHashMap, a Long and an Integer under these keys.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight=(long)MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int)MyApplication.getInstance().get("textSizeNotification");

        recoveryPresenter = new RecoveryPresenterImpl(PasswordRecoveryActivity.this);
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
        TextView tv = (TextView) findViewById(R.id.tv_app_header);

        // Each label takes its term when present and otherwise a fixed default.
        if (appTerms.get("passRecTitle") != null) {
            tv.setText(appTerms.get("passRecTitle").getTerm());
        } else {
            tv.setText("RECUPERAÇÃO DE SENHA");
        }
        email = (EditText) findViewById(R.id.recover_email_text);
        emailTv=(TextView)findViewById(R.id.recover_email_text_tv);

        // The hint is set only when both Reg1Email and regEmailPlaceholder exist, lowercased and
        // passed through termsSpliter; without Reg1Email a fixed hint and an empty label are used.
        if (appTerms.get("Reg1Email") != null) {
            if(appTerms.get("regEmailPlaceholder")!=null)
                email.setHint(StringUtils.termsSpliter(appTerms.get("regEmailPlaceholder").getTerm().toLowerCase()));
            emailTv.setText(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        } else {
            email.setHint("E-mail*");
            emailTv.setText("");
        }
        Button recover_btn = (Button) findViewById(R.id.recover_button);
        if (appTerms.get("passBtn") != null) {
            recover_btn.setText(appTerms.get("passBtn").getTerm());
        } else {
            recover_btn.setText("RECUPERAR SENHA");
        }
        recover_btn.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        recover_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed without trimming; all checking is left to the presenter.
                String emailRec = email.getText().toString();
                recoveryPresenter.onRecoveryClick(emailRec);
            }
        });

        myApp = MyApplication.getInstance();
        // Shared flag in the application store, set to true here and again after every error
        // message.
        myApp.set("RecoveryAsynctaskIsNotRunning", true);

    }

    /**
     * Always returns false; a true refresh argument starts a new download.
     */
    @Override
    public boolean checkData(boolean refresh) {

        if (refresh) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean refresh) {
        if(refresh){
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void navigateLogin(Registration r) {
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("Registration",r);
        startActivity(i);
        finish();
    }

    @Override
    public void showErrMsg(String msg) {

        // Error-style notification drawn inside rlSplashScreenMessageNotification, sized with the
        // values read in setupLayout.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,getApplicationContext(),msg, notificationHeight,notificationTextSize,rlSplashScreenMessageNotification,2000,500);
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        this.ndd = ndd;
        // A null dialog is still stored but nothing is shown; the delegate is set before showing
        // so the dialog's answers come back to checkData or checkFinish.
        if(ndd!=null){
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        // The delegate is attached before the dialog opens so its responses reach this activity.
        this.noConnection = noConnection;
        this.noConnection.delegate = this;
        this.noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vpd) {
        vpd.showDialog();
    }


}
