/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): password recovery.
 * Params: Context, app id, e-mail, language. Reply "OK|message" or a plain error message.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

public class PasswordRecovery extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... p) {
        return ServerCall.post((Context) p[0], "recovery", "apid", p[1], "email", p[2], "lang", p[3]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
