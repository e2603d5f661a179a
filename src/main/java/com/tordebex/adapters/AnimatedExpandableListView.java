/*
 * Animates expandable groups through per-group GroupInfo records held in the adapter. A call to
 * start an animation sets a group's animating flag, so the list asks for one child, a DummyView
 * whose height follows a ValueAnimator fraction. When the animator ends, it clears the flag and
 * refreshes the adapter so the real children come back. On a collapse, collapseGroup is called at
 * that point. The adapter needs the back-reference to the list that setAdapter gives it, so it can
 * collapse groups.
 */
package com.tordebex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

/**
 * ExpandableListView whose groups open and close with a height animation. It takes only an
 * AnimatedExpandableListAdapter: while a group animates, the adapter shows one stand-in child that
 * holds the real children and grows or shrinks with the animation.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Length of each open or close animation, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Throws ClassCastException for an adapter that is not an AnimatedExpandableListAdapter.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter needs this back-reference to collapse the group when a closing animation
        // ends. Without it, the group would stay expanded.
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        this.adapter.listView = this;
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        adapter.startAnimation(groupPosition, true);
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        // Collapsing a group that is not expanded does nothing and reports false.
        if (!isGroupExpanded(groupPosition)) {
            return false;
        }
        adapter.startAnimation(groupPosition, false);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Base of the adapters of this list. Subclasses give their children through getRealChildView
     * and getRealChildrenCount; the child methods of the list adapter are final here.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Keyed by group position. Entries are created on first use and never removed, so the
         * state follows the position and not the group's data.
         */
        private final SparseArray<GroupInfo> groupInfo = new SparseArray<GroupInfo>();
        private AnimatedExpandableListView listView;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Child types for subclasses with a single kind of real child. Overriding one of these two
         * methods means overriding the other to match.
         */
        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public int getRealChildTypeCount() {
            return 1;
        }

        private GroupInfo getGroupInfo(int groupPosition) {
            GroupInfo info = groupInfo.get(groupPosition);
            if (info == null) {
                info = new GroupInfo();
                groupInfo.put(groupPosition, info);
            }
            return info;
        }

        /**
         * The animation runs on its own, whether or not the list draws the stand-in, so a group
         * always ends expanded or collapsed.
         */
        private void startAnimation(final int groupPosition, final boolean expanding) {
            final GroupInfo info = getGroupInfo(groupPosition);
            // Listeners are removed before cancel. Otherwise cancelling would run the old end
            // handler, which would clear the new state and could collapse a group that is
            // expanding again.
            if (info.animator != null) {
                info.animator.removeAllListeners();
                info.animator.cancel();
            }
            info.animating = true;
            // Expanding runs the fraction from 0 to 1 and collapsing from 1 to 0.
            info.fraction = expanding ? 0f : 1f;
            info.animator = ValueAnimator.ofFloat(info.fraction, expanding ? 1f : 0f);
            info.animator.setDuration(ANIMATION_DURATION);
            info.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    info.fraction = (Float) animation.getAnimatedValue();
                    if (info.dummyView != null) {
                        info.dummyView.requestLayout();
                    }
                }
            });
            info.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    info.animating = false;
                    info.animator = null;
                    info.dummyView = null;
                    // Only a closing animation collapses the group, and only if the list is known.
                    if (!expanding && listView != null) {
                        listView.collapseGroup(groupPosition);
                    }
                    // With animating cleared, this refresh makes the list ask for the real
                    // children again.
                    notifyDataSetChanged();
                }
            });
            info.animator.start();
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            if (getGroupInfo(groupPosition).animating) {
                return 0;
            }
            return getRealChildType(groupPosition, childPosition) + 1;
        }

        @Override
        public final int getChildTypeCount() {
            return getRealChildTypeCount() + 1;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            if (getGroupInfo(groupPosition).animating) {
                return 1;
            }
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GroupInfo info = getGroupInfo(groupPosition);
            if (!info.animating) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            // The stand-in holds fresh real children and shows as much of them as the animation
            // has reached.
            DummyView dummyView = new DummyView(parent.getContext(), info);
            // The height in these params is not used for sizing; DummyView.onMeasure sets the real
            // height.
            dummyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            int count = getRealChildrenCount(groupPosition);
            for (int i = 0; i < count; i++) {
                // A null convertView makes each real child a fresh view, so none is taken from
                // views the list may still show.
                dummyView.addView(getRealChildView(groupPosition, i, i == count - 1, null, parent));
            }
            info.dummyView = dummyView;
            return dummyView;
        }
    }

    private static class GroupInfo {
        boolean animating;
        float fraction;
        ValueAnimator animator;
        View dummyView;
    }

    /**
     * Lays its children out at their full height but reports only the animated part of it.
     */
    private static class DummyView extends LinearLayout {

        private final GroupInfo info;

        DummyView(Context context, GroupInfo info) {
            super(context);
            this.info = info;
            setOrientation(VERTICAL);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with an unspecified height gives the children their full natural height.
            // That height is then scaled: children 200 px high at fraction 0.25 report 50 px.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * info.fraction));
        }
    }
}
