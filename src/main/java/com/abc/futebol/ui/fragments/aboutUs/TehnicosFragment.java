/*
 * Shows a screen whose header title comes from the shared "appTerms" map and reports a stats event
 * through Util.collectUserStats each time it resumes. onCreateView inflates the layout, reads the
 * map from MyApplication, sets the title and calls addCorrectText before returning the view.
 * onResume picks the user value by login state.
 */
package com.abc.futebol.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class TehnicosFragment extends Fragment {

    private TextView tvHeaderTitle;
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;

    public TehnicosFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_tehnicos, viewGroup, false);
        context = rootView.getContext();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) rootView.findViewById(R.id.tvHeaderTitle);
        // When the "menuHistory" term is missing, the title falls back to the fixed text, which
        // shows as "HISTÓRIA".
        if (appTerms.get("menuHistory") != null)
            tvHeaderTitle.setText(appTerms.get("menuHistory").getTerm().toUpperCase());
        else
            tvHeaderTitle.setText("história".toUpperCase());
        addCorrectText();
        return rootView;
    }


    private void addCorrectText(){
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the user argument differs between branches: getUserR when logged in, getUserD
        // otherwise. "19" and "201" are the same in both.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "201");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "201");
        }
    }
}
