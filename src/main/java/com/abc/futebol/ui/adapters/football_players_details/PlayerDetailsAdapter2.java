package com.abc.futebol.ui.adapters.football_players_details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.PlayerDetails;

import java.util.List;

/**
 * Clase PlayerDetailsAdapter2:
 * Descripcion:Builds a view for recyclerview
 * and binds the player details of each list item.
 */


public class PlayerDetailsAdapter2 extends RecyclerView.Adapter<PlayerDetailsHolder> {

    private Context context;
    private List<PlayerDetails> playerDetailses;

    public PlayerDetailsAdapter2(Context context, List<PlayerDetails> playerDetailses) {
        this.context = context;
        this.playerDetailses = playerDetailses;
    }

    /**
     * Only view type 0 inflates the player details row; any other type gets an empty view.
     */
    @Override
    public PlayerDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(context);
        if (viewType == 0) {
             view = LayoutInflater.from(context).inflate(R.layout.player_details_row_new, parent, false);
        }
        return  new PlayerDetailsHolder(view,viewType);
    }

    /**
     * Rows whose recycler type is 1 get view type 1; every other value maps to 0.
     */
    @Override
    public int getItemViewType(int position) {
       return  playerDetailses.get(position).getRecyclerType() == 1 ? 1 : 0;
    }

    /**
     * Same mapping as getItemViewType, used when binding.
     */
    private  int rowType(int position) {
       return  playerDetailses.get(position).getRecyclerType() == 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(PlayerDetailsHolder holder, int position) {

        if (rowType(position) != 1) {// rows of type 1 are not bound
            bindPlayerInfo(holder, position);
        }
    }


    /**
     * Hands the row's data to the holder, which picks the label by the row key.
     */
    public void bindPlayerInfo(PlayerDetailsHolder holder, int position) {
        holder.bindPlayerInfo(playerDetailses.get(position));
    }


    @Override
    public int getItemCount() {
        return playerDetailses.size();
    }
}
