/*
 * Shows a history screen titled from the shared app terms and reports each resume to
 * Util.collectUserStats, passing a user value picked by login state.
 */
package com.abc.futebol.ui.fragments.aboutUs;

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

public class PresidentesFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;

    private TextView tvHeaderTitle;
    private TextView tv1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_presidentes, container, false);

        // Reads the terms map MyApplication keeps under "appTerms"; it must be present, or get
        // throws NullPointerException. The header uses the "menuHistory" term upper-cased, or
        // "HISTÓRIA".
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        if(appTerms.get("menuHistory") != null) {
            tvHeaderTitle.setText(appTerms.get("menuHistory").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("história".toUpperCase());
        }

        tv1 = (TextView) view.findViewById(R.id.tv_1);

        return view;
    }


    private void addCorrectText() {
    }
    /**
     * Reports "19", "142" and either Settings.getUserR, when the user is logged in, or
     * Settings.getUserD.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Collecting user stats
        if(Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "142");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "142");
        }
    }
}
