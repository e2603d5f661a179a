/*
 * Starts the app as a guest and opens menu entry "10", then checks the news list's banner and ad
 * rows and the pre-roll case. The first test walks every feed entry and compares its recycler type
 * with the adapter's view type and with the view each banner or ad row must contain. The second
 * test needs the page's pre-roll banner, picks a video row that falls on a pre-roll slot, and
 * expects the click to still open the video link.
 */
package com.abc.futebol.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.ui.activities.MainActivity;

import com.abc.futebol.club.ClubFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Banner and ad rows of the news list (types 3, 4, 5, 7, 8) and the pre-roll before a video. */
@RunWith(RobolectricTestRunner.class)
public class NewsBannerRowsTest {

    @Test
    public void bannerAndAdRowsAreBoundInTheirOwnRows() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        ClubFlow.open(main, "10");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.newsPageRecyclerView);
        ArrayList<HomeScreenNews> news = NewsFlow.feed("newsFeed");
        String kinds = "";
        for (int i = 0; i < news.size(); i++) {
            ClubFlow.row(list, i);
            String type = news.get(i).getRecyclerType();
            int rowType = list.getAdapter().getItemViewType(i);
            // Only a whole recycler type of one of the digits 3, 4, 5, 7 or 8 keeps its own view
            // type. Any other value maps to 1, so "1" expects 1 and "34" also expects 1.
            assertEquals(type.matches("[34578]") ? Integer.parseInt(type) : 1, rowType);
            if (rowType == 3) assertNotNull(ClubFlow.row(list, i).findViewById(R.id.banner_picture));
            if (rowType == 4) assertNotNull(ClubFlow.row(list, i).findViewById(R.id.video_banner));
            if (rowType == 5) assertNotNull(ClubFlow.row(list, i).findViewById(R.id.stream_youtube));
            if (rowType == 7 || rowType == 8) assertNotNull(ClubFlow.row(list, i).findViewById(R.id.ad_view_holder));
            kinds += rowType;
        }
        // kinds joins the view types in order, e.g. "1314157181". Each banner and ad kind must
        // occur at least once, so the feed has to hold all five, and a failure prints the whole
        // string.
        for (String kind : new String[]{"3", "4", "5", "7", "8"}) assertTrue(kinds, kinds.contains(kind));
    }

    @Test
    public void videoWithPreRollStillOpensTheVideo() throws Exception {
        MainActivity main = NewsFlow.startAsGuest();
        ClubFlow.open(main, "10");
        assertNotNull(NewsFlow.preRoll("10"));
        ArrayList<HomeScreenNews> news = NewsFlow.feed("newsFeed");
        // With withPreRoll true, position returns the first type "3" row whose index is a multiple
        // of the first banner's pre-roll count.
        int video = NewsFlow.position(news, "3", "10", true);

        ClubFlow.row((RecyclerView) main.findViewById(R.id.newsPageRecyclerView), video).performClick();
        Intent next = NewsFlow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString().endsWith("watch?v=" + NewsFlow.videoId(news.get(video))));
    }
}
