/*
 * Shows a fixed page about the club council: a header title from the shared app terms, an
 * introduction, and two lists of councillors, all as hard-coded Portuguese text. onCreateView
 * inflates the layout, looks up the text views and then fills them through setText. Each time the
 * fragment resumes it sends a usage statistic, picking a different user value depending on whether
 * the user is logged in.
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

public class ConselhoFragment extends Fragment
{
    /**
     * Term map keyed by term name, read from the application-wide storage under "appTerms".
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private View view;
    /**
     * Captured in onCreateView and used in onResume, so onResume depends on the view having been
     * created first.
     */
    private Context context;

    private TextView tv1, tvHeaderTitle, tvConselheirosNatos, tv_5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_conselho, container, false);

        // The map must already be stored under "appTerms" before this view is created, because it
        // is read without a null check.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        context = getContext();

        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // Uses the "menuClub" term in upper case as the header, or the fixed text "CLUBE" when
        // that term is missing.
        if(appTerms.get("menuClub")!=null)
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        else
            tvHeaderTitle.setText("CLUBE".toUpperCase());
        tv1 = (TextView) view.findViewById(R.id.tv_1);
        tv_5 = (TextView) view.findViewById(R.id.tv_5);

        tvConselheirosNatos = (TextView) view.findViewById(R.id.tv_natos);

        // setText writes to tv1, tv_5 and tvConselheirosNatos, so it must run after all three
        // lookups above.
        setText();

        return view;
    }

    private void setText()
    {
        // The introduction gives 117 councillors as 97 elected plus 20 ex officio. The two lists
        // below hold exactly 97 and 20 names.
        String textUp = "No dia 25 de novembro de 2018, aconteceu a eleição para os novos conselheiros do clube para o triênio 2019 – 2021. Ao todo são 117 conselheiros, sendo 97 conselheiros eleitos pelos sócios e 20 conselheiros natos. Confira a lista completa de conselheiros do ABC Futebol Clube:";

        // Names are joined with "\n", one per line, with no newline after the last name, so the
        // TextView shows them as a column.
        String textConselheiros = "Abdon Quevedo Amorim\n" +
                "Belmiro Albernaz Barreto\n" +
                "Caetano Valadares Caldeira\n" +
                "Dorival Esteves Drummond\n" +
                "Evandro Coutinho Espíndola\n" +
                "Florêncio Figueiró Falcão\n" +
                "Geraldo Lacerda Godinho\n" +
                "Honório Moreira Horta\n" +
                "Inácio Nogueira Jardim\n" +
                "Jacinto Peixoto Leal\n" +
                "Lauro Rezende Mendes\n" +
                "Modesto Uchoa Neves\n" +
                "Norberto Vilela Ornelas\n" +
                "Olavo Amorim Prado\n" +
                "Plínio Barreto Quintela\n" +
                "Quirino Caldeira Rangel\n" +
                "Rosalvo Drummond Sampaio\n" +
                "Saturnino Espíndola Teles\n" +
                "Teodoro Falcão Viana\n" +
                "Ubaldo Godinho Bragança\n" +
                "Valdemar Horta Turíbio\n" +
                "Wanderley Jardim Zanetti\n" +
                "Adelino Leal Quevedo\n" +
                "Adalgisa Mendes Albernaz\n" +
                "Bonifácio Neves Valadares\n" +
                "Crispim Ornelas Esteves\n" +
                "Damião Prado Coutinho\n" +
                "Eustáquio Quintela Figueiró\n" +
                "Fausto Rangel Lacerda\n" +
                "Gervásio Sampaio Moreira\n" +
                "Heitor Teles Nogueira\n" +
                "Isidoro Viana Peixoto\n" +
                "Jovino Bragança Rezende\n" +
                "Leopoldo Turíbio Uchoa\n" +
                "Marcílio Zanetti Vilela\n" +
                "Nestor Quevedo Barreto\n" +
                "Otacílio Albernaz Caldeira\n" +
                "Pascoal Valadares Drummond\n" +
                "Raimundo Esteves Espíndola\n" +
                "Sebastião Coutinho Falcão\n" +
                "Tertuliano Figueiró Godinho\n" +
                "Ulisses Lacerda Horta\n" +
                "Venâncio Moreira Jardim\n" +
                "Zacarias Nogueira Leal\n" +
                "Albano Peixoto Mendes\n" +
                "Benedito Rezende Neves\n" +
                "Custódio Uchoa Ornelas\n" +
                "Dirceu Vilela Prado\n" +
                "Elpídio Amorim Quintela\n" +
                "Abdon Barreto Rangel\n" +
                "Belmiro Caldeira Sampaio\n" +
                "Caetano Drummond Teles\n" +
                "Dorival Espíndola Viana\n" +
                "Evandro Falcão Bragança\n" +
                "Florêncio Godinho Turíbio\n" +
                "Geraldo Horta Zanetti\n" +
                "Honório Jardim Quevedo\n" +
                "Inácio Leal Albernaz\n" +
                "Jacinto Mendes Valadares\n" +
                "Lauro Neves Esteves\n" +
                "Modesto Ornelas Coutinho\n" +
                "Norberto Prado Figueiró\n" +
                "Olavo Quintela Lacerda\n" +
                "Plínio Rangel Moreira\n" +
                "Quirino Sampaio Nogueira\n" +
                "Rosalvo Teles Peixoto\n" +
                "Saturnino Viana Rezende\n" +
                "Teodoro Bragança Uchoa\n" +
                "Ubaldo Turíbio Vilela\n" +
                "Wanderley Zanetti Amorim\n" +
                "Adelino Quevedo Caldeira\n" +
                "Bonifácio Albernaz Drummond\n" +
                "Benedita Valadares Espíndola\n" +
                "Celeste Esteves Falcão\t\n" +
                "Crispim Coutinho Godinho\n" +
                "Damião Figueiró Horta\n" +
                "Eustáquio Lacerda Jardim\n" +
                "Fausto Moreira Leal\n" +
                "Gervásio Nogueira Mendes\n" +
                "Heitor Peixoto Neves\n" +
                "Isidoro Rezende Ornelas\n" +
                "Jovino Uchoa Prado\n" +
                "Leopoldo Vilela Quintela\n" +
                "Marcílio Amorim Rangel\n" +
                "Nestor Barreto Sampaio\n" +
                "Otacílio Caldeira Teles\n" +
                "Pascoal Drummond Viana\n" +
                "Raimundo Espíndola Bragança\n" +
                "Sebastião Falcão Turíbio\n" +
                "Tertuliano Godinho Zanetti\n" +
                "Ulisses Horta Quevedo\n" +
                "Venâncio Jardim Albernaz\n" +
                "Zacarias Leal Valadares\n" +
                "Albano Mendes Esteves\n" +
                "Benedito Neves Coutinho\n" +
                "Custódio Ornelas Figueiró\n" +
                "Dulcineia Prado Lacerda";

        String conselheirosNatos = "Dirceu Quintela Moreira\n" +
                "Elpídio Rangel Nogueira\n" +
                "Abdon Sampaio Peixoto\n" +
                "Belmiro Teles Rezende\n" +
                "Caetano Viana Uchoa\n" +
                "Dorival Bragança Vilela\n" +
                "Evandro Turíbio Amorim\n" +
                "Florêncio Zanetti Barreto\n" +
                "Geraldo Quevedo Caldeira\n" +
                "Honório Albernaz Drummond\n" +
                "Inácio Valadares Espíndola\n" +
                "Jacinto Esteves Falcão\n" +
                "Lauro Coutinho Godinho\n" +
                "Modesto Figueiró Horta\n" +
                "Norberto Lacerda Jardim\n" +
                "Olavo Moreira Leal\n" +
                "Plínio Nogueira Mendes\n" +
                "Quirino Peixoto Neves\n" +
                "Rosalvo Rezende Ornelas\n" +
                "Saturnino Uchoa Prado";

        // The introduction goes to tv_1, the elected list to tv_5, and the ex officio list to
        // tv_natos.
        tv1.setText(textUp);
        tv_5.setText(textConselheiros);
        tvConselheirosNatos.setText(conselheirosNatos);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Both branches send the same "19" and "271" arguments and differ only in the user value:
        // getUserR when logged in, getUserD otherwise.
        if (Settings.isLoggedIn(context))
        {
            Util.collectUserStats(context, "19", Settings.getUserR(context), "271");
        }
        else
            Util.collectUserStats(context, "19", Settings.getUserD(context), "271");
    }
}
