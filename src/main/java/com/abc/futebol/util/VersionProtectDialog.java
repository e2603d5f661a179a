package com.abc.futebol.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.abc.futebol.R;

/**
 * Tells the user that this version of the app is older than the data requires and offers the
 * update in the store. It cannot be dismissed otherwise.
 */
public class VersionProtectDialog {

    private final Context context;

    public VersionProtectDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.version_protect_title)
                .setMessage(R.string.version_protect_message)
                .setCancelable(false)
                .setPositiveButton(R.string.version_protect_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }
}
