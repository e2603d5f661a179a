/*
 * Validates the first sign-up form and then either hands the entries on or registers them with the
 * server, depending on the sign-up pages setting. Checks run in order: connectivity, four required
 * fields, email format, password length. The first failure is reported with an appTerms text or a
 * fallback. With setting "2", a filled Registration goes straight to onSuccessTwo; with "1", a
 * UserRegister task starts and its reply arrives in processFinish.
 */
package com.abc.futebol.ui.activities.RegisterFirst;

import android.os.AsyncTask;

import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.RegisterFirstActivity;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class RegisterFirstInteractorImpl implements RegisterFirstInteractor, AsyncResponse {

    private onRegistrationFirstListener listener;


    private MyApplication myApp;

    private LinkedHashMap<String, AppTerm> appTerms;
    private Registration reg;
    private String firstN;
    private String lastN;
    private String mobileP;
    private String mail;
    private String pass;

    @Override
    public void validateEntry(String mail, String pass, String lastName, String firstName, String phone, onRegistrationFirstListener registrationFirstListener, RegisterFirstActivity registerActivity) {

        listener = registrationFirstListener;


        myApp = MyApplication.getInstance();
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");


        String signUpPages = Settings.getSignUpPages(registerActivity);


        if (!NetworkConnectionUtil.isNetworkConnected(registerActivity.getApplicationContext())) {

            if (appTerms.get("networkProblem") != null) {
                registrationFirstListener.onNetworkError(appTerms.get("networkProblem").getTerm());
            } else {
                registrationFirstListener.onNetworkError("Este aplicativo requer conexão com a internet.");
            }
        } else if (mail.equals("") || pass.equals("") || lastName.equals("") || firstName.equals("")) {


            // Reached when email, password, last name or first name is empty; the phone may be
            // empty.
            if (appTerms.get("err_mandatory") != null) {
                registrationFirstListener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
            } else {
                registrationFirstListener.onMandatoryFieldsError("Por favor rellene todos los campos");
            }

        } else if (!StringUtils.checkRegex(mail)) {

            if (appTerms.get("err_wrong_email") != null) {
                registrationFirstListener.onEmailError(appTerms.get("err_wrong_email").getTerm());
            } else {
                registrationFirstListener.onEmailError("¡Formato de Email incorrecto!");
            }

        } else if (pass.length() < 6) {


            // Reached for a password shorter than 6 characters, for example 5; a password of 6 or
            // more characters moves on.
            if (appTerms.get("err_pass_format") != null) {
                registrationFirstListener.onPasswordError(appTerms.get("err_pass_format").getTerm());
            } else {
                registrationFirstListener.onPasswordError("¡Contraseña debe ser entre 6 y 30 caracteres!");
            }

        } else if (Settings.getSignUpPages(registerActivity).equals("2")) {

            // Two-page sign-up: nothing is sent to the server here, and all five fields travel in
            // the Registration passed to onSuccessTwo.
            reg = new Registration();
            reg.setEmail(mail);
            reg.setPass(pass);
            reg.setFirstN(firstName);
            reg.setLastN(lastName);
            reg.setmPhone(phone);

            registrationFirstListener.onSuccessTwo(reg);


        } else if (signUpPages.equals("1")) {
            // One-page sign-up: email and password are stored because processFinish receives only
            // the reply text. If the setting is neither "1" nor "2", no listener method is called.
            this.mail = mail;
            this.pass = pass;

            final Boolean asyncIsNotRunning;
            UserRegister register = new UserRegister();
            asyncIsNotRunning = (Boolean) myApp.get("RegisterAsynctaskIsNotRunning");
            // The shared flag is cleared before the task starts, so while it stays false, further
            // calls start no task and report nothing.
            if (asyncIsNotRunning) {
                myApp.set("RegisterAsynctaskIsNotRunning", false);


                register.delegate = this;

                // Arguments reach UserRegister in this fixed order: activity, "19", email,
                // password, last name, first name, phone, five empty strings, the language, then
                // one more empty string.
                register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, registerActivity, "19", mail, pass, lastName, firstName, phone, "", "", "", "", "", Settings.getLanguage(registerActivity), "");
            }
        }

    }

    @Override
    public String processFinish(String output) {
        // When explode returns an array, element 0 is the status and element 1 the response;
        // otherwise the whole reply is the status and response stays null.
        String[] stringArray = StringUtils.explode(output);
        String response = null;
        if (stringArray != null) {
            output = stringArray[0];
            response = stringArray[1];
        }
        if (output.equals("OK")) {

            reg = new Registration();
            reg.setEmail(mail);
            reg.setPass(pass);
            reg.setResponse(response);
            listener.onSuccessFirst(reg);


        } else if (!output.equals("OK")) {

            // Any status other than "OK" is passed unchanged to onResponseError.
            listener.onResponseError(output);
        }
        return null;
    }


}
