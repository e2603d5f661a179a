/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): e-mail login.
 * Params: Context, app id, e-mail, password, language. Reply "OK|message|userR|name|nick" signs the user
 * in (stored in Settings); an error reply is a plain message. The reply goes to delegate.processFinish.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

public class UserLogin extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;
    private Context ctx;

    @Override
    protected String doInBackground(Object... params) {
        ctx = (Context) params[0];
        return ServerCall.post(ctx, "login", "apid", params[1], "email", params[2], "password", params[3], "lang", params[4]);
    }

    @Override
    protected void onPostExecute(String result) {
        String[] fields = result.split("\\|", -1);
        if (fields[0].equals("OK") && fields.length >= 5) {
            Settings.setUserR(ctx, fields[2]);
            Settings.setName(ctx, fields[3]);
            Settings.setNickName(ctx, fields[4]);
            Settings.setLoggedIn(ctx, true);
        }
        delegate.processFinish(result);
    }
}
