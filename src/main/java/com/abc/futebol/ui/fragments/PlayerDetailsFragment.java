/*
 * Shows one player's detail screen. onCreateView reads the serialized Player from the "playerObj"
 * argument, loads its picture with Glide, and then fills labelled rows. setPlayerInfo first copies
 * weight, height, birth and past clubs from the player's extra info into string fields. setTerms
 * and setData both read those fields, so setPlayerInfo must run before them. setTerms takes row
 * labels from the "appTerms" map held by MyApplication, falling back to English text, and setData
 * fills in values and hides rows whose value is empty.
 */
package com.abc.futebol.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Player;
import com.abc.futebol.models.pojo.extraInfoPlayer;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.util.ImagesUtil;
import com.abc.futebol.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class PlayerDetailsFragment extends Fragment {
    private View view;
    private ImageView iv1, playerImage;
    private TextView position, age, pastClub1,
            position2, age2, pastClub2,
            playerName, height, height2,
            weight, weight2, birth2, birth1,
            nation, nation2, number, number2;
    private Player player;
    private RelativeLayout rl_postion, rl_nation, rl_number, rl_pastClub, rl_age, rl_height, rl_weight, rlBirth;
    /**
     * These four fields are filled by setPlayerInfo. Each stays empty when the player has no
     * matching extra info entry, and setTerms and setData treat empty as absent.
     */
    private String player_weight = "";
    private String player_height = "";
    private String player_birth = "";
    private String player_past_clubs = "";
    /**
     * setPlayerInfo compares these term IDs against each extra info entry's getTermID.
     */
    public static final String PLAYER_WEIGHT = "player_weight";
    public static final String PLAYER_HEIGHT = "player_height";
    public static final String PLAYER_BIRTH = "player_birth";
    public static final String PLAYER_PAST_CLUBS = "player_past_clubs";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_details, container, false);
        playerImage = view.findViewById(R.id.iv_player_img);
        position = view.findViewById(R.id.tv_position);
        age = view.findViewById(R.id.tv_idade);
        pastClub1 = view.findViewById(R.id.tv_ultimo);
        position2 = view.findViewById(R.id.tv_position2);
        age2 = view.findViewById(R.id.tv_idade2);
        pastClub2 = view.findViewById(R.id.tv_ultimo2);
        playerName = view.findViewById(R.id.tv_player_name);
        height = view.findViewById(R.id.tv_height);
        height2 = view.findViewById(R.id.tv_height2);
        weight = view.findViewById(R.id.tv_weight);
        weight2 = view.findViewById(R.id.tv_weight2);
        birth2 = view.findViewById(R.id.tv_birth2);
        birth1 = view.findViewById(R.id.tv_birth);
        nation = view.findViewById(R.id.tv_nation);
        nation2 = view.findViewById(R.id.tv_nation2);
        number = view.findViewById(R.id.tv_number);
        number2 = view.findViewById(R.id.tv_number2);
        rl_postion = view.findViewById(R.id.rl_position);
        rl_nation = view.findViewById(R.id.rl_nation);
        rl_number = view.findViewById(R.id.rl_number);
        rl_pastClub = view.findViewById(R.id.rl_pastClub);
        rl_age = view.findViewById(R.id.rl_age);
        rlBirth = view.findViewById(R.id.rl_birth);

        // The caller supplies the player as a Serializable under the key "playerObj".
        Bundle arg = getArguments();
        if (arg != null) {
            player = (Player) arg.getSerializable("playerObj");
        }

        // An empty picture list shows the bundled placeholder. Otherwise ImagesUtil.bestImageIndex
        // picks one picture and all later reads use that same index.
        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder_player)
                    .into(playerImage);
        } else {
            int bestImageIndex = ImagesUtil.bestImageIndex(player.getPlayerPictures());
            // Appending the change time as a "?pic=" query gives each version of the picture its
            // own URL.
            String imgToLoad = player.getPlayerPictures().get(bestImageIndex).getPicURL() + "?pic=" + player.getPlayerPictures().get(bestImageIndex).getPicChangeTime();
            Log.d("", "");
            // The StringSignature adds the change time to Glide's cache key, so a changed picture
            // is fetched again instead of being served from cache. DiskCacheStrategy.SOURCE keeps
            // the downloaded original on disk.
            Glide.with(getContext())
                    .load(imgToLoad)

                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(player.getPlayerPictures().get(bestImageIndex).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerImage);
        }

        // Order matters here. setPlayerInfo fills player_birth and the other fields, setTerms
        // chooses the birth label from player_birth, and setData shows all of them.
        setPlayerInfo(player.getExtraInfoPlayer());
        setTerms();
        setData();


        return view;
    }

    /**
     * Binds values to rows. An empty position, nation, number, past clubs, name or age hides its
     * row. An empty birth shows "-" instead, so that row stays visible. Height and weight are
     * shown as they come.
     */
    private void setData() {
        // Each of these checks compares against "" with equals, so a null value from the Player
        // getters is not handled.
        if (player.getPlayerPosition().equals("")) {
            rl_postion.setVisibility(View.GONE);
        } else {
            rl_postion.setVisibility(View.VISIBLE);
            position2.setText(player.getPlayerPosition());

        }
        if (player.getPlayerNation().equals("")) {
            rl_nation.setVisibility(View.GONE);
        } else {
            rl_nation.setVisibility(View.VISIBLE);
            nation2.setText(player.getPlayerNation());
        }
        if (player.getPlayerNumber().equals("")) {
            rl_number.setVisibility(View.GONE);
        } else {
            rl_number.setVisibility(View.VISIBLE);
            number2.setText(player.getPlayerNumber());
        }
        if (player_past_clubs.equals("")) {
            rl_pastClub.setVisibility(View.GONE);
        } else {
            pastClub2.setText(player_past_clubs);
        }

        // Unlike the other rows, birth is never hidden; "-" marks a missing value.
        if (player_birth.equals("")) {
            birth2.setText("-");
        } else {
            birth2.setText(player_birth);
        }
        height2.setText(player_height);
        weight2.setText(player_weight);

        if (player.getPlayerName().equals("")) {
            playerName.setVisibility(View.GONE);
        } else {
            playerName.setText(player.getPlayerName());
        }
        if (player.getPlayerAge().equals("")) {
            rl_age.setVisibility(View.GONE);
        } else {
            age2.setText(player.getPlayerAge());
        }
    }

    /**
     * Returns the date part from StringUtils.splitDateString followed by the age in brackets, or
     * "" when that part is empty. getDiffYears receives the whole birth string, not the split
     * part.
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
     * Each label comes from the AppTerm stored under a term key in the application-wide "appTerms"
     * LinkedHashMap, with a colon appended. A missing key falls back to a fixed English label. The
     * map itself must exist, because its get result is cast and dereferenced without a check.
     */
    private void setTerms() {
        // Player past clubs
        if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_past_clubs")) == null) {
            pastClub1.setText("Past Clubs: ");
        } else {
            pastClub1.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_past_clubs")).getTerm() + ":");
        }
        //Player birth

        if (player_birth.equals("")) {
            // With no birth value the fallback label reads "Age: ", and with one it reads "Player
            // birth: ". A stored "player_birth" term overrides both.
            if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth")) == null) {

                birth1.setText("Age: ");
            } else {
                birth1.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth")).getTerm() + ":");
            }
        } else {
            if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth")) == null) {

                birth1.setText("Player birth: ");
            } else {
                birth1.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth")).getTerm() + ":");
            }

        }

        // Player age
        if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_age")) == null) {
            age.setText("Age: ");
        } else {
            age.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_age")).getTerm() + ":");
        }
        // Player position
        if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_position")) == null) {
            position.setText("Position: ");
        } else {
            position.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_position")).getTerm() + ":");
        }
        //Player nation

        if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_nationality")) == null) {

            nation.setText("Nation: ");
        } else {
            nation.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_nationality")).getTerm() + ":");
        }
        //Player Number
        if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_number")) == null) {

            number.setText("Number: ");
        } else {
            number.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_number")).getTerm() + ":");
        }
        //Height
        if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_height")) == null) {

            height.setText("Height: ");
        } else {
            height.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_height")).getTerm() + ":");
        }
        //Weight
        if ((((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_weight")) == null) {

            weight.setText("Weight: ");
        } else {
            weight.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_weight")).getTerm() + ":");
        }

    }


    /**
     * Walks every extra info entry and keeps the value of each of the four known term IDs. Other
     * IDs are ignored, and when an ID repeats, the last value wins.
     */
    private void setPlayerInfo(ArrayList<extraInfoPlayer> extraPlayersInfo) {
        if (!extraPlayersInfo.isEmpty()) {
            for (int i = 0; i < extraPlayersInfo.size(); i++) {
                switch (extraPlayersInfo.get(i).getTermID()) {

                    case PLAYER_WEIGHT:
                        player_weight = extraPlayersInfo.get(i).getInfoValue();
                        break;
                    case PLAYER_HEIGHT:
                        player_height = extraPlayersInfo.get(i).getInfoValue();
                        break;
                    case PLAYER_BIRTH:
                        player_birth = extraPlayersInfo.get(i).getInfoValue();
                        break;
                    case PLAYER_PAST_CLUBS:
                        player_past_clubs = extraPlayersInfo.get(i).getInfoValue();
                        break;

                }
            }
        }
    }


    /**
     * Computes whole years from a birth string up to today. The first separator test that matches
     * picks the pattern: "/" gives MM/dd/yyyy, "." gives dd.MM.yyyy, "-" gives yyyy-MM-dd, and a
     * string with none of these is parsed as dd/MM/yyyy.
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
        // birth starts as the current time, so a failed parse leaves a birth of now and the method
        // returns 0.
        Date birth = new Date();
        try {
            birth = formatter.parse(currentBirth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date today = new Date();

        Calendar a = getCalendar(birth);
        Calendar b = getCalendar(today);
        // Subtracts the years, then takes one off if this year's birthday has not come yet. Both
        // calendars use the same zero-based MONTH, so the comparison holds. Example: with a year
        // difference of 34 and a birth month later than the current month, the result is 33. The
        // same month with a later birth day also gives 33, and on the birthday itself the result
        // stays 34.
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Wraps a Date in a Calendar for the default locale so that year, month and day can be read
     * from it.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }
}
