package com.tordebex.adapters;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The animated list of the scrolling square-pull menu. It takes a SquarePullAdapter and expands a
 * row of cells into its horizontally scrolling sub-row.
 */
public class AnimatedExListViewSquareP extends AnimatedExpandableListView {

    public AnimatedExListViewSquareP(Context context) {
        super(context);
    }

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
