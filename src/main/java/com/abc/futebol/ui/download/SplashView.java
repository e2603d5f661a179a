package com.abc.futebol.ui.download;

import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.tordebex.pojo.WraperParser;

/**
 * The splash screen's answers to the download: the next screen, or a dialog.
 */
public interface SplashView {

    void navigateToHome(WraperParser wparser);

    void navigateToGuest(WraperParser wparser);

    void showNoDataDialog(NoDataDialog ndd);

    void showVersionProtect(VersionProtectDialog vp);

    void startDownloadData();

    void noInternetMsg(NoInternetDialog noConnection);
}
