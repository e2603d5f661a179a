/*
 * Shows a history screen with a header and a 32-image gallery driven by left and right arrows.
 * onCreateView titles the header from the shared app terms, configures the ImageSwitcher and
 * attaches the arrow listeners. The listeners and the switcher factory share counter,
 * counterForDisplay and the "n/32" label. Each resume reports the view to Util.collectUserStats,
 * using a user value chosen by login state.
 */
package com.abc.futebol.ui.fragments.aboutUs;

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

public class FrasqueiraoFragment extends Fragment {
    private LinkedHashMap<String, AppTerm> appTerms;

    private TextView tvHeaderTitle;
    private TextView tv1;
    private TextView imageNumber;

    private ImageSwitcher imageSwitcher;
    /**
     * Label position, one-based; it moves in step with counter, so it always equals counter + 1.
     */
    private int counterForDisplay = 1;

    private RelativeLayout leftArrow;
    private RelativeLayout rightArrow;
    /**
     * Zero-based index of the shown image in imageSwitch, kept between 0 and switcherImage - 1.
     */
    private int counter = 0;
    /**
     * Opacity fade from 1.0 to 0.2, started on an arrow view only when that tap changes the image.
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
     * Gallery size, 32 entries; only the right-arrow bound reads it, and the label text hardcodes
     * 32.
     */
    int switcherImage = imageSwitch.length;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frasqueirao, container, false);
        imageNumber = (TextView) view.findViewById(R.id.imageNumber);

        // Needs the terms map stored in MyApplication under "appTerms"; without it the lookups
        // below fail with NullPointerException.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // The header shows the "menuHistory" term upper-cased, or "HISTÓRIA" if that term is
        // missing.
        if(appTerms.get("menuHistory") != null) {
            tvHeaderTitle.setText(appTerms.get("menuHistory").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("história".toUpperCase());
        }

        tv1 = (TextView) view.findViewById(R.id.tv_1);

        leftArrow = (RelativeLayout) view.findViewById(R.id.arrow_left);
        rightArrow = (RelativeLayout) view.findViewById(R.id.arrow_rifht);
        animation = new AlphaAnimation(1.0f, 0.2f);


        // Initial transition pair, used until an arrow tap sets direction-specific animations.
        final Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        final Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);


        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);
        imageSwitcher.setOutAnimation(out);
        imageSwitcher.setInAnimation(in);
        // Each child view the switcher creates starts on frasq_1, the same image as index 0, sets
        // the label to "1/32" and the counters back to that image.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView myView = new ImageView(getContext());
                myView.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,  FrameLayout.LayoutParams.MATCH_PARENT));
                myView.setImageResource(R.drawable.frasq_1);
                imageNumber.setText("1/32");
                counter = 0;
                counterForDisplay = 1;
                return myView;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloaded per tap so that going back slides the current image out to the right
                // and the previous one in from the left.
                final Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                final Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);

                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // Moves back only while counter is above 0; for example, counter 1 becomes 0, the
                // label reads 1/32 and frasq_1 shows.
                if (counter > 0) {
                    counter--;
                    counterForDisplay--;
                    imageNumber.setText(counterForDisplay + "/32");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    // Already at the first image: the label is written again and nothing moves.
                    imageNumber.setText(counterForDisplay + "/32");
                }

            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going forward slides the current image out to the left and the next one in from
                // the right.
                final Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
                final Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // Moves forward only while counter is below 31; for example, counter 31 is the
                // last image and keeps the label at 32/32.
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
     * Each resume sends "19", "161" and a user value, taken from Settings.getUserR when logged in
     * and from Settings.getUserD otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Collecting user stats
        if(Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "161");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "161");
        }
    }
}
