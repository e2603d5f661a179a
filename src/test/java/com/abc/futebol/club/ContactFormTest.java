/*
 * Tests the contact page opened from menu "130" as a guest: @Before opens it fresh for each test,
 * and send fills the three fields, taps send, waits for a new banner and returns its text. The
 * cases cover a message the backend accepts, the order of the form checks, field hints taken from
 * the stored terms, and where the map is centred.
 */
package com.abc.futebol.club;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.fragments.contactUs.ContactUsFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.abc.futebol.club.ClubFlow.open;
import static com.abc.futebol.club.ClubFlow.startAsGuest;
import static com.abc.futebol.club.ClubFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact form: the checks in the code's order, the message to the backend, the map. */
@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {

    /**
     * Main screen and contact page view shared by each test; openContactPage sets them again
     * before every test.
     */
    private MainActivity main;
    private View page;

    @Before
    public void openContactPage() throws Exception {
        main = startAsGuest();
        Fragment contact = open(main, "130");
        assertTrue(contact instanceof ContactUsFragment);
        page = contact.getView();
    }

    /** Fills the form, taps send and returns the newest banner text (waiting for the backend's reply). */
    private String send(String mail, String name, String message) throws Exception {
        ((EditText) page.findViewById(R.id.et_mail)).setText(mail);
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_message)).setText(message);
        final ViewGroup banners = (ViewGroup) page.findViewById(R.id.rlSplashScreenMessageNotification);
        // The banner count before the tap lets the wait see a new banner even when banners from
        // earlier sends are still there.
        final int before = banners.getChildCount();
        page.findViewById(R.id.btn_contact_send).performClick();
        TestApp.waitUntil(() -> banners.getChildCount() > before, 10000);
        // The newest banner is the last child of the container.
        return ((TextView) banners.getChildAt(banners.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void goodFormReachesTheBackendAndClears() throws Exception {
        assertEquals("CONTATO", text(page, R.id.header_image));
        // The backend's reply repeats the message, and a successful send empties the mail and
        // message fields.
        assertEquals("Mensagem recebida: Bom dia", send("torcedor@example.org", "Ana", "Bom dia"));
        assertEquals("", text(page, R.id.et_mail));
        assertEquals("", text(page, R.id.et_message));
    }

    @Test
    public void eachCheckShowsItsMessageInTheCodesOrder() throws Exception {
        // A valid mail with an empty name gets the required-fields message.
        assertEquals("Preencha todos os campos obrigatórios.", send("torcedor@example.org", "", "Bom dia"));
        assertEquals("Endereço de e-mail inválido.", send("torcedor@", "Ana", "Bom dia"));
        // A failed check leaves the typed mail in its field.
        assertEquals("torcedor@", text(page, R.id.et_mail));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and empty fields, the connection message still comes first, so
        // the network check runs before the field checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("Este aplicativo requer conexão com a internet.", send("torcedor@", "", ""));
    }

    @Test
    public void termsWithoutTheSendButtonStillGiveTheFieldHints() throws Exception {
        // Removes "sendBtn" from the shared terms map and reopens the page; the hints still come
        // from the terms, and the button falls back to R.string.club_send.
        Map<String, AppTerm> terms = (Map<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        terms.remove("sendBtn");
        page = open(main, "130").getView();
        assertEquals(terms.get("contactEmail").getTerm(), ((EditText) page.findViewById(R.id.et_mail)).getHint().toString());
        assertEquals(main.getString(R.string.club_send), text(page, R.id.btn_contact_send));
    }

    @Test
    public void mapIsCentredOnTheClub() throws Exception {
        // Lets posted work for 800 ms run, so the map child fragment and its camera exist before
        // the lookup.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        SupportMapFragment map = (SupportMapFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_main).getChildFragmentManager().findFragmentById(R.id.map);
        final GoogleMap[] shown = new GoogleMap[1];
        // The assertion reads shown[0] right after the call, so it relies on the callback having
        // run during getMapAsync.
        map.getMapAsync(googleMap -> shown[0] = googleMap);
        LatLng target = shown[0].getCameraPosition().target;
        // The camera target is checked to 1e-9 degrees, and the zoom must be exactly 15.
        assertEquals(-5.88898, target.latitude, 1e-9);
        assertEquals(-35.179903, target.longitude, 1e-9);
        assertEquals(15f, shown[0].getCameraPosition().zoom, 0);
    }
}
