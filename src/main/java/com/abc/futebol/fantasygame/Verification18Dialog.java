/*
 * Guards the bet with a form where the user ticks an age checkbox and enters a nickname. OK checks
 * the box first and then a non-blank nickname, showing the message for the first rule that fails.
 * When both pass, it saves the trimmed nickname, closes, and opens PlaceBetDialog with the held
 * match, pick and league values. Cancel closes without saving.
 */
package com.abc.futebol.fantasygame;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.TeamTerms;
import com.abc.futebol.ui.activities.MainActivity;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

/**
 * Before the first bet: the user confirms being 18 or older and chooses a nickname, then goes on
 * to the bet.
 */
public class Verification18Dialog {

    private final MainActivity activity;
    private final Games game;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private final int pick;
    private final String leagueName;
    private final String leagueId;

    public Verification18Dialog(MainActivity activity, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int pick, String leagueName, String leagueId) {
        this.activity = activity;
        this.game = game;
        this.teamTerms = teamTerms;
        this.pick = pick;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_verification18);
        final CheckBox age = (CheckBox) dialog.findViewById(R.id.cb_verification_age);
        final EditText nick = (EditText) dialog.findViewById(R.id.et_verification_nick);
        final TextView message = (TextView) dialog.findViewById(R.id.tv_verification_message);
        ((Button) dialog.findViewById(R.id.btn_verification_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The age rule comes first: with the box unticked and the nickname blank, only the
                // age message shows.
                if (!age.isChecked()) {
                    message.setText(R.string.live_need_age);
                } else if (nick.getText().toString().trim().isEmpty()) {
                    message.setText(R.string.live_need_nick);
                } else {
                    // Saved through the esports Settings, the same store PlaceBetDialog reads the
                    // nick from when it posts the bet; "  Bob " is stored as "Bob".
                    Settings.setNickName(activity, nick.getText().toString().trim());
                    dialog.dismiss();
                    new PlaceBetDialog(activity, game, teamTerms, pick, leagueName, leagueId).showDialog();
                }
            }
        });
        ((Button) dialog.findViewById(R.id.btn_verification_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
