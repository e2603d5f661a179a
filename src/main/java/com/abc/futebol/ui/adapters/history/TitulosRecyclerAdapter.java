/*
 * Shows a list of HeaderItem and ChildItem rows, inflating a header or child layout by each item's
 * getTypeItem. Only a child at position 0 is displayed inline, and all other children are
 * collapsed. Tapping a header after the first opens a TitulosChildFragment with the title, text
 * and image of the child that directly follows it.
 */
package com.abc.futebol.ui.adapters.history;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.ui.adapters.Holder;
import com.abc.futebol.ui.fragments.aboutUs.TitulosChildFragment;

import java.util.List;

/**
 * Clase TitulosRecyclerAdapter:
 * Descripcion:Creates a instances of title expandable fragment.
 */

public class TitulosRecyclerAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Display order matters: each header at index i > 0 expects a ChildItem at i + 1.
     */
    private List<Item> items;
    private FragmentManager fragmentManager;
    private Animation animation;

    public TitulosRecyclerAdapter(List<Item> items, FragmentManager fragmentManager, Animation animation) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.animation = animation;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = viewType == Item.TYPE_HEADER ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.titulos_fragment_header, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.titulos_fragment_child, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (items.get(position).getTypeItem()) {
            case Item.TYPE_FIRST_CHILD:
                bindChild(holder, position);
                break;
            case Item.TYPE_HEADER:
                bindHeader(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_FIRST_CHILD;
    }

    public void bindHeader(Holder holder, int position) {
        // The header layout reuses the tvHistoryTitle id.
        TextView tvTitulosTitle = (TextView) holder.itemView.findViewById(R.id.tvHistoryTitle);
        final HeaderItem item = (HeaderItem) items.get(position);
        tvTitulosTitle.setText(item.getHeaderTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header at position 0 ignores taps. Other headers cast the next item to
                // ChildItem, which throws if it is a header or past the list end.
                if (position > 0) {
                    holder.itemView.startAnimation(animation);
                    ChildItem childItem = (ChildItem) items.get(position + 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getHeaderTitle());
                    // toString drops the Spanned styling, so the fragment receives plain text.
                    bundle.putString("text", childItem.getChildText().toString());
                    // The image goes as a resource id for the fragment to load.
                    bundle.putInt("imageResource", childItem.getHistoryImageResource());
                    TitulosChildFragment fragment = TitulosChildFragment.newInstance(bundle);
                    // Replacing fragment_main and adding to the back stack lets Back return to
                    // this list.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
    }

    public void bindChild(Holder holder, int position) {
        // Only a child at position 0 gets text and image. A list that starts with a header
        // therefore shows no child inline.
        if (position == 0) {
            // A recycled row may come from a hidden child
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            TextView tvTitulosChild = (TextView) holder.itemView.findViewById(R.id.tvHistoryChild);
            ImageView ivTitulosImage = (ImageView) holder.itemView.findViewById(R.id.ivPicture);

            ChildItem childItem = (ChildItem) items.get(position);
            tvTitulosChild.setText(childItem.getChildText());
            ivTitulosImage.setImageResource(childItem.getHistoryImageResource());
        } else {
            // Every other child is hidden and given zero height, so it leaves no gap between
            // headers.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.getLayoutParams().height = 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
