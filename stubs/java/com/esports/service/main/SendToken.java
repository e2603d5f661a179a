/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): uploads the device's
 * push token with the push setting ("7" on, "0" off); the reply goes to asyncResponsePush.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

public class SendToken extends AsyncTask<Void, Void, String> {

    public AsyncResponsePush asyncResponsePush;
    private final Context ctx;
    private final String appId;
    private final String token;
    private final String pushValue;

    public SendToken(Context ctx, String appId, String token, String pushValue) {
        this.ctx = ctx;
        this.appId = appId;
        this.token = token;
        this.pushValue = pushValue;
    }

    @Override
    protected String doInBackground(Void... params) {
        return ServerCall.post(ctx, "token", "apid", appId, "token", token, "push", pushValue);
    }

    @Override
    protected void onPostExecute(String result) {
        asyncResponsePush.beginPushResponse(result);
    }
}
