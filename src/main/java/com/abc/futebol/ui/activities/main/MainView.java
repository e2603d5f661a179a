/*
 * Declares what the main screen shows: a notification error, the status dialogs, a move to the
 * guest screen, and the Facebook image or its error.
 */
package com.abc.futebol.ui.activities.main;

import android.graphics.Bitmap;

import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

public interface MainView {
    void showNotificationErr();
    void showNoInternetDialog(NoInternetDialog dialog);
    void showNoDataDialog(NoDataDialog dialog);
    void showVersionProtect(VersionProtectDialog dialog);
    void goToGuest();
    void showFBImage(Bitmap bitmap);
    void showFBImageErr(String error);
}
