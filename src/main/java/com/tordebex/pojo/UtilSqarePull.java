package com.tordebex.pojo;

import android.app.Activity;

/**
 * Sizing util of the drawer's scrolling square-pull menu, the drawer counterpart of
 * UtilSquareToolbarPull.
 */
public class UtilSqarePull extends UtilSquareToolbarPull {

    public UtilSqarePull(WraperParser wraperParser, Activity activity) {
        super(wraperParser, activity, activity);
    }
}
