/*
 * Stand-in for the maker's ad-statistics module (com.commericalmeritum.settings, outside code):
 * uploads the page views. Statistics are not kept here, so it sends nothing. The app starts it
 * with execute(AsyncTask.THREAD_POOL_EXECUTOR), so its parameters are Executors.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class SendUserStat extends AsyncTask<Executor, Void, Void> {

    public SendUserStat(Context context, String appId) {
    }

    @Override
    protected Void doInBackground(Executor... params) {
        return null;
    }
}
