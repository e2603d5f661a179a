/*
 * Shows players in a two-column grid, where header rows span the full width and each player card
 * takes one column. The constructor only checks the stored player list in MyApplication and tells
 * the owning fragment when it is empty. The rows themselves arrive one at a time through addItem.
 * Each card is a square image half the screen wide, loaded with Glide and keyed by the picture's
 * change time. A tap on a card puts the player's details in fragment_main and adds that step to
 * the back stack.
 */
package com.abc.futebol.ui.adapters.football_players;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.Player;
import com.abc.futebol.models.pojo.PlayerPicture;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.adapters.Holder;
import com.abc.futebol.ui.adapters.managers.Item;
import com.abc.futebol.ui.fragments.PlayerDetailsFragment2;
import com.abc.futebol.ui.fragments.Players2Fragment;
import com.abc.futebol.ui.fragments.PlayersFragment;
import com.abc.futebol.util.ImagesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter of the players grid (ManagersAdapter's sibling): position headers over two columns of
 * player cards. A tap on a card opens the player's details.
 */

public class PlayersAdapter extends RecyclerView.Adapter<Holder> {
    private final Context mContext;
    /**
     * Rows in display order. Both the span lookup and binding read from this list.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final FragmentManager fragmentManager;

    /**
     * One of the two fragments is null; the other one names the list: "playerInfoHash" for
     * PlayersFragment, "playerInfoHash2" for Players2Fragment. An empty list shows its noData banner.
     */
    public PlayersAdapter(Context context, GridLayoutManager manager, FragmentManager fragmentManager, PlayersFragment playersFragment, Players2Fragment playersFragment2) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        // The key depends on which fragment is set, so exactly one of the two fragments must be
        // non-null, or the noListErr call below fails.
        Map players = (Map) MyApplication.getInstance().get(playersFragment != null ? "playerInfoHash" : "playerInfoHash2");
        if (players == null || players.isEmpty()) {
            if (playersFragment != null) {
                playersFragment.noListErr();
            } else {
                playersFragment2.noListErr();
            }
        }
        // The lookup reads mItemList when the layout runs, so it covers rows added later. For
        // example, [header, card, card] gives spans 2, 1, 1, which is one full row and then one
        // row of two cards.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers fill the whole row of the two-column grid
                return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? 2 : 1;
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers and cards use different layouts, chosen from the type that getItemViewType
        // reports.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(viewType == Item.TYPE_HEADER ? R.layout.players_header : R.layout.player_childs, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View v = holder.itemView;
        if (getItemViewType(position) == Item.TYPE_HEADER) {
            ((TextView) v.findViewById(R.id.tv_players_header)).setText(((HeaderItem) mItemList.get(position)).getHeaderText());
            return;
        }
        final Player player = ((ChildItem) mItemList.get(position)).getPlayerObject();
        ImageView pic = (ImageView) v.findViewById(R.id.iv_player);
        // sWidth is the Integer that ScreenSettings stores, so on a 1080-pixel-wide screen the
        // image becomes 540 by 540 pixels.
        pic.getLayoutParams().height = ((Integer) MyApplication.getInstance().get("sWidth")) / 2;
        pic.getLayoutParams().width = ((Integer) MyApplication.getInstance().get("sWidth")) / 2;
        v.setBackgroundResource(player.isLeftImg() ? R.drawable.player_item_bg_left : R.drawable.player_item_bg_right);
        // A "Fake" card only completes a row: it keeps its size but shows nothing and takes no tap
        if ("Fake".equals(player.getPlayerName())) {
            v.setVisibility(View.INVISIBLE);
            v.setOnClickListener(null);
            v.setClickable(false);
            return;
        }
        // Recycled holders may have shown a Fake card, so visibility is restored here. The click
        // listener is set again below.
        v.setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.tv_player_name)).setText(player.getPlayerName());
        ((TextView) v.findViewById(R.id.tv_player_number)).setText(player.getPlayerNumber());
        // A player with no pictures gets the placeholder drawable directly.
        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(mContext).load(R.drawable.player_placeholder2).into(pic);
        } else {
            // The picture is chosen by ImagesUtil.bestImageIndex among the player's pictures.
            PlayerPicture picture = player.getPlayerPictures().get(ImagesUtil.bestImageIndex(player.getPlayerPictures()));
            // The change time goes into the URL and into the cache signature. When a picture
            // changes, the new time misses the old cache entry, and the unchanged picture keeps
            // its cached copy.
            Glide.with(mContext)
                    .load(picture.getPicURL() + "?pic=" + picture.getPicChangeTime())
                    .placeholder(R.drawable.player_placeholder2)
                    .error(R.drawable.player_placeholder2)
                    .signature(new StringSignature(picture.getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(pic);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerDetailsFragment2 details = new PlayerDetailsFragment2();
                Bundle bundle = new Bundle();
                // The whole Player is put in the bundle as a Serializable under "playerObj".
                bundle.putSerializable("playerObj", player);
                details.setArguments(bundle);
                // Replaces fragment_main with a slide-in animation and adds to the back stack, so
                // Back returns to the grid.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, details).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than a header is treated as a card.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each add refreshes the whole grid.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }
}
