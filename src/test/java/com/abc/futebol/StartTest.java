/*
 * Robolectric tests of the app's start: from the splash through the guest screen to the main
 * screen, then the push token and topic, the main screen's broadcast receiver across pause and
 * resume, the shortcut for a signed-in user, and the return from background. setUp points the app
 * at the local backend through TestApp.server. Each test then drives activities with
 * TestApp.follow or with ActivityController lifecycle calls. Expected greetings come from the
 * app's term map instead of literals, so they follow whatever terms the backend served.
 */
package com.abc.futebol;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.abc.futebol.backend.BackendServer;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.pushnotifications.MyFirebaseMessagingService;
import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.SplashActivity;
import com.esports.service.settings.Settings;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the splash to the guest screen and on to the main screen with home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads a term's text from the map the app keeps under "appTerms". A missing key throws
     * NullPointerException, which fails the test.
     */
    private static String term(String key) {
        return ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key).getTerm();
    }

    @Test
    public void guestEntersMainWithGreetingSendsTokenAndSubscribesTopic() throws Exception {
        MainActivity main = TestApp.startAsGuest();
        assertEquals(term("holaGuest"), ((TextView) main.findViewById(R.id.tvNameOfUser)).getText().toString());
        // A new token is delivered through the messaging service, and the test expects the device
        // to end up subscribed to the "global" topic. waitUntil keeps running the looper until
        // that happens or 5 seconds pass.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("device-1");
        TestApp.waitUntil(() -> FirebaseMessaging.getInstance().getTopics().contains("global"), 5000);
        // A second main screen is built from the same intent. The test then waits until the
        // backend's last token.php request carries the token "device-1".
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        TestApp.waitUntil(() -> server.lastRequest("token.php") != null
                && "device-1".equals(server.lastRequest("token.php").get("token")), 5000);
    }

    @Test
    public void pausedMainScreenNoLongerListensForPushBroadcasts() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, TestApp.startAsGuest().getIntent()).setup();
        // Reflection is needed because the activity's receiver field and the manager's receiver
        // map are both private.
        Field receiver = MainActivity.class.getDeclaredField("broadcastReceiver");
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receiver.setAccessible(true);
        receivers.setAccessible(true);
        // The assertion only sees the state after the final pause, and that pause comes after a
        // resume. So the receiver must be gone from the manager's map after a later pause too, not
        // only after the first one.
        main.pause().resume().pause();
        assertFalse(((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(app))).containsKey(receiver.get(main.get())));
    }

    @Test
    public void signedInUserGoesFromSplashStraightToMain() throws Exception {
        // A stored user id, name and logged-in flag let the splash go straight to the main screen.
        // The greeting expected there is the holaUser term, then ", ", then the stored name.
        Settings.setUserR(app, "77");
        Settings.setName(app, "Ana");
        Settings.setLoggedIn(app, true);
        Activity main = TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        assertEquals(term("holaUser") + ", Ana", ((TextView) main.findViewById(R.id.tvNameOfUser)).getText().toString());
    }

    @Test
    public void returnFromBackgroundSendsGuestToGuestScreenToDownloadAgain() throws Exception {
        Activity guest = TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Tapping the profile entry on the guest screen starts the main screen. Its intent is
        // taken from the shadow application and built by hand with a controller, so the lifecycle
        // can be driven step by step below.
        guest.findViewById(R.id.rl_profile).performClick();
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With an empty running-process list, the restart below is meant to look like a return
        // from the background.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // After the full stop, restart and resume cycle, the main screen is expected to start the
        // guest screen and to set the "redownloadData" flag in MyApplication.
        main.pause().stop().restart().start().resume();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((Boolean) MyApplication.getInstance().get("redownloadData"));
    }
}
