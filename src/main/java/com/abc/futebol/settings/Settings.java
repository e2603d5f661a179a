package com.abc.futebol.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored settings: the user's game figures, the Facebook picture, the push token and
 * the time the sponsor dialog was last shown.
 */
public class Settings {

    private static final String PREFS = "abcSettings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * URL of the user's Facebook picture, "0" when there is none.
     */
    public static String getFacebookProfilePicture(Context context) {
        return prefs(context).getString("facebookProfilePicture", "0");
    }

    public static void setFacebookProfilePicture(Context context, String url) {
        prefs(context).edit().putString("facebookProfilePicture", url).apply();
    }

    public static String getFirebasetToken(Context context) {
        return prefs(context).getString("firebaseToken", "");
    }

    public static void setFirebaseToken(Context context, String token) {
        prefs(context).edit().putString("firebaseToken", token).apply();
    }

    /**
     * Time of the last sponsor dialog in milliseconds, -1 when it was never shown.
     */
    public static long getDialogTime(Context context) {
        return prefs(context).getLong("dialogTime", -1);
    }

    public static void setDialogTime(Context context, long time) {
        prefs(context).edit().putLong("dialogTime", time).apply();
    }

    public static String getNUmberUserBets(Context context) {
        return prefs(context).getString("numberUserBets", "0");
    }

    public static void setNumberUserBets(Context context, String bets) {
        prefs(context).edit().putString("numberUserBets", bets).apply();
    }

    public static void setUserWonGames(Context context, String won) {
        prefs(context).edit().putString("userWonGames", won).apply();
    }

    public static void setUserDrawGames(Context context, String draw) {
        prefs(context).edit().putString("userDrawGames", draw).apply();
    }

    public static void setUserLostGames(Context context, String lost) {
        prefs(context).edit().putString("userLostGames", lost).apply();
    }

    public static void setUserName(Context context, String name) {
        prefs(context).edit().putString("userName", name).apply();
    }

    public static void setWallet(Context context, float wallet) {
        prefs(context).edit().putFloat("wallet", wallet).apply();
    }
}
