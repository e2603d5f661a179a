/*
 * Renders one HomeScreenNews taken from the fragment arguments. The date is reformatted by
 * StringUtils.splitDate, and the picture is chosen by ImagesUtil.bestImageIndex and loaded with
 * Glide, falling back to a placeholder.
 */
package com.abc.futebol.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.pojo.NewsPicture;
import com.abc.futebol.util.ImagesUtil;
import com.abc.futebol.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

/**
 * Shows the article passed in the "newsKey" argument: its title, date and picture.
 */
public class HomeScreenDetailsFragment extends Fragment {


    /**
     * Android recreates fragments through this no-argument constructor, so the article must arrive
     * in the arguments bundle.
     */
    public HomeScreenDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
              View myView = inflater.inflate(R.layout.fragment_news_details, container, false);
        // Requires arguments holding a HomeScreenNews under "newsKey"; with no arguments,
        // getArguments() is null and this line throws.
        HomeScreenNews news = (HomeScreenNews) getArguments().getSerializable("newsKey");
        ((TextView) myView.findViewById(R.id.tvNewsDetailsTitle)).setText(news.getNewsTitle());
        ((TextView) myView.findViewById(R.id.tvNewsDetailsDate)).setText(StringUtils.splitDate(news.getNewsDate()));
        ImageView picture = (ImageView) myView.findViewById(R.id.ivNewsDetailsPicture);
        if (news.getNewsPictures() != null && news.getNewsPictures().size() > 0) {
            // The list is known to be non-empty here, so the chosen index points into it.
            NewsPicture newsPicture = news.getNewsPictures().get(ImagesUtil.bestImageIndex(news.getNewsPictures()));
            // The picture's change time is used both as a query parameter and as the cache
            // signature, so a new change time reloads the image instead of reusing the cached
            // copy.
            Glide.with(getContext())
                    .load(newsPicture.getPicURL() + "?pic=" + newsPicture.getPicChangeTime())
                    .placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(newsPicture.getPicChangeTime()))
                    .into(picture);
        } else {
            // No pictures at all: only the placeholder is shown.
            picture.setImageResource(R.drawable.home_placeholder);
        }
                return myView;
    }

}
