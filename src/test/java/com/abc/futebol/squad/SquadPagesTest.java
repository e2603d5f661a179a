/*
 * Starts as a guest and checks the squad and staff pages reached through ClubFlow: players (190),
 * youth players (191 and the under-20 page 1901), managers (200) and coaches (201). The tests read
 * the stored maps "playerInfoHash", "playerInfoHash2" and "managementInfo", compare grid counts,
 * headers, padding cards and names, and follow a click into each details fragment. The last test
 * clears the stored lists after start to see the no-data banner. Expected values are the literal
 * names and labels of the backend test data.
 */
package com.abc.futebol.squad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.fragments.Managers2Fragment;
import com.abc.futebol.ui.fragments.ManagersDetailsFragment;
import com.abc.futebol.ui.fragments.ManagersFragment;
import com.abc.futebol.ui.fragments.PlayerDetailsFragment;
import com.abc.futebol.ui.fragments.PlayerDetailsFragment2;
import com.abc.futebol.models.pojo.Player;
import com.abc.futebol.ui.fragments.Players2Fragment;
import com.abc.futebol.ui.fragments.PlayersFragment;
import com.abc.futebol.ui.fragments.Under20PlayersFragment;
import com.abc.futebol.ui.fragments.aboutUs.TehnicosFragment;
import com.abc.futebol.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.abc.futebol.club.ClubFlow.open;
import static com.abc.futebol.club.ClubFlow.row;
import static com.abc.futebol.club.ClubFlow.shown;
import static com.abc.futebol.club.ClubFlow.startAsGuest;
import static com.abc.futebol.club.ClubFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Squad and staff pages, each reached from the app's start as a new user. */
@RunWith(RobolectricTestRunner.class)
public class SquadPagesTest {

    private static RecyclerView grid(Fragment page, int id) {
        return (RecyclerView) page.getView().findViewById(id);
    }

    /** The label and value of each row of a player's details list. */
    private static String details(Fragment page) {
        // Joins each details row as its label followed by its value, ending each with ';', e.g.
        // "Nacionalidade: Brasil;" for a single row.
        RecyclerView list = grid(page, R.id.player_details_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.append(text(row, R.id.player_position_description)).append(text(row, R.id.player_position_value)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void playersShowPositionSectionsAndACardOpensItsDetails() throws Exception {
        MainActivity main = startAsGuest();
        Fragment page = open(main, "190");
        assertTrue(page instanceof PlayersFragment);
        assertEquals("Elenco", text(page.getView(), R.id.header_image));
        RecyclerView grid = grid(page, R.id.playersRecycler);
        // 4 sections of 3, 4, 4 and 3 players; odd sections get a hidden padding card
        assertEquals(20, grid.getAdapter().getItemCount());
        // The count is 14 players plus 4 section headers, which makes 18, plus a padding card
        // after each of the two 3-player sections, which makes 20.
        assertEquals("Goleiro", text(row(grid, 0), R.id.tv_players_header));
        // The layout is the header at 0, three keepers at 1 to 3, and padding at 4, so the next
        // section's header lands at 5.
        assertEquals("Zagueiro", text(row(grid, 5), R.id.tv_players_header));
        assertEquals(View.INVISIBLE, row(grid, 4).getVisibility());
        View card = row(grid, 1);
        assertEquals("Rafael Moreira", text(card, R.id.tv_player_name));
        assertEquals("1", text(card, R.id.tv_player_number));

        card.performClick();
        Fragment details = shown(main);
        assertTrue(details instanceof PlayerDetailsFragment2);
        assertEquals("Rafael Moreira", text(details.getView(), R.id.tv_player_name));
        assertEquals("Goleiro", text(details.getView(), R.id.tvPlayerPosition));
        String rows = details(details);
        // Only the start and the end of the joined rows are pinned; the text after the birth
        // date's "(" and any rows between are not compared.
        assertTrue(rows, rows.startsWith("Nacionalidade: Brasil;Altura: 1,90 m;Peso: 86 kg;Nascimento: 1995-04-12 ("));
        assertTrue(rows, rows.endsWith("Clubes anteriores:Aurora EC, Horizonte AC;"));
    }

    @Test
    public void labelledDetailsPageShowsHeightAndWeight() throws Exception {
        MainActivity main = startAsGuest();
        Bundle args = new Bundle();
        // The first keeper of "playerInfoHash" is passed under "playerObj" to a
        // PlayerDetailsFragment placed straight into fragment_main.
        args.putSerializable("playerObj", ((Map<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash")).get("Goleiros").get(0));
        Fragment details = new PlayerDetailsFragment();
        details.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, details).commit();
        assertEquals("1,90 m", text(shown(main).getView(), R.id.tv_height2));
        assertEquals("86 kg", text(details.getView(), R.id.tv_weight2));
    }

    @Test
    public void youthPlayersFromTheirEntryAndFromTheUnder20Page() throws Exception {
        MainActivity main = startAsGuest();
        Fragment page = open(main, "191");
        assertTrue(page instanceof Players2Fragment);
        assertEquals("Goleiro", text(row(grid(page, R.id.playersRecycler), 0), R.id.tv_players_header));
        List<Player> keepers = ((Map<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2")).get("Goleiros");
        // The first two keepers of the youth map must differ in isLeftImg, the first true and the
        // second false.
        assertTrue(keepers.get(0).isLeftImg() && !keepers.get(1).isLeftImg());

        page = open(main, "1901");
        assertTrue(page instanceof Under20PlayersFragment);
        page.getView().findViewById(R.id.btn_under_20_1).performClick();
        page = shown(main);
        assertTrue(page instanceof Players2Fragment);
        // Row 1 is the first player after the opening section header.
        row(grid(page, R.id.playersRecycler), 1).performClick();
        Fragment details = shown(main);
        assertTrue(details instanceof PlayerDetailsFragment2);
        assertEquals("João Vitor", text(details.getView(), R.id.tv_player_name));
    }

    @Test
    public void youthPlayerWithoutExtraInfoShowsOnlyHisNation() throws Exception {
        MainActivity main = startAsGuest();
        RecyclerView grid = grid(open(main, "191"), R.id.playersRecycler);
        View card = row(grid, 7);
        assertEquals("Miguel Santos", text(card, R.id.tv_player_name));
        card.performClick();
        Fragment details = shown(main);
        assertEquals("Lateral", text(details.getView(), R.id.tvPlayerPosition));
        // A youth player without extra info shows an empty short name, and the details list holds
        // only the nationality row.
        assertEquals("", text(details.getView(), R.id.tvPlayerNameShort));
        assertEquals("Nacionalidade: Brasil;", details(details));
    }

    @Test
    public void managersAreGroupedByPositionAndOpenTheirDetails() throws Exception {
        MainActivity main = startAsGuest();
        Fragment page = open(main, "200");
        assertTrue(page instanceof ManagersFragment);
        assertEquals("Comissão técnica", text(page.getView(), R.id.header_image));
        RecyclerView grid = grid(page, R.id.managersRecycler);
        // six positions, one manager each: header, manager, padding
        assertEquals(18, grid.getAdapter().getItemCount());
        // Each of the six positions takes three rows: header, manager, and a padding card, so 6 ×
        // 3 = 18.
        assertEquals("Treinador", text(row(grid, 0), R.id.tv_players_header));
        assertEquals("Marcão", text(row(grid, 1), R.id.tv_manager_name));
        // Row 2 is the padding card, and its manager image is INVISIBLE rather than gone.
        assertEquals(View.INVISIBLE, row(grid, 2).findViewById(R.id.iv_manager).getVisibility());

        row(grid, 1).performClick();
        Fragment details = shown(main);
        assertTrue(details instanceof ManagersDetailsFragment);
        assertEquals("Marcos Antônio Silveira", text(details.getView(), R.id.tv_manager_name));
        assertEquals(StringUtils.splitManagerPosition("Treinador"), text(details.getView(), R.id.tv_position2));
        assertEquals("Aurora EC, Horizonte AC", text(details.getView(), R.id.tv_pastClub2));

        // After going back, the grid is looked up again from the fragment now shown instead of
        // reusing the earlier reference.
        main.onBackPressed();
        // Groups start at 0, 3, 6, 9 and 12, so row 13 is the manager of the fifth position.
        row(grid(shown(main), R.id.managersRecycler), 13).performClick();
        details = shown(main);
        assertEquals("Paulo Sérgio Mendes", text(details.getView(), R.id.tv_manager_name));
        // This manager has no past clubs, so the past-club row is GONE.
        assertEquals(View.GONE, details.getView().findViewById(R.id.rl_pastClub).getVisibility());
    }

    @Test
    public void youthStaffFromTheUnder20Page() throws Exception {
        MainActivity main = startAsGuest();
        open(main, "1901").getView().findViewById(R.id.btn_under_20_2).performClick();
        Fragment page = shown(main);
        assertTrue(page instanceof Managers2Fragment);
        row(grid(page, R.id.managersRecycler), 4).performClick();
        assertEquals("Carlos Eduardo Pinto", text(shown(main).getView(), R.id.tv_manager_name));
    }

    @Test
    public void coachesPage() throws Exception {
        MainActivity main = startAsGuest();
        Fragment page = open(main, "201");
        assertTrue(page instanceof TehnicosFragment);
        assertEquals("HISTÓRIA", text(page.getView(), R.id.tvHeaderTitle));
    }

    @Test
    public void emptyListsShowTheNoDataBanner() throws Exception {
        MainActivity main = startAsGuest();
        ((Map<?, ?>) MyApplication.getInstance().get("playerInfoHash")).clear();
        ((List<?>) MyApplication.getInstance().get("managementInfo")).clear();
        // Both stored collections were cleared after start, so each page must bind an empty grid
        // and show the no-data banner.
        for (String index : new String[]{"190", "200"}) {
            Fragment page = open(main, index);
            RecyclerView grid = grid(page, index.equals("190") ? R.id.playersRecycler : R.id.managersRecycler);
            assertEquals(0, grid.getAdapter().getItemCount());
            ViewGroup banner = (ViewGroup) page.getView().findViewById(R.id.rlSplashScreenMessageNotification);
            assertEquals("Nenhum dado disponível.", ((TextView) banner.getChildAt(0)).getText().toString());
        }
    }
}
