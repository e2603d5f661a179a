/*
 * Shows a list that mixes HeaderItem and ChildFirstType rows, choosing a header or child layout
 * from each item's getTypeItem. Only the child at position 1 is drawn inline, and every other
 * child row is collapsed to zero height. A tap on the header just before such a child replaces the
 * main fragment with a HistoryChildFragment holding that child's text. The list is therefore
 * expected to alternate header and child, with each header after the first followed directly by
 * its ChildFirstType.
 */
package com.abc.futebol.ui.adapters.history;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.ui.adapters.Holder;
import com.abc.futebol.ui.fragments.aboutUs.HistoryChildFragment;

import java.util.List;

/**
 * Clase HistoryRecyclerAdapter:
 * Descripcion:Shows the history headers and opens their child fragment on click.
 */

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Items in display order. A header at index i relies on index i + 1 holding its child.
     */
    private List<Item> items;
    private FragmentManager fragmentManager;
    private Context context;
    private int brojac = 0;
    /**
     * Played on a header row when it is tapped.
     */
    private Animation animation;


    public HistoryRecyclerAdapter(List<Item> items, FragmentManager fragmentManager, Context context, Animation animation) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.animation = animation;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns TYPE_HEADER or TYPE_FIRST_CHILD, so every non-header row
        // gets the child layout.
        View view = viewType == Item.TYPE_HEADER ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.history_fragment_header, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.history_fragment_first_child, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // A type other than the two constants binds nothing.
        switch ((items.get(position)).getTypeItem()) {

            case Item.TYPE_FIRST_CHILD:
                bindFirstChildType(holder, position);
                break;

            case Item.TYPE_HEADER:
                bindHeader(holder, position);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position)).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_FIRST_CHILD;
    }

    public void bindHeader(Holder holder, int position) {

        TextView tvHistoryTitle = (TextView) holder.itemView.findViewById(R.id.tvHistoryTitle);
        ImageView arrow = (ImageView) holder.itemView.findViewById(R.id.arrow);
        // The first header has its arrow cleared with resource 0 because tapping it does nothing.
        // Later headers show a right arrow.
        if (position == 0) {
            arrow.setImageResource(0);
        } else {
            arrow.setImageResource(R.drawable.club_arrow_right);
        }
        // Headers at positions 4, 8, 12 and 16 get the gray translucent background and all others
        // get white. Setting a colour on every bind keeps recycled rows from carrying the wrong
        // one.
        if (position == 4 || position == 8 || position == 12 || position == 16) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_gray_transparent_history));
            brojac++;
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
            brojac++;
        }

        final HeaderItem item = (HeaderItem) items.get(position);
        tvHistoryTitle.setText(item.getHeaderTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header at position 2 reads items[3], which must be a ChildFirstType or the
                // cast throws. A header at the last index throws IndexOutOfBoundsException.
                if (position > 0) {
                    holder.itemView.startAnimation(animation);
                    ChildFirstType childItem = (ChildFirstType) items.get(position + 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getHeaderTitle());
                    bundle.putString("text", childItem.getChildText1().toString());
                    HistoryChildFragment fragment = HistoryChildFragment.newInstance(bundle);
                    // Adding the transaction to the back stack lets Back return to this list.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            }
        });
    }

    public void bindFirstChildType(Holder holder, int position) {

        // Only position 1, the child right after the first header, is displayed with both
        // text-image pairs.
        if (position == 1) {
            // A recycled row may come from a hidden child
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ChildFirstType childItem = (ChildFirstType) items.get(position);

            TextView tvHistoryChildText1 = (TextView) holder.itemView.findViewById(R.id.tvHistoryChild_1);
            ImageView ivHistoryPicture1 = (ImageView) holder.itemView.findViewById(R.id.ivPicture_1);
            TextView tvHistoryChildText2 = (TextView) holder.itemView.findViewById(R.id.tvHistoryChild_2);
            ImageView ivHistoryPicture2 = (ImageView) holder.itemView.findViewById(R.id.ivPicture_2);

            tvHistoryChildText1.setText((childItem.getChildText1()));
            ivHistoryPicture1.setImageResource(childItem.getHistoryImageResource1());
            tvHistoryChildText2.setText(childItem.getChildText2());
            ivHistoryPicture2.setImageResource(childItem.getHistoryImageResource2());

        } else {
            // Other children take no space: GONE hides the row and the zero height stops it
            // reserving room. Their content opens through the header click instead.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.getLayoutParams().height = 0;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
