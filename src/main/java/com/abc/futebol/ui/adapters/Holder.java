/*
 * A bare RecyclerView view holder that only wraps the item view it is given.
 */
package com.abc.futebol.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
