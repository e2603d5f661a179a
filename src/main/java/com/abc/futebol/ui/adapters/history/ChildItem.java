/*
 * Child row pairing styled text with an image resource id. TitulosRecyclerAdapter shows it inline
 * or passes it to a child fragment.
 */
package com.abc.futebol.ui.adapters.history;

import android.text.Spanned;

public class ChildItem extends Item {

    private Spanned childText;
    private int historyImageResource;

    public ChildItem(Spanned childText, int historyImageResource) {
        this.childText = childText;
        this.historyImageResource = historyImageResource;
    }

    public Spanned getChildText() {
        return childText;
    }

    public int getHistoryImageResource() {
        return historyImageResource;
    }

    /**
     * Shares the child type with ChildFirstType.
     */
    @Override
    public int getTypeItem() {
        return Item.TYPE_FIRST_CHILD;
    }
}
