/*
 * Exercises both menu modes in each of their designs. It sets header fields on the downloaded menu
 * between the splash download and the main screen, which reads those fields when it builds. start
 * and openSubCell carry the shared path. start downloads through SplashActivity, sets the four
 * header fields, clicks the guest entry and builds MainActivity from the intent that click
 * recorded, keeping the controller so a test can drive the lifecycle later. openSubCell then
 * reaches the same sub-cell in whichever layout is visible. A list only has child views for rows
 * it has laid out, so row and item scroll and force a layout before reading a child. idle moves
 * the paused main looper and runs what is due, so posted clicks, transactions and popups finish
 * before assertions.
 */
package com.abc.futebol.menu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.SplashActivity;
import com.abc.futebol.ui.fragments.NewsFragment;
import com.abc.futebol.ui.fragments.Under20PlayersFragment;
import com.abc.futebol.ui.fragments.contactUs.ContactUsFragment;
import com.abc.futebol.ui.fragments.home_swipe.NewsHomeFragment;
import com.google.gson.Gson;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu: the side drawer (bottomToolbar "0") and the bottom toolbar with its panel ("1"), each in
 * the four designs (menuType / menuDialog / subrowScroll). The data comes from the backend stand-in through the
 * app's download; the test only switches the header fields of the stored menu before the main screen opens.
 * In the stand-in's menu, row 5 is "Jogadores" (index 190) with the sub-cells 190, 1901 and 191; the first five
 * rows are the toolbar's, the last of them the "900" cell that opens the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Set by start on each call, so it always refers to the latest main screen; the first test
     * uses it to pause and stop the activity.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void drawerTable_cellAndSubCellOpenScreens_backGoesHome_notAvailable_stopWithoutToolbar() throws Exception {
        // The arguments are bottomToolbar, menuType, menuDialog and subrowScroll. "0" is drawer
        // mode with the table design, so the bottom bar must stay GONE and the drawer unlocked.
        MainActivity main = start("0", "1", "1", "0");
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_bottom).getVisibility());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        ExpandableListView list = main.findViewById(R.id.menu_list);
        // With 18 groups, groups 15 and 17 used below lie near the end, so row() must scroll the
        // list to reach them.
        assertEquals(18, list.getExpandableListAdapter().getGroupCount());

        groupRow(list, 17).performClick();                       // "130": contact
        // 300 ms lets the click's posted fragment change run before the check.
        idle(300);
        assertTrue(shown(main) instanceof ContactUsFragment);
        // Back from a screen opened in the drawer returns home, and a second back while at home
        // must leave home shown.
        main.onBackPressed();
        assertTrue(shown(main) instanceof NewsHomeFragment);
        main.onBackPressed();                                    // at home: no toolbar adapter to touch
        assertTrue(shown(main) instanceof NewsHomeFragment);

        groupRow(list, 15).performClick();                       // "820"
        // Cell "820" is expected to open no screen and only show the unavailable toast.
        assertEquals("Indisponível no momento", ShadowToast.getTextOfLatestToast());

        // Table design: openSubCell expands group 5 and clicks its second child.
        openSubCell(main, false);
        main.onBackPressed();                                    // a drawer click is a main-menu click
        assertTrue(shown(main) instanceof NewsHomeFragment);
        main.findViewById(R.id.rl_right_icon).performClick();   // clears no toolbar icons
        controller.pause().stop();                               // onStop reads no toolbar adapter
    }

    @Test
    public void drawerSquarePull() throws Exception {
        // openSubCell works out which design is visible by itself, so each design test is only a
        // start call with other header values.
        openSubCell(start("0", "2", "1", "0"), false);
    }

    @Test
    public void drawerSquarePullScrolling() throws Exception {
        openSubCell(start("0", "2", "1", "1"), false);
    }

    @Test
    public void drawerSquareDialog() throws Exception {
        openSubCell(start("", "2", "2", "0"), false);
    }

    @Test
    public void toolbarTable_cellOpensScreen_panelOpens_homeFromPanel_backReopensPanel() throws Exception {
        // "1" is toolbar mode: the bar holds five cells taken from the first menu rows, and the
        // drawer is locked closed.
        MainActivity main = start("1", "1", "1", "0");
        LinearLayout bar = main.findViewById(R.id.toolbar_bottom);
        assertEquals(5, bar.getChildCount());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) main.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));

        bar.getChildAt(1).performClick();                        // "10": news
        idle(300);
        assertTrue(shown(main) instanceof NewsFragment);

        // This is the adapter instance MainActivity stored in the shared map; the same object is
        // passed to openFragment and later checked through isOpen.
        ToolbarAdapter toolbar = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
        // Home from the panel goes through the toolbar's own call (it used to cast the adapter to Serializable).
        main.openFragment("1", new View(main), new AVLoadingIndicatorView(main), new ImageView(main), toolbar);
        // openFragment with key "1", throwaway views and the real adapter takes the path of a home
        // click in the panel and must land on NewsHomeFragment.
        idle(300);
        assertTrue(shown(main) instanceof NewsHomeFragment);

        // In the panel, openSubCell first clicks the "900" cell so that child_toolbar shows the
        // panel rows.
        openSubCell(main, true);
        assertTrue(!toolbar.isOpen);                             // a panel click closes the panel
        // Back from the sub-cell screen returns home and reopens the panel, so isOpen turns true
        // again and child_toolbar becomes visible.
        main.onBackPressed();
        assertTrue(shown(main) instanceof NewsHomeFragment);
        assertTrue(toolbar.isOpen);
        assertEquals(View.VISIBLE, main.findViewById(R.id.child_toolbar).getVisibility());
    }

    @Test
    public void toolbarSquarePull() throws Exception {
        openSubCell(start("1", "2", "1", "0"), true);
    }

    @Test
    public void toolbarSquarePullScrolling() throws Exception {
        openSubCell(start("1", "2", "1", "1"), true);
    }

    @Test
    public void toolbarSquareDialog() throws Exception {
        openSubCell(start("1", "2", "2", "0"), true);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void blankMenuColourAndBlankCellText_toolbarStillBuilt() throws Exception {
        // start is not used here because this test changes the menu colour and one app term rather
        // than the mode fields; the downloaded header already gives toolbar mode, as the five-cell
        // bar shows.
        TestApp.server();
        Activity guest = TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().setMenuBgColor("");
        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                .put("menuHome", new Gson().fromJson("{\"termID\":\"menuHome\",\"term\":\"\"}", AppTerm.class));
        // Both blanks are set before the guest click, so MainActivity builds its bar from them.
        // The empty menuHome term must leave cell 0's text empty without stopping the bar being
        // built.
        guest.findViewById(R.id.rl_profile).performClick();
        // The guest click only records the next intent, so MainActivity is built from it by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        LinearLayout bar = main.findViewById(R.id.toolbar_bottom);
        assertEquals(5, bar.getChildCount());
        assertEquals("", ((TextView) bar.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    /** Downloads the data as a new user, sets the menu's mode and design, and enters as a guest. */
    private MainActivity start(String bottomToolbar, String menuType, String menuDialog, String subrowScroll)
            throws Exception {
        TestApp.server();
        Activity guest = TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The header is changed after the splash download stored the parser and before the guest
        // click, so MainActivity builds its menu from these values rather than the downloaded
        // ones.
        Header header = ((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader();
        header.setBottomToolbar(bottomToolbar);
        header.setMenuType(menuType);
        header.setMenuDialog(menuDialog);
        header.setSubrowScroll(subrowScroll);
        guest.findViewById(R.id.rl_profile).performClick();
        // Robolectric records started activities instead of launching them; the recorded intent
        // carries whatever the guest screen put in it to the new MainActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Every test is meant to begin on home, so the check runs once the posted start-up work
        // has had 300 ms.
        idle(300);
        assertTrue(shown(controller.get()) instanceof NewsHomeFragment);
        return controller.get();
    }

    /**
     * Opens the sub-cell "1901" (under-20 players) of the "Jogadores" cell as a user would in the design shown:
     * in the drawer the cell is group 5, in the panel (rows after the five toolbar rows) group 0.
     */
    private void openSubCell(MainActivity main, boolean panel) {
        // "Jogadores" is menu row 5. The panel lists only the rows after the five toolbar rows, so
        // there it is group 0 (5 − 5), while in the drawer it stays group 5.
        int group = panel ? 0 : 5;
        if (panel) {
            ((LinearLayout) main.findViewById(R.id.toolbar_bottom)).getChildAt(4).performClick();   // "900"
            idle(300);
            assertEquals(View.VISIBLE, main.findViewById(R.id.child_toolbar).getVisibility());
        }
        // Each design has a view in the drawer and a "_one" twin in the panel. The chain below
        // takes the first of table, square, scrolling square and grid that is VISIBLE, falling to
        // the grid last.
        View table = main.findViewById(panel ? R.id.menu_list_one : R.id.menu_list);
        View square = main.findViewById(panel ? R.id.menu_sqare_one : R.id.menu_sqare);
        View squareScroll = main.findViewById(panel ? R.id.menu_sqare_p_one : R.id.menu_sqare_p);
        View grid = main.findViewById(panel ? R.id.recycleView_one : R.id.recycleView);
        View subCell;
        if (table.getVisibility() == View.VISIBLE) {
            ExpandableListView list = (ExpandableListView) table;
            // In the table, expanding the group shows the sub-cells as child rows; child 1 is
            // "1901", after "190".
            list.expandGroup(group);
            subCell = childRow(list, group, 1);
        } else if (square.getVisibility() == View.VISIBLE) {
            ExpandableListView list = (ExpandableListView) square;
            // In the square design the group opens through its mainLayout. Its single child row
            // holds a RecyclerView of sub-cells, whose item 1 is "1901", and the longer idle lets
            // the opening finish first.
            groupRow(list, group).findViewById(R.id.mainLayout).performClick();
            idle(500);
            subCell = item((RecyclerView) childRow(list, group, 0), 1);
        } else if (squareScroll.getVisibility() == View.VISIBLE) {
            ExpandableListView list = (ExpandableListView) squareScroll;
            ((ViewGroup) groupRow(list, group).findViewById(R.id.container)).getChildAt(0).performClick();
            idle(500);
            subCell = ((ViewGroup) ((ViewGroup) childRow(list, group, 0)).getChildAt(0)).getChildAt(1);
        } else {
            assertEquals(View.VISIBLE, grid.getVisibility());
            // In the grid, clicking the cell opens a popup window; Robolectric keeps the latest
            // one, and its menu_childs list holds the sub-cells.
            item((RecyclerView) grid, group).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            subCell = item((RecyclerView) popup.findViewById(R.id.menu_childs), 1);
        }
        subCell.performClick();
        idle(300);
        // Every design must end on the same under-20 players screen, so one assertion covers all
        // paths.
        assertTrue(shown(main) instanceof Under20PlayersFragment);
    }

    private static View groupRow(ExpandableListView list, int group) {
        // A packed group position becomes a flat row index that also counts the expanded children
        // above it, and row() works on flat indexes.
        return row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    private static View childRow(ExpandableListView list, int group, int child) {
        return row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }

    private static View row(ExpandableListView list, int flat) {
        // setSelection scrolls the flat row to or near the top. The layout that follows creates
        // children from getFirstVisiblePosition onward, so flat minus that position is the row's
        // child index; for example flat 17 with first visible 12 gives child 5.
        list.setSelection(flat);
        lay(list);
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        // A null child means the row was not laid out, and the message names the flat position.
        assertNotNull("row " + flat, row);
        return row;
    }

    private static View item(RecyclerView list, int position) {
        // scrollToPosition only takes effect on the next layout, which lay forces so that the
        // holder for this position exists.
        list.scrollToPosition(position);
        lay(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position, holder);
        return holder.itemView;
    }

    /** Lays the list out at its own size (as the next real pass will), so the wanted row stays in view. */
    private static void lay(View view) {
        // Before the first layout width and height are 0, so 480 by 800 is used. After that the
        // view keeps its own size, so this pass matches the next real one and the wanted row stays
        // in view.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        // idle(0) runs what the layout posted without moving the clock.
        idle(0);
    }

    private static void idle(long ms) {
        // idleFor moves the clock and runs the tasks due within that span; the following idle runs
        // anything those tasks posted for the current time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }
}
