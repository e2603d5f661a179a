package com.abc.futebol.settings;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.abc.futebol.models.storage.MyApplication;

/**
 * Measures the screen once at start and stores in MyApplication what the screens size their
 * content and notifications by: sWidth and appWidth (Integer, pixels), notificationHeight (Long,
 * pixels), textSizeNotification (Integer, sp) and diagonalInches (Double).
 */
public class ScreenSettings {

    public ScreenSettings(Activity activity, Context context, RelativeLayout rlNotification) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        double diagonalInches = Math.sqrt(Math.pow(width / metrics.xdpi, 2) + Math.pow(height / metrics.ydpi, 2));

        MyApplication app = MyApplication.getInstance();
        app.set("sWidth", width);
        app.set("appWidth", width);
        app.set("diagonalInches", diagonalInches);
        // A notification banner takes a tenth of the screen's height; tablets get a larger text.
        app.set("notificationHeight", (long) (height / 10));
        app.set("textSizeNotification", diagonalInches >= 7 ? 20 : 14);
    }
}
