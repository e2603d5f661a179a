/*
 * Fetches the signed-in user's bets from the backend on a worker thread, then parses the JSON
 * reply with Gson on the main thread. It publishes the bet list and a map of bet match ids into
 * the MyApplication store, and copies the bet count, wallet, win/loss/draw counts and user name
 * into Settings. When the reply carries settled results, it builds a BetResultDialog, which shows
 * itself at once and stays reachable through betResultDialog. PlaceBetDialog later adds to the
 * same betMatchIds map after each new bet.
 */
package com.abc.futebol.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.network.BackendHttp;
import com.abc.futebol.settings.Settings;
import com.abc.futebol.ui.activities.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Loads the signed-in user's bets (userbets.php) into "betMatchIds", "userBets" and the game
 * figures of Settings, and shows the bets the backend settled since the last load.
 */
public class DownloadUserBets extends AsyncTask<Void, Void, String> {

    /**
     * Null until a load returns results; it holds the showing dialog so that removeDialog can
     * close it.
     */
    public BetResultDialog betResultDialog;
    private final MainActivity activity;

    public DownloadUserBets(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs off the main thread with the user id from the esports Settings as the only per-user
        // field; a failed call yields null.
        return BackendHttp.post(activity, "userbets", "apid", "19", "user", com.esports.service.settings.Settings.getUserR(activity));
    }

    @Override
    protected void onPostExecute(String reply) {
        UserBets userBets;
        // A reply Gson cannot parse throws and returns here, leaving the stored bets and figures
        // as they were; a null reply or one without a bets list stops at the check below.
        try {
            userBets = new Gson().fromJson(reply, UserBets.class);
        } catch (Exception e) {
            return;
        }
        if (userBets == null || userBets.bets == null) {
            return;
        }
        // Keyed by match id, so a lookup tells whether the user already bet on a match; two bets
        // on one match collapse to one key, and the order follows the reply.
        LinkedHashMap<String, Boolean> betMatchIds = new LinkedHashMap<>();
        for (Bet bet : userBets.bets) {
            betMatchIds.put(bet.matchID, true);
        }
        MyApplication.getInstance().set("betMatchIds", betMatchIds);
        MyApplication.getInstance().set("userBets", userBets.bets);
        // The count is the list size stored as text, so 3 bets gives "3".
        Settings.setNumberUserBets(activity, String.valueOf(userBets.bets.size()));
        Settings.setWallet(activity, userBets.wallet);
        Settings.setUserWonGames(activity, String.valueOf(userBets.won));
        Settings.setUserLostGames(activity, String.valueOf(userBets.lost));
        Settings.setUserDrawGames(activity, String.valueOf(userBets.draw));
        Settings.setUserName(activity, userBets.userName);
        // A finishing activity is skipped because showing a Dialog on it can fail with a bad
        // window token; an empty results list shows nothing.
        if (userBets.results != null && !userBets.results.isEmpty() && !activity.isFinishing()) {
            betResultDialog = new BetResultDialog(activity, userBets.results);
        }
    }


    /** The reply of userbets.php. */
    static class UserBets {
        String userName;
        float wallet;
        int won;
        int lost;
        int draw;
        ArrayList<Bet> bets;
        /** Bets settled since the last load, each reported once. */
        ArrayList<Bet> results;
    }

    /** One bet: pick 1 home, 2 away, 3 draw; status "open", "won" or "lost"; payout when won. */
    public static class Bet {
        public String matchID;
        public String homeName;
        public String awayName;
        public int pick;
        public String odd;
        public float stake;
        public String status;
        public float payout;
    }

    /** Shows the settled bets once. */
    public static class BetResultDialog {
        private final Dialog dialog;

        BetResultDialog(Context context, ArrayList<Bet> results) {
            StringBuilder text = new StringBuilder();
            for (Bet bet : results) {
                // Lines are joined by a newline only between entries. Any status other than "won",
                // including "open", takes the lost text, and a won bet with payout 12.5 passes
                // "12.5".
                text.append(text.length() == 0 ? "" : "\n").append("won".equals(bet.status)
                        ? context.getString(R.string.live_bet_won, bet.homeName, bet.awayName, String.valueOf(bet.payout))
                        : context.getString(R.string.live_bet_lost, bet.homeName, bet.awayName));
            }
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_live_message);
            ((TextView) dialog.findViewById(R.id.tv_dialog_text)).setText(text);
            // Cancel is hidden, leaving OK as the only button of this message.
            dialog.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            ((Button) dialog.findViewById(R.id.btn_dialog_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        public void removeDialog() {
            dialog.dismiss();
        }
    }
}
