/*
 * Builds and shows a one-button dialog with the sponsor text each time showDialog is called; a new
 * Dialog is created per call.
 */
package com.abc.futebol.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.abc.futebol.R;

/**
 * The sponsor popup (at most once a day, see DateConverterUtil.setupBetDialog); proceed closes it.
 */
public class ProceedPopupDialog2 {

    private final Context context;

    public ProceedPopupDialog2(Context context) {
        this.context = context;
    }

    public void showDialog() {
        // The dialog is final so the click listener can dismiss this same instance.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_live_message);
        ((TextView) dialog.findViewById(R.id.tv_dialog_text)).setText(R.string.live_sponsor_text);
        // The cancel button is hidden, which leaves OK as the only button.
        dialog.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
        ((Button) dialog.findViewById(R.id.btn_dialog_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
