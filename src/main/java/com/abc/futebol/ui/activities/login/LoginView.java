/*
 * Lists the login screen actions: showing an error text, going home, the three status dialogs, and
 * starting the download.
 */
package com.abc.futebol.ui.activities.login;

import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

public interface LoginView {
    void showErrMsg(String term);
    void navigateHome();
    void showVersionProtect(VersionProtectDialog dialog);
    void showNoDataDialog(NoDataDialog dialog);
    void noInternetMsg(NoInternetDialog dialog);
    void startDownloadData();
}
