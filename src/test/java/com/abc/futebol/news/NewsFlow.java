package com.abc.futebol.news;

import android.content.Intent;

import com.abc.futebol.TestApp;
import com.abc.futebol.backend.BackendServer;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.Settings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.tordebex.adapters.ToolbarAdapter;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The news tests' way through the app: start it as a new user (guest), open menu entries, reach list rows. */
final class NewsFlow {

    private NewsFlow() {
    }

    /** Splash downloads the data from the backend stand-in, the guest entry opens the main screen. */
    static MainActivity startAsGuest() throws Exception {
        return TestApp.startAsGuest();
    }

    /** As startAsGuest, but with the news feed emptied. */
    static MainActivity startAsGuestWithEmptyNewsFeed() throws Exception {
        return startAsGuestWith(document -> document.add("newsFeed", new JsonArray()));
    }

    /**
     * As startAsGuest, but the data document is the stand-in's with this change (served from a second server that
     * answers every other call with an empty reply).
     */
    static MainActivity startAsGuestWith(Consumer<JsonObject> change) throws Exception {
        BackendServer backend = TestApp.server();
        JsonObject document = JsonParser.parseString(backend.document()).getAsJsonObject();
        change.accept(document);
        byte[] data = document.toString().getBytes(StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(BackendServer.PATH, ex -> {
            byte[] body = ex.getRequestURI().getPath().endsWith("data.php") ? data : new byte[0];
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        Settings.setServerUrl(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + http.getAddress().getPort() + BackendServer.PATH);
        try {
            return TestApp.enterAsGuest();
        } finally {
            http.stop(0);
        }
    }

    static ToolbarAdapter toolbar() {
        return (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
    }

    @SuppressWarnings("unchecked")
    static ArrayList<HomeScreenNews> feed(String key) {
        return (ArrayList<HomeScreenNews>) MyApplication.getInstance().get(key);
    }

    @SuppressWarnings("unchecked")
    static ArrayList<Banner> banners() {
        return (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
    }

    /** The video banner (type "3") that runs before a video of the list of this page, or null. */
    static Banner preRoll(String page) {
        for (Banner b : banners()) {
            if (b.getAppPageIndex().equals(page) && b.getBannerType().equals("3")) return b;
        }
        return null;
    }

    /** Position of the first row of this news type in the feed that does (or does not) get the page's pre-roll. */
    static int position(ArrayList<HomeScreenNews> feed, String newsType, String page, boolean withPreRoll) {
        Banner preRoll = preRoll(page);
        for (int i = 0; i < feed.size(); i++) {
            HomeScreenNews n = feed.get(i);
            if (n.getRecyclerType().matches("[34578]") || !n.getNewsType().equals(newsType)) continue;
            boolean pre = preRoll != null && i % Integer.parseInt(banners().get(0).getPreRollBetwenCount()) == 0;
            if (!newsType.equals("3") || pre == withPreRoll) return i;
        }
        throw new AssertionError("no row of type " + newsType + " in the feed");
    }

    /** The id after "watch?v=" of a video row. */
    static String videoId(HomeScreenNews video) {
        return video.getNewsYoutubeURL().substring(video.getNewsYoutubeURL().indexOf("watch?v=") + 8);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static Intent nextStarted() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
