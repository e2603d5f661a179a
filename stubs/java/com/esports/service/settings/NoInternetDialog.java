/*
 * Stand-in for the maker's service client (com.esports.service.settings, outside code): the dialog
 * shown when there is no internet connection. Its retry button reports delegate.checkFinish(true).
 */
package com.esports.service.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NoInternetDialog {

    public UtilResponse delegate;
    private final Context context;

    public NoInternetDialog(Context context) {
        this.context = context;
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(context)
                .setMessage("Sem conexão com a internet.")
                .setCancelable(false)
                .setPositiveButton("Tentar novamente", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (delegate != null) {
                            delegate.checkFinish(true);
                        }
                    }
                })
                .show();
    }
}
