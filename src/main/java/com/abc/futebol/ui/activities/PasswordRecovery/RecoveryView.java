/*
 * Lists what a recovery screen offers: moving to login with a Registration, showing an error text,
 * showing version, no-data and no-internet dialogs, and starting a data download.
 */
package com.abc.futebol.ui.activities.PasswordRecovery;

import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

public interface RecoveryView {
    void navigateLogin(Registration reg);

    void showErrMsg(String msg);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);

    void showNoDataDialog(NoDataDialog noDataDialog);

    void startDownloadData();

    void noInternetMsg(NoInternetDialog noInternetDialog);
}
