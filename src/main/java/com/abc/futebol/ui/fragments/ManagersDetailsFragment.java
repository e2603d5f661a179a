/*
 * Shows the details of one manager handed in through the fragment arguments. onCreateView inflates
 * the layout and binds every label, value and row view. It reads the Managers object stored under
 * "managersObj" and loads its picture with Glide. It then fills the labels through setTerms and
 * the values through setData. Labels come from the shared "appTerms" map in MyApplication, with
 * fixed English text when a term is missing. Each detail row is hidden when its value is an empty
 * string, and both fill methods need the view fields bound first.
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
import com.abc.futebol.models.pojo.Managers;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.util.ImagesUtil;
import com.abc.futebol.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.LinkedHashMap;

public class ManagersDetailsFragment extends Fragment {


    private View view;
    private TextView nationality;
    private TextView nationality2;
    private TextView position;
    private TextView position2;
    private TextView age;
    private TextView age2;
    private TextView managerName;
    private TextView birth1;
    private TextView birth2;
    private TextView pastClub1;
    private TextView pastClub2;
    private ImageView iv1;
    private ImageView managerImage;
    /**
     * Set from the "managersObj" argument in onCreateView; the picture loading, setData and every
     * row check read it from here.
     */
    private Managers manager = null;
    /**
     * Each of these row containers wraps a label and its value, so setData can hide both at once
     * by setting the row to GONE.
     */
    private RelativeLayout rlNation;
    private RelativeLayout rlPosition;
    private RelativeLayout rlAge;
    private RelativeLayout rlBirth;
    private RelativeLayout rlPastClub;

    public ManagersDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_managers_details, container, false);
        managerImage = (ImageView) view.findViewById(R.id.iv_manager_img);
        nationality = (TextView) view.findViewById(R.id.tv_nation);
        nationality2 = (TextView) view.findViewById(R.id.tv_nation2);
        position = (TextView) view.findViewById(R.id.tv_position);
        position2 = (TextView) view.findViewById(R.id.tv_position2);
        age = (TextView) view.findViewById(R.id.tv_age);
        age2 = (TextView) view.findViewById(R.id.tv_age2);
        managerName = (TextView) view.findViewById(R.id.tv_manager_name);
        birth1 = (TextView) view.findViewById(R.id.tv_birth);
        birth2 = (TextView) view.findViewById(R.id.tv_birth2);
        pastClub1 = (TextView) view.findViewById(R.id.tv_pastClub);
        pastClub2 = (TextView) view.findViewById(R.id.tv_pastClub2);
        rlNation = (RelativeLayout) view.findViewById(R.id.rl_nation);
        rlPosition = (RelativeLayout) view.findViewById(R.id.rl_position);
        rlAge = (RelativeLayout) view.findViewById(R.id.rl_age);
        rlBirth = (RelativeLayout) view.findViewById(R.id.rl_birth);
        rlPastClub = (RelativeLayout) view.findViewById(R.id.rl_pastClub);
        // The caller must place a serialized Managers under "managersObj" with setArguments before
        // the fragment creates its view.
        Bundle bundle = getArguments();
        if (bundle != null) {
            manager = (Managers) bundle.getSerializable("managersObj");
        }


        // With no pictures at all, the bundled placeholder drawable is loaded straight into the
        // image view.
        if (manager.getManagerPictures().isEmpty())
            Glide.with(getContext()).load(R.drawable.placeholder_player).into(managerImage);
        else {
            // ImagesUtil.bestImageIndex picks one picture from the list, and that same index is
            // used for both the URL and the cache signature below.
            int bestImageIndex = ImagesUtil.bestImageIndex(manager.getManagerPictures());
            // The picture's change time is appended as a "pic" query parameter, so picture URL u
            // with change time t is loaded as u?pic=t and a new change time yields a new URL.
            String imageUrl = manager.getManagerPictures().get(bestImageIndex).getPicURL() + "?pic=" + manager.getManagerPictures().get(bestImageIndex).getPicChangeTime();
            Log.d("", "");
            // The StringSignature built from the change time gives Glide a new cache key whenever
            // the picture changes. DiskCacheStrategy.SOURCE keeps the downloaded original on disk,
            // and the placeholder shows until loading ends.
            Glide.with(getContext()).load(imageUrl)
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(manager.getManagerPictures().get(bestImageIndex).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(managerImage);
        }

        // Labels are filled first and values second; both write into the view fields bound above.
        setTerms();
        setData();
        return view;
    }

    /**
     * For each detail, an empty string hides the whole row, and any other value shows the row and
     * writes the value. Every getter must return a non-null string, because each value is tested
     * with equals.
     */
    private void setData() {

        // The name has no row to hide, so an empty name leaves the view with whatever text the
        // layout gives it.
        if (!manager.getManagerName().equals("")) {
            managerName.setText(manager.getManagerName());
        }
        if (manager.getManagernation().equals("")) {
            rlNation.setVisibility(View.GONE);
        } else {
            rlNation.setVisibility(View.VISIBLE);
            nationality2.setText(manager.getManagernation());
        }
        if (manager.getManagerPosition().equals("")) {
            rlPosition.setVisibility(View.GONE);
        } else {
            rlPosition.setVisibility(View.VISIBLE);
            // Only the position passes through StringUtils.splitManagerPosition before display;
            // the other values are shown as stored.
            position2.setText(StringUtils.splitManagerPosition(manager.getManagerPosition()));
        }
        if (manager.getManagerAge().equals("")) {
            rlAge.setVisibility(View.GONE);
        } else {
            rlAge.setVisibility(View.VISIBLE);
            age2.setText(manager.getManagerAge());
        }
        if (manager.getManagerBirth().equals("")) {
            rlBirth.setVisibility(View.GONE);
        } else {
            rlBirth.setVisibility(View.VISIBLE);
            birth2.setText(manager.getManagerBirth());
        }
        if (manager.getPastClub().equals("")) {
            rlPastClub.setVisibility(View.GONE);
        } else {
            rlPastClub.setVisibility(View.VISIBLE);
            pastClub2.setText(manager.getPastClub());
        }
    }

    /**
     * Each label reads its term from the shared "appTerms" map under a player_* key and appends a
     * colon, so term "Edad" becomes "Edad:". A missing key falls back to fixed English text. The
     * map must already be stored in MyApplication, since it is used without a null check.
     */
    private void setTerms() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if ((appTerms.get("player_nationality")) == null) {
            nationality.setText("Natonality: ");
        } else {
            String sNationality = appTerms.get("player_nationality").getTerm() + ":";
            nationality.setText(sNationality);
        }
        if ((appTerms.get("player_position")) == null) {
            position.setText("Position: ");
        } else {
            String sPosition = appTerms.get("player_position").getTerm() + ":";
            position.setText(sPosition);
        }
        if ((appTerms.get("player_age")) == null) {
            age.setText("Age: ");
        } else {
            String sAge = appTerms.get("player_age").getTerm() + ":";
            age.setText(sAge);
        }
        if ((appTerms.get("player_birth")) == null) {
            birth1.setText("Birth: ");
        } else {
            String sBirth = appTerms.get("player_birth").getTerm() + ":";
            birth1.setText(sBirth);
        }
        if ((appTerms.get("player_past_clubs")) == null) {
            pastClub1.setText("Past Clubs: ");
        } else {
            String sPastClub = appTerms.get("player_past_clubs").getTerm() + ":";
            pastClub1.setText(sPastClub);
        }
    }

}
