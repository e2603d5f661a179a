package com.abc.futebol.ui.adapters.liveScoreDetails;

import android.view.View;

/**
 * The app's bare view holder, under the name this package uses.
 */
public class Holder extends com.abc.futebol.ui.adapters.Holder {

    public Holder(View itemView) {
        super(itemView);
    }
}
