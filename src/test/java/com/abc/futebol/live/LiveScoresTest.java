/*
 * Drives the live scores screens through LiveHost. Each test starts the app as a new guest, opens
 * menu entries by key ("50" for the league list, "1" for home), clicks laid-out rows and checks
 * the next fragment, its visible texts or the URL its WebView last loaded. The main looper is
 * advanced by hand with idle and idleFor, so timed refreshes and delayed requests run only when a
 * test moves the clock. Downloads finish on other threads, so TestApp.waitUntil polls for their
 * results. potiguarGames is the shared path into a league's five-row game list. Some tests change
 * entries of the shared MyApplication store after start and before opening a screen, so that
 * screen reads the changed values.
 */
package com.abc.futebol.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.backend.GamesEndpoints;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.fragments.SportsRadarFragment;
import com.abc.futebol.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.abc.futebol.ui.fragments.livescores.LiveScoresFragment;
import com.abc.futebol.ui.fragments.sports_radar.HomeScreenSR;
import com.commericalmeritum.pojo.Banner;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.abc.futebol.live.LiveHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The league list, a league's games (with refresh) and the match centre. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest {

    /** Opens the first league of the live scores list and waits for its games. */
    private static RecyclerView potiguarGames(MainActivity main) throws Exception {
        // "50" is the live scores menu key. As leaguesAreListed shows, row 0 is the "Competições
        // estaduais" header and row 1 is "Campeonato Potiguar", the first league.
        Fragment leagues = open(main, "50");
        row(rows(leagues.getView(), R.id.leaguesRecycler), 1).performClick();
        // The click's fragment transaction is posted to the main looper, and idling runs it so
        // that current returns the details screen.
        shadowOf(getMainLooper()).idle();
        final Fragment details = current(main);
        assertTrue(details instanceof LiveScoresDetailsFragment);
        assertEquals("Campeonato Potiguar", details.getArguments().getString("league_name"));
        // The games download ends off the main thread, so this polls for up to 10 s until the
        // adapter holds five rows instead of laying out an empty list.
        TestApp.waitUntil(() -> ((RecyclerView) details.getView().findViewById(R.id.livescoredetails)).getAdapter().getItemCount() == 5, 10000);
        // Laying out only after the count reaches five gives every row a view holder, which row()
        // needs.
        return rows(details.getView(), R.id.livescoredetails);
    }

    @Test
    public void leaguesAreListed() throws Exception {
        MainActivity main = start(null, null);
        Fragment fragment = open(main, "50");
        assertTrue(fragment instanceof LiveScoresFragment);
        // texts walks the visible TextViews in layout order, so headers and league names
        // interleave: header, league, header, league.
        assertEquals(Arrays.asList("Competições estaduais", "Campeonato Potiguar", "Competições regionais", "Copa do Nordeste"),
                texts(rows(fragment.getView(), R.id.leaguesRecycler)));
    }

    @Test
    public void noLeaguesShowsNoData() throws Exception {
        MainActivity main = start(null, null);
        // Replacing "liveScoresTest" with an empty map after start but before open leaves the list
        // screen with no leagues, which it reports with the "noData" term in its notification
        // area.
        MyApplication.getInstance().set("liveScoresTest", new LinkedHashMap<>());
        Fragment fragment = open(main, "50");
        assertTrue(texts(fragment.getView().findViewById(R.id.rlSplashScreenMessageNotification)).contains(term("noData")));
    }

    @Test
    public void gamesShowAndRefreshUntilTheScreenLeaves() throws Exception {
        MainActivity main = start(null, null);
        RecyclerView games = potiguarGames(main);
        RecyclerView.Adapter<?> adapter = games.getAdapter();
        // The expected types split the five rows into rows 0–1, row 2 and rows 3–4, and the text
        // checks below look at one row from each group.
        assertEquals(Arrays.asList(0, 0, 1, 2, 2), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3), adapter.getItemViewType(4)));
        assertTrue(texts(row(games, 0)).containsAll(Arrays.asList("Futebol Clube", "América", "2 : 1")));
        assertTrue(texts(row(games, 2)).contains("0 : 1"));
        assertTrue(texts(row(games, 3)).containsAll(Arrays.asList("FUT", "POT", term("homeGameBetInfo"))));

        // The counter is read before the clock moves, so the next check sees only requests caused
        // by the 31 s advance; the test needs the refresh period to be under 31 s.
        int served = GamesEndpoints.served.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        TestApp.waitUntil(() -> GamesEndpoints.served.get() > served, 10000);

        // Popping the back stack leaves the games screen, and from then on no further request may
        // reach the counter.
        main.getSupportFragmentManager().popBackStack();
        shadowOf(getMainLooper()).idle();
        // The real sleep lets a request already running on a background thread land before the
        // counter is read, so a late request is not taken for a new refresh.
        Thread.sleep(500);
        int afterLeaving = GamesEndpoints.served.get();
        // 95 s covers several refresh periods, so an unchanged count shows that refreshing stopped
        // with the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(95));
        Thread.sleep(500);
        assertEquals(afterLeaving, GamesEndpoints.served.get());
    }

    @Test
    public void failedDownloadShowsTheNoInternetMessage() throws Exception {
        MainActivity main = start(null, null);
        Bundle args = new Bundle();
        // The fragment is built by hand with a link whose download the test expects to fail;
        // league_name is set because the details screen reads it from its arguments.
        args.putString("link", TestApp.server().baseUrl() + "games.php?league=closed");
        args.putString("league_name", "Liga fechada");
        final Fragment details = new LiveScoresDetailsFragment();
        details.setArguments(args);
        // getView and the failure message exist only after the transaction and the failed download
        // are processed, so the check below polls for up to 10 s.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, details).commit();
        TestApp.waitUntil(() -> texts(details.getView().findViewById(R.id.rlSplashScreenMessageNotification)).contains(term("serverIssue")), 10000);
    }

    @Test
    public void gameOpensTheMatchCentreWithItsTabs() throws Exception {
        MainActivity main = start(null, null);
        // Row 3 is one of the type-2 game rows, and clicking it opens the match centre for match
        // 5004.
        row(potiguarGames(main), 3).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment centre = current(main);
        assertTrue(centre instanceof SportsRadarFragment);
        WebView web = (WebView) centre.getView().findViewById(R.id.wvWeb);
        // The shadow WebView only records the URL it was asked to load and fetches nothing, so the
        // test checks that address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(TestApp.server().baseUrl() + "sportsradar.php?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("wn=0&match=5004"));
        // tabs and pages are parallel arrays: the i-th tab must load the i-th wn value for the
        // same match. For example, statistics must load "wn=4&match=5004", and main_home, clicked
        // last, returns to wn=0.
        int[] tabs = {R.id.head_to_head, R.id.statistics, R.id.news, R.id.comentary, R.id.main_home};
        String[] pages = {"wn=6&", "wn=4&", "wn=1&", "wn=5&", "wn=0&"};
        for (int i = 0; i < tabs.length; i++) {
            centre.getView().findViewById(tabs[i]).performClick();
            assertTrue(shadowOf(web).getLastLoadedUrl().contains(pages[i] + "match=5004"));
        }
    }

    @Test
    public void gamesOfATeamMissingFromTheTeamTermsShowAndOpenTheirOwnMatch() throws Exception {
        MainActivity main = start(null, null);
        ((LinkedHashMap<?, ?>) MyApplication.getInstance().get("teamTerms")).remove("101");
        // Team "101" was removed from the shared teamTerms map before the games download, so the
        // rows are built without that team's term, yet the scores must still show and row 3 must
        // still open match 5004.
        RecyclerView games = potiguarGames(main);
        assertTrue(texts(row(games, 0)).contains("2 : 1"));
        assertTrue(texts(row(games, 2)).contains("0 : 1"));
        row(games, 3).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf((WebView) current(main).getView().findViewById(R.id.wvWeb)).getLastLoadedUrl().contains("match=5004"));
    }

    /** The AdMob interstitial a match centre asked for (the stand-in shows none). */
    private static Object interstitial(Fragment centre) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so this helper works for
        // SportsRadarFragment and HomeScreenSR only if each declares interstitialAd directly.
        Field ad = centre.getClass().getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        return ad.get(centre);
    }

    @Test
    public void matchCentresLeftBeforeTheirInterstitialAskForNone() throws Exception {
        MainActivity main = start(null, null);
        RecyclerView games = potiguarGames(main);
        // A last banner with AdMob on: each match centre asks for an interstitial 15 s after it opens.
        ((List<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner)).add(new Gson().fromJson(
                "{appPageIndex:'740',bannerType:'1',position:'2',closeDelay:'0',googleAdMobStatus:'1'}", Banner.class));
        // The banner was added after the games loaded but before the centre opens, so the centre
        // sees it when it starts.
        row(games, 3).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment centre = current(main);
        // Opening home ("1") and its next match puts a second match centre on screen, so the first
        // is left long before its 15 s request.
        open(main, "1").getView().findViewById(R.id.next_match).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment home = current(main);
        // Popping leaves the second centre as well. The 16 s advance then passes both delays, and
        // the null fields show that neither screen left early asked for an interstitial.
        main.getSupportFragmentManager().popBackStack();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(interstitial(centre));
        assertNull(interstitial(home));
    }

    /** The home screen's next match opens its match centre. */
    @Test
    public void homeMatchCentreShowsTheHomeMatchOdds() throws Exception {
        MainActivity main = start(null, null);
        // Home is the first screen after start, so next_match is found straight from the activity
        // without opening a menu entry.
        main.findViewById(R.id.next_match).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment centre = current(main);
        assertTrue(centre instanceof HomeScreenSR);
        assertTrue(shadowOf((WebView) centre.getView().findViewById(R.id.wvWeb)).getLastLoadedUrl().contains("wn=0&match=5004"));
        // live_odds must show the same team codes that row 3 of the games list shows.
        assertTrue(texts(centre.getView().findViewById(R.id.live_odds)).containsAll(Arrays.asList("FUT", "POT")));
    }
}
