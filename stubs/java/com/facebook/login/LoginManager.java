/*
 * Stand-in for the Facebook SDK (com.facebook.login, outside code): signs the user in with
 * Facebook. Facebook is not available here: a sign-in answers, on the main thread, with the error
 * FacebookException("not available"). Only test code sets testProfile; then the sign-in succeeds
 * and the Graph "/me" request answers with that profile, so that the app's own chain after the
 * sign-in runs.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {

    /** Test code only: the Graph "/me" profile of a user that signs in; null = Facebook not available. */
    public static JSONObject testProfile;

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> answer = callback;
        final JSONObject profile = testProfile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    return;
                }
                if (profile != null) {
                    answer.onSuccess(new LoginResult(new AccessToken()));
                } else {
                    answer.onError(new FacebookException("not available"));
                }
            }
        });
    }
}
