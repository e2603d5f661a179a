/*
 * Shows two independent picture carousels, each an ImageSwitcher stepped through a fixed array of
 * drawables by a pair of arrow buttons, with a "position/total" label. onCreateView reads the
 * header term and builds the shared fade and slide animations before setting up each carousel,
 * since the gallery methods apply those animations at once. Each carousel keeps a zero-based index
 * into its array and a one-based counter for the label, moved together by its click listeners and
 * reset by its view factory. onResume reports a usage event.
 */
package com.abc.futebol.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class TorcidaFragment extends Fragment {

    private Context context;
    private View view;
    private TextView tvHeaderTitle, imageNumber, imageNumber2;
    private RelativeLayout leftArrow, rightArrow;
    private RelativeLayout leftArrow2, rightArrow2;
    private ImageSwitcher imageSwitcher, imageSwitcher2;
    private AlphaAnimation animation;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * One-based position shown in the first label; it stays equal to counter + 1 because every
     * change moves both together.
     */
    private int counterForDisplay = 1;
    private int counterForDisplay2 = 1;
    /**
     * Only counter2 has an explicit initializer, but int fields default to zero, so both indices
     * start at the first picture.
     */
    private int counter, counter2 = 0;
    private Animation animationOut, animationIn;
    /**
     * The first carousel steps through this array in order; its 17 entries must match the "/17"
     * written into the labels.
     */
    private int[] imageSwitch = new int[]{R.drawable.torcida_1_1, R.drawable.torcida_1_2, R.drawable.torcida_1_3,
            R.drawable.torcida_1_4, R.drawable.torcida_1_5, R.drawable.torcida_1_6,
            R.drawable.torcida_1_7, R.drawable.torcida_1_8, R.drawable.torcida_1_9,
            R.drawable.torcida_1_10, R.drawable.torcida_1_11, R.drawable.torcida_1_12,
            R.drawable.torcida_1_13, R.drawable.torcida_1_14, R.drawable.torcida_1_15,
            R.drawable.torcida_1_16, R.drawable.torcida_1_17
    };
    /**
     * Pictures for the second carousel; its 18 entries must match the "/18" labels.
     */
    private int[] imageSwitch2 = new int[]{R.drawable.torcida_2_1, R.drawable.torcida_2_2,R.drawable.torcida_2_3,
            R.drawable.torcida_2_4,R.drawable.torcida_2_5,R.drawable.torcida_2_6,
            R.drawable.torcida_2_7,R.drawable.torcida_2_8,R.drawable.torcida_2_9,
            R.drawable.torcida_2_10,R.drawable.torcida_2_11,R.drawable.torcida_2_12,
            R.drawable.torcida_2_13,R.drawable.torcida_2_14,R.drawable.torcida_2_15,
            R.drawable.torcida_2_16,R.drawable.torcida_2_17,R.drawable.torcida_2_18
    };
    /**
     * Field initializers run in declaration order, so these read the arrays built above and hold
     * 17 and 18; they bound the right arrows.
     */
    int switcherImage = imageSwitch.length;
    int switcherImage2 = imageSwitch2.length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_torcida, container, false);
        // Taken from the inflated view, while the listeners and factories below call getContext()
        // instead.
        context = view.getContext();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");


        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // Falls back to "TORCIDA" when the term is missing; appTerms itself must be present or
        // this throws.
        if (appTerms.get("menuTorcida") != null) {
            tvHeaderTitle.setText(appTerms.get("menuTorcida").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("TORCIDA".toUpperCase());
        }

        imageNumber = (TextView) view.findViewById(R.id.imageNumber);
        imageNumber2 = (TextView) view.findViewById(R.id.imageNumber2);
        // Fades from full to 20% opacity and is played on the tapped arrow as click feedback.
        animation = new AlphaAnimation(1f, .20f);
        // These platform slides only serve the first change; every arrow tap replaces the
        // switcher's animations with the app's own pair.
        animationOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        animationIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);

        // First slider
        firstImageGallery();
        // Second slider
        secondImageGallery();

        return view;
    }


    private void firstImageGallery() {
        leftArrow = (RelativeLayout) view.findViewById(R.id.arrow_left);
        rightArrow = (RelativeLayout) view.findViewById(R.id.arrow_rifht);
        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);

        imageSwitcher.setOutAnimation(animationOut);
        imageSwitcher.setInAnimation(animationIn);
        // ImageSwitcher asks the factory for both of its views when the factory is set. Each view
        // starts on the first picture and resets the label and the counters.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView mImageView = new ImageView(getContext());
                mImageView.setLayoutParams(new ImageSwitcher.LayoutParams(ImageSwitcher.LayoutParams.FILL_PARENT,
                        ImageSwitcher.LayoutParams.FILL_PARENT));
                mImageView.setImageResource(R.drawable.torcida_1_1);
                imageNumber.setText("1/17");
                counter = 0;
                counterForDisplay = 1;
                return mImageView;
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving back slides the old picture out to the right and the new one in from the
                // left; the pair is reloaded on every tap because the other arrow installs the
                // opposite direction.
                Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
                imageSwitcher.setOutAnimation(animationOut);
                imageSwitcher.setInAnimation(animationIn);
                // At index 0 nothing moves and the label is rewritten with its current value, so
                // at 1/17 a left tap keeps 1/17.
                if (counter > 0) {
                    counter--;
                    counterForDisplay--;
                    imageNumber.setText(counterForDisplay + "/17");
                    // Here view is the tapped arrow, since the parameter hides the field, so the
                    // fade plays on the button rather than on the picture.
                    view.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    imageNumber.setText(counterForDisplay + "/17");
                }
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
                Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                imageSwitcher.setOutAnimation(animationOut);
                imageSwitcher.setInAnimation(animationIn);
                // switcherImage - 1 is 16, the last index, so at 17/17 a right tap only rewrites
                // the label.
                if (counter < switcherImage - 1) {
                    counter++;
                    counterForDisplay++;
                    imageNumber.setText(counterForDisplay + "/17");
                    view.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    imageNumber.setText(counterForDisplay + "/17");
                }
            }
        });
    }


    private void secondImageGallery() {
        leftArrow2 = (RelativeLayout) view.findViewById(R.id.arrow_left2);
        rightArrow2 = (RelativeLayout) view.findViewById(R.id.arrow_rifht2);
        imageSwitcher2 = (ImageSwitcher) view.findViewById(R.id.image_switcher2);

        imageSwitcher2.setOutAnimation(animationOut);
        imageSwitcher2.setInAnimation(animationIn);
        // As in the first carousel, both factory views start on the first picture of the second
        // array and reset its index and label to 1/18.
        imageSwitcher2.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView mImageView = new ImageView(getContext());
                mImageView.setLayoutParams(new ImageSwitcher.LayoutParams(ImageSwitcher.LayoutParams.FILL_PARENT,
                        ImageSwitcher.LayoutParams.FILL_PARENT));
                mImageView.setImageResource(R.drawable.torcida_2_1);
                imageNumber2.setText("1/18");
                counter2 = 0;
                counterForDisplay2 = 1;
                return mImageView;
            }
        });
        // Mirrors the first carousel's listeners, using counter2 and the 18-picture array.
        leftArrow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
                imageSwitcher2.setOutAnimation(animationOut);
                imageSwitcher2.setInAnimation(animationIn);
                if (counter2 > 0) {
                    counter2--;
                    counterForDisplay2--;
                    imageNumber2.setText(counterForDisplay2 + "/18");
                    view.startAnimation(animation);
                    imageSwitcher2.setImageResource(imageSwitch2[counter2]);
                } else {
                    imageNumber2.setText(counterForDisplay2 + "/18");
                }
            }
        });
        rightArrow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
                Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                imageSwitcher2.setOutAnimation(animationOut);
                imageSwitcher2.setInAnimation(animationIn);
                // The bound is index 17, so the label stops at 18/18.
                if (counter2 < switcherImage2 - 1) {
                    counter2++;
                    counterForDisplay2++;
                    imageNumber2.setText(counterForDisplay2 + "/18");
                    view.startAnimation(animation);
                    imageSwitcher2.setImageResource(imageSwitch2[counter2]);
                } else {
                    imageNumber2.setText(counterForDisplay2 + "/18");
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both branches report the same event and differ only in the user value passed.
        if (Settings.isLoggedIn(this.getContext())) {
            Util.collectUserStats(this.getContext(), "19", Settings.getUserR(this.getContext()), "490");
        } else {
            Util.collectUserStats(this.getContext(), "19", Settings.getUserD(this.getContext()), "490");
        }
    }


}
