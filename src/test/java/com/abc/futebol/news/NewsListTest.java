package com.abc.futebol.news;

import android.app.Activity;
import android.content.Intent;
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

import com.abc.futebol.club.ClubFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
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
        int article = NewsFlow.position(home, "1", "10", false);
        TextView title = (TextView) ClubFlow.row(list, article).findViewById(R.id.tvTitleHomeScreen);
        assertEquals(home.get(article).getNewsTitle(), title.getText().toString());

        ClubFlow.open(main, "10");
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
        NewsFlow.idle();
        assertTrue(ClubFlow.shown(main) instanceof HomeScreenDetailsFragment);
        assertEquals(article.getNewsTitle(), text(main, R.id.tvNewsDetailsTitle));
        assertEquals(StringUtils.splitDate(article.getNewsDate()), text(main, R.id.tvNewsDetailsDate));
    }

    @Test
    public void newsVideoRowOpensThePlayerWithItsId() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        ClubFlow.open(main, "10");
        ArrayList<HomeScreenNews> news = NewsFlow.feed("newsFeed");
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
    public void emptyNewsFeedShowsTheHeaderAndNoRows() throws Exception {
        MainActivity main = NewsFlow.startAsGuestWithEmptyNewsFeed();
        assertTrue(ClubFlow.open(main, "10") instanceof NewsFragment);
        assertEquals(term("menuNews"), ((TextView) main.findViewById(R.id.header_image)).getText().toString());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.newsPageRecyclerView)).getAdapter().getItemCount());
    }

    static void assertPlayerShows(Intent intent, String videoId) {
        assertEquals(YouTubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoId, intent.getStringExtra("KEY_VIDEO_ID"));
        Activity player = Robolectric.buildActivity(YouTubeActivity.class, intent).setup().get();
        ViewGroup view = (ViewGroup) player.findViewById(R.id.youTubePlayerView);
        assertEquals(videoId, ((TextView) view.getChildAt(0)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static String term(String key) {
        return ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key).getTerm();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
