/*
 * Stand-in for the maker's service client (com.esports.service.settings, outside code): splitting
 * of the backend's replies, the coloured notification banner, and the small helpers of the client.
 */
package com.esports.service.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;

import java.util.Date;
import java.util.TimeZone;

public class Utils {

    /** Splits a reply "STATUS|message|..." on "|"; null when the reply holds no "|". */
    public static String[] explode(String reply) {
        if (reply == null || !reply.contains("|")) {
            return null;
        }
        return reply.split("\\|", -1);
    }

    /**
     * Shows msg as a banner in the colour of style at the top of holder, sliding in over animMs,
     * and removes it after showMs. height in pixels (0 or less: as high as the text), textSize in sp.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context ctx, String msg, long height,
                                        int textSize, final RelativeLayout holder, int showMs, final int animMs) {
        final TextView banner = new TextView(ctx);
        banner.setText(msg);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(style.getColor());
        banner.setGravity(Gravity.CENTER);
        if (textSize > 0) {
            banner.setTextSize(textSize);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        holder.addView(banner, params);

        TranslateAnimation slideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(animMs);
        banner.startAnimation(slideIn);

        holder.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setDuration(animMs);
                banner.startAnimation(fadeOut);
                holder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.removeView(banner);
                    }
                }, animMs);
            }
        }, showMs);
    }

    /** Time spent on a screen, in seconds: a usage statistic, which this stand-in keeps nowhere. */
    public static void measureTime(Context ctx, long seconds) {
    }

    /** Daylight-saving parameter appended to a match request: "&dst=1" while it is in force, else "&dst=0". */
    public static String dayLightSavingTime() {
        return "&dst=" + (TimeZone.getDefault().inDaylightTime(new Date()) ? "1" : "0");
    }
}
