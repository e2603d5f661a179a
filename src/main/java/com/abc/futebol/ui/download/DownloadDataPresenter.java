package com.abc.futebol.ui.download;

/**
 * Downloads the app's data document and stores it for the screens.
 */
public interface DownloadDataPresenter {

    /**
     * Checks the connection and starts the download through the view, or shows the no-internet
     * dialog.
     */
    void downloadData();

    /**
     * Runs the download itself.
     */
    void startDownloadDataAsync();
}
