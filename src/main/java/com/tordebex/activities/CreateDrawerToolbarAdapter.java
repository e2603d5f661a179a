/*
 * Fills the menu panel opened from the bottom toolbar, using rows and cells supplied by the caller
 * instead of reading them from the header. Unlike CreateDrawerAdapter it looks up no views itself:
 * it stores the caller's list views, background views and toolbar helpers, applies the background
 * colour and picture, and runs choseAdapter once at the end of the constructor. That call shows
 * one view and attaches an adapter which also receives the ToolbarAdapter, so item actions can
 * reach the toolbar. All of the work happens in the constructor, and every other method is
 * private.
 */
package com.tordebex.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.adapters.AnimatedExListViewSquareP;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.adapterstoolbar.SquareDialogAdapter;
import com.tordebex.adapterstoolbar.SquarePullAdapter;
import com.tordebex.adapterstoolbar.SquarePullNoScrollAdapter;
import com.tordebex.adapterstoolbar.TablePullAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilSquareToolbarPull;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CreateDrawerToolbarAdapter {

    private WraperParser wraperParser;
    private ExpandableListView listView, expandableListView;
    private TablePullAdapter tablePullAdapter;
    private SquareDialogAdapter squareDialogAdapter;
    private SquarePullAdapter sqPullAdapter;
    private SquarePullNoScrollAdapter squarePullNoScrollAdapter;
    private Activity activity;
    private Fragment fragment;
    private Context context;
    private LinkedHashMap<String, AppTerm> terms;
    private FragmentManager fragmentManager;
    private FrameLayout frameLayout;
    private Toolbar topToolbar;
    private Typeface bariolBold;
    private Typeface bariol;
    private Fonts fonts;
    private HandleFragments delegate;
    private UtilToolbar util;
    private UtilSquareToolbarPull utilSqarePull;
    private AnimatedExpandableListView animatedList;
    private RecyclerView recyclerView;
    private RelativeLayout blur;
    private AnimatedExListViewSquareP animatedListPull;
    private RelativeLayout menuBackgorund;
    private ImageView backgroundImage;
    /**
     * items holds the rows keyed by string and goes to both square-pull adapters and the grid
     * adapter. menuCells goes to the table, square-pull and grid adapters.
     */
    private LinkedHashMap<String, MenuRow> items;
    private ArrayList<MenuCell> menuCells;
    private ToolbarAdapter toolbarAdapter;

    /**
     * Every branch that shows a view calls setVisibility on all five list, grid and blur views, so
     * the caller must pass non-null views whenever the menu settings reach one of those branches.
     * The view arguments are stored by reference and changed in place.
     */
    public CreateDrawerToolbarAdapter(LinkedHashMap<String, MenuRow> items, ArrayList<MenuCell> menuCells,
                                      WraperParser wraperParser, Activity activity,
                                      LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,
                                      HandleFragments delegate, FrameLayout frameLayout, ExpandableListView listView,
                                      AnimatedExpandableListView animatedList, RecyclerView recyclerView,
                                      RelativeLayout blur, AnimatedExListViewSquareP animatedListPull,
                                      RelativeLayout menuBackgorund, ImageView backgroundImage, ToolbarAdapter toolbarAdapter,
                                      UtilToolbar util, UtilSquareToolbarPull utilSqarePull) {

        this.menuCells = menuCells;
        this.wraperParser = wraperParser;
        this.items = items;
        this.listView = listView;
        this.activity = activity;
        this.context = activity;
        this.terms = terms;
        this.fragmentManager = fragmentManager;
        this.frameLayout = frameLayout;
        this.animatedList = animatedList;
        this.recyclerView = recyclerView;
        this.blur = blur;
        this.animatedListPull = animatedListPull;
        this.menuBackgorund = menuBackgorund;
        this.backgroundImage = backgroundImage;
        this.toolbarAdapter = toolbarAdapter;

        // The typefaces are loaded again here rather than taken from the caller, and Fonts wraps
        // them for the table and square-pull adapters.
        bariolBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Avenir_Heavy.ttf");
        bariol = Typeface.createFromAsset(activity.getAssets(), "fonts/Avenir_Book.ttf");
        fonts = new Fonts(bariol, bariolBold);
        this.delegate = delegate;
        // util is the toolbar helper. It feeds the table adapter, the no-scroll adapter and the
        // grid's column count, while utilSqarePull goes only to SquarePullAdapter.
        this.util = util;
        this.utilSqarePull = utilSqarePull;

        // A bare "#" or an empty value keeps the layout background. Other malformed values make
        // Color.parseColor throw before the adapter is chosen.
        if (!wraperParser.getHeader().getMenuBgColor().equals("#") && !wraperParser.getHeader().getMenuBgColor().isEmpty()) {
            menuBackgorund.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuBgColor()));
        }

        try {
            // Uses the same cache key scheme as the drawer menu: the timestamp is both the URL
            // query and the Glide signature, so the picture is downloaded again only after the
            // timestamp changes.
            Glide.with(activity).load(wraperParser.getHeader().getMenuPicture() + "?pic=" + wraperParser.getHeader().getMenuPictureTs())
                    .priority(Priority.IMMEDIATE).signature(new StringSignature(wraperParser.getHeader().getMenuPictureTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, so the fonts, helpers and toolbarAdapter are all assigned before any adapter
        // is built with them.
        choseAdapter();
    }

    /**
     * Menu type "1" goes to the table layout and "2" to the square layouts. Other values leave the
     * views untouched, but the background has already been styled.
     */
    private void choseAdapter() {
        switch (wraperParser.getHeader().getMenuType()) {
            case "1":
                checkTableDialog();
                break;
            case "2":
                checkSquareDialog();
                break;
        }
    }

    /**
     * Only dialog style "1" does anything here: the expandable list becomes the single visible
     * view, with a TablePullAdapter built from menuCells and the toolbar adapter. Style "2"
     * changes nothing.
     */
    private void checkTableDialog() {
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "1":
                listView.setVisibility(View.VISIBLE);
                animatedList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                blur .setVisibility(View.GONE);
                animatedListPull.setVisibility(View.GONE);

                tablePullAdapter = new TablePullAdapter(menuCells, activity, util, fonts, wraperParser, terms, delegate,
                        toolbarAdapter);
                listView.setAdapter(tablePullAdapter);
                break;
            case "2":
                break;
        }
    }

    /**
     * Dialog style "1" with subrow scroll "0" shows the animated list, and with "1" shows the pull
     * list. Style "2" shows the grid. Other values fall through without changing any visibility.
     */
    private void checkSquareDialog() {
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "1":
                switch (wraperParser.getHeader().getSubrowScroll()) {
                    case "0":
                        listView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        blur .setVisibility(View.GONE);
                        animatedListPull.setVisibility(View.GONE);

                        animatedList.setVisibility(View.VISIBLE);
                        squarePullNoScrollAdapter = null;
                        // The no-scroll adapter receives the row map but not menuCells.
                        squarePullNoScrollAdapter = new SquarePullNoScrollAdapter(items, wraperParser, activity, util,
                                animatedList, terms, fragmentManager, bariol, bariolBold, delegate, toolbarAdapter);
                        animatedList.setAdapter(squarePullNoScrollAdapter);
                        break;
                    case "1":
                        listView.setVisibility(View.GONE);
                        animatedList.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        blur .setVisibility(View.GONE);

                        animatedListPull.setVisibility(View.VISIBLE);

                        // Unlike the drawer version, this adapter receives no DrawerLayout; it
                        // gets the row map, the cell list and the toolbar adapter instead.
                        sqPullAdapter = new SquarePullAdapter(items, menuCells, activity, utilSqarePull, wraperParser,
                                animatedListPull, fonts, terms, fragmentManager, delegate, toolbarAdapter);
                        animatedListPull.setAdapter(sqPullAdapter);
                        break;
                }
                break;
            case "2":
                listView.setVisibility(View.GONE);
                animatedList.setVisibility(View.GONE);
                animatedListPull.setVisibility(View.GONE);
                blur .setVisibility(View.GONE);

                recyclerView.setVisibility(View.VISIBLE);

                // The column count comes from the toolbar helper, so a value of 4, for example,
                // gives grid rows of four cells.
                GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), util.getNumberOfCells());
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setItemAnimator(new DefaultItemAnimator());

                squareDialogAdapter = new SquareDialogAdapter(items, menuCells, activity, util, wraperParser, activity,
                        recyclerView, bariol, bariolBold, delegate, terms, toolbarAdapter);
                recyclerView.setAdapter(squareDialogAdapter);
                break;
        }
    }
}
