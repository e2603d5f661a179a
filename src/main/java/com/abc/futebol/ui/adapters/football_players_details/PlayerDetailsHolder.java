/*
 * Holds the two text views of a player detail row and fills them from a PlayerDetails entry.
 * PlayerDetailsAdapter2 creates it with the row's view type and calls bindPlayerInfo only for rows
 * that are not type 1. Binding matches the entry's key against fixed strings. Where a term exists,
 * the label comes from the app-wide "appTerms" map held by MyApplication. The description goes
 * into the value view.
 */
package com.abc.futebol.ui.adapters.football_players_details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.PlayerDetails;
import com.abc.futebol.models.storage.MyApplication;

import java.util.LinkedHashMap;

/**
 * Clase PlayerDetailsHolder:
 * Descripcion:Builds a view for recyclerview
 * Contains all view that's needs to inflate.
 */

public class PlayerDetailsHolder extends RecyclerView.ViewHolder {

    /**
     * Value text view. It and label stay null when the holder is built with view type 1, so
     * bindPlayerInfo must only run on holders of other types.
     */
    TextView description;
    TextView label;
    TextView position;
    ImageView image;
    ImageView fieldImage;


    public PlayerDetailsHolder(View itemView, int viewType) {
        super(itemView);
        // The adapter gives type 1 rows a plain empty View with no child views, so the lookups are
        // skipped for them.
        if (viewType != 1 ) {
            description = (TextView) itemView.findViewById(R.id.player_position_value);
            label = (TextView) itemView.findViewById(R.id.player_position_description);

        }
    }

    /**
     * The cast of the shared "appTerms" entry to LinkedHashMap<String, AppTerm> cannot be checked
     * at runtime because of erasure, hence the suppressed warning. A stored value that is not a
     * LinkedHashMap throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void bindPlayerInfo(PlayerDetails playerDetails) {
        // Each key is tested in turn with no else, so at most one block runs only because the keys
        // differ. A null key throws NullPointerException. An unknown key leaves both views with
        // whatever text they had before.
        if (playerDetails.getKey().equals("nation")) {

            // When the term is missing the label is not set and keeps its earlier text. When it is
            // present the label becomes the term plus a colon: a term "Nacionalidad" gives
            // "Nacionalidad:".
            if (((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                    get("appTerms"))
                    .get("player_nationality") != null) {
                label.setText(((LinkedHashMap<String, AppTerm>)
                        MyApplication.getInstance().get("appTerms"))
                        .get("player_nationality").getTerm() + ":");
            }
            // A leading space separates the value from the label, so the description "Brasil"
            // shows as " Brasil".
            description.setText(" " + playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("birth")) {

            if (((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                    get("appTerms"))
                    .get("player_birth") != null) {
                label.setText(((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                        get("appTerms"))
                        .get("player_birth").getTerm() + ":");
            }
            description.setText(" " + playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("age")) {

            if (((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                    get("appTerms"))
                    .get("player_age") != null) {
                label.setText(((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                        get("appTerms"))
                        .get("player_age").getTerm() + ":");
            }
            description.setText(" " + playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("height")) {

            if (((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                    get("appTerms"))
                    .get("player_height") != null) {
                label.setText(((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                        get("appTerms"))
                        .get("player_height").getTerm() + ":");
            }
            description.setText(" " + playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("player_past_clubs")) {

            if (((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                    get("appTerms"))
                    .get("player_past_clubs") != null) {
                label.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().
                        get("appTerms"))
                        .get("player_past_clubs").getTerm() + ":");
            }
            // Past clubs are written with no leading space, unlike the other keys.
            description.setText(""+ playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("position")) {

            if (((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                    get("appTerms"))
                    .get("player_position") != null) {
                label.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().
                        get("appTerms"))
                        .get("player_position").getTerm() + ":");
            }
            description.setText(" " + playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("weight")) {

            if (((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                    get("appTerms"))
                    .get("player_weight") != null) {
                label.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().
                        get("appTerms"))
                        .get("player_weight").getTerm() + ":");
            }
            description.setText(" " + playerDetails.getDescription());
        }

        // The last three keys use fixed labels and do not depend on the appTerms map.
        if (playerDetails.getKey().equals("player_actual_team")) {
            label.setText("ES EQUIPO ACTUAL:");
            description.setText(" " + playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("player_commits")) {
            label.setText("ES COMPETICIONES:");
            description.setText(" " + playerDetails.getDescription());
        }
        if (playerDetails.getKey().equals("player_season")) {
            label.setText("ES TEMPORADA:");
            description.setText(" " + playerDetails.getDescription());
        }
    }
}
