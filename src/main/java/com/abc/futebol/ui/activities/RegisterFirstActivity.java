/*
 * Shows the first registration screen, which collects email, password, last name, first name and
 * mobile number, labelled from the term map in the application store. The continue button reads
 * all five fields and hands them to RegisterFirstPresenter.validation, which answers through
 * openRegTwo (second page), register (login) or showErrMsg. The button label depends on
 * Settings.getSignUpPages. As on the other account screens, onStart and onStop time the visible
 * period and send stats when the app goes to background, and onResume runs one data reload
 * afterwards through DownloadDataPresenterImpl.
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
import com.abc.futebol.ui.activities.RegisterFirst.RegisterFirstPresenter;
import com.abc.futebol.ui.activities.RegisterFirst.RegisterFirstPresenterImpl;
import com.abc.futebol.ui.activities.RegisterFirst.RegisterFirstView;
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

public class RegisterFirstActivity extends AppCompatActivity implements RegisterFirstView,UtilResponse,DataDialogResponse {

    private LinkedHashMap<String, AppTerm> appTerms;
    private Context context;
    /**
     * Set to ERROR in setupLayout; showErrMsg passes GFMinimalNotificationStyle.ERROR directly.
     */
    private GFMinimalNotificationStyle gfMinimalNotificationStyle;
    private EditText email;
    private EditText password;
    private EditText lastName;
    private EditText firstName;
    private EditText mobilePhone;
    private TextView emailTV;
    private TextView passwordTV;
    private TextView lastNameTV;
    private TextView firstNameTV;
    private TextView mobilePhoneTV;
    /**
     * Copies of the field texts taken at each click of the continue button.
     */
    private String mail;
    private String pass;
    private String lastN;
    private String firstN;
    private String mobileP;
    /**
     * Notification height; keeps its default of 0 unless the application store holds the sizing
     * keys when setupLayout runs.
     */
    private long notificationgHegiht;
    private int notificationTextSize;
    private RelativeLayout rlSplashScreenMessageNotification;
    private RegisterFirstPresenter registerPresenter;
    private RegisterFirstActivity registerFirstActivity;
    private DownloadDataPresenterImpl presenter;
    private MyApplication myApp;
    private long currentTime;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    /**
     * Set by onStop when the app is in background and cleared by onResume, which then reloads data
     * once.
     */
    private boolean redownload =false;
    private Button register_continue;
    private EditText secndName;
    private TextView secondNameTV;


    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visible period measured in onStop.
        currentTime =System.currentTimeMillis();
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Stats go out only when the app is reported as in background and a network is available,
        // both on the thread-pool executor so they run side by side.
        if(NotificationUtils.isAppIsInBackground(this)){
            redownload =true;
            if(NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Whole seconds visible, truncated: a visit of 2,999 ms reports 2, and one under 1,000 ms
        // reports 0.
        long done= System.currentTimeMillis();
        done=done-currentTime;
        done=done/1000;
        // send time
        Utils.measureTime(getApplicationContext(),done);

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        // The base context, not the activity, is used for Settings, stats and network checks,
        // while the singleton stores the activity itself.
        context=getBaseContext();
        // When chekingData returns true the user is sent to SplashActivity and nothing else is set
        // up, so the presenters stay null.
        if(ListCheckUtil.chekingData()){
            Log.d("Errors","onstart");
            Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
            finish();
            startActivity(intent);
        }else{
            // Both presenters are created before setupLayout, since the click listener and
            // onResume call them.
            registerPresenter = new RegisterFirstPresenterImpl(RegisterFirstActivity.this);
            presenter = new DownloadDataPresenterImpl(RegisterFirstActivity.this);

            setupLayout();


        }
    }

    private void setupLayout() {
        myApp = MyApplication.getInstance();
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        gfMinimalNotificationStyle = GFMinimalNotificationStyle.ERROR;

        TextView mandatory = (TextView) findViewById(R.id.mandatory);
        TextView header = (TextView) findViewById(R.id.header_register);

        email = (EditText) findViewById(R.id.email_text);
        password = (EditText) findViewById(R.id.text_password);
        lastName = (EditText) findViewById(R.id.text_lastName);
        firstName = (EditText) findViewById(R.id.text_firstName);
        mobilePhone = (EditText) findViewById(R.id.text_mobile);
        emailTV=(TextView)findViewById(R.id.email_text_tv);
        passwordTV=(TextView)findViewById(R.id.text_password_tv);
        lastNameTV=(TextView)findViewById(R.id.text_lastName_tv);
        firstNameTV=(TextView)findViewById(R.id.text_firstName_tv);
        mobilePhoneTV=(TextView)findViewById(R.id.text_mobile_tv);
        // A missing term leaves the layout's own text in place; there is no fallback string here.
        if (appTerms.get("Reg1OptionText") != null) mandatory.setText(appTerms.get("Reg1OptionText").getTerm());
        if (appTerms.get("Reg1Title") != null) header.setText(appTerms.get("Reg1Title").getTerm());
        if (appTerms.get("Reg1Email") != null)
        {
         // Email hint needs both Reg1Email and regEmailPlaceholder; it is lowercased and split,
         // whereas the password hint below is used as it is.
         if (appTerms.get("regEmailPlaceholder") != null)
            email.setHint(StringUtils.splitTerm(appTerms.get("regEmailPlaceholder").getTerm().toLowerCase()));
        emailTV.setText(appTerms.get("Reg1Email").getTerm());
        }
        if (appTerms.get("Reg1Pass") != null) {
            if (appTerms.get("regPassPlaceholder") != null)
                password.setHint(appTerms.get("regPassPlaceholder").getTerm());
            passwordTV.setText(appTerms.get("Reg1Pass").getTerm());

        }
        // For name and mobile fields the hint is the lowercased, split term and the label is the
        // term unchanged.
        if (appTerms.get("Reg1LastName") != null){
            lastName.setHint(StringUtils.splitTerm(appTerms.get("Reg1LastName").getTerm().toLowerCase()));
            lastNameTV.setText(appTerms.get("Reg1LastName").getTerm());
        }
        if (appTerms.get("Reg1FirstName") != null){
            firstName.setHint(StringUtils.splitTerm(appTerms.get("Reg1FirstName").getTerm().toLowerCase()));
            firstNameTV.setText(appTerms.get("Reg1FirstName").getTerm());
        }
        if (appTerms.get("Reg1Mobile") != null){
            mobilePhone.setHint(StringUtils.splitTerm(appTerms.get("Reg1Mobile").getTerm().toLowerCase()));
            mobilePhoneTV.setText(appTerms.get("Reg1Mobile").getTerm());
        }
        if (appTerms != null) {
            Button register_continue = (Button) findViewById(R.id.register_continue);
            register_continue.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
            // If either sizing key is present, both are read and cast to int and long.
            if (myApp.get("notificationHeight") != null || myApp.get("textSizeNotification") != null) {
                notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
                notificationgHegiht  = (long) MyApplication.getInstance().get("notificationHeight");
            }
            // Page count "1" labels the button with the Reg1Title term and "2" with Reg1Btn; any
            // other value keeps the layout's label.
            if(Settings.getSignUpPages(this).equals("1")){
                register_continue.setText(appTerms.get("Reg1Title").getTerm());
            }
            else if (Settings.getSignUpPages(this).equals("2")){
                register_continue.setText(appTerms.get("Reg1Btn").getTerm());
            }
            register_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All five fields are read on every click and passed untrimmed; validation and
                    // the choice of next screen belong to the presenter.
                    mail = email.getText().toString();
                    pass = password.getText().toString();
                    lastN = lastName.getText().toString();
                    firstN = firstName.getText().toString();
                    mobileP = mobilePhone.getText().toString();

                    registerPresenter.validation(mail,pass,lastN,firstN,mobileP);

                }
            });
            // Shared flag in the application store, set to true at setup and again after each
            // error message.
            myApp.set("RegisterAsynctaskIsNotRunning", true);
        }
    }
    @Override
    protected void onResume() {
        // Here super.onResume runs first, before the shared context is stored and stats are sent.
        super.onResume();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);

        // The user id comes from getUserR when logged in and from getUserD otherwise; the codes
        // are passed as they are.
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context,"19",Settings.getUserR(context),"72001");
        else
            Util.collectUserStats(context,"19",Settings.getUserD(context),"72001");

        // Clearing the flag first keeps later resumes from repeating the reload.
        if (redownload) {
            redownload =false;
            presenter.downloadData();
        }


    }

    /**
     * Always returns false; a true refresh argument starts a download.
     */
    @Override
    public boolean checkData(boolean refresh) {
        if (refresh) {
            presenter.downloadData();
        }
        return false;
    }

    /**
     * Same behaviour as checkData: returns false and downloads only when refresh is true.
     */
    @Override
    public boolean checkFinish(boolean refresh) {
        if (refresh) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void showErrMsg(String msg) {
        // Error-style notification shown in rlSplashScreenMessageNotification with the sizes read
        // in setupLayout.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(),msg,notificationgHegiht,notificationTextSize,rlSplashScreenMessageNotification,2000,500);
        myApp.set("RegisterAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        this.ndd = ndd;
        // With a null dialog nothing is shown; the delegate is attached first so the dialog's
        // answers reach checkData or checkFinish.
        if(ndd!=null){
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        // The delegate is set before the dialog opens so its responses come back to this activity.
        this.noConnection = noConnection;
        this.noConnection.delegate = this;
        this.noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vpd) {
        vpd.showDialog();
    }

    /**
     * This screen is not finished, so Back from the second page returns here with the typed fields
     * kept.
     */
    @Override
    public void openRegTwo(Registration r) {
        Intent register = new Intent(this, RegisterSecondActivity.class);
        register.putExtra("Registration",r);
        startActivity(register);
    }

    /**
     * Passes the Registration to LoginActivity and finishes, removing this screen from the back
     * stack.
     */
    @Override
    public void register(Registration r) {
        Intent register = new Intent(this, LoginActivity.class);
        register.putExtra("Registration",r);
        startActivity(register);
        finish();
    }
}
