/*
 * Declares the main screen's presenter operations: setting up fragments for a user code, opening a
 * menu entry in a web view, fetching the Facebook image and receiving its result, and downloading
 * data again.
 */
package com.abc.futebol.ui.activities.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.MenuCell;
import com.wang.avi.AVLoadingIndicatorView;

public interface MainPresenter {
    void setupFragments(String userCode, View view, AVLoadingIndicatorView loadingIndicatorView,
                        ImageView logo);
    /**
     * The overload differs only by also receiving the toolbar adapter.
     */
    void setupFragments(String userCode, View view, AVLoadingIndicatorView loadingIndicatorView,
                        ImageView logo, ToolbarAdapter toolbarAdapter);
    void openWebView(MenuCell menuCell, AVLoadingIndicatorView loadingIndicatorView,
                     ImageView logo, ToolbarAdapter toolbarAdapter);
    void downloadFBImage();
    /**
     * The image download reports back through these two methods: a bitmap on success, or an error
     * text.
     */
    void onImgDownloadSucces(Bitmap bitmap);
    void onImgDownloadError(String error);
    void redownloadData();
}
