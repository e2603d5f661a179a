/*
 * Starts as a guest and checks the home, news ("10") and videos ("20") lists against the feeds
 * stored in the application. The checks cover row counts, row titles, header terms, what a click
 * on a row opens, and the empty case. Feeds are changed before start through
 * NewsFlow.startAsGuestWith, which serves an edited data document. Player intents are checked by
 * assertPlayerShows, which also builds the player activity from the intent.
 */
package com.abc.futebol.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.YouTubeActivity;
import com.abc.futebol.ui.fragments.HomeScreenDetailsFragment;
import com.abc.futebol.ui.fragments.NewsFragment;
import com.abc.futebol.ui.fragments.VideoFragment;
import com.abc.futebol.ui.fragments.home_swipe.NewsHomeFragment;
import com.abc.futebol.util.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.abc.futebol.club.ClubFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home, news and videos lists from the downloaded data; articles open their details, videos the player. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Test
    public void homeShowsTheHomeFeedAtStart() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        assertTrue(ClubFlow.shown(main) instanceof NewsHomeFragment);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.homeRecyclerView);
        ArrayList<HomeScreenNews> home = NewsFlow.feed("homeScreenArrayList");
        assertEquals(home.size(), list.getAdapter().getItemCount());
        // For a news type other than "3", position ignores the pre-roll flag and returns the first
        // non-banner row of that type.
        int article = NewsFlow.position(home, "1", "10", false);
        TextView title = (TextView) ClubFlow.row(list, article).findViewById(R.id.tvTitleHomeScreen);
        assertEquals(home.get(article).getNewsTitle(), title.getText().toString());

        ClubFlow.open(main, "10");
        // Opening "10" first moves away from home, so reopening "1" must bring a fresh home
        // fragment back.
        assertTrue(ClubFlow.open(main, "1") instanceof NewsHomeFragment);
    }

    @Test
    public void newsArticleRowOpensTheArticle() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        assertTrue(ClubFlow.open(main, "10") instanceof NewsFragment);
        assertEquals(term("menuNews"), ((TextView) main.findViewById(R.id.header_image)).getText().toString());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.newsPageRecyclerView);
        ArrayList<HomeScreenNews> news = NewsFlow.feed("newsFeed");
        assertEquals(news.size(), list.getAdapter().getItemCount());
        int position = NewsFlow.position(news, "1", "10", false);
        HomeScreenNews article = news.get(position);

        ClubFlow.row(list, position).performClick();
        // Runs the pending main-looper work so the details fragment is shown before the assertions
        // read it.
        NewsFlow.idle();
        assertTrue(ClubFlow.shown(main) instanceof HomeScreenDetailsFragment);
        assertEquals(article.getNewsTitle(), text(main, R.id.tvNewsDetailsTitle));
        // The expected date goes through the same StringUtils.splitDate formatting, so only the
        // value has to match and not the raw feed string.
        assertEquals(StringUtils.splitDate(article.getNewsDate()), text(main, R.id.tvNewsDetailsDate));
    }

    @Test
    public void newsVideoRowOpensThePlayerWithItsId() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        ClubFlow.open(main, "10");
        ArrayList<HomeScreenNews> news = NewsFlow.feed("newsFeed");
        // withPreRoll false picks a video row whose index is not a multiple of the pre-roll count,
        // so the click is expected to go straight to the player.
        int video = NewsFlow.position(news, "3", "10", false);

        ClubFlow.row((RecyclerView) main.findViewById(R.id.newsPageRecyclerView), video).performClick();
        assertPlayerShows(NewsFlow.nextStarted(), NewsFlow.videoId(news.get(video)));
    }

    @Test
    public void videosListRowOpensThePlayer() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        assertTrue(ClubFlow.open(main, "20") instanceof VideoFragment);
        assertEquals(term("menuVideo"), ((TextView) main.findViewById(R.id.header_image)).getText().toString());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.videoPageRecyclerView);
        ArrayList<HomeScreenNews> videos = NewsFlow.feed("homeYoutubeFeed");
        assertEquals(videos.size(), list.getAdapter().getItemCount());
        int video = NewsFlow.position(videos, "3", "20", false);

        ClubFlow.row(list, video).performClick();
        assertPlayerShows(NewsFlow.nextStarted(), NewsFlow.videoId(videos.get(video)));
    }

    @Test
    public void shortAndEmbedVideoLinksOpenThePlayer() throws Exception {
        // Every video link is rewritten to the short youtu.be form in the videos feed and the
        // /embed/ form in the news feed. The ids are then expected literally, because neither link
        // contains "watch?v=" for NewsFlow.videoId to cut.
        MainActivity main = NewsFlow.startAsGuestWith(document -> {
            for (JsonElement video : document.getAsJsonArray("homeYoutubeFeed"))
                video.getAsJsonObject().addProperty("newsYoutubeURL", "https://youtu.be/Sh0rtLink0a");
            for (JsonElement news : document.getAsJsonArray("newsFeed"))
                news.getAsJsonObject().addProperty("newsYoutubeURL", "https://www.youtube.com/embed/Emb3dLink0b");
        });
        ClubFlow.open(main, "20");
        int video = NewsFlow.position(NewsFlow.feed("homeYoutubeFeed"), "3", "20", false);
        ClubFlow.row((RecyclerView) main.findViewById(R.id.videoPageRecyclerView), video).performClick();
        assertPlayerShows(NewsFlow.nextStarted(), "Sh0rtLink0a");

        ClubFlow.open(main, "10");
        video = NewsFlow.position(NewsFlow.feed("newsFeed"), "3", "10", false);
        ClubFlow.row((RecyclerView) main.findViewById(R.id.newsPageRecyclerView), video).performClick();
        assertPlayerShows(NewsFlow.nextStarted(), "Emb3dLink0b");
    }

    @Test
    public void rowsScrolledIntoViewOpenOnlyTheirOwnNews() throws Exception {
        // Appends twelve type "2" copies of each feed's first entry, so the tested rows sit at the
        // end of the list and are bound only when scrolled to.
        MainActivity main = NewsFlow.startAsGuestWith(document -> {
            for (String key : new String[]{"newsFeed", "homeYoutubeFeed"}) {
                JsonObject gallery = document.getAsJsonArray(key).get(0).getAsJsonObject().deepCopy();
                gallery.addProperty("newsType", "2");
                for (int i = 0; i < 12; i++) document.getAsJsonArray(key).add(gallery);
            }
        });
        for (String[] page : new String[][]{{"10", "newsFeed"}, {"20", "homeYoutubeFeed"}}) {
            Fragment shown = ClubFlow.open(main, page[0]);
            RecyclerView list = (RecyclerView) shown.getView().findViewById(page[0].equals("10") ? R.id.newsPageRecyclerView : R.id.videoPageRecyclerView);
            // Covers exactly the twelve appended rows: from size - 12 to size - 1.
            for (int i = NewsFlow.feed(page[1]).size() - 12; i < NewsFlow.feed(page[1]).size(); i++) {
                ClubFlow.row(list, i).performClick();
                // A click on one of these rows must neither start an activity nor replace the
                // shown fragment, so a row bound after scrolling must not act on another row's
                // news.
                assertNull(NewsFlow.nextStarted());
                assertEquals(shown, ClubFlow.shown(main));
            }
        }
    }

    @Test
    public void emptyNewsFeedShowsTheHeaderAndNoRows() throws Exception {
        // An empty "newsFeed" must still open NewsFragment with its header term, and the adapter
        // must report zero rows.
        MainActivity main = NewsFlow.startAsGuestWithEmptyNewsFeed();
        assertTrue(ClubFlow.open(main, "10") instanceof NewsFragment);
        assertEquals(term("menuNews"), ((TextView) main.findViewById(R.id.header_image)).getText().toString());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.newsPageRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * Checks that the intent names YouTubeActivity and carries the id under "KEY_VIDEO_ID". It
     * then creates that activity from the same intent and expects the first child of the player
     * view to show the id as text.
     */
    static void assertPlayerShows(Intent intent, String videoId) {
        assertEquals(YouTubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoId, intent.getStringExtra("KEY_VIDEO_ID"));
        Activity player = Robolectric.buildActivity(YouTubeActivity.class, intent).setup().get();
        ViewGroup view = (ViewGroup) player.findViewById(R.id.youTubePlayerView);
        assertEquals(videoId, ((TextView) view.getChildAt(0)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static String term(String key) {
        // Looks up a display term in the "appTerms" map by key; a key that is absent fails with a
        // NullPointerException instead of an assertion message.
        return ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key).getTerm();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
