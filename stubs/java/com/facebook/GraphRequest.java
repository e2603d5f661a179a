/*
 * Stand-in for the Facebook SDK (com.facebook, outside code): a request to the Graph API. Only the
 * "/me" request exists here. It answers, on the main thread, with the profile that test code put in
 * LoginManager.testProfile, or with an error when there is none: Facebook is not available.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONObject;

public final class GraphRequest {

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /** The fields asked for; the stand-in answers with the whole profile. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        final JSONObject profile = LoginManager.testProfile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = profile != null
                        ? new GraphResponse(profile, null)
                        : new GraphResponse(null, new FacebookRequestError());
                callback.onCompleted(profile, response);
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
