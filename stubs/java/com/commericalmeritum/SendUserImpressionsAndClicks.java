/*
 * Stand-in for the maker's ad-statistics module (com.commericalmeritum, outside code): uploads the
 * banner impressions and clicks. Ad statistics are not kept here, so it sends nothing.
 */
package com.commericalmeritum;

import android.content.Context;
import android.os.AsyncTask;

public class SendUserImpressionsAndClicks extends AsyncTask<Void, Void, Void> {

    public SendUserImpressionsAndClicks(Context context, String appId) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
