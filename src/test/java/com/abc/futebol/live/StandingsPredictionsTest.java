/*
 * Checks the standings and predictions screens. It opens menu keys "740" and "620" through
 * LiveHost as a new guest, then clicks rows and compares the next fragment and its arguments. A
 * standings league row leads to the same games screen the live scores list uses, and the rankings
 * icon returns to standings. Predictions fills its list only after a download, and with no active
 * network it is not opened at all.
 */
package com.abc.futebol.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.abc.futebol.ui.fragments.SportsRadarFragment;
import com.abc.futebol.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.abc.futebol.ui.fragments.predicitions.PredictionsFragment;
import com.abc.futebol.ui.fragments.rankings.LeaguesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.abc.futebol.live.LiveHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Standings (menu and rankings icon) and predictions (online and offline). */
@RunWith(RobolectricTestRunner.class)
public class StandingsPredictionsTest {

    @Test
    public void standingsListLeaguesWithTheirBanner() throws Exception {
        MainActivity main = start(null, null);
        Fragment fragment = open(main, "740");
        assertTrue(fragment instanceof LeaguesFragment);
        RecyclerView list = rows(fragment.getView(), R.id.leaguesRecycler);
        StandingsLeaguesAdapter adapter = (StandingsLeaguesAdapter) list.getAdapter();
        // header, league, the page "740" picture banner at position 1, header, league
        assertEquals(Arrays.asList(0, 1, 3, 0, 1), Arrays.asList(adapter.getItemType(0), adapter.getItemType(1),
                adapter.getItemType(2), adapter.getItemType(3), adapter.getItemType(4)));
        // texts runs over the whole list, banner included, so only containment is checked.
        assertTrue(texts(list).containsAll(Arrays.asList("Competições regionais", "Copa do Nordeste")));
        // Row 4 is the second league, the type-1 row after the second header, and its click passes
        // that league's name on as an argument.
        row(list, 4).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Copa do Nordeste", current(main).getArguments().getString("league_name"));
        assertTrue(current(main) instanceof LiveScoresDetailsFragment);

        // rl_right_icon sits in the activity's own bar; from the league's games it must lead back
        // to the standings list.
        main.findViewById(R.id.rl_right_icon).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(current(main) instanceof LeaguesFragment);
    }

    @Test
    public void predictionsListUpcomingGamesThatOpenTheMatchCentre() throws Exception {
        MainActivity main = start(null, null);
        final Fragment fragment = open(main, "620");
        assertTrue(fragment instanceof PredictionsFragment);
        final ListView list = (ListView) fragment.getView().findViewById(R.id.predictionsList);
        // The list's adapter is set only once the predictions download ends, so the test polls for
        // it for up to 10 s.
        TestApp.waitUntil(() -> list.getAdapter() != null, 10000);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Futebol Clube x Potiguar"));
        // performItemClick with a null view and id 0 still calls the list's item click listener
        // for position 0.
        list.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        Fragment centre = current(main);
        assertTrue(centre instanceof SportsRadarFragment);
        assertEquals("5004", centre.getArguments().getString("progGame"));
        assertTrue(shadowOf((WebView) centre.getView().findViewById(R.id.wvWeb)).getLastLoadedUrl().contains("match=5004"));
    }

    @Test
    public void predictionsOfflineShowTheNetworkBanner() throws Exception {
        MainActivity main = start(null, null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app counts as offline, so opening "620" must keep the
        // previous screen and show the "networkProblem" term in the activity's notification view.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(main, "620");
        assertFalse(current(main) instanceof PredictionsFragment);
        assertTrue(texts(main.notification).contains(term("networkProblem")));
    }
}
