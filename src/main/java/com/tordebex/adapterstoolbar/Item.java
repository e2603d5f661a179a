/*
 * A plain RecyclerView view holder that both toolbar menu adapters use.
 */
package com.tordebex.adapterstoolbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Item extends RecyclerView.ViewHolder {

    public Item(View itemView) {
        super(itemView);
    }
}
