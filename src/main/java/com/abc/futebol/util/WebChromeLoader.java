package com.abc.futebol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

/**
 * Opens a web page in a custom tab as soon as it is made.
 */
public class WebChromeLoader {

    public WebChromeLoader(String url, Context context) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Outside an Activity an activity can only be started in a new task.
        if (!(context instanceof Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
