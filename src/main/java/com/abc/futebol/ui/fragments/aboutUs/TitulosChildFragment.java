/*
 * Displays one entry whose title, text and image resource all come from the fragment arguments.
 * newInstance attaches the given Bundle before the fragment is shown, and onCreateView reads it
 * under the keys "title", "text" and "imageResource".
 */
package com.abc.futebol.ui.fragments.aboutUs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;

public class TitulosChildFragment extends Fragment {
    public TitulosChildFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_titulos_child, container, false);
        // getArguments returns the Bundle set by newInstance. Each read supplies a default, so a
        // missing key gives an empty string or resource id 0 instead of failing.
        Bundle args = getArguments();
        TextView header_name = (TextView) view.findViewById(R.id.header_name);
        header_name.setText(args.getString("title", ""));
        TextView tvHistoryTitle = (TextView) view.findViewById(R.id.tvHistoryTitle);
        tvHistoryTitle.setText(args.getString("text", ""));
        ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
        int imageResource = args.getInt("imageResource", 0);
        ivPicture.setImageResource(imageResource);
        return view;
    }

    public static TitulosChildFragment newInstance(Bundle bundle) {
        TitulosChildFragment titulosChildFragment = new TitulosChildFragment();
        titulosChildFragment.setArguments(bundle);
        return titulosChildFragment;
    }
}
