package com.tordebex.adapters;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;

import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The drawer's scrolling square-pull menu: the toolbar panel's adapter over the whole menu, with
 * no toolbar adapter, so its clicks are main-menu clicks.
 */
public class SquarePullAdapter extends com.tordebex.adapterstoolbar.SquarePullAdapter {

    public SquarePullAdapter(Activity activity, UtilSqarePull util, WraperParser wraperParser,
                             AnimatedExListViewSquareP listView, DrawerLayout drawer, Fonts fonts,
                             LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,
                             HandleFragments delegate) {
        super(wraperParser.getMenuRowmap(), new ArrayList<MenuCell>(util.getMenuCellsList()), activity, util,
                wraperParser, listView, fonts, terms, fragmentManager, delegate, null);
    }
}
