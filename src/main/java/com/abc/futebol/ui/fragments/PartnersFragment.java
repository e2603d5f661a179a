/*
 * Shows sponsor logos, and tapping one opens that sponsor's website. onCreateView sets the header
 * from the "menuPartners" term and registers the fragment as click listener on all eight logo
 * images. onClick maps the tapped view id to a fixed address and hands it to openWeb. On Android N
 * and above, openWeb opens the address through WebChromeLoader. On older versions it swaps a
 * WebSocialFragment into the main container and then closes the drawer. onResume reports a usage
 * statistic.
 */
package com.abc.futebol.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.util.WebChromeLoader;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class PartnersFragment extends Fragment implements View.OnClickListener {

    /**
     * These three fields are overwritten on every openWeb call below Android N.
     */
    private Bundle bundle;
    /**
     * The inflated view's context; openWeb later casts it to MainActivity, so this fragment must
     * be hosted in MainActivity.
     */
    private Context contex;

    private Fragment fragment;
    private FragmentManager fragmentManager;
    private LinkedHashMap<String, AppTerm> appTerms;
    private TextView header_image;
    ImageView ivVamaha;
    ImageView ivCiudadMoto;
    ImageView ivCocaCola;
    ImageView ivMacron;
    ImageView ivSinteplast;
    ImageView ivChevallier;
    ImageView ivSancorSeguros;
    ImageView ivRda;


    public PartnersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partners, container, false);
        contex = view.getContext();
        fragmentManager = getFragmentManager();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        header_image = (TextView) view.findViewById(R.id.header_image);


        if (appTerms.get("menuPartners") != null) {
            // The term is upper-cased like the fallback, so the header is in capitals either way.
            header_image.setText(appTerms.get("menuPartners").getTerm().toUpperCase());
        } else {
            header_image.setText("Sponsors".toUpperCase());
        }

         ivVamaha = (ImageView) view.findViewById(R.id.ivVamaha);
         ivCiudadMoto = (ImageView) view.findViewById(R.id.ivCiudadMoto);
         ivCocaCola = (ImageView) view.findViewById(R.id.ivCocaCola);
         ivMacron = (ImageView) view.findViewById(R.id.ivMacron);
         ivSinteplast = (ImageView) view.findViewById(R.id.ivSinteplast);
         ivChevallier = (ImageView) view.findViewById(R.id.ivChevallier);
         ivSancorSeguros = (ImageView) view.findViewById(R.id.ivSancorSeguros);
         ivRda = (ImageView) view.findViewById(R.id.ivRda);

        ivVamaha.setOnClickListener(this);
        ivCiudadMoto.setOnClickListener(this);
        ivCocaCola.setOnClickListener(this);
        ivMacron.setOnClickListener(this);
        ivSinteplast.setOnClickListener(this);
        ivChevallier.setOnClickListener(this);
        ivSancorSeguros.setOnClickListener(this);
        ivRda.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View view) {
        // Each logo id maps to one fixed web address, and an id not listed here does nothing.
        switch (view.getId()) {

            case R.id.ivVamaha:
                openWeb("https://www.yamaha-motor.com.ar", contex);
                break;
            case R.id.ivCiudadMoto:
                openWeb("http://ciudadmoto.com/site/", contex);
                break;
            case R.id.ivCocaCola:
                openWeb("https://www.coca-cola.com.ar/es/home/", contex);
                break;
            case R.id.ivMacron:
                openWeb("http://www.macron.com/int/es/", contex);
                break;
            case R.id.ivSinteplast:
                openWeb("http://www.sinteplast.com.ar", contex);
                break;
            case R.id.ivChevallier:
                openWeb("http://www.nuevachevallier.com", contex);
                break;
            case R.id.ivSancorSeguros:
                openWeb("https://www.gruposancorseguros.com/?AspxAutoDetectCookieSupport=1", contex);
                break;
            case R.id.ivRda:
                openWeb("http://www.rda.com.ar", contex);
                break;

        }
    }

    private void openWebCertificated(String link, Context c) {
        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
        new WebChromeLoader(link, c);
    }


    /**
     * On Android N and above, webSocialBool is set to true in the shared map before a
     * WebChromeLoader is created for the link. Below N, the link is passed as the "link" argument
     * of a new WebSocialFragment. That fragment replaces the fragment_main container with slide
     * animations and a back stack entry, so Back returns to the sponsors.
     */
    public void openWeb(String link, Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            new WebChromeLoader(link, c);
        } else {
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();

            // After a 100 ms delay the drawer is closed through MainActivity.closeDrawer with two
            // null arguments; this needs contex to be a MainActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) contex).closeDrawer(null, null);
                }
            }, 100);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported with Settings.getUserR and others with Settings.getUserD,
        // using the codes "19" and "70".
        if (Settings.isLoggedIn(contex)) {
            Util.collectUserStats(contex, "19",
                    Settings.getUserR(contex),"70");
        } else {
            Util.collectUserStats(contex, "19",
                    Settings.getUserD(contex),"70");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the logo drawables from the image views once the fragment is destroyed, after the
        // super call has run.
        ivVamaha.setImageDrawable(null);
        ivCiudadMoto.setImageDrawable(null);
        ivCocaCola.setImageDrawable(null);
        ivMacron.setImageDrawable(null);
        ivSinteplast.setImageDrawable(null);
        ivChevallier.setImageDrawable(null);
        ivSancorSeguros.setImageDrawable(null);
    }
}
