/*
 * Stores the YouTube view and the download presenter passed to its constructor; the interface it
 * implements declares no methods.
 */
package com.abc.futebol.ui.activities.youtube;

import com.abc.futebol.ui.download.DownloadDataPresenter;

/**
 * Keeps the YouTube screen and its download presenter.
 */
public class YoutubePresenterImpl implements YoutubePresenter {

    private YoutubeView view;
    private DownloadDataPresenter downloadDataPresenter;

    public YoutubePresenterImpl(YoutubeView view, DownloadDataPresenter downloadDataPresenter) {
        this.view = view;
        this.downloadDataPresenter = downloadDataPresenter;
    }
}
