/*
 * Lists the guest screen actions: dialogs for version protection, missing data and no internet,
 * starting the download, going home, and three kinds of login error.
 */
package com.abc.futebol.ui.activities.guest;

import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

public interface GuestView {
    void showVersionProtect(VersionProtectDialog dialog);
    void showNoDataDialog(NoDataDialog dialog);
    void noInternetMsg(NoInternetDialog dialog);
    void startDownloadData();
    void navigateHome();
    void showErrMsg();
    void showParseErr();
    void showNoFBData();
}
