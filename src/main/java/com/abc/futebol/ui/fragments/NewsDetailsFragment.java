package com.abc.futebol.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.abc.futebol.R;

/**
 * Only inflates fragment_news_details; it reads no arguments and binds no views.
 */
public class NewsDetailsFragment extends Fragment {


    public NewsDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
              View myView = inflater.inflate(R.layout.fragment_news_details, container, false);
                return myView;
    }

}
