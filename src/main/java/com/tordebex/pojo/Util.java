package com.tordebex.pojo;

import android.app.Activity;

/**
 * Sizing util of the drawer menu. UtilToolbar already sizes rows from the drawer width, so the
 * drawer uses it as it is.
 */
public class Util extends UtilToolbar {

    public Util(WraperParser wraperParser, Activity activity) {
        super(wraperParser, activity, activity);
    }
}
