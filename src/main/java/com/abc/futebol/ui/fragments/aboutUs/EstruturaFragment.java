/*
 * Shows a club screen with a header title and a gallery of 32 drawables stepped through by left
 * and right arrows. onCreateView inflates the layout, titles the header from the shared app terms,
 * sets up the ImageSwitcher and wires both arrows. The arrow listeners and the switcher factory
 * share counter, counterForDisplay and the position label. onResume reports the view to
 * Util.collectUserStats and picks the user value by login state.
 */
package com.abc.futebol.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class EstruturaFragment extends Fragment {
    private Context context;
    private View view;
    private TextView tvHeaderTitle;

    private LinkedHashMap<String, AppTerm> appTerms;

    private ImageSwitcher imageSwitcher;
    private TextView imageNumber;
    /**
     * One-based position shown in the label, kept equal to counter + 1 by every arrow step and by
     * the factory reset.
     */
    private int counterForDisplay = 1;

    private RelativeLayout leftArrow;
    private RelativeLayout rightArrow;
    /**
     * Index into imageSwitch of the image on screen, from 0 to switcherImage - 1.
     */
    private int counter = 0;
    /**
     * Fades from full to 0.2 opacity, played on the tapped arrow only when the gallery actually
     * moves.
     */
    private AlphaAnimation animation;

    private int[] imageSwitch  = {R.drawable.frasq_1, R.drawable.frasq_2, R.drawable.frasq_3, R.drawable.frasq_4, R.drawable.frasq_5,
            R.drawable.frasq_6, R.drawable.frasq_7, R.drawable.frasq_8, R.drawable.frasq_9, R.drawable.frasq_10, R.drawable.frasq_11,
            R.drawable.frasq_12, R.drawable.frasq_13, R.drawable.frasq_14, R.drawable.frasq_15, R.drawable.frasq_16,
            R.drawable.frasq_17, R.drawable.frasq_18, R.drawable.frasq_19, R.drawable.frasq_20, R.drawable.frasq_21,
            R.drawable.frasq_22, R.drawable.frasq_23, R.drawable.frasq_24, R.drawable.frasq_25, R.drawable.frasq_26,
            R.drawable.frasq_27, R.drawable.frasq_28, R.drawable.frasq_29, R.drawable.frasq_30, R.drawable.frasq_31,
            R.drawable.frasq_32};
    /**
     * Number of gallery images, 32 here; it bounds the right arrow, while the label keeps the
     * fixed "/32" total.
     */
    int switcherImage = imageSwitch.length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_estrutura, container, false);
        context = view.getContext();

        // Unchecked cast of the shared terms map. MyApplication must hold it under "appTerms", or
        // the get calls below throw NullPointerException.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // Uses the upper-cased "menuClub" term when present, else "CLUBE".
        if(appTerms.get("menuClub") != null) {
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("clube".toUpperCase());
        }

        imageNumber = (TextView) view.findViewById(R.id.imageNumber);

        leftArrow = (RelativeLayout) view.findViewById(R.id.arrow_left);
        rightArrow = (RelativeLayout) view.findViewById(R.id.arrow_rifht);
        animation = new AlphaAnimation(1.0f, 0.2f);


        // Default slide pair, replaced by the custom pair on the first arrow tap.
        final Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        final Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);


        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);
        imageSwitcher.setOutAnimation(out);
        imageSwitcher.setInAnimation(in);
        // The factory runs for each child view the switcher builds, so the label is reset to
        // "1/32" and the counters to the start during setup, before any arrow tap.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView myView = new ImageView(getContext());
                myView.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,  FrameLayout.LayoutParams.MATCH_PARENT));
                // The first picture is estrutura_2, which is not in imageSwitch. A first right tap
                // shows imageSwitch[1] (frasq_2) labelled 2/32, and imageSwitch[0] appears only
                // after stepping back left.
                myView.setImageResource(R.drawable.estrutura_2);
                imageNumber.setText("1/32");
                counter = 0;
                counterForDisplay = 1;
                return myView;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loaded on each tap so the switch runs in this arrow's direction: the old image
                // exits right and the new one enters from the left.
                final Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                final Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);

                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // Steps back only above index 0; for example, counter 3 becomes 2, the label reads
                // 3/32 and imageSwitch[2] is shown.
                if (counter > 0) {
                    counter--;
                    counterForDisplay--;
                    imageNumber.setText(counterForDisplay + "/32");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    imageNumber.setText(counterForDisplay + "/32");
                }

            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse of the left arrow: the old image exits left and the new one enters from
                // the right.
                final Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
                final Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // Advances only below the last index: counter 30 becomes 31 and the label reads
                // 32/32. At 31 the else branch keeps 32/32.
                if (counter < switcherImage - 1) {
                    counter++;
                    counterForDisplay++;
                    imageNumber.setText(counterForDisplay + "/32");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    imageNumber.setText(counterForDisplay + "/32");
                }
            }
        });

        return view;
    }

    /**
     * Passes "19", a user value and "270" on each resume. The user value comes from
     * Settings.getUserR when logged in, otherwise from Settings.getUserD.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Collecting user stats
        if(Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "270");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "270");
        }
    }
}
