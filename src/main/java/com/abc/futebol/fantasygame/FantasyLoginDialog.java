/*
 * Shows a two-button message telling a guest to sign in before playing. OK closes it and starts
 * LoginActivity from the given MainActivity, while Cancel only closes it. PlaceBetDialog opens it
 * when the stored user id is "0".
 */
package com.abc.futebol.fantasygame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.ui.activities.LoginActivity;
import com.abc.futebol.ui.activities.MainActivity;

/**
 * Asks a guest to sign in to play; signing in opens the login screen.
 */
public class FantasyLoginDialog {

    private final MainActivity activity;

    public FantasyLoginDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_live_message);
        ((TextView) dialog.findViewById(R.id.tv_dialog_text)).setText(R.string.live_login_to_play);
        ((Button) dialog.findViewById(R.id.btn_dialog_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the new activity starts, so it does not stay
                // attached to this activity's window.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, LoginActivity.class));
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
