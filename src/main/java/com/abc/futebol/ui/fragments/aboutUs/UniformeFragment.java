/*
 * Shows five fixed drawables one at a time in an ImageSwitcher, stepped by left and right arrow
 * buttons, with a row of bullet dots that marks the current image. onCreateView sets the header
 * from the shared "appTerms" map, sets up the switcher's view factory and both click listeners,
 * and draws the dots for position 0. The field counter holds the current position: the factory
 * resets it, each arrow moves it by one within 0 to length-1, and the new value is passed to
 * addBottomDots before the image changes. onResume reports a stats event every time the fragment
 * resumes.
 */
package com.abc.futebol.ui.fragments.aboutUs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class UniformeFragment extends Fragment {

    private ImageSwitcher imageSwitcher;
    private RelativeLayout rightArrow, leftArrow;
    /**
     * counter is the index into imageSwitch of the image on screen, and both arrow listeners read
     * and change it.
     */
    private int counterForDisplay = 1, counter = 0;
    private int[] imageSwitch = {R.drawable.uniforme_1, R.drawable.uniforme_2, R.drawable.uniforme_3, R.drawable.uniforme_4, R.drawable.uniforme_5};
    /**
     * The number of images (5 here), used as the upper bound for the right arrow.
     */
    int switcherImage = imageSwitch.length;
    private TextView tvHeaderTitle;
    private LinearLayout ll_dots;
    private TextView[] dots;
    private Context context;
    private AlphaAnimation animation;
    private LinkedHashMap<String, AppTerm> appTerms;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_uniforme, container, false);
        context = view.getContext();
        // The map must already be stored under "appTerms", because the term lookups below call get
        // on it directly.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        //header
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // Uses the localized "menuClub" term when it exists, otherwise the fixed fallback; both
        // are shown in upper case.
        if (appTerms.get("menuClub") != null) {
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("CLUBE".toUpperCase());
        }

        leftArrow = (RelativeLayout) view.findViewById(R.id.arrow_left);
        rightArrow = (RelativeLayout) view.findViewById(R.id.arrow_rifht);

        // One shared fade, from full to 20% opacity, played on whichever arrow is tapped as press
        // feedback.
        animation = new AlphaAnimation(1, 0.2f);

        // These platform slide animations apply only until the first arrow click, since each click
        // installs its own direction-specific animations.
        Animation slide_out_right = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        Animation slide_in_left = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);
        imageSwitcher.setOutAnimation(slide_out_right);
        imageSwitcher.setInAnimation(slide_in_left);
        // Every view the switcher creates starts on the first image, sets counter back to 0 to
        // match it, and the first dot is made active below.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setImageResource(R.drawable.uniforme_1);
                counter = 0;
                return imageView;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back, the new image enters from the left while the old one exits to the
                // right; they are set before setImageResource so the swap uses them.
                Animation slide_out_right = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                Animation slide_in_left = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
                imageSwitcher.setOutAnimation(slide_out_right);
                imageSwitcher.setInAnimation(slide_in_left);

                // On the first image the click does nothing: there is no wrap-around, no fade and
                // no dot change.
                if (counter > 0) {
                    counter--;
                    addBottomDots(counter);
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                }
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation slide_out_left = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
                Animation slide_in_right = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                imageSwitcher.setOutAnimation(slide_out_left);
                imageSwitcher.setInAnimation(slide_in_right);

                // With five images counter stops at 4; a click at 4 is ignored in the same way as
                // a left click at 0.
                if (counter < (switcherImage - 1)) {
                    counter++;
                    addBottomDots(counter);
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                }
            }
        });
        //Dots
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        // Highlights dot 0 to match the first image the factory shows.
        addBottomDots(0);
        return view;
    }

    /**
     * Rebuilds the whole dot row on each call instead of recoloring it: it clears ll_dots, adds
     * one bullet TextView per image in the inactive color, then gives dots[currentPage] the active
     * color. currentPage must be within 0 to length-1, or the array access throws.
     */
    private void addBottomDots(int currentPage) {
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        dots = new TextView[imageSwitch.length];
        //layouts of dots
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#7F7E7E"));
            ll_dots.addView(dots[i]);
        }
        //active dot
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#ffca0f"));
    }

    /**
     * Sends a stats event with fixed codes on each resume; the user id comes from getUserR when
     * logged in and from getUserD otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        /*Tracker*/
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "560");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "560");
        }
    }
}
