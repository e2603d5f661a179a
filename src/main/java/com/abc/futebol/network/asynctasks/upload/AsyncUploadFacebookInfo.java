/*
 * Posts the Facebook profile to the backend off the main thread and reads the pipe-separated reply
 * on the main thread. On a well-formed "OK" reply it stores fields 2 to 4 as userR, name and
 * nickname in Settings and marks the user logged in, and only then calls onSuccess, so the
 * presenter already sees the stored state. Any other reply goes to onNoData, onError or
 * onParserError.
 */
package com.abc.futebol.network.asynctasks.upload;

import android.os.AsyncTask;

import com.abc.futebol.network.BackendHttp;
import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.guest.GuestPresenterImpl;
import com.esports.service.settings.Settings;

/**
 * Sends the Facebook profile to the backend (facebook.php). A reply "OK|message|userR|name|nick" signs
 * the user in and reports success; a plain reply is the backend's error; no reply means no data.
 */
public class AsyncUploadFacebookInfo extends AsyncTask<Void, Void, String> {

    /**
     * The profile fields read from the Graph answer; missing ones are "".
     */
    public static class FBData {
        public String id, birthDate, city, firstName, lastName, profilePicture, localLanguage, gender, email;
    }

    private final GuestActivity activity;
    private final FBData data;
    private final GuestPresenterImpl presenter;

    public AsyncUploadFacebookInfo(GuestActivity activity, FBData data, GuestPresenterImpl presenter) {
        this.activity = activity;
        this.data = data;
        this.presenter = presenter;
    }

    @Override
    protected String doInBackground(Void... params) {
        // apid and lang go with every upload, and the FBData fields are sent as they are.
        return BackendHttp.post(activity, "facebook", "apid", "19", "lang", Settings.getLanguage(activity),
                "id", data.id, "birthDate", data.birthDate, "city", data.city, "firstName", data.firstName,
                "lastName", data.lastName, "profilePicture", data.profilePicture, "localLanguage", data.localLanguage,
                "gender", data.gender, "email", data.email);
    }

    @Override
    protected void onPostExecute(String result) {
        // A null reply and an empty reply are both treated as no data.
        if (result == null || result.isEmpty()) {
            presenter.onNoData();
            return;
        }
        // The limit of -1 keeps trailing empty fields, so "OK|hi|7|n|" gives 5 fields with an
        // empty nickname; without it the empty field would be dropped and the reply would end in a
        // parser error.
        String[] fields = result.split("\\|", -1);
        // A reply whose first field is not "OK" goes to onError whole, even when it contains
        // pipes.
        if (!fields[0].equals("OK")) {
            presenter.onError(result);
        } else if (fields.length < 5) {
            presenter.onParserError();
        } else {
            // fields[1], the message, is not read here.
            Settings.setUserR(activity, fields[2]);
            Settings.setName(activity, fields[3]);
            Settings.setNickName(activity, fields[4]);
            Settings.setLoggedIn(activity, true);
            presenter.onSuccess();
        }
    }
}
