/*
 * Shows a fixed page on the club's leadership history. The header comes from the shared app terms,
 * and the body is one hard-coded Portuguese text. The "menuClub" term becomes the header, with
 * "CLUBE" as the fallback, and the body is then written by addCorrectText. A usage statistic is
 * sent on each resume, with the user value chosen by login state.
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

public class DirectivaFragment extends Fragment
{
    private LinkedHashMap<String, AppTerm> appTerms;

    private TextView tv1, tvHeaderTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_directiva, container, false);

        // The map must already be stored under "appTerms" before this view is created, because get
        // is called on it directly.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // Shows the "menuClub" term in upper case, or the fixed "CLUBE" when that term is absent.
        if(appTerms.get("menuClub")!=null)
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        else
            tvHeaderTitle.setText("CLUBE".toUpperCase());
        tv1 = (TextView) view.findViewById(R.id.tv_1);

        // Runs after tv1 is found, since addCorrectText writes straight into it.
        addCorrectText();

        return view;
    }

    private void addCorrectText()
    {
        // Paragraphs are separated by "\n\n" so the TextView shows blank lines between them; the
        // text ends with one trailing newline.
        String textUp = "Teodoro Vilela Quintela foi o primeiro presidente eleito em 26 de junho de 1915. Ubaldo Amorim, veio no ano seguinte e " +
                "permaneceu até 1917, quando cedeu seu posto para Wanderley Barreto Rangel em 1918 que ficou no cargo até 1919.\n" +
                "\n" +
                "Em 1920, o grande desportista da época, Adelino Sampaio, assumiu a condição de presidente do clube e foi o primeiro dirigente" +
                " a ocupar o cargo três vezes: 1920, 1921 e 1931, De 1932 a 1937, o médico Bonifácio Caldeira Teles foi eleito e reeleito" +
                " seguidamente, deixando, também, registrado o seu amor ao clube.\n" +
                "\n" +
                "A torcida do ABC não esquecerá jamais, de nomes famosos como Crispim Drummond, Damião Espíndola Viana, Eustáquio Falcão " +
                "Bragança, Fausto Godinho Turíbio, Elpídio Rangel Nogueira, Heitor Jardim Quevedo, Isidoro Leal Albernaz, Jovino Mendes" +
                " Valadares, Leopoldo Neves Esteves, Marcílio Ornelas Coutinho, Nestor Prado Figueiró, Otacílio Quintela Lacerda, Pascoal Rangel Moreira, " +
                "Quirino Peixoto Neves, Raimundo Sampaio Nogueira, Sebastião Teles Peixoto, Geraldo Quevedo Caldeira, Belmiro Teles Rezende, Honório " +
                "Albernaz Drummond, Jacinto Esteves Falcão, Inácio Valadares Espíndola, Olavo Moreira Leal e Lauro Coutinho Godinho.\n" +
                "\n" +
                "Atualmente, o ABC é presidido por Tertuliano Viana Rezende, juntamente com o vice-presidente Valdemar Horta Turíbio.\n" +
                "\n" +
                "Dirigentes\n" +
                "Estes são os nomes que comandam o ABC Futebol Clube.\n";

        tv1.setText(textUp);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // getContext is called on each use here rather than cached. The call carries "19" and
        // "170", and the user value is getUserR when logged in and getUserD otherwise.
        if (Settings.isLoggedIn(getContext()))
        {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "170");
        }
        else
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "170");
    }
}
