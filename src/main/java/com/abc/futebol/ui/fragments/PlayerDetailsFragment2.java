/*
 * Shows a player's detail screen as a scrolling list. onCreateView reads the serialized Player
 * from the "playerObj" argument, loads its picture with Glide, and sets the name, position and
 * short name text. setData builds playerDetailsList, with one row per recognised extra info entry
 * keyed by a label such as "height" or "goals", and captures playerShortName. Both values are read
 * right after setData returns, so it must run before the short name and adapter are set.
 * PlayerDetailsAdapter2 then shows the rows in a vertical RecyclerView.
 */
package com.abc.futebol.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.Player;
import com.abc.futebol.models.pojo.PlayerDetails;
import com.abc.futebol.ui.adapters.football_players_details.PlayerDetailsAdapter2;
import com.abc.futebol.util.ImagesUtil;
import com.abc.futebol.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PlayerDetailsFragment2 extends Fragment {
    private View view;
    private ImageView iv1, playerImage;

    private TextView tvPlayerName, tvPlayerPosition, tvPlayerShortName;
    private Player player;
    private String playerPosition, playerShortName;
    /**
     * setData fills this list in display order: nation first, then extra info rows in the order
     * the entries arrive.
     */
    private List<PlayerDetails> playerDetailsList;
    /**
     * setData compares these term IDs against each entry's getTermID. It writes the other IDs it
     * checks as literals.
     */
    public static final String PLAYER_WEIGHT = "player_weight";
    public static final String PLAYER_HEIGHT = "player_height";
    public static final String PLAYER_BIRTH = "player_birth";
    public static final String PLAYER_PAST_CLUBS = "player_past_clubs";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_details, container, false);
        playerImage = view.findViewById(R.id.iv_player_img);
        tvPlayerName = view.findViewById(R.id.tv_player_name);
        tvPlayerPosition = view.findViewById(R.id.tvPlayerPosition);
        tvPlayerShortName = view.findViewById(R.id.tvPlayerNameShort);


        // The caller supplies the player as a Serializable under the key "playerObj".
        Bundle arg = getArguments();
        if (arg != null) {
            player = (Player) arg.getSerializable("playerObj");
        }

        // An empty picture list shows the bundled placeholder. Otherwise ImagesUtil.bestImageIndex
        // picks one picture and all later reads use that index.
        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder_player)
                    .into(playerImage);
        } else {
            int bestImageIndex = ImagesUtil.bestImageIndex(player.getPlayerPictures());
            String imgToLoad = player.getPlayerPictures().get(bestImageIndex).getPicURL() + "?pic=" + player.getPlayerPictures().get(bestImageIndex).getPicChangeTime();
            Log.d("", "");
            // The "?pic=" query and the StringSignature both carry the change time, so a changed
            // picture gets a new URL and cache key. DiskCacheStrategy.SOURCE keeps the downloaded
            // original on disk.
            Glide.with(getContext())
                    .load(imgToLoad)

                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(player.getPlayerPictures().get(bestImageIndex).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerImage);
        }

        // Must come before the next statements, which read playerShortName and playerDetailsList
        // as filled by setData.
        setData();
        // playerShortName stays null when the player has no "player_short_name" entry.
        tvPlayerShortName.setText(playerShortName);
        RecyclerView recyclerView = view.findViewById(R.id.player_details_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PlayerDetailsAdapter2(getContext(), playerDetailsList));

        return view;
    }

    private void setData() {
        tvPlayerName.setText(player.getPlayerName());
        // Each call starts a fresh list, so rows do not build up across calls.
        playerDetailsList = new ArrayList<>();

        tvPlayerPosition.setText(player.getPlayerPosition());
        // Nation is added only when it is non-empty. Name and position go to their own TextViews
        // rather than into the list.
        if (!player.getPlayerNation().equals("")) {
            PlayerDetails playerDetails = new PlayerDetails();
            playerDetails.setKey("nation");
            playerDetails.setDescription(player.getPlayerNation());
            playerDetailsList.add(playerDetails);
        }

        if (player.getExtraInfoPlayer().size() > 0) {
            for (int i = 0; i < player.getExtraInfoPlayer().size(); i++) {
                // A PlayerDetails is created for every entry but added only when the term ID
                // matches one of the branches below, so unmatched IDs produce no row. Each matched
                // entry adds its own row, so a repeated ID shows twice. An empty value is shown as
                // "-".
                PlayerDetails playerDetails = new PlayerDetails();
                if (player.getExtraInfoPlayer().get(i).getTermID().equals(PLAYER_HEIGHT)) {
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetails.setKey("height");
                    playerDetailsList.add(playerDetails);
                }
                // For birth, an empty value falls back to the player's age, and to "-" when the
                // age is empty too. Otherwise the row shows the raw value followed by the computed
                // years in brackets. For example, a value with a year difference of 34 whose
                // birthday is still ahead this year shows " (33)".
                if (player.getExtraInfoPlayer().get(i).getTermID().equals(PLAYER_BIRTH)) {
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        if (!player.getPlayerAge().isEmpty()) {
                            playerDetails.setDescription(player.getPlayerAge());
                        } else {
                            playerDetails.setDescription("-");
                        }
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue() + " (" + getDiffYears(player.getExtraInfoPlayer().get(i).getInfoValue()) + ")");
                    }
                    playerDetails.setKey("birth");
                    playerDetailsList.add(playerDetails);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals(PLAYER_PAST_CLUBS)) {
                    playerDetails.setKey("player_past_clubs");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                // The term IDs from here on are matched as literals; "player_weight" has the same
                // text as PLAYER_WEIGHT.
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_goals")) {
                    playerDetails.setKey("goals");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_titles")) {
                    playerDetails.setKey("titles");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("origin_club")) {
                    playerDetails.setKey("origin");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_weight")) {
                    playerDetails.setKey("weight");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_actual_team")) {
                    playerDetails.setKey("player_actual_team");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_commits")) {
                    playerDetails.setKey("player_commits");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_season")) {
                    playerDetails.setKey("player_season");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        playerDetails.setDescription("-");
                    } else {
                        playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailsList.add(playerDetails);
                }
                // The short name feeds tvPlayerShortName and adds no row to the list.
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_short_name")) {
                    playerShortName = player.getExtraInfoPlayer().get(i).getInfoValue();
                }
            }
        }
    }

    /**
     * Returns the date part from StringUtils.splitDateString followed by the age in brackets, or
     * "" when that part is empty. getDiffYears receives the whole birth string.
     */
    private String birthParser(String birth) {
        String birthFinal;
        if (!StringUtils.splitDateString(birth).equals("")) {
            birthFinal = StringUtils.splitDateString(birth) + " (" + getDiffYears(birth) + ")";
        } else {
            birthFinal = "";
        }
        return birthFinal;
    }

    /**
     * Computes whole years from a birth string up to today. The first separator test that matches
     * picks the pattern: "/" gives MM/dd/yyyy, "." gives dd.MM.yyyy, "-" gives yyyy-MM-dd, and
     * anything else is parsed as dd/MM/yyyy.
     */
    public static int getDiffYears(String currentBirth) {
        SimpleDateFormat formatter;

        if (currentBirth.contains("/")) {
            formatter = new SimpleDateFormat("MM/dd/yyyy");
        } else {
            if (currentBirth.contains(".")) {
                formatter = new SimpleDateFormat("dd.MM.yyyy");
            } else {
                if (currentBirth.contains("-")) {
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                } else {
                    formatter = new SimpleDateFormat("dd/MM/yyyy");
                }
            }
        }
        // birth starts as the current time, so a failed parse prints the stack trace and the
        // method returns 0.
        Date birth = new Date();
        try {
            birth = formatter.parse(currentBirth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date today = new Date();

        Calendar a = getCalendar(birth);
        Calendar b = getCalendar(today);
        // Subtracts the years and takes one off when the birth month, or the same month with a
        // later day, is still ahead of today. For example, a year difference of 34 before the
        // birthday gives 33.
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Wraps a Date in a Calendar for the default locale so that year, month and day can be
     * compared.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }


}
