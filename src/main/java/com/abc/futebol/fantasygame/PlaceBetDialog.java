/*
 * Builds the bet form for one match and pick, and sends the stake to the backend. showDialog first
 * sends a guest (user id "0") to FantasyLoginDialog, then fills in the teams, pick name and odd,
 * and checks the typed stake. sendBet posts it on a pool thread. On an "OK" reply, betPlaced
 * records the match in the shared betMatchIds map, updates the wallet and bet count, closes the
 * form and refreshes the screen stored under "fragment". The shared "gameShowed" flag is true
 * while the form is open.
 */
package com.abc.futebol.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.TeamTerms;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.network.BackendHttp;
import com.abc.futebol.settings.Settings;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.fragments.SportsRadarFragment;
import com.abc.futebol.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.abc.futebol.ui.fragments.sports_radar.HomeScreenSR;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

/**
 * The fan bet: the teams, the pick (1 home, 2 away, 3 draw) and its odd, and a stake from the
 * wallet, sent to placebet.php. A guest is asked to sign in first.
 */
public class PlaceBetDialog {

    private final Context context;
    private final Games game;
    private final int pick;
    private final String leagueName;
    private Dialog dialog;

    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int pick, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.pick = pick;
        this.leagueName = leagueName;
    }

    public void showDialog() {
        // context must be a MainActivity, since the guest path casts it.
        if (com.esports.service.settings.Settings.getUserR(context).equals("0")) {
            new FantasyLoginDialog((MainActivity) context).showDialog();
            return;
        }
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Pick 1 shows the home short name and 2 the away one; any other pick shows the draw term
        // from appTerms "betDraw", or "DRAW" when the map or the entry is missing.
        String pickName = pick == 1 ? game.getHomeShortName() : pick == 2 ? game.getAwayShortName()
                : appTerms != null && appTerms.get("betDraw") != null ? appTerms.get("betDraw").getTerm() : "DRAW";
        // The odd follows the same choice, so a draw pick uses getxOdd.
        String odd = pick == 1 ? game.getHomeOdd() : pick == 2 ? game.getAwayOdd() : game.getxOdd();

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_place_bet);
        ((TextView) dialog.findViewById(R.id.tv_bet_teams)).setText(game.getHomeName() + " x " + game.getAwayName());
        ((TextView) dialog.findViewById(R.id.tv_bet_pick)).setText(pickName + "  " + odd);
        final EditText stake = (EditText) dialog.findViewById(R.id.et_bet_stake);
        final TextView message = (TextView) dialog.findViewById(R.id.tv_bet_message);
        ((Button) dialog.findViewById(R.id.btn_bet_place)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = stake.getText().toString().trim();
                // Accepts digits with an optional dot and more digits, so "10" and "2.5" pass
                // while ".5", "5." and "1,5" fail. "0" and "0.00" match the pattern but fail the >
                // 0 test, and Float.parseFloat runs only after a match, so it cannot throw here.
                if (!value.matches("[0-9]+([.][0-9]+)?") || Float.parseFloat(value) <= 0) {
                    message.setText(R.string.live_bet_invalid_stake);
                    return;
                }
                // The form stays open while the post runs; only a successful reply closes it, and
                // a failure leaves its message in the form so the user can try again.
                sendBet(value, message);
            }
        });
        ((Button) dialog.findViewById(R.id.btn_bet_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Resets the flag on every way the form closes: Cancel, back, and the dismiss in
        // betPlaced.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                MyApplication.getInstance().set("gameShowed", false);
            }
        });
        MyApplication.getInstance().set("gameShowed", true);
        dialog.show();
    }

    private void sendBet(final String stake, final TextView message) {
        // executeOnExecutor with the thread pool keeps this post from waiting behind other
        // AsyncTasks on the default serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The nick sent is the one Verification18Dialog saved, and the match id goes as
                // its text value.
                return BackendHttp.post(context, "placebet", "apid", "19",
                        "user", com.esports.service.settings.Settings.getUserR(context),
                        "nick", com.esports.service.settings.Settings.getNickName(context),
                        "match", String.valueOf(game.getMatchID()), "pick", String.valueOf(pick),
                        "stake", stake, "league", leagueName);
            }

            @Override
            protected void onPostExecute(String reply) {
                String[] parts = reply == null ? null : Utils.explode(reply);
                // A reply whose first part is not "OK" is shown as it stands; a null reply, from a
                // failed call or a non-200 status, shows the no-connection text instead.
                if (parts == null || !parts[0].equals("OK")) {
                    message.setText(reply == null ? context.getString(R.string.live_no_connection) : reply);
                    return;
                }
                betPlaced(parts);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** parts: "OK", message, wallet, number of bets. */
    private void betPlaced(String[] parts) {
        // The map is created and stored when no load has set it yet, so the new match id lands in
        // the shared map that other code reads.
        LinkedHashMap<String, Boolean> betMatchIds = (LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds");
        if (betMatchIds == null) {
            betMatchIds = new LinkedHashMap<>();
            MyApplication.getInstance().set("betMatchIds", betMatchIds);
        }
        betMatchIds.put(String.valueOf(game.getMatchID()), true);
        // The wallet takes the server's figure from the reply instead of subtracting the stake
        // locally.
        Settings.setWallet(context, Float.parseFloat(parts[2]));
        Settings.setNumberUserBets(context, parts[3]);
        dialog.dismiss();
        Toast.makeText(context, parts[1], Toast.LENGTH_SHORT).show();

        // Only the screen stored under "fragment" is redrawn, and only if it is one of these three
        // types; a details fragment without a view is skipped.
        Object fragment = MyApplication.getInstance().get("fragment");
        if (fragment instanceof SportsRadarFragment) {
            ((SportsRadarFragment) fragment).refreshPicks();
        } else if (fragment instanceof HomeScreenSR) {
            ((HomeScreenSR) fragment).refreshPicks();
        } else if (fragment instanceof LiveScoresDetailsFragment && ((Fragment) fragment).getView() != null) {
            RecyclerView list = (RecyclerView) ((Fragment) fragment).getView().findViewById(R.id.livescoredetails);
            // notifyDataSetChanged rebinds all rows of the details list.
            if (list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
