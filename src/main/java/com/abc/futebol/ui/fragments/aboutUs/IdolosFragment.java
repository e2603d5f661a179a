/*
 * Shows a history screen whose header comes from the shared app terms, then reports the view to
 * Util.collectUserStats on every resume, with the user value chosen by login state.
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

public class IdolosFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;

    private TextView tvHeaderTitle;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idolos, container, false);
        context = view.getContext();

        // MyApplication must hold the terms map under "appTerms", or the lookups throw
        // NullPointerException. The upper-cased "menuHistory" term titles the header, with
        // "HISTÓRIA" as the fallback.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        if(appTerms.get("menuHistory") != null) {
            tvHeaderTitle.setText(appTerms.get("menuHistory").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("história".toUpperCase());
        }


        addCorrectText();

        return view;
    }
    /**
     * Sends "19", "420" and a user value: Settings.getUserR when logged in, Settings.getUserD
     * otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Collecting user stats
        if(Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "420");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "420");
        }
    }

    private void addCorrectText() {

    }
}
