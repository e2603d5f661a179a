/*
 * Shows the email and password login form, labelling its fields from the shared appTerms map. When
 * launched with a Registration parcel, it prefills the credentials and shows the registration
 * response. onCreate redirects to SplashActivity when ListCheckUtil.chekingData() is true;
 * otherwise setupLayout builds the form, and onNewIntent runs setupLayout again with the new
 * extras. The login button hands the typed values to LoginPresenterImpl, which reports back
 * through navigateHome or showErrMsg. As on the guest screen, onStop marks a re-download when the
 * whole app goes to the background, and onResume performs it through DownloadDataPresenterImpl.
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
import com.abc.futebol.ui.activities.login.LoginPresenter;
import com.abc.futebol.ui.activities.login.LoginPresenterImpl;
import com.abc.futebol.ui.activities.login.LoginView;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.util.ListCheckUtil;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.StringUtils;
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

import java.util.LinkedHashMap;

/**
 * Implements LoginView for LoginPresenterImpl, plus the dialog response interfaces that supply
 * checkData and checkFinish.
 */
public class LoginActivity extends AppCompatActivity implements LoginView,UtilResponse,DataDialogResponse{

    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Extras of the intent that started this activity or most recently reached it; setupLayout
     * reads the Registration parcel from here.
     */
    private Bundle bundle;
    private MyApplication myApp;
    private Context context;
    private EditText email,password;
    private TextView passwordTv,emailTv;
    private LinkedHashMap<String, AppTerm> appTerms;

    private boolean redownload=false;

    //no network connection
    private NoInternetDialog noConnection;

    private LoginActivity loginActivity;

    private DownloadDataPresenterImpl presenter;

    private NoDataDialog ndd;

    private WraperParser wparser;

    /**
     * Start time taken in onStart; onStop converts the difference into whole seconds, so 4,999 ms
     * reports 4.
     */
    private long currentTime;

    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Asks for the keyboard to show when the window opens; onResume later switches this to
        // ALWAYS_VISIBLE.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        MyApplication.getInstance().set("Context", this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);

        // Both presenters are created before the data check, so they exist on the redirect branch
        // too.
        presenter=new DownloadDataPresenterImpl(this);
        loginPresenter=new LoginPresenterImpl(this);

        // The base context, not the activity itself, is what the stats, network checks and
        // onResume use.
        context=getBaseContext();
        bundle = getIntent().getExtras();

        // As on the guest screen, finishing inside onCreate skips the rest of the lifecycle, so
        // setupLayout never runs on this branch.
        if(ListCheckUtil.chekingData() ) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }else {
            setupLayout();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored extras and rebuilds labels and listeners; setOnClickListener
        // replaces the earlier listeners, so rebuilding does not stack click handlers.
        bundle = intent.getExtras();
        Log.d("","");
        setupLayout();
    }

    /**
     * Reads the terms and notification sizes from the shared map on every call, so a rebuild picks
     * up values that changed since creation.
     */
    private void setupLayout() {
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
        //header
        TextView tvHeader = (TextView) findViewById(R.id.tv_app_header);
        //email
        email = (EditText) findViewById(R.id.login_email_text);
        emailTv = (TextView) findViewById(R.id.login_email_text_tv);
        //password
        password = (EditText) findViewById(R.id.login_password_text);
        passwordTv= (TextView) findViewById(R.id.login_password_text_tv);

        if (appTerms.get("loginTitle") != null) {
            tvHeader.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        } else {
            tvHeader.setHint("ENTRAR");
        }
        // The label text comes from Reg1Email, while the hint comes from the separate
        // regEmailPlaceholder term, lowercased. Without Reg1Email, a fixed hint is used and the
        // label is blanked.
        if (appTerms.get("Reg1Email") != null) {
            //adding term for hint
            if(appTerms.get("regEmailPlaceholder")!=null) {
                email.setHint(StringUtils.termsSpliter(appTerms.get("regEmailPlaceholder").getTerm().toLowerCase()));
            }

            emailTv.setText(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        } else {
            email.setHint("Correo Electrónico*");
            emailTv.setText("");
        }
        if (appTerms.get("Reg1Pass") != null) {
            // One Reg1Pass term feeds both fields: a term "Senha" is passed to termsSpliter as
            // "senha" for the hint and as "Senha" for the label.
            password.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Pass").getTerm().toLowerCase()));
            passwordTv.setText(StringUtils.termsSpliter(appTerms.get("Reg1Pass").getTerm()));
        } else {
            password.setHint("Contraseña*");
            passwordTv.setText("");
        }

        // A Registration parcel prefills the form. With both email and password, both fields are
        // filled; with only an email, just the email is filled; either case shows the parcel's
        // response as a success notice. Without an email, nothing happens.
        if (bundle!=null){

            Registration registration=(Registration) bundle.getParcelable("Registration");

            if (registration!=null){

                if (registration.getEmail()!=null&&registration.getPass()!=null){

                    email.setText(registration.getEmail());
                    password.setText(registration.getPass());

                    //and shows the notification with the response
                    Utils.makeNotification(
                            GFMinimalNotificationStyle.SUCCESS,
                            getApplicationContext(),
                            registration.getResponse(),
                            notificationHeight,
                            notificationTextSize,
                            rlSplashScreenMessageNotification,
                            10000,
                            500
                    );

                } else if(registration.getEmail()!=null) {

                    email.setText(registration.getEmail());

                    //and shows the notification with the response
                    Utils.makeNotification(
                            GFMinimalNotificationStyle.SUCCESS,
                            getApplicationContext(),
                            registration.getResponse(),
                            notificationHeight,
                            notificationTextSize,
                            rlSplashScreenMessageNotification,
                            10000,
                            500
                    );
                }
            }

        }


        //forgot password
        TextView forgotPassword = (TextView) findViewById(R.id.forgot_password);
        if (appTerms.get("forgotPass") != null) {
            forgotPassword.setText(appTerms.get("forgotPass").getTerm());
        } else {
            forgotPassword.setText("¿Olvidó contraseña?");
        }
        //forgot password click listener
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //navigate to forgot password activity
                Intent intent = new Intent(getApplicationContext(),PasswordRecoveryActivity.class);
                startActivity(intent);
            }
        });
        final Button button = (Button) findViewById(R.id.login_button);
        if (appTerms.get("loginTitle") != null) {
            button.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        } else {
            button.setText("ENTRAR");
        }

        // Typeface taken from the shared map under BariolDefault and applied to the login button
        // only.
        Typeface typeface = (Typeface) MyApplication.getInstance().get("BariolDefault");

        //set typeface
        button.setTypeface(typeface);

        //button click listener
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read at click time and passed to the presenter as typed; the
                // presenter answers through navigateHome or showErrMsg.
                String userName = email.getText().toString();
                String pass = password.getText().toString();

                loginPresenter.onLoginClick(userName,pass);

            }
        });

        myApp=MyApplication.getInstance();
        // Shared flag set to true each time the form is built; showErrMsg sets it back to true
        // after a failed attempt.
        myApp.set("LoginAsynctaskIsNotRunning",true);


    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reassigns the shared appContext to this activity when it stops.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        // Only when the whole app is in the background: mark a re-download and, if online, send
        // the collected statistics on the thread pool executor.
        if(NotificationUtils.isAppIsInBackground(getBaseContext())){

            redownload=true;

            if (NetworkConnectionUtil.isNetworkConnected(context)){


                //send collected statistics
                new SendUserImpressionsAndClicks(context,"19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context,"19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }


        }
        long stopTime = System.currentTimeMillis();
        long elapsedTime = stopTime - currentTime;
        long elapsedSeconds = elapsedTime / 1000;
        Utils.measureTime(getApplicationContext(),elapsedSeconds);

    }

    @Override
    protected void onResume() {
        // Makes the keyboard show on every resume, a stronger setting than the one used in
        // onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (Settings.isLoggedIn(context)) {

            Util.collectUserStats(context, "19", Settings.getUserR(context), "72003");

        } else {

            Util.collectUserStats(context, "19", Settings.getUserD(context), "72003");

        }

        // Downloads once per return from the background; unlike the guest screen, this one does
        // not check the redownloadData flag.
        if (redownload){

            redownload=false;
            presenter.downloadData();

        }
        super.onResume();
    }

    @Override
    public boolean checkData(boolean success) {

        if(success) {
            presenter.downloadData();
        }

        return false;
    }

    @Override
    public boolean checkFinish(boolean success) {
        if(success) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void navigateHome() {

        // Clears redownloadData, then replaces this screen with MainActivity, so pressing back
        // from home does not return to the form.
        MyApplication.getInstance().set("redownloadData",false);
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void showErrMsg(String msg) {

        // Shows the presenter's message as an error notice, then sets LoginAsynctaskIsNotRunning
        // back to true, the same state that setupLayout leaves.
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                getApplicationContext(),
                msg,
                notificationHeight,
                notificationTextSize,
                rlSplashScreenMessageNotification,
                2000,
                500
        );
        myApp.set("LoginAsynctaskIsNotRunning",true);

    }


    @Override
    public void startDownloadData() {

        //start the download in the presenter
        presenter.startDownloadDataAsync();

    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {

        // The dialog is stored and gets this activity as its delegate before it is shown; a null
        // dialog is stored, but nothing is displayed.
        this.ndd=ndd;

        if(ndd !=null) {

            ndd.delegate = this;
            ndd.noDataDialog();

        }

    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {

        // Kept, given this activity as delegate, then shown, as on the guest screen.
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

}
