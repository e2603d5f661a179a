/*
 * Stand-in for the maker's service client (com.esports.service.settings, outside code): the dialog
 * shown when the backend sent no usable data. Its retry button reports delegate.checkData(true).
 */
package com.esports.service.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NoDataDialog {

    public DataDialogResponse delegate;
    private final Context context;

    public NoDataDialog(Context context) {
        this.context = context;
    }

    public void noDataDialog() {
        new AlertDialog.Builder(context)
                .setMessage("Não foi possível carregar os dados.")
                .setCancelable(false)
                .setPositiveButton("Tentar novamente", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (delegate != null) {
                            delegate.checkData(true);
                        }
                    }
                })
                .show();
    }
}
