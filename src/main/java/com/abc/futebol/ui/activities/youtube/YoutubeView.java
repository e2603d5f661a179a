package com.abc.futebol.ui.activities.youtube;

import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * YouTube screen callbacks of the data download; the dialogs arrive already built.
 */
public interface YoutubeView {
    void showNoInternetDialog(NoInternetDialog dialog);
    void showNoDataDialog(NoDataDialog dialog);
    void showVersionProtect(VersionProtectDialog dialog);
    void goToGuest();
}
