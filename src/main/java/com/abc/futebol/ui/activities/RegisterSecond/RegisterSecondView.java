/*
 * Declares what a second registration step screen must handle: no-internet, no-data and
 * version-protection dialogs, and starting the data download.
 */
package com.abc.futebol.ui.activities.RegisterSecond;

import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

public interface RegisterSecondView {
    void noInternetMsg(NoInternetDialog dialog);
    void startDownloadData();
    void showNoDataDialog(NoDataDialog dialog);
    void showVersionProtect(VersionProtectDialog dialog);
}
