/*
 * Collects the address half of a two-step sign-up and submits the whole registration. setupLayout
 * takes email, password, names and phone from the Registration parcel sent by the previous screen,
 * fills labels and hints from the shared appTerms map, and fills the country spinner from an asset
 * file. The button sends every field through a UserRegister task, whose reply comes back to
 * processFinish: an "OK" status opens LoginActivity, and anything else is shown as an error
 * banner. The redownload flag links onStop and onResume, and the dialog callbacks send refresh
 * requests to the same DownloadDataPresenterImpl.
 */
package com.abc.futebol.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.pushnotifications.NotificationUtils;
import com.abc.futebol.ui.activities.RegisterSecond.RegisterSecondView;
import com.abc.futebol.ui.adapters.CountryAdapter;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.util.ListCheckUtil;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.StringUtils;
import com.abc.futebol.util.VersionProtectDialog;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.tordebex.pojo.WraperParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Implements AsyncResponse so that it can hand itself to UserRegister as the delegate. It
 * implements the view and dialog-response interfaces so that the presenter and its dialogs can
 * call back into this screen.
 */
public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse, RegisterSecondView, UtilResponse, DataDialogResponse {

    private Bundle bundle;

    /**
     * ui elements
     */
    private EditText adress1;
    private TextView adress1Tv;
    private EditText address2;
    private TextView address2Tv;
    private EditText city;
    private TextView cityTv;
    private EditText province;
    private TextView provinceTv;
    private Spinner country;
    private TextView countryTV;
    private Button register;
    private TextView header;
    /**
     * Reference to this instance, set in onCreate.
     */
    private RegisterSecondActivity registerSecondActivity;

    /**
     * Written only by the spinner listener, so it stays null until the spinner reports a
     * selection.
     */
    private String countryName;
    private String response;
    private String sbReturnData;

    /**
     * objects
     */
    Registration regObj;
    /**
     * Second part of the exploded server reply, forwarded to LoginActivity on success.
     */
    private String message = "";
    private ArrayList<String> countryArrayList;
    private LinkedHashMap<String, AppTerm> appTerms;
    private WraperParser wparser;
    /**
     * Passed to UserRegister as its delegate, so that the reply is delivered to processFinish on
     * this instance.
     */
    private AsyncResponse asyncResponse = this;
    private DownloadDataPresenterImpl presenter;
    private Context context;

    /**
     * settings
     */

    private MyApplication myApp = MyApplication.getInstance();
    private Typeface barioldDefault;
    private RelativeLayout rlSplashScreenMessageNotification;
    private LinkedHashMap<String, String> countryHashMap;
    private AlphaAnimation animation;
    /**
     * Stamped in onStart and read in onStop to work out how long the screen was visible.
     */
    private long currentTime;

    /**
     * Flag for data redownload
     */
    private boolean redownload = false;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;

    /**
     * These five values come from the incoming Registration parcel and keep their empty-string
     * defaults when no parcel is present.
     */
    String email = "";
    String password = "";
    String firstName = "";
    String lastName = "";
    String phone = "";

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);

        // Stores this activity as the current app context in the shared MyApplication map;
        // onResume stores it again so the entry follows whichever screen is in front.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        registerSecondActivity = this;

        animation = new AlphaAnimation(1.0f, 0.2f);

        /**
         * check data
         */
        context = this;
        // When ListCheckUtil.chekingData() returns true, the layout is never built and the flow
        // restarts at SplashActivity. Calling finish first keeps this screen off the back stack.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent startIntent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(startIntent);
        } else {
            setupLayout();
        }
    }

    /**
     * Expects "appTerms" and "BariolDefault" to be in the shared map already; SplashActivity
     * stores the font. The "Registration" parcel key must match what the previous screen put in.
     */
    private void setupLayout() {


        /**
         * presenter
         */
        presenter = new DownloadDataPresenterImpl(this);
        /**
         * put the context in app
         */
        MyApplication.getInstance().set("Context", context);
        /**
         * bundle
         */
        bundle = getIntent().getExtras();
        /**
         * context resources
         */
        context = this;
        // Every label and hint below is looked up by key in this map, with a hard-coded fallback
        // when the key is missing.
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        barioldDefault = (Typeface) myApp.get("BariolDefault");
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
        /**
         * init ui elements
         */
        header = (TextView) findViewById(R.id.tv_app_header);
        adress1 = (EditText) findViewById(R.id.tv_adr1);
        adress1Tv = (TextView) findViewById(R.id.tv_adr1_tv);
        address2 = (EditText) findViewById(R.id.tv_adr2);
        address2Tv = (TextView) findViewById(R.id.tv_adr2_tv);
        city = (EditText) findViewById(R.id.tv_city);
        cityTv = (TextView) findViewById(R.id.tv_city_tv);
        province = (EditText) findViewById(R.id.tv_province);
        provinceTv = (TextView) findViewById(R.id.tv_province_tv);
        country = (Spinner) findViewById(R.id.text_country);
        countryTV = (TextView) findViewById(R.id.text_country_tv);


       if (appTerms.get("Reg1Title") != null) {
            header.setText(appTerms.get("Reg1Title").getTerm());
        } else {
            header.setText("INSCREVER");
        }

        /**
         * Get the object from previous activity
         */
        regObj = bundle.getParcelable("Registration");

        /**
         * Take data from object for furhter use
         */
        if (regObj != null) {
            // Only reached when the parcel exists; the address fields are read later, when the
            // button is pressed.
            email = regObj.getEmail();
            password = regObj.getPass();
            firstName = regObj.getFirstN();
            lastName = regObj.getLastN();
            phone = regObj.getmPhone();

        }


        /**
         * Set hints and labels from app terms
         */

        if (appTerms.get("Reg2Add1") != null) {
            // The same term feeds two places: the lower-cased text becomes the input hint, and the
            // StringUtils.splitTerm form becomes the label above the field. The fallback branch
            // leaves the label empty.
            adress1.setHint(appTerms.get("Reg2Add1").getTerm().toLowerCase());
            adress1Tv.setText(StringUtils.splitTerm(appTerms.get("Reg2Add1").getTerm()));

        } else {
            adress1.setHint("Endere\u00e7o 1");
            adress1Tv.setText("");
        }
        if (appTerms.get("Reg2Add2") != null) {
            address2.setHint(appTerms.get("Reg2Add2").getTerm().toLowerCase());
            address2Tv.setText(StringUtils.splitTerm(appTerms.get("Reg2Add2").getTerm()));

        } else {
            address2.setHint("Endere\u00e7o 2");
            address2Tv.setText("");
        }
        if (appTerms.get("Reg2City") != null) {
            city.setHint(appTerms.get("Reg2City").getTerm().toLowerCase());
            cityTv.setText(StringUtils.splitTerm(appTerms.get("Reg2City").getTerm()));

        } else {
            city.setHint("Cidade");
            cityTv.setText("");
        }
        if (appTerms.get("Reg2Province") != null) {
            province.setHint(appTerms.get("Reg2Province").getTerm().toLowerCase());
            provinceTv.setText(StringUtils.splitTerm(appTerms.get("Reg2Province").getTerm()));

        } else {
            province.setHint("Estado");
            provinceTv.setText("");
        }
        /**
         * country
         */
        if (appTerms.get("Reg2Country") != null) {
            countryTV.setText(StringUtils.splitTerm(appTerms.get("Reg2Country").getTerm()));
        } else {
            countryTV.setText("Country");
        }

        // Must run before the adapter is created, because it is the only place that assigns
        // countryArrayList.
        readAllCountrysFromTxtFile();
        /**
         * adapter
         */
        Resources res = getResources();
        // The adapter shows countryArrayList in the order the lines appear in the asset file.
        country.setAdapter(new CountryAdapter(this, R.layout.country_spinner, countryArrayList, res));
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Reads the name from the selected row's R.id.country TextView rather than from
                // the list, so the value sent is exactly the displayed text.
                TextView tvCountry = (TextView) view.findViewById(R.id.country);
                countryName = tvCountry.getText().toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /**
         * Register button
         */
        register = (Button) findViewById(R.id.register_continue);
        if (appTerms.get("Reg1Title") != null) {
            register.setText(appTerms.get("Reg1Title").getTerm());
        } else {
            register.setHint("INSCREVER");
        }
        register.setTypeface(barioldDefault);

        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no connection no task starts; the user only sees a banner, using the
                // Reg1OptionText term or a Portuguese fallback.
                if (NetworkConnectionUtil.isNetworkConnected(getApplicationContext())) {

                    /**
                     * Start the call to backend
                     */
                    UserRegister userRegister = new UserRegister();
                    userRegister.delegate = asyncResponse;
                    // Arguments are positional, so their order must match what UserRegister reads.
                    // The thread-pool executor lets this task run alongside other AsyncTasks
                    // instead of queuing on the default serial executor. Address fields are read
                    // at click time, so the values sent are whatever was typed when the button was
                    // pressed.
                    userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            getApplicationContext(),
                            "19",               // appId
                            email,              // email
                            password,           // password
                            lastName,           // Last name
                            firstName,          // First name
                            phone,              // phone
                            city.getText().toString(),                 // city
                            adress1.getText().toString(),       // address
                            address2.getText().toString(),      // address
                            province.getText().toString(),     // province
                            countryName,               // country
                            Settings.getLanguage(getApplicationContext()),         // language id
                            "");
                } else {
                    /**
                     * Show toast message
                     */
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                            context,
                            appTerms.get("Reg1OptionText") != null ? appTerms.get("Reg1OptionText").getTerm() : "Este aplicativo requer conexão com a internet.",
                            (Long) MyApplication.getInstance().get("notificationHeight"),
                            (Integer) MyApplication.getInstance().get("textSizeNotification"),
                            rlSplashScreenMessageNotification, 2000, 500);
                }
            }
        });
    }

    /**
     * Function that reads all the country from txt file
     */

    private void readAllCountrysFromTxtFile() {

        // Reads the whole asset into one buffer sized by available(), splits it into lines on
        // CRLF, then splits each line on ";" and keeps the second field as the display name. For
        // example, a line "XX;Name" adds "Name" to the list. On IOException countryArrayList stays
        // null.
        AssetManager aMan = getAssets();
        InputStream input;
        try {
            input = aMan.open("country.txt");
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            String text = new String(buffer);
            String[] countries = text.split("\r\n");
            countryArrayList = new ArrayList<String>();
            LinkedHashMap<String, String> countryMap = new LinkedHashMap<>();
            for (int i = 0; i < countries.length; i++) {
                String[] fields = countries[i].split(";");
                countryMap.put(fields[1], fields[0]);
                countryArrayList.add(fields[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        // Records an open event under the registered-user id when logged in, and under the other
        // stored id otherwise.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        /**
         * Collect user stats on open
         */
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "19", Settings.getUserR(context), "72002");
        } else {
            Util.collectUserStats(context, "19", Settings.getUserD(context), "72002");
        }

        // The flag is cleared before the download starts, so each return from the background
        // triggers only one reload.
        if (redownload) {
            redownload = false;
            presenter.downloadData();

        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The quit and stats tasks run only when the whole app leaves the foreground, not when
        // moving to another screen inside the app.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;


            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                //call quit event
                SendUserImpressionsAndClicks sendClicks = new SendUserImpressionsAndClicks(context, "19");
                sendClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                //send user stats
                SendUserStat sendUserStat = new SendUserStat(context, "19");
                sendUserStat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        /**
         * Measure spent time in app
         */
        long spentTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), spentTime);

    }


    @Override
    public String processFinish(String response) {
        // Utils.explode splits the raw reply. When it returns an array, element 0 replaces the
        // status and element 1 becomes the message. Otherwise the raw reply is compared as it is
        // and the previous message is kept. The parameter hides the field of the same name.
        String[] explode = Utils.explode(response);
        if (explode != null) {
            response = explode[0];
            message = "";
            message = explode[1];
        }

        if (response.equals("OK")) {

            // A new Registration carries only email, password and the server message to
            // LoginActivity. Calling finish removes this screen, so going back does not return to
            // the form.
            regObj = new Registration();
            regObj.setEmail(email);
            regObj.setPass(password);
            regObj.setResponse(message);


            Bundle response_bundle = new Bundle();
            response_bundle.putParcelable("Registration", regObj);


            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            i.putExtras(response_bundle);
            startActivity(i);
            finish();
        } else if (!(response.equals("OK"))) {
            /**
             * Show toast message
             */
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                    context,
                    response,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    rlSplashScreenMessageNotification, 20000, 500);
        }

        // The return value carries nothing; the result is acted on entirely through navigation or
        // the banner.
        return null;
    }

    @Override
    public boolean checkData(boolean refresh) {
        // Dialog callback: a true refresh restarts the download through the presenter. It returns
        // false in every case.
        if (refresh == true) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean refresh) {
        // Same behaviour as checkData: refresh on true, false in every case.
        if (refresh == true) {
            presenter.downloadData();

        }
        return false;
    }

    @Override
    public void startDownloadData() {
        // The presenter decides when to call this; it is forwarded straight back to the
        // presenter's async start.
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        // The dialog is kept in a field and given this activity as delegate, so its answer comes
        // back through checkData or checkFinish.
        this.ndd = ndd;
        if (ndd != null) {

            ndd.delegate = this;
            ndd.noDataDialog();
        }


    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        // Kept in a field and delegated to this activity, in the same way as the no-data dialog.
        this.noConnection = noConnection;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();

    }

    @Override
    public void showVersionProtect(VersionProtectDialog vp) {
        vp.showDialog();
    }


}
