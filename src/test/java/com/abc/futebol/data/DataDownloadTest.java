/*
 * Exercises SplashActivity's start-up download and its error dialogs. One test uses the server
 * from TestApp, and the others start a local HttpServer through serveDocument, which points
 * Settings at it. A good document fills the MyApplication store and leads to GuestActivity; being
 * offline, an unreadable document and a higher minimum version each show an AlertDialog and start
 * no screen. The retry buttons of those dialogs trigger another download, which requests counts.
 */
package com.abc.futebol.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.SplashActivity;
import com.abc.futebol.util.ListCheckUtil;
import com.esports.service.settings.Settings;
import com.sun.net.httpserver.HttpServer;
import com.tordebex.pojo.WraperParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up download of the data document, and its error paths, through SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class DataDownloadTest {

    /**
     * Server started by serveDocument; it stays null in tests that use TestApp.server, so stopFake
     * checks it first.
     */
    private HttpServer fake;
    /**
     * Number of requests the local server has answered, used to see that a retry downloads again.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void stopFake() {
        // A delay of 0 stops the server at once, freeing its port before the next test.
        if (fake != null) fake.stop(0);
    }

    @Test
    public void downloadFillsTheStoreAndOpensTheGuestScreen() throws Exception {
        TestApp.server();
        Intent next = startSplashAndWaitForNextScreen();

        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
        // chekingData is false once the download has filled the store, and true in the failure
        // tests below.
        assertFalse(ListCheckUtil.chekingData());
        MyApplication app = MyApplication.getInstance();
        WraperParser menu = (WraperParser) app.get(SingletoneMapKeys.wParser);
        assertEquals("1", menu.getHeader().getBottomToolbar());
        assertEquals("1", menu.getMenuRowmap().get("0").getMenuCells().get(0).getIndex());
        assertNotNull(((Games) app.get("homeMatchOdds")).getDtime());
        assertEquals("1", Settings.getSignUpPages(RuntimeEnvironment.getApplication()));

        // The guest screen is built from the captured intent, and its title must equal the stored
        // "appName" term.
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class, next).setup().get();
        String appName = ((LinkedHashMap<String, AppTerm>) app.get("appTerms")).get("appName").getTerm();
        assertEquals(appName, ((TextView) guest.findViewById(R.id.football_club)).getText().toString());
    }

    @Test
    public void offlineShowsNoInternetDialogWhoseRetryDownloads() throws Exception {
        TestApp.server();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Nothing is stored, because the download never started while offline.
        assertNull(MyApplication.getInstance().get("appTerms"));

        shadowOf(cm).setActiveNetworkInfo(network);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        assertFalse(ListCheckUtil.chekingData());
    }

    @Test
    public void unreadableDocumentShowsNoDataDialogWhoseRetryDownloadsAgain() throws Exception {
        // A body that is not a data document leads to the no-data dialog and starts no screen.
        serveDocument("<html>503 Service Unavailable</html>");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        assertTrue(ListCheckUtil.chekingData());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry makes the local server answer a second request.
        TestApp.waitUntil(() -> requests.get() == 2, 15000);
    }

    @Test
    public void newerMinimumVersionShowsVersionDialog() throws Exception {
        // Rewrites the first "minVersion" number in the usual document to 99; the pattern allows
        // spaces after the colon.
        serveDocument(TestApp.server().document().replaceFirst("\"minVersion\":\\s*\\d+", "\"minVersion\":99"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);

        String title = RuntimeEnvironment.getApplication().getString(R.string.version_protect_title);
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(ListCheckUtil.chekingData());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    private Intent startSplashAndWaitForNextScreen() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The peek waits without removing the started intent; getNextStartedActivity then takes
        // it.
        TestApp.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A backend that answers data.php with the given text. */
    private void serveDocument(String body) throws Exception {
        // Port 0 lets the system pick a free port; the context "/" answers every path with the
        // same body.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which is not always the character count.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fake.start();
        // The server URL ends in "/" and uses the port actually bound.
        Settings.setServerUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
    }
}
