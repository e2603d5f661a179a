/*
 * Validates a password-recovery email and, if it passes, sends it to the server in a background
 * PasswordRecovery task. recoverPassword checks connectivity, then an empty email, then email
 * format, and reports the first failure with a text from the shared appTerms map or a built-in
 * fallback. When all checks pass it starts the task with this object as delegate. processFinish
 * later turns the reply into a Registration or an error, using the listener and email that
 * recoverPassword stored in fields.
 */
package com.abc.futebol.ui.activities.PasswordRecovery;

import android.os.AsyncTask;

import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.PasswordRecoveryActivity;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.PasswordRecovery;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class RecoveryInteractorImpl implements RecoveryInteractor, AsyncResponse {


    /**
     * Each recoverPassword call replaces this, so processFinish reports to the listener of the
     * latest call.
     */
    private OnRecoveryFinishedListener listener;
    private RecoveryPresenterImpl presenter;
    /**
     * Kept so that processFinish can put the requested email into the Registration it builds.
     */
    private String mailFromUSer;
    private MyApplication myApp;


    private LinkedHashMap<String, AppTerm> appTerms;


    @Override
    public void recoverPassword(RecoveryPresenterImpl presenterImpl, PasswordRecoveryActivity recoveryActivity, String mail, OnRecoveryFinishedListener listener) {


        presenter = presenterImpl;
        this.listener = listener;
        mailFromUSer = mail;


        myApp = MyApplication.getInstance();
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");


        if (!NetworkConnectionUtil.isNetworkConnected(recoveryActivity.getApplicationContext())) {

            // When a term is missing from appTerms, the literal fallback is used, so the user
            // still gets a message.
            if (appTerms.get("networkProblem") != null) {
                listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            } else {
                listener.onNetworkError("Este aplicativo requer conexão com a internet.");
            }

        } else {


            if (mail.equals("")) {
                if (appTerms.get("err_mandatory") != null) {
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                } else {
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
                }


            } else if (!StringUtils.checkRegex(mail)) {
                if (appTerms.get("err_wrong_email") != null) {
                    listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                } else {
                    listener.onEmailError("¡Formato de Email incorrecto!");
                }


            } else {


                PasswordRecovery passwordRecovery = new PasswordRecovery();


                // This flag is shared through MyApplication and is set to false before the task
                // starts; while it stays false, later calls start no request and report nothing.
                boolean asyncIsNotRunning = (boolean) myApp.get("RecoveryAsynctaskIsNotRunning");
                if (asyncIsNotRunning) {
                    myApp.set("RecoveryAsynctaskIsNotRunning", false);

                    passwordRecovery.delegate = this;

                    passwordRecovery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, recoveryActivity, "19", mail, Settings.getLanguage(recoveryActivity));
                }
            }

        }

    }

    @Override
    public String processFinish(String output) {
        // When explode returns an array, element 0 becomes the status and element 1 the server
        // response; otherwise the raw reply is the status.
        String[] stringArray = StringUtils.explode(output);
        if (stringArray != null) output = stringArray[0];
        if (output.equals("OK")) {
            Registration reg = new Registration();
            reg.setResponse(stringArray != null ? stringArray[1] : null);
            reg.setEmail(mailFromUSer);
            reg.setPass("");


            listener.onSuccess(reg);
        } else {
            // Any status other than "OK" is passed unchanged as the error text.
            listener.onError(output);
        }
        return null;
    }
}
