/*
 * Starts as a guest and checks where web pages go: menu entries, a menu cell passed to
 * openWebView, and every stored banner passed to openLink. A custom tab is recognised as a VIEW
 * intent with the CustomTabsIntent session extra, and the plain browser as a VIEW intent without
 * it. Each started intent is taken from Robolectric with NewsFlow.nextStarted after the main
 * looper has run.
 */
package com.abc.futebol.news;

import android.content.Intent;
import android.support.customtabs.CustomTabsIntent;
import android.widget.ImageView;

import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.commericalmeritum.pojo.Banner;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import com.abc.futebol.club.ClubFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Web pages of the menu and of banners: a custom tab for in-app pages (SDK 24 and up), the browser otherwise. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebPagesTest {

    @Test
    public void menuWebPagesOpenInACustomTab() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        // Each pair is a menu index and the link its page must open. For "151" the link is null,
        // so only the custom-tab form is checked.
        String[][] pages = {{"30", links.getMagazineUrl()}, {"210", links.getFacebookURL()},
                {"220", links.getTwitterURL()}, {"230", links.getInstagramURL()}, {"240", links.getYoutubeUrl()},
                {"300", links.getStoreURL()}, {"151", null}};
        for (String[] page : pages) {
            ClubFlow.open(main, page[0]);
            Intent tab = NewsFlow.nextStarted();
            assertCustomTab(tab);
            // The menu index is the failure message, so a mismatch names the entry that broke.
            if (page[1] != null) assertEquals(page[0], page[1], tab.getDataString());
        }
    }

    @Test
    public void menuCellsWithAWebUrlOpenInATabOrTheBrowser() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        MenuCell cell = webCell();
        main.openWebView(cell, new AVLoadingIndicatorView(main), new ImageView(main), NewsFlow.toolbar());
        Intent tab = NewsFlow.nextStarted();
        assertCustomTab(tab);
        // The cell's stored URL is decoded as UTF-8 before comparing, so the tab must carry the
        // decoded link.
        assertEquals(URLDecoder.decode(cell.getWebUrl(), "UTF-8"), tab.getDataString());

        // The same cell set to open outside the app.
        JsonObject json = new Gson().toJsonTree(cell).getAsJsonObject();
        // A Gson round trip gives a second cell equal to the first except webOpenInApp, leaving
        // the original cell unchanged for the later URL check.
        json.addProperty("webOpenInApp", "0");
        MenuCell browserCell = new Gson().fromJson(json, MenuCell.class);
        main.openWebView(browserCell, new AVLoadingIndicatorView(main), new ImageView(main), NewsFlow.toolbar());
        Intent browser = NewsFlow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertFalse(browser.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals(URLDecoder.decode(cell.getWebUrl(), "UTF-8"), browser.getDataString());
    }

    @Test
    public void bannerLinksOpenInATabOrTheBrowser() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        for (Banner banner : NewsFlow.banners()) {
            main.openLink(banner);
            Intent next = NewsFlow.nextStarted();
            assertEquals(banner.getTargetUrl(), next.getDataString());
            // openInApp "1" must give a custom tab (session extra present); any other value must
            // give the plain browser.
            assertEquals(banner.getOpenInApp().equals("1"), next.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        }
    }

    private static void assertCustomTab(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /** The first menu cell of the data that has a web page and opens it in the app. */
    private static MenuCell webCell() {
        // Searches the menu rows of the stored WraperParser for the first cell with a non-empty
        // web URL and webOpenInApp "1". The test fails at once if the data holds no such cell.
        WraperParser parser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);
        for (MenuRow row : parser.getMenuRowmap().values()) {
            for (MenuCell cell : row.getMenuCells()) {
                if (cell.getWebUrl() != null && !cell.getWebUrl().isEmpty() && "1".equals(cell.getWebOpenInApp())) return cell;
            }
        }
        throw new AssertionError("no web cell in the menu");
    }
}
