package com.abc.futebol;

import android.app.Activity;
import android.content.Intent;

import com.abc.futebol.backend.BackendServer;
import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.SplashActivity;
import com.esports.service.settings.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test host: the backend stand-in, and running the app's main looper while its background tasks work. */
public final class TestApp {

    private static BackendServer server;

    private TestApp() {
    }

    /** The backend stand-in (started once per test JVM), with the app's backend setting pointed at it. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) server = BackendServer.start();
        Settings.setServerUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
        return server;
    }

    /** Splash downloads the data from the backend stand-in, the guest entry ("continue as guest") opens the main screen. */
    public static MainActivity startAsGuest() throws Exception {
        server();
        return enterAsGuest();
    }

    /** As startAsGuest, with the backend setting as it is. */
    public static MainActivity enterAsGuest() throws Exception {
        Activity guest = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(guest instanceof GuestActivity);
        guest.findViewById(R.id.rl_profile).performClick();
        Activity main = follow(guest);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the app until no activity is started for a while; returns the activity on top. */
    public static Activity follow(Activity activity) throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        return activity;
    }
}
