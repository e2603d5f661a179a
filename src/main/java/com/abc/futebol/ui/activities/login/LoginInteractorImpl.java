/*
 * Validates a login attempt and starts it asynchronously. The order is connectivity, then empty
 * fields, then email format, then a shared flag that stops overlapping tasks. Error texts come
 * from localized terms in application state, with fixed defaults when a term is missing. When the
 * task finishes, processFinish turns its reply into onSuccess or onError on the stored listener.
 */
package com.abc.futebol.ui.activities.login;

import android.os.AsyncTask;

import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.LoginActivity;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class LoginInteractorImpl implements LoginInteractor, AsyncResponse {
    private MyApplication myApp;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Stored by userLogin so that processFinish, which runs later, can report the result.
     */
    private OnLoginFinishedListener listener;
    private LoginPresenterImpl presenter;

    @Override
    public void userLogin(LoginPresenterImpl presenter, String username, String password, OnLoginFinishedListener listener, LoginActivity activity) {
        this.presenter = presenter;
        myApp = MyApplication.getInstance();
        // A localized term table kept in the application singleton, looked up by message key.
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        this.listener = listener;

        // Without a network connection, no field checks run.
        if(NetworkConnectionUtil.isNetworkConnected(activity.getApplicationContext())){
            // Only exact empty strings count as missing; whitespace-only input passes to the email
            // check.
            if(username.equals("") || password.equals("")){
                // When the term table has no entry for the key, the fixed default string is used.
                if(this.appTerms.get("err_mandatory") != null)
                    this.listener.onMandatoryFieldsError(this.appTerms.get("err_mandatory").getTerm());
                else
                    this.listener.onMandatoryFieldsError("Por favor rellene todos los campos");
            }else{
                if(!StringUtils.checkRegex(username)){
                    if(this.appTerms.get("err_wrong_email") != null)
                        this.listener.onEmailError(this.appTerms.get("err_wrong_email").getTerm());
                    else
                        this.listener.onEmailError("¡Formato de Email incorrecto!");
                }else{
                    UserLogin userLogin = new UserLogin();
                    // The task starts only while the shared flag is true. Setting it to false
                    // first makes a repeat click during a running login do nothing, with no
                    // callback.
                    if((Boolean) myApp.get("LoginAsynctaskIsNotRunning")){
                        myApp.set("LoginAsynctaskIsNotRunning", false);
                        // Makes this object receive the task's processFinish result.
                        userLogin.delegate = this;
                        userLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, "19", username, password, Settings.getLanguage(activity));
                    }
                }
            }
        }else{
            if(this.appTerms.get("networkProblem") != null)
                this.listener.onNetworkError(this.appTerms.get("networkProblem").getTerm());
            else
                this.listener.onNetworkError("Este aplicativo requer conexão com a internet.");
        }
    }

    @Override
    public String processFinish(String output) {
        // When explode returns pieces, only the first one is compared with "OK" and passed on as
        // the error text.
        String[] splitter = StringUtils.explode(output);

        if(splitter != null) output = splitter[0];

        if (output.equals("OK"))
            this.listener.onSuccess();
        else
            this.listener.onError(output);

        // The return value is always null.
        return null;
    }
}
