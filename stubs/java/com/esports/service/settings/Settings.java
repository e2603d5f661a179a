/*
 * Stand-in for the maker's service client (com.esports.service.settings, outside code): the user's
 * session and the client's settings, kept in SharedPreferences.
 */
package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    private static final String PREFS = "esports_service_settings";
    private static final String DEFAULT_SERVER_URL = "https://www.sportsfeed.example/esports/service/";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context ctx, String key, String def) {
        return prefs(ctx).getString(key, def);
    }

    private static void put(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    /** Base URL of the backend; every request goes to getServerUrl(ctx) + "<name>.php". */
    public static String getServerUrl(Context ctx) {
        return get(ctx, "serverUrl", DEFAULT_SERVER_URL);
    }

    public static void setServerUrl(Context ctx, String url) {
        put(ctx, "serverUrl", url);
    }

    public static boolean isLoggedIn(Context ctx) {
        return prefs(ctx).getBoolean("loggedIn", false);
    }

    public static void setLoggedIn(Context ctx, boolean loggedIn) {
        prefs(ctx).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    /** Id of the registered user; "0" for a guest. */
    public static String getUserR(Context ctx) {
        return get(ctx, "userR", "0");
    }

    public static void setUserR(Context ctx, String userR) {
        put(ctx, "userR", userR);
    }

    /** Id of the device, used for the statistics of guests. */
    public static String getUserD(Context ctx) {
        return get(ctx, "userD", "0");
    }

    public static String getName(Context ctx) {
        return get(ctx, "name", "");
    }

    public static void setName(Context ctx, String name) {
        put(ctx, "name", name);
    }

    public static String getNickName(Context ctx) {
        return get(ctx, "nickName", "");
    }

    public static void setNickName(Context ctx, String nickName) {
        put(ctx, "nickName", nickName);
    }

    public static String getLanguage(Context ctx) {
        return get(ctx, "language", "PT");
    }

    public static void setLanguage(Context ctx, String language) {
        put(ctx, "language", language);
    }

    /** "1": sign-up in one page, "2": sign-up in two pages. */
    public static String getSignUpPages(Context ctx) {
        return get(ctx, "signUpPages", "2");
    }

    public static void setSignUpPages(Context ctx, String signUpPages) {
        put(ctx, "signUpPages", signUpPages);
    }
}
