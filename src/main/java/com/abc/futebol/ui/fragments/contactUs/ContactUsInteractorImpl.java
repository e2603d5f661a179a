/*
 * Validates the contact form and submits it in the background through SendData, with results
 * reported through the listener. Checks run in order: network, then all three fields non-empty,
 * then email format; each failure reports the localized "appTerms" text or a fixed fallback. A
 * send starts only while the shared "ContactUsAsynctaskIsNotRunning" flag is true. The send clears
 * that flag and registers this object as the SendData delegate, so processFinish receives the
 * response. sendData must run first, because it stores the presenter and listener that
 * processFinish uses.
 */
package com.abc.futebol.ui.fragments.contactUs;

import android.content.Context;
import android.os.AsyncTask;

import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.SendData;

import java.util.LinkedHashMap;

/**
 * Interactor class
 */
public class ContactUsInteractorImpl implements ContactUsInteractor, AsyncResponse {
    private ContactUsInteractor.OnContactUsFinishedListener listener;
    private ContactUsPresenter presenter;
    private MyApplication myApp;
    private AsyncResponse asyncResponse;

    private LinkedHashMap<String, AppTerm> appTerms;


    @Override
    public void sendData(Context context, ContactUsPresenterImpl callback, String mail, String name, String msg,
                         OnContactUsFinishedListener listener) {
        this.presenter = callback;
        this.listener = listener;
        myApp = MyApplication.getInstance();
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

        if (NetworkConnectionUtil.isNetworkConnected(context)) {
            // Only empty strings fail this check; a field holding just spaces counts as filled.
            if (!mail.equals("") && !name.equals("") && !msg.equals("")) {
                if (!StringUtils.checkRegex(mail)) {
                    if (appTerms.get("err_wrong_email") != null) {
                        listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                    } else {
                        listener.onEmailError("¡Formato de Email incorrecto!");
                    }
                } else {
                    SendData sData = new SendData();
                    // While a send is in flight, further clicks are dropped without any callback
                    // to the listener.
                    if ((boolean) myApp.get("ContactUsAsynctaskIsNotRunning")) {
                        presenter.startProgBar();
                        myApp.set("ContactUsAsynctaskIsNotRunning", false);
                        sData.delegate = this;
                        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it
                        // behind other AsyncTasks on the default serial executor.
                        sData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "19", mail, name, msg);
                        presenter.startProgBar();
                    }
                }
            } else {
                if (appTerms.get("err_mandatory") != null) {
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                } else {
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
                }
            }
        } else {
            if (appTerms.get("networkProblem") != null) {
                listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            } else {
                listener.onNetworkError("Esta aplicación requiere conección a internet.");
            }
        }
    }

    @Override
    public String processFinish(String output) {
        presenter.finishProggBar();
        if(output.contains("OK")){
            String[] outputStringArray = StringUtils.explode(output);
            String successMsg = outputStringArray!=null? outputStringArray[1] : output;
            listener.onSuccess(successMsg);
            // resetSuccess
            presenter.startResetET();
        }else{
            listener.onError(output);
        }
        return null;
    }
}
