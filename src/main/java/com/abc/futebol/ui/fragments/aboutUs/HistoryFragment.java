/*
 * Shows a static club-history screen as a scrolling list. onCreateView takes a shared term map
 * from the application singleton to title the header, fills the items field with hardcoded section
 * headers and bodies, and passes that list to a RecyclerView adapter along with the fragment
 * manager, context and a fade animation. The items list belongs to the fragment instance, so it
 * outlives its view, and onDestroyView empties it so the next onCreateView starts from zero.
 * onResume sends a usage-statistics call each time the screen returns to the foreground, choosing
 * the user identifier by login state.
 */
package com.abc.futebol.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.adapters.history.ChildFirstType;
import com.abc.futebol.ui.adapters.history.HeaderItem;
import com.abc.futebol.ui.adapters.history.HistoryRecyclerAdapter;
import com.abc.futebol.ui.adapters.history.Item;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fragment whose whole content is built in code, so the layout only has to provide the header
 * TextView and the RecyclerView.
 */
public class HistoryFragment extends Fragment {

    /**
     * Set in onCreateView and handed to the adapter, then set to null in onDestroy so the fragment
     * no longer holds it once it is finished.
     */
    private FragmentManager fragmentManager;
    /**
     * Taken from the inflated view rather than from the activity, and passed to the adapter for
     * its own use.
     */
    private Context context;
    private TextView tvHeaderTitle;
    private RecyclerView exHistoryListView;
    /**
     * Scratch variable for each section's body text; it is reassigned before every item is built,
     * and because Java strings are immutable, reassigning it does not change the text an earlier
     * item was given.
     */
    private String text1;
    /**
     * Second body text, assigned only for the first section, which is the one item built with two
     * texts and two images.
     */
    private String text2 = "";
    /**
     * Created once per fragment instance, not per view; the adapter receives this same list
     * object, so its contents must be rebuilt before a new adapter is made and cleared when the
     * view goes away.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Term lookup by key, filled from the application-wide store in onCreateView; entries may be
     * absent, so each lookup needs a null check.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Fades from full opacity (1) to 20% opacity (0.2); one instance is shared with the adapter
     * rather than built per row.
     */
    private AlphaAnimation animation = new AlphaAnimation(1, 0.2f);

    /**
     * Builds the view, titles the header, fills items and only then creates the adapter, so the
     * adapter starts with the full list of sections.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        context = view.getContext();
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");

        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // Uses the configured "menuHistory" term when it exists, otherwise the fixed Portuguese
        // label; either way the text is upper-cased with the device's default locale.
        if (appTerms.get("menuHistory") != null) {
            tvHeaderTitle.setText(appTerms.get("menuHistory").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("história".toUpperCase());
        }

        // Appends to items, so it relies on onDestroyView having emptied the list; without that, a
        // second pass would leave every section listed twice.
        addCorrectText();

        // The manager this fragment is attached to, which the adapter receives for its own use.
        fragmentManager = getFragmentManager();
        exHistoryListView = (RecyclerView) view.findViewById(R.id.exHistoryList);
        HistoryRecyclerAdapter adapter = new HistoryRecyclerAdapter(items, fragmentManager, context, animation);
        exHistoryListView.setAdapter(adapter);
        // Vertical linear layout, so sections appear top to bottom in the order they were added to
        // items.
        exHistoryListView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    /**
     * When the fragment is kept on the back stack, only its view is destroyed and onCreateView
     * runs again on return. Clearing here stops the list growing from 18 entries to 36, then 54,
     * across repeated visits.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        items.clear();
    }

    /**
     * Drops the manager reference after the fragment itself is finished, not just its view, and
     * does so before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        fragmentManager = null;
        super.onDestroy();
    }

    /**
     * Builds nine header/body pairs in display order, 18 items in total, with each HeaderItem
     * placed just before the body it titles. Only the first body uses the four-argument
     * ChildFirstType form with two texts and two drawables; every later body is a single text. To
     * add a section, append a HeaderItem followed by its ChildFirstType at the position where it
     * should appear.
     */
    private void addCorrectText() {
            // Opening section about the founding; its body is split into two text blocks so each
            // can sit next to its own image.
            items.add(new HeaderItem("Em 1915 surgia o mais querido"));
            // Paragraphs inside a body are separated by a blank line ("\n\n"), a convention every
            // multi-paragraph section below follows.
            text1 = "Natal ainda era uma cidade pacata e provinciana, com uma população estimada em 27 mil habitantes, quando no início do século XX, mais precisamente aos 29 dias do mês de junho do ano de 1915, surgia o ABC Futebol Clube: primeiro clube de futebol do Rio Grande do Norte, e que se transformaria, com o passar dos anos, na maior e mais querida agremiação futebolística do estado e recordista mundial em conquistas de títulos estaduais. A cidade tinha como presidente (o termo prefeito ainda não existia) da Intendência Municipal de Natal, o comerciante e abolicionista Romualdo Galvão; e o Rio Grande do Norte acabara de eleger em 1914, pela primeira vez pelo voto direto, o magistrado Joaquim Ferreira Chaves, para governar os destinos do povo potiguar, acabando com a oligarquia dos Albuquerque Maranhão.\n" +
                    "\n" +
                    "“A distração daquele tempo era o cinema Politheama de “seu” Leal, as festas religiosas, um futebol ainda muito primitivo e o tão falado circo do “seu” Striguini, que vez por outra aparecia por aqui…não havia vôlei, nem basquete, nem concursos de misses, nem biquínis e nem “brejeiras”. Os homens tinham palavra e prezavam a sua honra, e o nosso Réis era moeda forte”, relatou o ex-presidente do ABC, médico José Tavares, em conferência proferida por ele na comemoração do 44º aniversário do ABC, em 1959. Vale somar as referências de entretenimento da época, levantadas por José Tavares, o Cine-Teatro Carlos Gomes, hoje Teatro Alberto Maranhão.";
            text2 = "Esse era o cenário de Natal em meados da década de 1910, quando na tarde do dia 29 de junho de 1915, um grupo de jovens natalenses, alguns praticantes de remo, fundou o ABC Futebol Clube. O surgimento do Mais Querido aconteceu num dos cômodos do casarão do coronel Avelino Alves Freire – respeitado comerciante e presidente da Associação Comercial do RN –, situado na Av. Rio Branco, no bairro da Ribeira, com frente para os fundos do então Cine-Teatro Carlos Gomes.\n" +
                    "\n" +
                    "Participaram da histórica reunião: João Emílio Freire – filho do coronel, Avelino Freire, e eleito por unanimidade como o primeiro presidente do ABC –, o próprio coronel Avelino Alves Freire, Avelino Alves Freire Filho (conhecido como Lili, também filho do coronel Avelino e primeiro goleiro do alvinegro potiguar), Alexandre Bigois, Arary Brito, Artur Coelho, Álvaro Borges, Antônio Alves Ferreira, Cipriano Rocha Filho, Carlos Noronha, Cícero Aranha, Francisco Deão, Francisco Antônio, Frederico Murtinho Braga, Francisco Mororó, José Potiguar Pinheiro, José Cabral de Macedo (o Tarugo), Júlio Meira e Sá, Josafá dos Santos, João Cirineu de Vasconcelos (o Baluá), João dos Santos Filho, José Pedro (o Pé de Ouro), José Aurino da Rocha, Luiz Nóbrega, Manoel Dantas Moura, Manuel Dantas Cavalcanti, Manoel Avelino do Amaral, Manoel Bezerra da Silva (o Paraguay), Marciano Freire, Mário Eugênio Lira, Silvério Carlos de Noronha e Sólon Rufino Aranha.";
            // Text and image are paired by argument position: text1 goes with history_1 and text2
            // with history_2.
            items.add(new ChildFirstType(text1, R.drawable.history_1, text2, R.drawable.history_2));
            items.add(new HeaderItem("A escolha do nome"));
            // From here on text1 is overwritten for each section and text2 keeps its first-section
            // value unused.
            text1 = "A primeira providência da reunião foi a de escolher um nome para a agremiação que nascia. Por sugestão de José Potiguar Pinheiro, o primeiro clube do RN adotou o nome de ABC Futebol Clube, aprovado por unanimidade. O conjunto de letras ABC prestou uma justa homenagem ao Pacto de Amizade Fraternal, amparado diplomaticamente pelos países Argentina, Brasil e Chile, assinado em 1903. A escolha do nome veio revelar a preocupação social dos jovens rapazes, apesar da maioria pertencer à alta sociedade natalense.";
            items.add(new ChildFirstType(text1));
            items.add(new HeaderItem("Primeira Diretoria"));
            // The "99 anos" in this text is fixed and is not computed from the 1915 founding year,
            // so it does not change as time passes.
            text1 = "Também foram escolhidos os primeiros dirigentes que tiveram o privilégio em dar o pontapé, literalmente, para o início de uma história repleta de glórias, que dura há 99 anos. A primeira diretoria foi assim composta: João Emílio Freire – presidente, José Potiguar Pinheiro – vice-presidente, Manoel Dantas Moura – 1º secretário, Solon Rufino Aranha – 2º secretário, Avelino Freire Filho – tesoureiro, e José dos Santos – diretor de esportes. Esses valorosos homens ficaram à frente do ABC, no período de 29/06/1915 a 03/06/1916.";
            items.add(new ChildFirstType(text1));
            items.add(new HeaderItem("Primeiro jogo"));
            text1 = "Segundo registro do livro “Os Esportes em Natal”, de 1991, do pesquisador natalense Procópio Netto, o primeiro jogo do ABC Futebol Clube aconteceu em 20 de setembro de 1915, contra o Natal Esporte Clube. Placar? 13 a 1 para o Mais Querido, que assim, já nascia grande. Sobre essa partida não existem registros na imprensa local, mas deve-se levar em consideração a informação do pesquisador potiguar, pois a segunda atuação do ABC foi registrada à época pelo jornal A República, como sendo “o segundo match oficial…”. Aconteceu em 26 de setembro de 1915, no campo (ground) da Vila Cincinato, contra o América, seu eterno e mais tradicional rival. Placar? 4 a 0 para o ABC. Ratificando a fome de gols do primeiro jogo. Vale salientar que o ABC, nesse jogo, atuou com o time reserva (segundo quadro como era chamado), enquanto que o América com a sua equipe principal (primeiro quadro).\n" +
                    "\n" +
                    "Notícia do jogo publicada pelo jornal A República: “Realizou-se no dia 26/09/1915, às 16:00 horas, no ground da square Pedro Velho, o segundo match oficial promovido pela Liga Desportiva Natalense, entre o 2º team do ABC e o 1º team do América. A luta começou favorável ao América, mas, devido à desigualdade de forças e ao mais perfeito treinamento do ABC, conseguiu este clube fazer quatro goals a zero. O 2º team do ABC estava assim distribuído: Avelino (Lili), Batalha, Borges, Cabral (Tarugo), Paraguay, Freire, Bigois, Moacyr, Mandu, Nóbrega e Mousinho. Reservas: Baluá, Elissozio e Bill. O 1º team do América com Siqueira I, Lélio, Gato, Carvalho, Galo, Antônio, Barros, Siqueira II, Neco, Garcia e Pipio. Reservas: Revorêdo, Lopes e Tupy. Atuou como referee (assim era chamado o árbitro) Júlio Meira e Sá; referees de linha Manoel Gomes e Aguinaldo Fernandes; referees de goal (ficavam atrás das traves) Sérgio Severo e Araty Brito. Os goals do ABC foram alcançados por Mousinho (dois), Mandu e Baluá”. (A República de 25 a 27/09/1915) informações obtidas na plaquete “ABC, honra e glória do esporte potiguar (II)”, publicada em 2005, pelo pesquisador natalense, Luiz G. M. Bezerra.";
            // Body for the first-match section, built from the two paragraphs assigned just above.
            items.add(new ChildFirstType(text1));
            items.add(new HeaderItem("Amor pelo ABC acima de tudo"));
            // Longest single body, six paragraphs joined into one string, so it becomes one list
            // item rather than one item per paragraph.
            text1 = "A história do ABC Futebol Clube deve, obrigatoriamente, dispensar um capítulo à parte ao casal Vicente Farache Netto (1902-1967) e Maria do Rosário Lamas Farache (1906-1949). Ambos foram, sem dúvida, o esteio do clube por quase 15 anos, enquanto foram casados de 1935 a 1949, ano da morte de Maria Lamas. Nesse período, o casal protagonizou um intenso caso de amor com o Mais Querido. O natalense Vicente Farache (filho do italiano José Farache e da brasileira Maria Carmina Farache) sempre teve uma condição financeira privilegiada, pelo fato de seu pai ser um comerciante de prestígio em Natal, no início do século XX. Aos 18 anos foi o ponta direita (bastante limitado) do time que conquistou para o ABC o primeiro título de campeão potiguar. Vendo que não tinha muito jeito para a bola voltou-se para o comércio, além de embarcar para o Rio de Janeiro, onde concluiu o curso de direito em 1927. Anos depois foi promotor público em Natal, e membro do Tribunal Regional Eleitoral/RN.\n" +
                    "\n" +
                    "Retornando a Natal em 1928 afasta-se definitivamente dos “gramados” (se é que existiam à época) para dedicar-se exclusivamente à condição de dirigente. Nessa função ganha notoriedade, merecendo o título de patrono do clube, devido à sua abnegação e desprendimento. Como diretor técnico conquista o decampeonato potiguar de 1932 a 1941. Também foi responsável pela vinda de grandes jogadores para o ABC, entre os quais: Xixico (primeiro grande ídolo do ABC, vindo do Ceará), Dequinha e o grande ídolo Jorginho Tavares (todos de Mossoró), segundo o pesquisador Newton Alves.\n" +
                    "\n" +
                    "Ele não se limitou apenas à condição de diretor técnico. Tamanho era o seu amor pelo clube, que fazia questão de chamar para si todas as responsabilidades. “Acredito que os presidentes do ABC, durante o período em que o doutor Vicente esteve presente no dia a dia do clube, achavam isso muito bom, por ele tomar à frente dos problemas”, revela o pesquisador natalense, Luiz G. M. Bezerra.\n" +
                    "\n" +
                    "Assistencialismo – Contratava, dispensava, treinava, pagava os salários, empregava jogadores em suas duas lojas na Ribeira (a de sapatos e tecidos “Vicente Farache Netto” e uma joalharia), além de hospedar e alimentar os atletas em dias das partidas, e ainda, comprar o material de treino e de jogo. Para isso, contou com a ajuda dos quatro irmãos, principalmente de Antônio, o Tonho Farache, que com o seu antigo “Ford” transportava os jogadores para onde fosse necessário.\n" +
                    "\n" +
                    "Mas, sem dúvida, o grande lastro de Vicente Farache foi a sua esposa, a chilena Maria Lamas Farache (filha do casal de palestinos Elias e Mercedes Lamas radicalizado no Chile) que por amor ao marido entregou-se de corpo e alma à causa abecedista. “Tinha o jeito de um italiano carrancudo, mas era gentil. Só não falasse mal do ABC na frente dele, aí virava um bicho. Ele vivia para o clube. Mas dona Maria era quem cuidava de tudo dele e também fazia muito pelo ABC”, diz Maria Clotilde da Costa Rodrigues, 89 anos, a dona Clotilde, que por 18 anos, de 1937 a 1955, trabalhou na Relojoaria Farache, na Ribeira, pertencente aos irmãos Farache.\n" +
                    "\n" +
                    "Quando se casou com Maria Lamas em 1935, Vicente trazia consigo o amor incondicional pelo ABC, incorporado de imediato pela esposa, que conseguiu levar à ala feminina da família Lamas o sentimento de simpatia pelo Mais Querido. “Os meus tios eram quase todos americanos, somente tio Jacob era abecedista. Mas a minha mãe Esther e as outras três irmãs torciam pelo ABC, por conta de tia Maria. Apesar de lados opostos todos conviviam harmonicamente”, revela Marco Antônio Fernandes, sobrinho de Maria Lamas Farache. Assim como Vicente, Maria Lamas veio de uma família bastante conceituada em Natal, proprietária de respeitadas casas comerciais no tradicional bairro da Ribeira – A Chilenita e o Armazém Elias Lamas. A família Lamas foi responsável, juntamente com a família Lamartine, pela introdução em Natal, de um dos esportes mais elitizados: o tênis. Nem por isso, deixou de seguir o marido servindo ao ABC no que fosse possível.";
            items.add(new ChildFirstType(text1));
            items.add(new HeaderItem("O Decacampeonato"));
            // Decade-of-titles section; like the others it is plain text with no image.
            text1  = "O ABC é o recordista brasileiro de títulos consecutivos. O Mais Querido conquistou entre 1932 e 1941, o decacampeonato estadual. Tal façanha está registrada inclusive no Guiness Book of Records. Neste caso, o alvinegro de Natal divide a primazia com o América Mineiro, que também venceu dez vezes seguidas o campeonato do seu estado entre 1916 e 1925.\n" +
                    "\n" +
                    "No decampeonato do Alvinegro há detalhes que seriam praticamente impossíveis hoje, salvo um ou outro caso de excepcionalidade. Nos 10 anos do ABC, os maiores exemplos de amor ao clube foram dados pelo goleador Xixico e o volante Simão (únicos realmente decacampeões, de 1932 a 1941), Nezinho e Dorcelino, com nove anos dos 10 campeonatos, Hermes (de 1935 a 1940), Mário Crise (de 1932 a 1939), e ainda outros campeões que variaram suas participações com menos tempo de clube. São os casos de Mário Mota (1938 a 1941), Adalberto (1932 a 1936), o goleiro Edgar em temporadas alternadas de 1935, 1936, 1940 e 1941, provavelmente por estar fora de Natal. Como curiosidade registrar que nos 10 títulos consecutivos o ABC contou com seis goleiros entre reservas e titulares, revezando-se nas 10 temporadas.";
            items.add(new ChildFirstType(text1));
            items.add(new HeaderItem("Conheça todos que ganharam o deca"));
            // Squad list as one comma-separated sentence rather than separate items, so it shows
            // as a single text block.
            text1  = "Os 50 decampeões pelo ABC Futebol Clube, de 1932 a 1941, são estes: goleiros, Tarzã, Diógenes, Edgar, Nené, Daniel, Nunes e Jônatas, e demais posições os titulares e suplentes Bicudo, Zé Maria, Pedrinho, Albano, Mário Mota, Pageú, Vilarim, Nezinho 1º., Nezinho 2º. , Netinho, Cesário, Neguinho, Nenéo, Gageiro, Joãozinho, Zé Lins, Tico, Saravotti, Enéas, Barbalho, Paulino, Elias, Xixico, Dorcelino, Adalberto, Pereirão, Augusto Lourival, Mário Crise, Soldado, Romano, Arlindo, Zeca, Hermes, Acácio, Valter, Teixeira, Osvaldo, Edvard, Nepó e Novinho. Técnico: Vicente Farache nos 10 títulos.";
            items.add(new ChildFirstType(text1));
            items.add(new HeaderItem("A maior excursão da história"));
            // Tour section; its statistics are written into the prose and are not derived from the
            // match table in the next section.
            text1  = "O ABC se destacou como o clube brasileiro com maior tempo de permanência fora do país (mais de 100 dias), jogando em gramados da Ásia, África e Europa.\n" +
                    "\n" +
                    "Ser decacampeão não é o único motivo de orgulho dos abecedistas na vasta e gloriosa história do time. Em 1973, a equipe bateu outro recorde, até hoje inigualável e digno de presença no Guinnes Book. Durante 108 dias, o time excursionou pela Europa, Ásia e África, se transformando no clube de futebol a permanecer maior tempo fora do Brasil, um feito que entrou para história do esporte nacional. A delegação alvinegra deixou Natal em 17 de agosto e retornou no dia 6 de dezembro do mesmo ano (112 dias com viagens aéreas e terrestres).\n" +
                    "\n" +
                    "O motivo da viagem não foi dos mais nobres – a equipe havia sido suspensa por dois anos, pela então CBD (Confederação Brasileira de Desporto), hoje CBF, por ter utilizado dois jogadores irregulares – Rildo e Marcílio – em um jogo contra o Botafogo/RJ, pelo Brasileiro de 1972. Os resultados obtidos durante a excursão, no entanto, se tornaram um orgulho para os torcedores, dirigentes e jogadores do Mais Querido. Em 24 partidas contra times e seleções dos três continentes, o Alvinegro conseguiu sete vitórias, 12 empates e apenas cinco derrotas. Foram 30 gols a favor e 21 contra.\n" +
                    "\n" +
                    "Após um início irregular, o time engrenou e conseguiu ficar invicto nos 14 últimos jogos da série. Seleções como a da Romênia, Somália, Etiópia e Líbano sofreram nos pés de craques como Sabará, Maranhão, Alberi, Danilo Menezes e Jorge Demolidor. A maior goleada da excursão foi sobre a seleção Etíope de Novos, pelo placar de 6 a 2.\n" +
                    "\n" +
                    "Da viagem participaram os goleiros Veludo, Erivan, Floriano e os jogadores Sabará, Edson, Telino, Walter Cardoso, Anchieta, Wagner, Soares, Baltazar, Valdecy Santana, Maranhão, Libânio, Alberi, Morais, Danilo Menezes e Jorge Demolidor, este tornando o artilheiro, balançando as redes adversárias 10 vezes.\n" +
                    "\n" +
                    "A jornada marcou o grande momento da internacionalização do ABC Futebol Clube, assim como do reconhecimento da qualidade da equipe, então coroada com o tetra-campeonato estadual (1970, 1971, 1972 e 1973).\n" +
                    "\n" +
                    "A delegação era chefiada por Jácio Fiúza e formada ainda pelo técnico Danilo Alvim, o supervisor José Prudêncio Sobrinho, o médico Sérgio Lamartine, o fisicultor Sebastião Cunha, o massagista Zózimo Nascimento e o jornalista Celso Martinelli, da Rádio Cabugi, que gravava os jogos, reproduzidos depois em Natal para os torcedores saudosos da equipe no outro lado do Atlântico.\n" +
                    "\n" +
                    "A excursão foi promovida graças à amizade do então presidente da Federação Norte-riograndense de Futebol, João Machado, como o todo poderoso da CBD na época, João Havelange.";
            items.add(new ChildFirstType(text1));
            items.add(new HeaderItem("Campanha da excursão"));
            // Match table encoded as plain text: columns separated by a tab in the order date,
            // match, place, scorers, and rows by a newline, with "-" marking an empty cell. The
            // first row is the column heading and the 24 rows after it are matches, for example
            // "29/08", "ABC 1 x 0 Fenerbahce", "Turquia", "Morais". How the columns line up
            // depends on how the receiving view treats tab characters.
            text1  = "Data\tPartida\tLocal\tGols\n" +
                    "29/08\tABC 1 x 0 Fenerbahce\tTurquia\tMorais\n" +
                    "31/08\tABC 2 x 3 Altaye\tTurquia\tAlberi e Jorge Demolidor\n" +
                    "02/09\tABC 0 x 0 Manissa\tTurquia\t-\n" +
                    "06/09\tABC 0 x 2 Panathinaikos\tGrécia\t-\n" +
                    "10/09\tABC 0 x 0 Kastoria\tGrécia\t-\n" +
                    "15/09\tABC 1 x 1 Seleção da Romênia\t-\tJorge Demolidor\n" +
                    "17/09\tABC 3 x 3 Arges Pitesti\tRomênia\tDanilo Menezes, Jorge Demolidor e Morais\n" +
                    "19/09\tABC 0 x 1 Craióva\tRomênia\t-\n" +
                    "23/09\tABC 0 x 4 Rapid DFC\tRomênia\t-\n" +
                    "09/10\tABC 0 x 2 Constanza\tRomênia\t-\n" +
                    "14/10\tABC 1 x 0 Zeljaznicar\tIugoslávia\tJorge Demolidor\n" +
                    "17/10\tABC 0 x 0 Bugoyno\tIugoslávia\t-\n" +
                    "20/10\tABC 0 x 0 Bor\tIugoslávia\t-\n" +
                    "04/11\tABC 1 x 1 Seleção do Líbano\t-\tJorge Demolidor\n" +
                    "08/11\tABC 6 x 2 Seleção de Novos da Etiópia\t-\tAlberi (2), Jorge Demolidor (2), Danilo Menezes e Libânio\n" +
                    "11/11\tABC 0 x 0 Seleção da Etiópia\t-\t-\n" +
                    "16/11\tABC 3 x 0 Horsed\tSomália\tAlberi, Libânio e Soares\n" +
                    "18/11\tABC 4 x 0 Kifnave\tSomália\tAlberi, Libânio, Valdeci e Anchietas\n" +
                    "21/11\tABC 1 x 1 Seleção da Somália\t-\tAlberi\n" +
                    "23/11\tABC 2 x 0 Seleção de Uganda\t-\tAlberi e Anchieta\n" +
                    "25/11\tABC 0 x 0 Express\tUganda\t-\n" +
                    "27/11\tABC 4 x 0 Arms\tUganda\tJorge Demolidor (2), Alberi e Walter Cardoso\n" +
                    "29/11\tABC 1 x 1 Norogoró\tTanzânia\tJorge Demolidor\n" +
                    "30/11\tABC 0 x 0 Seleção da Tanzânia\t-\t-";
            // Last section; any section added after this point appears at the bottom of the list.
            items.add(new ChildFirstType(text1));
    }

    /**
     * Runs on every return to the foreground, not only on first creation, so the statistics call
     * fires once per visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Picks the user identifier by login state: getUserR when logged in, getUserD otherwise.
        if (Settings.isLoggedIn(getContext())) {
            // Both branches pass the same two code strings, "19" and "140"; only the third
            // argument, the user identifier, differs.
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "140");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "140");
        }
    }

}
