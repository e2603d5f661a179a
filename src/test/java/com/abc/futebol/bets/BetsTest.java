/*
 * Drives the fan bet game on a league's upcoming games, and the sponsor popup, under Robolectric.
 * Each test starts the main screen as a given user id and nickname (or as a guest with nulls)
 * through the LiveHost helpers, then taps odd buttons and checks the dialogs and banners that
 * follow. The results live in shared state: "betMatchIds" and "allLinks" in the MyApplication
 * store, and the wallet, bet count and dialog time in preferences, so the assertions read that
 * state directly. The main looper is idled after every tap so that click handlers, dialogs and
 * fragment transactions have run before anything is checked.
 */
package com.abc.futebol.bets;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.fantasygame.DownloadUserBets;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.settings.Settings;
import com.abc.futebol.ui.activities.LoginActivity;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.util.DateConverterUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;

import static android.os.Looper.getMainLooper;
import static com.abc.futebol.live.LiveHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fan bet game from the upcoming games of a league, and the sponsor popup. */
@RunWith(RobolectricTestRunner.class)
public class BetsTest {

    /**
     * Application context, used to resolve string resources and to read the "abcSettings"
     * preferences.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The games of the first live scores league, laid out. */
    private static RecyclerView games(MainActivity main) throws Exception {
        // Opens menu entry "50" and clicks the second row (position 1) of its league list, which
        // moves the main container to that league's details page.
        row(rows(open(main, "50").getView(), R.id.leaguesRecycler), 1).performClick();
        // Idling commits the fragment transaction from the click, so current(main) returns the
        // details page and not the league list.
        shadowOf(getMainLooper()).idle();
        View details = current(main).getView();
        // The details list fills asynchronously, so this waits up to 10 seconds for its adapter to
        // hold 5 items; the tests below index into positions 3 and 4 of that list.
        TestApp.waitUntil(() -> ((RecyclerView) details.findViewById(R.id.livescoredetails)).getAdapter().getItemCount() == 5, 10000);
        return rows(details, R.id.livescoredetails);
    }

    /**
     * Clicks one button inside the bound row at this position, then idles so the resulting dialog
     * or banner exists before the caller checks it.
     */
    private static void tap(RecyclerView games, int position, int button) {
        row(games, position).findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Dialog dialog() {
        // Robolectric keeps the most recently created dialog, so this returns whatever the last
        // step opened; a step that opens nothing leaves the earlier dialog in place, which the
        // sponsor test checks by identity.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Round-trips the stored AllLinks through a Gson JsonObject so single properties can be
     * overwritten by their JSON names without setters; the arguments must come in key, value
     * pairs, e.g. ("sponsor24Dialog", "1").
     */
    private static void setLinks(String... keysAndValues) {
        JsonObject links = new Gson().toJsonTree(MyApplication.getInstance().get("allLinks")).getAsJsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) links.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        // Stores the rebuilt object back under "allLinks", replacing the instance that the app's
        // code reads.
        MyApplication.getInstance().set("allLinks", new Gson().fromJson(links, AllLinks.class));
    }

    @Test
    public void refusesNoOddsAndAGameAlreadyBetOn() throws Exception {
        MainActivity main = start("901", "Vizinho");
        // The user's earlier bets must be in "betMatchIds" before the taps; otherwise the
        // already-bet check on row 3 would have nothing to compare against.
        TestApp.waitUntil(() -> MyApplication.getInstance().get("betMatchIds") != null, 10000);
        RecyclerView games = games(main);
        tap(games, 4, R.id.away_odd_button);
        assertTrue(texts(main.notification).contains(term("noOddToBet")));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // An alpha of 0.3 on the draw odd of row 3 is how the list marks a game that already has a
        // bet.
        assertEquals(0.3f, row(games, 3).findViewById(R.id.odd_x).getAlpha(), 0.01);
        tap(games, 3, R.id.x_odd_button);
        assertTrue(texts(main.notification).contains(term("betAlreadyExists")));
    }

    @Test
    public void nicknameThenBetThenRefusedStake() throws Exception {
        // An empty nickname makes the first odd tap open the verification dialog instead of the
        // bet dialog.
        MainActivity main = start("2201", "");
        RecyclerView games = games(main);
        tap(games, 3, R.id.home_odd_button);
        Dialog verification = dialog();
        // Pressing OK before the age box is ticked shows the age message and keeps the same
        // dialog, so its views stay usable for the next steps.
        verification.findViewById(R.id.btn_verification_ok).performClick();
        assertEquals(ctx.getString(R.string.live_need_age), ((TextView) verification.findViewById(R.id.tv_verification_message)).getText().toString());
        verification.findViewById(R.id.cb_verification_age).performClick();
        ((EditText) verification.findViewById(R.id.et_verification_nick)).setText("Zeca");
        verification.findViewById(R.id.btn_verification_ok).performClick();
        // The nickname is stored through the esports Settings class, which is not the Settings
        // imported at the top of this file.
        assertEquals("Zeca", com.esports.service.settings.Settings.getNickName(ctx));

        // Once verification passes, the bet dialog becomes the latest dialog and shows the match
        // and the home pick with its odd, "FUT  1.85".
        Dialog bet = dialog();
        assertTrue(texts(bet.getWindow().getDecorView()).containsAll(Arrays.asList("Futebol Clube x Potiguar", "FUT  1.85")));
        EditText stake = (EditText) bet.findViewById(R.id.et_bet_stake);
        TextView message = (TextView) bet.findViewById(R.id.tv_bet_message);
        // A stake of 5000 is refused with a "Saldo insuficiente" message and the dialog stays
        // open; the accepted stake of 150 then leaves the wallet at 1850.
        stake.setText("5000");
        bet.findViewById(R.id.btn_bet_place).performClick();
        TestApp.waitUntil(() -> message.getText().toString().startsWith("Saldo insuficiente"), 10000);
        stake.setText("150");
        bet.findViewById(R.id.btn_bet_place).performClick();
        TestApp.waitUntil(() -> !bet.isShowing(), 10000);
        assertTrue(((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds")).containsKey("5004"));
        assertEquals("1", Settings.getNUmberUserBets(ctx));
        assertEquals(1850f, ctx.getSharedPreferences("abcSettings", Context.MODE_PRIVATE).getFloat("wallet", 0), 0.01);
        // The list is read again from the page currently shown instead of reusing the earlier
        // reference.
        games = rows(current(main).getView(), R.id.livescoredetails);
        assertEquals(0.3f, row(games, 3).findViewById(R.id.odd_home).getAlpha(), 0.01);
    }

    @Test
    public void betFromTheMatchCentreDimsItsPicks() throws Exception {
        MainActivity main = start("2501", "Leo");
        // Clicking a game row (row 3) opens its match centre, which has its own odd buttons.
        row(games(main), 3).performClick();
        shadowOf(getMainLooper()).idle();
        View centre = current(main).getView();
        centre.findViewById(R.id.away_odd_button).performClick();
        Dialog bet = dialog();
        assertTrue(texts(bet.getWindow().getDecorView()).contains("POT  4.10"));
        ((EditText) bet.findViewById(R.id.et_bet_stake)).setText("10");
        bet.findViewById(R.id.btn_bet_place).performClick();
        TestApp.waitUntil(() -> !bet.isShowing(), 10000);
        // After a single bet on the away pick, both the away and the home odds are dimmed, so the
        // whole game is marked and not only the chosen pick.
        assertEquals(0.3f, centre.findViewById(R.id.odd_away).getAlpha(), 0.01);
        assertEquals(0.3f, centre.findViewById(R.id.odd_home).getAlpha(), 0.01);
    }

    @Test
    public void guestIsAskedToSignIn() throws Exception {
        MainActivity main = start(null, null);
        tap(games(main), 3, R.id.away_odd_button);
        Dialog login = dialog();
        assertTrue(texts(login.getWindow().getDecorView()).contains(ctx.getString(R.string.live_login_to_play)));
        login.findViewById(R.id.btn_dialog_ok).performClick();
        // Pressing OK on the sign-in prompt starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realBetOfferLeadsToTheBet() throws Exception {
        MainActivity main = start("2301", "Rui");
        // Switches on the real-bet flags with a start date in the past, so an offer dialog comes
        // before the bet dialog.
        setLinks("droidRealBet", "1", "droidBetPopup", "1", "activeRealBetFromDate", "2020-01-01");
        tap(games(main), 3, R.id.x_odd_button);
        Dialog offer = dialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains(ctx.getString(R.string.live_real_bet_offer)));
        offer.findViewById(R.id.btn_dialog_ok).performClick();
        // Accepting the offer opens the ordinary bet dialog for the same game.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Futebol Clube x Potiguar"));
    }

    @Test
    public void userBetsAreLoadedAndSettledOnce() throws Exception {
        MainActivity main = start("900", "Torcedor");
        TestApp.waitUntil(() -> MyApplication.getInstance().get("betMatchIds") != null, 10000);
        // The LinkedHashMap keeps the order in which the bets were stored, so the ids are compared
        // as an ordered list.
        assertEquals(Arrays.asList("5001", "5002", "5004"),
                Arrays.asList(((LinkedHashMap<String, ?>) MyApplication.getInstance().get("betMatchIds")).keySet().toArray()));
        assertEquals("3", Settings.getNUmberUserBets(ctx));
        // After the download the wallet reads 2020, and the first text of the latest dialog lists
        // each settled bet as won (with the amount) or lost.
        assertEquals(2020f, ctx.getSharedPreferences("abcSettings", Context.MODE_PRIVATE).getFloat("wallet", 0), 0.01);
        String results = texts(dialog().getWindow().getDecorView()).get(0);
        assertTrue(results.contains("Futebol Clube x América: ganhou 190.0") && results.contains("Potiguar x Globo: perdeu"));

        // A second run of the same download must not open a results dialog again, so bets that are
        // already settled are announced only once.
        DownloadUserBets again = new DownloadUserBets(main);
        again.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        TestApp.waitUntil(() -> again.getStatus() == AsyncTask.Status.FINISHED, 10000);
        assertNull(again.betResultDialog);
    }

    @Test
    public void sponsorPopupAtMostOnceADay() throws Exception {
        MainActivity main = start(null, null);
        setLinks("sponsor24Dialog", "1");
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        // The dialog that exists before the call is kept so that a newly shown popup can be told
        // apart by identity.
        Dialog before = dialog();
        DateConverterUtil.setupBetDialog(main, links);
        Dialog popup = dialog();
        assertNotSame(before, popup);
        assertTrue(texts(popup.getWindow().getDecorView()).contains(ctx.getString(R.string.live_sponsor_text)));
        popup.findViewById(R.id.btn_dialog_ok).performClick();
        // A second call on the same day opens nothing, so the latest dialog is still the popup.
        DateConverterUtil.setupBetDialog(main, links);
        assertSame(popup, dialog());
        // Moves the stored dialog time back by 25 hours (25 × 3600 × 1000 = 90,000,000 ms), past
        // one day, so the next call shows the popup again.
        Settings.setDialogTime(ctx, Settings.getDialogTime(ctx) - 25 * 3600 * 1000L);
        DateConverterUtil.setupBetDialog(main, links);
        assertNotSame(popup, dialog());
    }
}
