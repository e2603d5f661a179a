/*
 * Walks the club's information pages, each reached from a fresh guest start through ClubFlow. Each
 * test opens menu indexes with open and checks the fragment class, the header term and the texts;
 * row and shown idle the main looper so that clicks and fragment changes have taken effect before
 * reading. On the history and titles pages a header tap opens a child page, and the gallery tests
 * tap arrows past both ends to check that the counters stop at the first and last image. The
 * symbols test checks an image saved to a file, and the partners test checks the intent that opens
 * a site.
 */
package com.abc.futebol.club;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.fragments.PartnersFragment;
import com.abc.futebol.ui.fragments.TorcidaFragment;
import com.abc.futebol.ui.fragments.aboutUs.ConselhoFragment;
import com.abc.futebol.ui.fragments.aboutUs.DirectivaFragment;
import com.abc.futebol.ui.fragments.aboutUs.EstruturaFragment;
import com.abc.futebol.ui.fragments.aboutUs.FrasqueiraoFragment;
import com.abc.futebol.ui.fragments.aboutUs.HistoryChildFragment;
import com.abc.futebol.ui.fragments.aboutUs.HistoryFragment;
import com.abc.futebol.ui.fragments.aboutUs.IdolosFragment;
import com.abc.futebol.ui.fragments.aboutUs.PresidentesFragment;
import com.abc.futebol.ui.fragments.aboutUs.SymbolsFragment;
import com.abc.futebol.ui.fragments.aboutUs.TitulosChildFragment;
import com.abc.futebol.ui.fragments.aboutUs.TitulosFragment;
import com.abc.futebol.ui.fragments.aboutUs.UniformeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.abc.futebol.club.ClubFlow.open;
import static com.abc.futebol.club.ClubFlow.row;
import static com.abc.futebol.club.ClubFlow.shown;
import static com.abc.futebol.club.ClubFlow.startAsGuest;
import static com.abc.futebol.club.ClubFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The club's pages, each reached from the app's start as a new user. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest {

    @Test
    public void historyHeadersOpenTheirTextOrTheTourTable() throws Exception {
        MainActivity main = startAsGuest();
        // Menu index "140" opens the history list.
        Fragment page = open(main, "140");
        assertTrue(page instanceof HistoryFragment);
        assertEquals("HISTÓRIA", text(page.getView(), R.id.tvHeaderTitle));
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.exHistoryList);
        // The 18 items mix headers and their texts: row 0 is a header title, and row 1 holds the
        // text under it.
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("Em 1915 surgia o mais querido", text(row(list, 0), R.id.tvHistoryTitle));
        assertTrue(text(row(list, 1), R.id.tvHistoryChild_1).startsWith("Natal ainda era"));

        assertEquals("A escolha do nome", text(row(list, 2), R.id.tvHistoryTitle));
        // A tap on the header at row 2 replaces the page with a HistoryChildFragment that carries
        // the same title.
        row(list, 2).performClick();
        Fragment child = shown(main);
        assertTrue(child instanceof HistoryChildFragment);
        assertEquals("A escolha do nome", text(child.getView(), R.id.tvHistoryChildTitle));
        assertTrue(text(child.getView(), R.id.tvHistoryChild_1).length() > 100);

        // After going back, the list is read again from the page now shown instead of from the
        // earlier reference.
        main.onBackPressed();
        list = (RecyclerView) shown(main).getView().findViewById(R.id.exHistoryList);
        // The header at row 16 opens a child page without a tvHistoryChild_1 view, unlike the text
        // headers.
        row(list, 16).performClick();
        child = shown(main);
        assertEquals("Campanha da excursão", text(child.getView(), R.id.tvHistoryChildTitle));
        assertNull(child.getView().findViewById(R.id.tvHistoryChild_1));
    }

    @Test
    public void titlesHeaderOpensItsSection() throws Exception {
        MainActivity main = startAsGuest();
        Fragment page = open(main, "460");
        assertTrue(page instanceof TitulosFragment);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.exHistoryList);
        // On the titles page, row 0 holds text and row 1 is the "Estaduais" header, which opens a
        // TitulosChildFragment with that name in its header.
        assertTrue(text(row(list, 0), R.id.tvHistoryChild).length() > 0);
        assertEquals("Estaduais", text(row(list, 1), R.id.tvHistoryTitle));
        row(list, 1).performClick();
        Fragment child = shown(main);
        assertTrue(child instanceof TitulosChildFragment);
        assertEquals("Estaduais", text(child.getView(), R.id.header_name));
        assertTrue(text(child.getView(), R.id.tvHistoryTitle).length() > 0);
    }

    @Test
    public void textPagesShowTheirHeaderTermAndTexts() throws Exception {
        MainActivity main = startAsGuest();
        // Each entry holds a menu index, the expected fragment class and its header term; both
        // "430" and "170" give DirectivaFragment when opened this way.
        Object[][] pages = {{"142", PresidentesFragment.class, "HISTÓRIA"}, {"420", IdolosFragment.class, "HISTÓRIA"},
                {"430", DirectivaFragment.class, "O CLUBE"}, {"170", DirectivaFragment.class, "O CLUBE"},
                {"271", ConselhoFragment.class, "O CLUBE"}};
        for (Object[] p : pages) {
            Fragment page = open(main, (String) p[0]);
            // The index is the assertion message, so a failure names the entry that broke.
            assertEquals(p[0].toString(), p[1], page.getClass());
            assertEquals(p[2], text(page.getView(), R.id.tvHeaderTitle));
        }
        // After the loop the page shown is the last one opened ("271", ConselhoFragment), whose
        // tv_5 has 97 lines and whose tv_natos has 20.
        assertTrue(text(shown(main).getView(), R.id.tv_1).contains("117"));
        assertEquals(97, text(shown(main).getView(), R.id.tv_5).split("\n").length);
        assertEquals(20, text(shown(main).getView(), R.id.tv_natos).split("\n").length);
    }

    @Test
    public void symbolsSaveTheSecondPictureOnATap() throws Exception {
        MainActivity main = startAsGuest();
        // The four-argument openFragment with null indicator and image gives a SymbolsFragment for
        // "170", unlike the five-argument call used by ClubFlow.open.
        main.openFragment("170", new View(main), null, null);
        Fragment page = shown(main);
        assertTrue(page instanceof SymbolsFragment);
        // Index "290" opens the same page class.
        assertEquals(page.getClass(), open(main, "290").getClass());
        assertTrue(text(shown(main).getView(), R.id.tv_13).length() > 0);
        // A tap on the second picture writes PrvaSlika.png under the app's external Files folder;
        // the file must be non-empty and decode as a bitmap.
        shown(main).getView().findViewById(R.id.ivSecondPicPic).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/Files/PrvaSlika.png");
        assertTrue(saved.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }

    /** Taps an arrow n times. */
    private static void tap(View page, int arrow, int n) {
        for (int i = 0; i < n; i++) page.findViewById(arrow).performClick();
    }

    /** The images of the switcher's two views. */
    private static String images(View page, int switcher) {
        // Returns the resource ids of both child views' drawables as "first,second", read from
        // Robolectric's drawable shadows; callers only check that the expected image is among the
        // two.
        ImageSwitcher views = (ImageSwitcher) page.findViewById(switcher);
        return shadowOf(((ImageView) views.getChildAt(0)).getDrawable()).getCreatedFromResId() + ","
                + shadowOf(((ImageView) views.getChildAt(1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void galleriesStopAtBothEnds() throws Exception {
        MainActivity main = startAsGuest();
        // Both indexes open galleries of 32 images, and for both the last image is frasq_32.
        for (String index : new String[]{"161", "270"}) {
            Fragment gallery = open(main, index);
            assertEquals(index.equals("161") ? FrasqueiraoFragment.class : EstruturaFragment.class, gallery.getClass());
            View page = gallery.getView();
            assertEquals("1/32", text(page, R.id.imageNumber));
            // A left tap on the first image keeps the counter at 1/32.
            tap(page, R.id.arrow_left, 1);
            assertEquals("1/32", text(page, R.id.imageNumber));
            // 40 right taps stop at 32/32 instead of going past the end.
            tap(page, R.id.arrow_rifht, 40);
            assertEquals("32/32", text(page, R.id.imageNumber));
            assertTrue(images(page, R.id.image_switcher).contains("" + R.drawable.frasq_32));
            // 31 left taps from 32 return exactly to 1 (32 − 31 = 1).
            tap(page, R.id.arrow_left, 31);
            assertEquals("1/32", text(page, R.id.imageNumber));
        }

        Fragment uniform = open(main, "560");
        assertTrue(uniform instanceof UniformeFragment);
        View page = uniform.getView();
        // Nine right taps on the uniform gallery stop at its fifth image; it has 5 dots, and the
        // fifth dot's text colour differs from the first one's.
        tap(page, R.id.arrow_rifht, 9);
        assertTrue(images(page, R.id.image_switcher).contains("" + R.drawable.uniforme_5));
        LinearLayout dots = (LinearLayout) page.findViewById(R.id.ll_dots);
        assertEquals(5, dots.getChildCount());
        assertEquals(0xFFFFCA0F, ((TextView) dots.getChildAt(4)).getCurrentTextColor());
        assertEquals(0xFF7F7E7E, ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        Fragment fans = open(main, "490");
        assertTrue(fans instanceof TorcidaFragment);
        page = fans.getView();
        assertEquals("TORCIDA", text(page, R.id.tvHeaderTitle));
        // The fans page has two counters: 20 right taps stop the first at 17/17, and 3 taps on the
        // second left arrow keep the second at 1/18.
        tap(page, R.id.arrow_rifht, 20);
        tap(page, R.id.arrow_left2, 3);
        assertEquals("17/17", text(page, R.id.imageNumber));
        assertEquals("1/18", text(page, R.id.imageNumber2));
        assertTrue(images(page, R.id.image_switcher).contains("" + R.drawable.torcida_1_17));
    }

    @Test
    public void partnerLogoOpensItsSite() throws Exception {
        MainActivity main = startAsGuest();
        Fragment page = open(main, "70");
        assertTrue(page instanceof PartnersFragment);
        // The "PARCEIROS" header is read as text from the header_image view.
        assertEquals("PARCEIROS", text(page.getView(), R.id.header_image));
        assertNotNull(((ImageView) page.getView().findViewById(R.id.ivRda)).getDrawable());
        // Clearing the activities started so far means the next started activity is the one
        // launched by the logo tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.getView().findViewById(R.id.ivMacron).performClick();
        Uri site = shadowOf(main).getNextStartedActivity().getData();
        // The logo tap starts an activity whose data Uri has the partner's host.
        assertEquals("www.macron.com", site.getHost());
    }
}
