/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): contact message.
 * Params: Context, app id, e-mail, name, message. Reply "OK|text" or a plain error message.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

public class SendData extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... p) {
        return ServerCall.post((Context) p[0], "contact", "apid", p[1], "email", p[2], "name", p[3], "message", p[4]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
