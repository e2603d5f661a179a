/*
 * Robolectric tests of the account flows: e-mail sign-up on one or two pages, login errors,
 * password recovery, Facebook sign-in, logout from the user header, and loading a stored profile
 * picture. Each test begins on the guest screen reached from the splash and moves on by tapping
 * views. The tap helper runs TestApp.follow until no new activity starts and returns the screen on
 * top. An error is read as the last child of the screen's notification holder. Expected texts come
 * from the app's term map, with literal fallbacks for when a term is missing.
 */
package com.abc.futebol.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.backend.BackendServer;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.LoginActivity;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.PasswordRecoveryActivity;
import com.abc.futebol.ui.activities.RegisterFirstActivity;
import com.abc.futebol.ui.activities.RegisterSecondActivity;
import com.abc.futebol.ui.activities.SplashActivity;
import com.esports.service.settings.Settings;
import com.facebook.login.LoginManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, recover the password, Facebook, log out, profile picture. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private BackendServer server;
    private GuestActivity guest;
    /**
     * nanoTime gives each test instance its own address, so tests that register against the shared
     * backend don't trigger its taken-address error.
     */
    private final String email = "fan" + System.nanoTime() + "@club.example";

    @Before
    public void startAtGuest() throws Exception {
        server = TestApp.server();
        // The splash is expected to settle on the guest screen; if it does not, the cast fails
        // during setup.
        guest = (GuestActivity) TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @After
    public void noProfile() {
        // LoginManager.testProfile is static, so a profile set by one test would otherwise leak
        // into later tests in the same JVM.
        LoginManager.testProfile = null;
    }

    @Test
    public void registerOnOnePage_checksFieldsAndRefusesTakenEmail() throws Exception {
        // With signup pages set to "1", continue on the first page is expected to finish
        // registration and open the login screen.
        Settings.setSignUpPages(guest, "1");
        RegisterFirstActivity reg = (RegisterFirstActivity) tap(guest, R.id.rl_mail);
        // The client checks run in turn: an empty e-mail, an e-mail with no at sign, then a
        // five-character password. Each must leave the screen open and show its own error.
        fillFirstPage(reg, "", "secret1");
        assertEquals(term("err_mandatory", "Por favor rellene todos los campos"), submitForError(reg, R.id.register_continue));
        fillFirstPage(reg, "no-at-sign", "secret1");
        assertEquals(term("err_wrong_email", "¡Formato de Email incorrecto!"), submitForError(reg, R.id.register_continue));
        fillFirstPage(reg, email, "12345");
        assertEquals(term("err_pass_format", "¡Contraseña debe ser entre 6 y 30 caracteres!"), submitForError(reg, R.id.register_continue));

        // A valid form registers the user and opens login with the e-mail already filled in and a
        // success banner.
        fillFirstPage(reg, email, "secret1");
        LoginActivity login = (LoginActivity) tap(reg, R.id.register_continue);
        assertEquals(email, text(login, R.id.login_email_text));
        assertTrue(banner(login).startsWith("Cadastro concluído, Ana."));

        // Registering the same address again must be refused with the backend's taken-address
        // message.
        reg = (RegisterFirstActivity) tap(guest, R.id.rl_mail);
        fillFirstPage(reg, email, "other12");
        assertEquals("O e-mail " + email + " já está cadastrado.", submitForError(reg, R.id.register_continue));
    }

    @Test
    public void registerOnTwoPages_withCountryFromList() throws Exception {
        // With "2" pages, continue opens a second page that holds the country spinner.
        Settings.setSignUpPages(guest, "2");
        RegisterFirstActivity reg = (RegisterFirstActivity) tap(guest, R.id.rl_mail);
        fillFirstPage(reg, email, "secret1");
        RegisterSecondActivity second = (RegisterSecondActivity) tap(reg, R.id.register_continue);
        Spinner country = (Spinner) second.findViewById(R.id.text_country);
        assertEquals("Brasil", country.getAdapter().getItem(0));
        assertEquals("Portugal", country.getAdapter().getItem(27));
        // Selecting without animation and then idling 100 ms lets the spinner lay out its selected
        // view before that view's text is read.
        country.setSelection(27, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Portugal", ((TextView) country.getSelectedView()).getText().toString());
        ((EditText) second.findViewById(R.id.tv_city)).setText("Natal");
        LoginActivity login = (LoginActivity) tap(second, R.id.register_continue);
        assertEquals(email, text(login, R.id.login_email_text));
        // The login screen is expected to receive both the e-mail and the password from the
        // registration.
        assertEquals("secret1", text(login, R.id.login_password_text));
        assertTrue(banner(login).startsWith("Cadastro concluído"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registerSecondPageOffline_showsErrorAlsoWithoutItsTerm() throws Exception {
        Settings.setSignUpPages(guest, "2");
        RegisterFirstActivity reg = (RegisterFirstActivity) tap(guest, R.id.rl_mail);
        fillFirstPage(reg, email, "secret1");
        RegisterSecondActivity second = (RegisterSecondActivity) tap(reg, R.id.register_continue);
        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).remove("Reg1OptionText");
        shadowOf((ConnectivityManager) second.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        second.findViewById(R.id.register_continue).performClick();
        assertEquals("Este aplicativo requer conexão com a internet.", banner(second));
    }

    @Test
    public void login_greetsUserAndShowsBackendErrors() throws Exception {
        // This helper posts straight to the backend, so the test reaches login without going
        // through the sign-up screens.
        register(email, "secret1", "Ana");
        LoginActivity login = (LoginActivity) tap(guest, R.id.tv_registered);
        // Client checks for an empty password and a missing at sign come first. After them come
        // the backend's replies for an unknown address and a wrong password.
        assertEquals(term("err_mandatory", "Por favor rellene todos los campos"), tryLogin(login, email, ""));
        assertEquals(term("err_wrong_email", "¡Formato de Email incorrecto!"), tryLogin(login, "ana.club.example", "secret1"));
        assertEquals("E-mail não cadastrado.", tryLogin(login, "nobody" + email, "secret1"));
        assertEquals("Senha incorreta.", tryLogin(login, email, "wrong12"));

        MainActivity main = signIn(login, email, "secret1");
        assertTrue(Settings.isLoggedIn(main));
        // A user id other than "0" marks a signed-in user; the logout test below expects it to go
        // back to "0".
        assertTrue(!Settings.getUserR(main).equals("0"));
        assertEquals(term("holaUser", "Hello") + ", Ana", text(main, R.id.tvNameOfUser));
    }

    @Test
    public void recovery_returnsToLoginWithBackendMessage() throws Exception {
        register(email, "secret1", "Ana");
        LoginActivity login = (LoginActivity) tap(guest, R.id.tv_registered);
        // An unknown address keeps the recovery screen open with the backend's error. A known one
        // returns to login with the address filled in and a confirmation banner.
        PasswordRecoveryActivity recovery = (PasswordRecoveryActivity) tap(login, R.id.forgot_password);
        ((EditText) recovery.findViewById(R.id.recover_email_text)).setText("nobody" + email);
        assertEquals("E-mail não cadastrado.", submitForError(recovery, R.id.recover_button));

        ((EditText) recovery.findViewById(R.id.recover_email_text)).setText(email);
        LoginActivity back = (LoginActivity) tap(recovery, R.id.recover_button);
        assertEquals(email, text(back, R.id.login_email_text));
        assertEquals("Enviamos para " + email + " as instruções para criar uma nova senha.", banner(back));
    }

    @Test
    public void facebook_unavailableShowsError_profileSignsIn() throws Exception {
        // With no test profile set, Facebook login is expected to fail and show the
        // error_retrieving_fb_data string on the guest banner.
        guest.findViewById(R.id.rl_facebook).performClick();
        TestApp.waitUntil(() -> !banner(guest).isEmpty(), 5000);
        assertEquals(guest.getString(R.string.error_retrieving_fb_data), banner(guest));

        // Once a test profile is set, the same tap signs the user in. The stored picture link is
        // built from the profile id, not taken from the picture field in the JSON.
        LoginManager.testProfile = new JSONObject("{\"id\":\"4711\",\"first_name\":\"Bia\",\"last_name\":\"Lima\","
                + "\"email\":\"" + email + "\",\"locale\":\"pt_BR\","
                + "\"picture\":{\"data\":{\"url\":\"https://pictures.example/4711.jpg\"}}}");
        Activity main = tap(guest, R.id.rl_facebook);
        assertTrue(main instanceof MainActivity);
        assertTrue(Settings.isLoggedIn(main));
        assertEquals("Bia", Settings.getName(main));
        assertEquals("https://graph.facebook.com/4711/picture?type=large",
                com.abc.futebol.settings.Settings.getFacebookProfilePicture(main));
    }

    @Test
    public void logout_fromUserHeader_backToGuest() throws Exception {
        register(email, "secret1", "Ana");
        MainActivity main = signIn((LoginActivity) tap(guest, R.id.tv_registered), email, "secret1");
        // For a signed-in user the dialog's action shows the logoutUser term. Tapping it opens the
        // guest screen and resets the user id and the logged-in flag.
        TextView action = openUserDialog(main);
        assertEquals(term("logoutUser", "Logout"), action.getText().toString());
        guest = (GuestActivity) tap(action);
        assertEquals("0", Settings.getUserR(main));
        assertTrue(!Settings.isLoggedIn(main));

        // After entering as a guest again, the same dialog offers loginUser, keeps the logout
        // message invisible, and leads back to the guest screen.
        main = (MainActivity) tap(guest, R.id.rl_profile);
        action = openUserDialog(main);
        assertEquals(term("loginUser", "Login"), action.getText().toString());
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tvUserLogoutMessage).getVisibility());
        assertTrue(tap(action) instanceof GuestActivity);
    }

    @Test
    public void storedProfilePicture_isShownInHeader() throws Exception {
        // Port 0 binds a free local port, and the handler serves the same PNG bytes for any path,
        // so the picture loads without any outside network.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAA0AAAAJCAIAAABmGDE9AAAAE0lEQVR4nGM4YWREDGIYVUeROgCzRokd6pKscQAAAABJRU5ErkJggg==");
        pictures.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        pictures.start();
        try {
            // The picture setting is stored before the main screen opens, so it is already in
            // place when that screen is created.
            com.abc.futebol.settings.Settings.setFacebookProfilePicture(guest,
                    "http://127.0.0.1:" + pictures.getAddress().getPort() + "/me.png");
            MainActivity main = (MainActivity) tap(guest, R.id.rl_profile);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
            // Either header view may hold the picture, so the wait accepts a width of 13 in
            // user_picture or in user_picture1. pictureWidth returns -1 until a bitmap is there.
            TestApp.waitUntil(() -> pictureWidth(main, R.id.user_picture) == 13 || pictureWidth(main, R.id.user_picture1) == 13, 5000);
        } finally {
            // stop(0) closes the server at once, and the finally block makes it run even when the
            // wait times out.
            pictures.stop(0);
        }
    }

    // ---- helpers: the user's taps and what the screen shows ----

    private static Activity tap(Activity screen, int id) throws Exception {
        return tap(screen.findViewById(id));
    }

    /** Taps the view, runs the app until it settles and returns the screen on top. */
    private static Activity tap(View view) throws Exception {
        view.performClick();
        // follow gets null as its starting activity, so it returns null only if no activity was
        // started after the tap.
        Activity top = TestApp.follow(null);
        assertTrue("no screen opened", top != null);
        return top;
    }

    /** Taps the button; the screen stays and shows the red banner, whose text is returned. */
    private static String submitForError(Activity screen, int button) throws Exception {
        ViewGroup holder = (ViewGroup) screen.findViewById(R.id.rlSplashScreenMessageNotification);
        // The current last banner is remembered so the wait below accepts only a banner this tap
        // adds, not one left from an earlier attempt.
        View last = holder.getChildCount() == 0 ? null : holder.getChildAt(holder.getChildCount() - 1);
        screen.findViewById(button).performClick();
        TestApp.waitUntil(() -> holder.getChildCount() > 0 && holder.getChildAt(holder.getChildCount() - 1) != last, 5000);
        // An error must keep the user on the same screen, so no activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return banner(screen);
    }

    private static String tryLogin(LoginActivity login, String mail, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_email_text)).setText(mail);
        ((EditText) login.findViewById(R.id.login_password_text)).setText(password);
        return submitForError(login, R.id.login_button);
    }

    private static MainActivity signIn(LoginActivity login, String mail, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_email_text)).setText(mail);
        ((EditText) login.findViewById(R.id.login_password_text)).setText(password);
        return (MainActivity) tap(login, R.id.login_button);
    }

    private static TextView openUserDialog(MainActivity main) {
        View header = main.findViewById(R.id.navigation_header1);
        (header != null && header.getVisibility() == View.VISIBLE ? header : main.findViewById(R.id.navigation_header)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (TextView) dialog.findViewById(R.id.tvUserLoginLogout);
    }

    private static void fillFirstPage(Activity reg, String mail, String password) {
        ((EditText) reg.findViewById(R.id.email_text)).setText(mail);
        ((EditText) reg.findViewById(R.id.text_password)).setText(password);
        ((EditText) reg.findViewById(R.id.text_lastName)).setText("Souza");
        ((EditText) reg.findViewById(R.id.text_firstName)).setText("Ana");
    }

    /** Text of the latest banner of the screen's notification holder ("" if none). */
    private static String banner(Activity screen) {
        // The guest screen keeps its banners in rlNotification and other screens keep them in
        // rlSplashScreenMessageNotification; the newest banner is always the last child.
        ViewGroup holder = (ViewGroup) screen.findViewById(
                screen instanceof GuestActivity ? R.id.rlNotification : R.id.rlSplashScreenMessageNotification);
        int n = holder.getChildCount();
        return n == 0 ? "" : ((TextView) holder.getChildAt(n - 1)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int pictureWidth(Activity main, int id) {
        ImageView view = (ImageView) main.findViewById(id);
        Drawable d = view == null ? null : view.getDrawable();
        // Returns -1 when the view is missing or has no bitmap drawable yet, so waitUntil keeps
        // polling.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    @SuppressWarnings("unchecked")
    private static String term(String key, String fallback) {
        AppTerm term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key);
        // Falls back to the literal text when the term map lacks the key, so a test still runs if
        // the backend leaves that term out.
        return term != null ? term.getTerm() : fallback;
    }

    /** A user registered beforehand, straight at the backend. */
    private void register(String mail, String password, String firstName) throws Exception {
        // Posts form fields to register.php with a fixed apid and a fixed last name. Only the
        // e-mail is URL-encoded, so the password and first name passed in must need no encoding.
        HttpURLConnection con = (HttpURLConnection) new URL(server.baseUrl() + "register.php").openConnection();
        con.setDoOutput(true);
        try (OutputStream out = con.getOutputStream()) {
            out.write(("apid=19&email=" + URLEncoder.encode(mail, "UTF-8") + "&password=" + password
                    + "&firstName=" + firstName + "&lastName=Souza").getBytes("UTF-8"));
        }
        try (Scanner reply = new Scanner(con.getInputStream(), "UTF-8")) {
            // The backend is expected to answer a successful registration with a first line that
            // starts with "OK|".
            assertTrue(reply.nextLine().startsWith("OK|"));
        }
    }
}
