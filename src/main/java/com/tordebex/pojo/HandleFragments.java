/*
 * Declares the callbacks a host implements so menu code can open a fragment by path or a web view
 * for a MenuCell, hand over image views, menu views and the toolbar adapter, lock the navigation
 * menu, refresh the adapter and dismiss a popup.
 */
package com.tordebex.pojo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tordebex.adapters.ToolbarAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.List;

public interface HandleFragments {


    void openFragment(String path, View iconView, AVLoadingIndicatorView avi, ImageView backImage);
    /**
     * The openFragment overloads take the same path and icon view and differ in which loading and
     * toolbar views they pass along.
     */
    void openFragment(String path, View iconView, AVLoadingIndicatorView avi, ImageView backImage, ToolbarAdapter toolbarAdapter);
    void openFragment(String path, View iconView);
    void refreashAdapter();
    void setImageViews(LinkedHashMap<String,ImageView> imageViewLinkedHashMap);
    void addToolbarAdapter(ToolbarAdapter adapter);
    void setMenuVIews(List<ImageView> imageView);
    void lockNavigationMenu(LinearLayout linearLayout);
    void openWebView(MenuCell menuCell, AVLoadingIndicatorView avi, ImageView backImage, ToolbarAdapter adapter);
    void dismisPopUp(PopupWindow popupWindow);
}
