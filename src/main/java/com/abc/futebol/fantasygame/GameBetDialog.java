/*
 * Offers a real bet in a two-button message, and holds its constructor values only to pass them
 * on. OK closes the message and opens a PlaceBetDialog with the same game, team terms, pick,
 * league name and league id. Cancel just closes it.
 */
package com.abc.futebol.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.TeamTerms;

import java.util.LinkedHashMap;

/**
 * The real-bet offer shown while real bets are active; going on leads to the bet.
 */
public class GameBetDialog {

    private final Context context;
    private final Games game;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * 1 is home, 2 is away, and any other value is a draw, as PlaceBetDialog reads it.
     */
    private final int pick;
    private final String leagueName;
    private final String leagueId;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int pick, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.pick = pick;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_live_message);
        ((TextView) dialog.findViewById(R.id.tv_dialog_text)).setText(R.string.live_real_bet_offer);
        ((Button) dialog.findViewById(R.id.btn_dialog_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // PlaceBetDialog makes its own guest check, so a guest who presses OK is sent to
                // sign in instead of to the bet form.
                new PlaceBetDialog(context, game, teamTerms, pick, leagueName, leagueId).showDialog();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
