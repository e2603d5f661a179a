/*
 * Stand-in for the maker's ad-statistics module (com.commericalmeritum.settings, outside code):
 * uploads the page views. Statistics are not kept here, so it sends nothing.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

public class SendUserStat extends AsyncTask<Void, Void, Void> {

    public SendUserStat(Context context, String appId) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
