/*
 * Shows one history entry described by its arguments. newInstance attaches the given Bundle, and
 * onCreateView reads its "title" to choose a layout: any other title gets the text layout with the
 * title and "text", while "Campanha da excursão" gets the table layout showing only the title.
 */
package com.abc.futebol.ui.fragments.aboutUs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;

public class HistoryChildFragment extends Fragment {
    private View view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Arguments with a non-null "title" must be set, as newInstance does. The match is exact
        // and case-sensitive.
        if(!bundle.getString("title").equals("Campanha da excursão")) {
            view = inflater.inflate(R.layout.history_fragment_second_child, container, false);
            ((TextView) view.findViewById(R.id.tvHistoryChildTitle)).setText(bundle.getString("title", ""));
            ((TextView) view.findViewById(R.id.tvHistoryChild_1)).setText(bundle.getString("text", ""));
        } else {
            view = inflater.inflate(R.layout.history_fragment_table_child, container, false);
            ((TextView) view.findViewById(R.id.tvHistoryChildTitle)).setText(bundle.getString("title", ""));
        }


        return view;
    }

    public static HistoryChildFragment newInstance(Bundle bundle) {
        HistoryChildFragment fragment = new HistoryChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
