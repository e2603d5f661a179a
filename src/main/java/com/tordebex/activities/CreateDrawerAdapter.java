/*
 * Builds the app's navigation menu from the parsed header settings and picks one of two modes when
 * it is constructed. A bottom-toolbar value of "0" or empty takes the drawer path: choseAdapter
 * resets the layout through prepareMenu, then uses the menu type and dialog style to make one list
 * view visible and attach the matching adapter. A value of "1" takes the toolbar path: the drawer
 * is locked closed and a ToolbarAdapter receives the toolbar-mode views. Any other value takes
 * neither path. Afterwards the drawer background colour and picture are applied, and the open flag
 * and close() expose the toolbar's child-panel state to callers.
 */
package com.tordebex.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.AnimatedExListViewSquareP;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapterstoolbar.SquareDialogAdapter;
import com.tordebex.adapters.SquarePullAdapter;
import com.tordebex.adapterstoolbar.SquarePullNoScrollAdapter;
import com.tordebex.adapterstoolbar.TablePullAdapter;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.UtilSquareToolbarPull;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;

/**
 * Holds references to the views it looks up, the helpers it builds and the adapter it attaches.
 * Each layout branch fetches its own views by id, so a field holds whatever view the branch that
 * ran last assigned.
 */
public class CreateDrawerAdapter {

    private WraperParser wraperParser;
    private ExpandableListView listView;
    private DrawerLayout drawer;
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
    private Drawable toolbarIcon;
    private Typeface bariolBold;
    private Typeface bariol;
    private Fonts fonts;
    private HandleFragments delegate;
    private Util util;
    private UtilSqarePull utilSqarePull;
    private UtilToolbar utilToolbar;
    private UtilSquareToolbarPull utilSquareToolbarPull;
    private LinearLayout toolbar;
    private View viewLine;
    private RelativeLayout childToolbar;
    private AnimatedExpandableListView animatedList;
    private RecyclerView recyclerView;
    private RelativeLayout blur;
    private AnimatedExListViewSquareP animatedListPull;
    /**
     * Set only in createToolBar, as a copy of the toolbar adapter's isOpen taken right after
     * create and sendData. It stays false on the drawer path, and nothing here updates it when the
     * panel later opens or closes.
     */
    public boolean open;
    private ToolbarAdapter toolbarAdapter;
    private RelativeLayout menuBackgorund, included;
    private ImageView backgroundImage;

    /**
     * The helpers and fonts are built before the mode is chosen, because both choseAdapter and
     * createToolBar pass them on to the adapters they create. The child toolbar is also hidden
     * first, so both modes start with it closed.
     */
    public CreateDrawerAdapter(WraperParser wraperParser, Activity activity, DrawerLayout drawer,
                               LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,
                               HandleFragments delegate, FrameLayout frameLayout,
                               Toolbar topToolbar, Drawable toolbarIcon) {

        this.wraperParser = wraperParser;
        this.listView = listView;
        this.drawer = drawer;
        this.activity = activity;
        this.context = activity;
        this.terms = terms;
        this.fragmentManager = fragmentManager;
        this.frameLayout = frameLayout;
        this.topToolbar = topToolbar;
        this.toolbarIcon = toolbarIcon;
        // Loads a bold and a regular typeface from the app's assets on every construction. The
        // Fonts wrapper bundles the pair for the table and square-pull adapters, while the other
        // adapters receive the two typefaces separately.
        bariolBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Avenir_Heavy.ttf");
        bariol = Typeface.createFromAsset(activity.getAssets(), "fonts/Avenir_Book.ttf");
        fonts = new Fonts(bariol, bariolBold);
        this.delegate = delegate;
        // Four helpers share the same parser. Util and UtilSqarePull serve the drawer adapters,
        // and UtilToolbar and UtilSquareToolbarPull are handed only to the ToolbarAdapter.
        util = new Util(wraperParser, activity);
        utilSqarePull = new UtilSqarePull(wraperParser, activity);
        utilToolbar = new UtilToolbar(wraperParser, context, activity);
        utilSquareToolbarPull = new UtilSquareToolbarPull(wraperParser, context, activity);

        toolbar = (LinearLayout) activity.findViewById(R.id.toolbar_bottom);
        viewLine = activity.findViewById(R.id.line);

        childToolbar = (RelativeLayout) activity.findViewById(R.id.child_toolbar);
        childToolbar.setVisibility(View.GONE);

        // "0" or empty uses the drawer menu, "1" the bottom toolbar
        if (wraperParser.getHeader().getBottomToolbar().equals("0") || wraperParser.getHeader().getBottomToolbar().equals("")) {
            choseAdapter();
        } else if (wraperParser.getHeader().getBottomToolbar().equals("1")) {
            createToolBar();
        }

        // These lookups run after createToolBar, so they replace the toolbar-mode background views
        // that path stored. The colour and picture below therefore always go to the drawer's
        // background views, whichever mode was chosen.
        menuBackgorund = (RelativeLayout) activity.findViewById(R.id.menu_background);
        backgroundImage = (ImageView) activity.findViewById(R.id.background_image);

        // A bare "#" or an empty value leaves the layout's own background. Any other malformed
        // value makes Color.parseColor throw, and that call is outside the try below.
        if (!wraperParser.getHeader().getMenuBgColor().equals("#") && !wraperParser.getHeader().getMenuBgColor().isEmpty()) {
            menuBackgorund.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuBgColor()));
        }

        try {
            // The picture URL gets the timestamp appended as a query, and the same timestamp is
            // used as the Glide cache signature. A new timestamp therefore gives a new cache key
            // and forces a fresh download, while an unchanged one reuses the cached original data
            // (DiskCacheStrategy.SOURCE). Only exceptions thrown while the request is being built
            // are caught here; load failures happen asynchronously inside Glide.
            Glide.with(activity).load(wraperParser.getHeader().getMenuPicture() + "?pic=" + wraperParser.getHeader().getMenuPictureTs())
                    .priority(Priority.IMMEDIATE).signature(new StringSignature(wraperParser.getHeader().getMenuPictureTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the screen into drawer mode: it hides the bottom toolbar, its divider and the child
     * toolbar, clears the content frame's margins, restores the navigation icon and unlocks the
     * start drawer. It is public and uses only views fetched in the constructor, so it can be
     * called again later.
     */
    public void prepareMenu() {
        toolbar.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        childToolbar.setVisibility(View.GONE);
        // The cast requires the content frame's parent to be a RelativeLayout; any other parent
        // type makes it throw a ClassCastException. All four margins are set to 0, so the frame
        // keeps no offset left from another mode.
        RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        prms.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(prms);
        topToolbar.setNavigationIcon(toolbarIcon);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
    }

    /**
     * Menu type "1" selects the table layouts and "2" the square layouts. Any other value attaches
     * no adapter, although prepareMenu has already run and the drawer is unlocked.
     */
    private void choseAdapter() {
        prepareMenu();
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
     * Locking the drawer closed stops it from being swiped open while the toolbar serves as the
     * menu. This path looks up the toolbar-mode ("_one") views and passes them, with the bottom
     * toolbar and child toolbar, to the ToolbarAdapter, which takes care of them from then on.
     */
    private void createToolBar() {
        viewLine.setVisibility(View.VISIBLE);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);

        listView = (ExpandableListView) activity.findViewById(R.id.menu_list_one);
        animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare_one);
        recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView_one);
        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen_one);
        animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p_one);
        menuBackgorund = (RelativeLayout) activity.findViewById(R.id.menu_background_one);
        backgroundImage = (ImageView) activity.findViewById(R.id.background_image_one);

        // A null navigation icon removes the drawer toggle from the top toolbar, which prepareMenu
        // restores in drawer mode.
        topToolbar.setNavigationIcon(null);
        toolbarAdapter = new ToolbarAdapter(context, activity, toolbar, childToolbar, wraperParser, frameLayout,
                topToolbar, drawer, utilToolbar, terms, bariol, bariolBold, delegate, fragmentManager, listView,
                recyclerView, animatedList, blur, animatedListPull, menuBackgorund, backgroundImage, utilSquareToolbarPull);

        // create runs before sendData, and open is read only after both calls, so it shows the
        // adapter's state once setup is finished.
        toolbarAdapter.create();
        toolbarAdapter.sendData();
        open = toolbarAdapter.isOpen;
    }

    /**
     * On the drawer path toolbarAdapter is null, so this does nothing. In toolbar mode it closes
     * the child panel only when the adapter reports it is open, and passes "1" to that adapter
     * unchanged.
     */
    public void close() {
        if (toolbarAdapter != null && toolbarAdapter.isOpen) {
            toolbarAdapter.closeChildView("1");
        }
    }

    /**
     * Dialog style "1" shows only the expandable list, hides the other four menu views and fills
     * the list with a TablePullAdapter. Style "2", or any other value, leaves every menu view as
     * the layout defines it and attaches nothing.
     */
    private void checkTableDialog() {
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "1":
                listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.VISIBLE);
                animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);
                recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.GONE);
                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                blur .setVisibility(View.GONE);
                animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);

                tablePullAdapter = new TablePullAdapter(activity, util, fonts, wraperParser, terms, delegate);
                listView.setAdapter(tablePullAdapter);
                break;
            case "2":
                break;
        }
    }

    /**
     * Each branch that shows a view hides the other four menu views first, so exactly one of them
     * is visible. For dialog style "1" the subrow-scroll value picks the list: "0" gives the
     * animated list with the no-scroll adapter, and "1" gives the pull list. Style "2" gives the
     * grid.
     */
    private void checkSquareDialog() {
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "1":
                switch (wraperParser.getHeader().getSubrowScroll()) {
                    case "0":
                        listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);
                        animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.GONE);
                        recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);
                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur .setVisibility(View.GONE);
                        animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.VISIBLE);
                        squarePullNoScrollAdapter = null;
                        squarePullNoScrollAdapter = new SquarePullNoScrollAdapter(wraperParser, activity, util, animatedList, terms, fragmentManager, bariol, bariolBold, delegate);
                        animatedList.setAdapter(squarePullNoScrollAdapter);
                        break;
                    case "1":
                        listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);
                        animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.GONE);
                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur .setVisibility(View.GONE);
                        animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.VISIBLE);
                        recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);
                        // This is the only drawer adapter that also receives the DrawerLayout.
                        sqPullAdapter = new SquarePullAdapter(activity, utilSqarePull, wraperParser, animatedListPull, drawer,
                                fonts, terms, fragmentManager, delegate);
                        animatedListPull.setAdapter(sqPullAdapter);
                        break;
                }
                break;
            case "2":
                listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.GONE);
                animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);
                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                blur .setVisibility(View.GONE);
                animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);
                recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.VISIBLE);

                // The number of columns comes from util.getNumberOfCells; for example, 3 lays the
                // cells out in rows of three. The layout manager is built with the application
                // context, not the activity.
                GridLayoutManager layoutManager= new GridLayoutManager(activity.getApplicationContext(), util.getNumberOfCells());
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setItemAnimator(new DefaultItemAnimator());

                squareDialogAdapter = new SquareDialogAdapter(activity, util, wraperParser, activity,
                        recyclerView, bariol, bariolBold, delegate, terms);
                recyclerView.setAdapter(squareDialogAdapter);
                break;
        }
    }
}
