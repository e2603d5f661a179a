/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): registration.
 * Params: Context, app id, e-mail, password, last name, first name, phone, city, address 1, address 2,
 * province, country, language, "". Reply "OK|message" or a plain error message, to delegate.processFinish.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

public class UserRegister extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... p) {
        return ServerCall.post((Context) p[0], "register", "apid", p[1], "email", p[2], "password", p[3],
                "lastName", p[4], "firstName", p[5], "phone", p[6], "city", p[7], "address1", p[8],
                "address2", p[9], "province", p[10], "country", p[11], "lang", p[12]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
