/*
 * Builds a bottom navigation bar from the parsed menu rows, giving each cell an equal share of the
 * screen width and the action-bar height, loading its icon through Glide and routing taps to the
 * delegate's openFragment. The constructor gathers the rows past the toolbar count into
 * itemsBottom and menuCells and computes the child panel's full height. create() must run before
 * clearColor, animateFirstIcon or any icon animation, because it is what fills imageViews and
 * firstImageView. Taps on the last toolbar row open or dismiss the scaling childToolbar panel, and
 * the panel's adapter is built lazily on first open. The isOpen, lastClickedView and popupWidnow
 * fields are shared between the click listener, the open and close methods, and handlePW.
 */
package com.tordebex.adapters;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.activities.CreateDrawerToolbarAdapter;
import com.tordebex.adapterstoolbar.PWhandler;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilSquareToolbarPull;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ToolbarAdapter implements PWhandler {

    private WraperParser wraperParser;
    private RelativeLayout.LayoutParams params;
    /**
     * Row and cell counters for create(). They are fields, and each cell's click listener reads
     * its row and cell from the view tag rather than from these, which hold the final loop values
     * by the time a tap happens.
     */
    private int i = 0;
    private int j = 0;
    private int numLinearLayout = 0;
    private int numOfLinearLayouts = 0;
    /**
     * Set by removeToolbar and showToolbar to record whether the bottom bar is currently hidden.
     */
    public boolean toolbarHidden;
    /**
     * True from the moment openChildView or openToolbar runs until closeChildView resets it. The
     * click listener reads it to decide between opening the panel and dismissing the popup.
     */
    public boolean isOpen = false;
    private LinearLayout toolbar;
    private FrameLayout frameLayout;
    private UtilToolbar util;
    private LinkedHashMap<String,AppTerm> terms;
    private Display display;
    private Context context;
    private Activity activity;
    public RelativeLayout childToolbar;
    /**
     * The cell view that last received a tap. closeChildView re-enables it after the panel hides.
     */
    public View lastClickedView;
    private ToolbarAdapter toolbarAdapter;
    private DrawerLayout drawer;
    private Toolbar topToolbar;
    private List<ImageView> imageViews;
    private Typeface bariol;
    private Typeface bariolBold;
    private HandleFragments delegate;
    private FragmentManager fragmentManager;
    /**
     * Icon views keyed by the menu cell's index string, in insertion order, handed to
     * delegate.setImageViews at the end of create(). A repeated index overwrites the earlier view.
     */
    private LinkedHashMap<String, ImageView> menuImageViews = new LinkedHashMap<>();
    private ImageView lastClickedImageView;
    /**
     * Assigned for every cell of row 0, so after create() it holds the last cell of that row.
     */
    private ImageView firstImageView;
    /**
     * Flattened cells of all rows after the toolbar rows, built by setMenuCells and passed to
     * CreateDrawerToolbarAdapter.
     */
    private ArrayList<MenuCell> menuCells = new ArrayList<>();
    private CreateDrawerToolbarAdapter drawerToolbarAdapter;
    /**
     * Rows past the toolbar count, re-keyed from "0" upward by setMenuCells.
     */
    private LinkedHashMap<String,MenuRow> itemsBottom;
    private View included;

    private SparseArray<TextView> textViewSparseArray = new SparseArray<>();
    private AnimatedExpandableListView animatedList;
    private AnimatedExListViewSquareP animatedListPull;
    private RelativeLayout blur;
    private RecyclerView recyclerView;
    private RelativeLayout menuBackground;
    /**
     * Latest popup reported through handlePW. Taps dismiss it when it is non-null.
     */
    private PopupWindow popupWidnow;
    private UtilSquareToolbarPull utilSquareToolbarPull;
    private ExpandableListView listView;
    private ImageView backgroundImage;

    public ToolbarAdapter(Context context, Activity activity, LinearLayout toolbar, RelativeLayout childToolbar, WraperParser wraperParser,
                          FrameLayout frameLayout, Toolbar topToolbar, DrawerLayout drawer, UtilToolbar util,
                          LinkedHashMap<String,AppTerm> terms, Typeface bariol, Typeface bariolBold, HandleFragments delegate,
                          FragmentManager fragmentManager, ExpandableListView listView, RecyclerView recyclerView,
                          AnimatedExpandableListView animatedList, RelativeLayout blur,
                          AnimatedExListViewSquareP animatedListPull, RelativeLayout menuBackground,
                          ImageView backgroundImage, UtilSquareToolbarPull utilSquareToolbarPull){

        this.context = context;
        this.activity = activity;
        this.toolbar = toolbar;
        this.childToolbar = childToolbar;
        this.wraperParser = wraperParser;
        this.frameLayout = frameLayout;
        this.topToolbar = topToolbar;
        this.drawer = drawer;
        this.util = util;
        this.terms = terms;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;
        this.fragmentManager = fragmentManager;
        this.listView = listView;
        this.recyclerView = recyclerView;
        this.animatedList = animatedList;
        this.animatedListPull = animatedListPull;
        this.blur = blur;
        this.menuBackground = menuBackground;
        this.backgroundImage = backgroundImage;
        this.utilSquareToolbarPull = utilSquareToolbarPull;
        // Self-reference that create() hands to delegate.addToolbarAdapter.
        toolbarAdapter = this;

        // Runs after wraperParser is assigned, because it reads the menu row map and the toolbar
        // item count from it.
        setMenuCells();
        //initialize width and height
        display = activity.getWindowManager().getDefaultDisplay();
        // Copies childToolbar's current layout params so that this height can be changed without
        // touching the view's own params.
        params = new RelativeLayout.LayoutParams(childToolbar.getLayoutParams());
        // Full panel height is screen height minus the bar height. For example, 1920 - 168 = 1752
        // px. The open methods use it as the panel height, and both scale animations use it as
        // their pivot Y.
        params.height = display.getHeight() - getActionBarHeight(context);

    }

    /**
     * Rebuilds the bar from scratch: it clears old views, styles the bar, reserves space for it,
     * locks the drawer, then inflates one cell per menu cell for rows 0 to toolbar count minus
     * one.
     */
    public void create(){

        // Row map keyed by row number as a string. Both the cell loop and the click listener look
        // rows up with String.valueOf of the row number.
        LinkedHashMap<String,MenuRow> items = wraperParser.getMenuRowmap();

        //remove all views from linear layout before inflating again
        toolbar.removeAllViews();

        //set the toolbar to visible
        toolbar.setVisibility(View.VISIBLE);

        //set background color
        if(!(wraperParser.getHeader().getMenuBgColor().equals("#")) && !wraperParser.getHeader().getMenuBgColor().isEmpty()){
            // Only runs when the header gives a colour: not "#" and not empty.
            toolbar.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuBgColor()));
        }

        //set the margin
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        // A bottom margin of one action-bar height keeps the fragment content above the bar.
        // showToolbar restores the same value.
        params.setMargins(0, 0, 0, getActionBarHeight(activity));
        frameLayout.setLayoutParams(params);

        //Disable drawer for interaction
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //disable toolbar icon
        topToolbar.setNavigationIcon(null);

        //set total number of views
        int numOfItems = 0;
        // Counts only the toolbar rows that have at least one cell. For example, with 4 rows of
        // which one is empty, the count is 3.
        for(int i=0;i<Integer.parseInt(wraperParser.getHeader().getToolBarNumberItem());i++){
            // Each row key from "0" up to the header's item count is expected to be present in the
            // row map.
            if(wraperParser.getMenuRowmap().get(String.valueOf(i)).getMenuCells().size()>0) {
                numOfItems = numOfItems + 1;
            }
        }

        imageViews = new ArrayList<>();

        //iterate through every cell
        for(i=0;i<Integer.parseInt(wraperParser.getHeader().getToolBarNumberItem());i++){
            // Inner loop over the cells of row i. Every cell becomes its own tappable view in the
            // bar.
            for(j=0;j<wraperParser.getMenuRowmap().get(String.valueOf(i)).getMenuCells().size();j++){

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View view = inflater.inflate(R.layout.square_dialog_item, null);
                // The tag has the form "row-cell", for example "2-0". The click listener splits it
                // on "-" to find the row and the cell.
                view.setTag(String.valueOf(i)+"-"+String.valueOf(j));

                RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
                RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                // The cell width divides the screen by the non-empty row count. For example, 1080
                // / 3 = 360 px per cell.
                mainParams.width = (activity.getWindowManager().getDefaultDisplay().getWidth()/numOfItems);
                mainParams.height = getActionBarHeight(context);
                mainLayout.setLayoutParams(mainParams);

                final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view.findViewById(R.id.animation);

                final ImageView imageView = (ImageView) view.findViewById(R.id.image);

                imageViews.add(imageView);

                TextView textView = (TextView) view.findViewById(R.id.text);

                //set text color
                textView.setTextColor(Color.parseColor("#ffffff"));

                //set text size
                textView.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

                //set cell font
                if (wraperParser.getHeader().getCellFont().equals("Avenir-Book")) {
                    // The header font "Avenir-Book" selects the regular face. Any other value
                    // falls to the bold face.
                    textView.setTypeface(bariol);
                } else {
                    textView.setTypeface(bariolBold);
                }

                //set text
                if (terms.get(items.get(String.valueOf(i)).getMenuCells().get(j).getTerm())!=null) {
                    // Uses the display text from terms when the cell's term key maps to an entry.
                    String text = terms.get(items.get(String.valueOf(i)).getMenuCells().get(j).getTerm()).getTerm();
                    // Capitalises only the first letter. For example, "hELLO wORLD" becomes "Hello
                    // world". An empty string is kept as is, which avoids substring on an empty
                    // value.
                    textView.setText(text.isEmpty() ? text : text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase());
                } else {
                    // Without a terms entry, the raw term key itself is shown, capitalised the
                    // same way.
                    String cellTerm = items.get(String.valueOf(i)).getMenuCells().get(j).getTerm();
                    textView.setText(cellTerm.isEmpty() ? cellTerm : cellTerm.substring(0, 1).toUpperCase() + cellTerm.substring(1).toLowerCase());
                }


                RelativeLayout.LayoutParams squareParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The icon square is the bar height divided by 2.5. For example, 168 / 2.5 = 67
                // px. Height uses mainParams.height, which holds the same value, so width and
                // height match.
                squareParams.width = (int) (getActionBarHeight(context) / 2.5f);
                squareParams.height = (int) (mainParams.height / 2.5f);
                squareParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.three_dp);
                // A cell with no term is icon-only, so the icon is centred. Otherwise the icon is
                // pushed down by a fifth of the cell height, for example 168 / 5 = 33 px, leaving
                // room for the text below it.
                if (items.get(String.valueOf(i)).getMenuCells().get(j).getTerm().equals("")) {
                    squareParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    squareParams.topMargin = (int) (mainParams.height / 5f);
                    squareParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                imageView.setLayoutParams(squareParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The loading indicator takes the same params as the icon, so it occupies the
                // icon's spot.
                animation.setLayoutParams(squareParams);

                //position text below the image
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Puts the label under the icon, relying on the id the inflated layout gives the
                // image.
                textParams.addRule(RelativeLayout.BELOW, imageView.getId());
                textView.setLayoutParams(textParams);

                try {
                    // Appending "?pic=" plus the icon timestamp to the URL, and using that
                    // timestamp as the Glide signature, makes a changed timestamp miss the cache
                    // and fetch a fresh image. DiskCacheStrategy.SOURCE keeps the original
                    // downloaded data on disk.
                    Glide.with(context)
                            .load(items.get(String.valueOf(i)).getMenuCells().get(j).getIconUrl() + "?pic=" + items.get(String.valueOf(i)).getMenuCells().get(j).getIconTs())
                            .priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(items.get(String.valueOf(i)).getMenuCells().get(j).getIconTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                } catch (Exception e) {
                    // A failed load is only printed. The cell stays in the bar with no icon.
                    e.printStackTrace();
                }


                //First fragment default load
                if (i == 0) {
                    firstImageView = imageView;
                }

                // Registered under the cell's index so the delegate can find the icon that belongs
                // to a fragment.
                menuImageViews.put(items.get(String.valueOf(i)).getMenuCells().get(j).getIndex(), imageView);

                //add textview to sparse array keyed by the fragment menu index
                textViewSparseArray.append(Integer.parseInt(items.get(String.valueOf(i)).getMenuCells().get(j).getIndex()), textView);

                // On tap, this listener highlights this icon, records it as last clicked and hides
                // it. It then toggles the panel if the cell is in the last toolbar row, always
                // opens the fragment, and closes the panel for taps in earlier rows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // Resets every icon's tint first, so only the tapped icon ends up
                        // highlighted.
                        clearColor();
                        animateImageView(imageView);
                        lastClickedView = view;
                        lastClickedImageView = imageView;
                        // The icon is hidden, and the same imageView and loading indicator are
                        // passed to delegate.openFragment below.
                        imageView.setVisibility(View.INVISIBLE);

                        // Row and cell come from the tag, for example "3-1" gives row "3" and cell
                        // 1.
                        String[] splitTag = view.getTag().toString().split("-");

                        //if clicked item is from last linear layout...
                        String rowNumberToolbar = String.valueOf(Integer.parseInt(wraperParser.getHeader().getToolBarNumberItem()) - 1);

                        // Only the last toolbar row toggles the panel. For example, with 4 toolbar
                        // rows that is row "3".
                        if (splitTag[0].equals(rowNumberToolbar)) {

                            if (!isOpen) {
                                // Disabled until openChildView's animation ends and re-enables it,
                                // so repeated taps cannot start a second open during the 200 ms
                                // animation.
                                view.setEnabled(false);
                                openChildView(view, "1");
                            }else{

                                // When the panel is already open, the tap only dismisses any
                                // popup. isOpen stays true and the panel stays visible.
                                if(popupWidnow!=null){
                                    popupWidnow.dismiss();
                                }

                            }

                        }

                        // Every tap opens its fragment, including the one that opened the panel,
                        // using the index of the cell named by the tag.
                        delegate.openFragment(items.get(splitTag[0]).getMenuCells().get(Integer.parseInt(splitTag[1])).getIndex(), view, animation, imageView);

                        //close bottom toolbar
                        if (Integer.parseInt(splitTag[0]) < Integer.parseInt(rowNumberToolbar)) {

                            if (isOpen) {
                                closeChildView("1");
                            }

                            if(popupWidnow!=null){
                                popupWidnow.dismiss();
                            }

                        }
                    }
                });
                toolbar.addView(view);
            }

        }

        //send image views to main adapter
        delegate.setImageViews(menuImageViews);

        // Registration happens after every cell has been added, so the delegate receives a fully
        // built bar.
        delegate.addToolbarAdapter(toolbarAdapter);

    }

    /**
     * Highlights the icon stored as firstImageView. It needs create() to have run, because
     * clearColor walks imageViews.
     */
    public void animateFirstIcon(){

        clearColor();
        animateImageView(firstImageView);


    }

    public void sendData(){
        // send image views to main adapter
        delegate.setMenuVIews(imageViews);
    }

    /**
     * Fades every icon created by create() to the transparent tint over 150 ms.
     */
    public void clearColor() {
        for (ImageView imageView : imageViews) {
            animateImageViewDefault(imageView);
        }
    }

    /**
     * Ramps a white tint on v from zero alpha to the colour's full alpha over 150 ms.
     */
    public void animateImageViewFirst(final ImageView v){
        final int toColor = context.getResources().getColor(R.color.main_color_white);

        // The animated value serves as the alpha multiplier for adjustAlpha, going from 0 to 1.
        ValueAnimator colorAnimation = ObjectAnimator.ofFloat(0.000f, 1.000f);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float mul = (Float) animator.getAnimatedValue();
                int alphaColor = adjustAlpha(toColor, mul);
                v.setColorFilter(alphaColor, PorterDuff.Mode.SRC_ATOP);

                // When the multiplier is exactly 0, the filter is removed instead of being set to
                // a zero-alpha tint.
                if(mul==0.0){
                    v.setColorFilter(null);
                }
            }
        });
        colorAnimation.setDuration(150);
        colorAnimation.start();

    }

    /**
     * Clears all tints, then re-applies the yellow highlight to the icon that was last tapped, if
     * any.
     */
    public void animateLastClickedImageView(){

        clearColor();

        if(lastClickedImageView!=null) {
            final int toColor = context.getResources().getColor(R.color.main_yellow_color);

            ValueAnimator colorAnimation = ObjectAnimator.ofFloat(0.000f, 1.000f);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float mul = (Float) animator.getAnimatedValue();
                    int alphaColor = adjustAlpha(toColor, mul);
                    lastClickedImageView.setColorFilter(alphaColor, PorterDuff.Mode.SRC_ATOP);

                    if (mul == 0.0) {
                        lastClickedImageView.setColorFilter(null);
                    }
                }
            });
            colorAnimation.setDuration(150);
            colorAnimation.start();
        }
    }

    /**
     * Highlights v in yellow. clearColor runs here as well, so callers that already cleared get a
     * second reset.
     */
    public void animateImageView(final ImageView v){

        if(v!=null) {
            clearColor();
            final int toColor = context.getResources().getColor(R.color.main_yellow_color);

            ValueAnimator colorAnimation = ObjectAnimator.ofFloat(0.000f, 1.000f);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float mul = (Float) animator.getAnimatedValue();
                    int alphaColor = adjustAlpha(toColor, mul);
                    v.setColorFilter(alphaColor, PorterDuff.Mode.SRC_ATOP);

                    if (mul == 0.0) {
                        v.setColorFilter(null);
                    }
                }
            });
            colorAnimation.setDuration(150);
            colorAnimation.start();
        }
    }

    /**
     * Same 0-to-1 ramp as the other animators, with the transparent colour as the target.
     */
    public void animateImageViewDefault(final ImageView v){

        if(v!=null) {
            final int toColor = context.getResources().getColor(R.color.transparent);

            ValueAnimator colorAnimation = ObjectAnimator.ofFloat(0.000f, 1.000f);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float mul = (Float) animator.getAnimatedValue();
                    int alphaColor = adjustAlpha(toColor, mul);
                    v.setColorFilter(alphaColor, PorterDuff.Mode.SRC_ATOP);

                    if (mul == 0.0) {
                        v.setColorFilter(null);
                    }
                }
            });
            colorAnimation.setDuration(150);
            colorAnimation.start();
        }
    }

    /**
     * Scales only the alpha channel. For example, an alpha of 255 with factor 0.5 gives
     * Math.round(127.5) = 128, while red, green and blue stay unchanged.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Marks the panel closed right away, then shrinks it vertically to nothing over 200 ms.
     */
    public void closeChildView(final String rowNumber){
        isOpen = false;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // The Y scale goes from 1 to 0 with an absolute pivot at (screen width, panel height), so
        // the panel collapses toward its bottom edge.
        ScaleAnimation scale = new ScaleAnimation(1f, 1f, 1f, 0f,
                ScaleAnimation.ABSOLUTE, width,
                ScaleAnimation.ABSOLUTE, params.height);
        scale.setDuration(200);

        childToolbar.startAnimation(scale);

        Handler handler = new Handler();
        // Runs 201 ms later, just after the 200 ms animation, to hide the panel and re-enable the
        // last tapped cell.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                childToolbar.setVisibility(View.GONE);
                if(lastClickedView!=null) {
                    lastClickedView.setEnabled(true);
                }

            }
        }, 201);
    }

    /**
     * Hides the bar and drops the content's bottom margin to 0 so that content fills the freed
     * space. The cast requires frameLayout to sit in a RelativeLayout.
     */
    public void removeToolbar(){
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(params);
        toolbar.setVisibility(View.GONE);
        toolbarHidden = true;
    }

    /**
     * Undoes removeToolbar by restoring the action-bar-height margin that create() set and showing
     * the bar again.
     */
    public void showToolbar(){
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        params.setMargins(0, 0, 0, getActionBarHeight(activity));
        frameLayout.setLayoutParams(params);
        toolbar.setVisibility(View.VISIBLE);
        toolbarHidden = false;
    }

    /**
     * Opens the panel without an animation. When isOpen is already true, it does nothing.
     */
    public void openToolbar(){

        if(!isOpen) {
            isOpen = true;
            // Bottom padding of one bar height keeps the panel's content clear of the bottom bar
            // that overlaps it.
            childToolbar.setPadding(0, 0, 0, getActionBarHeight(context));
            childToolbar.getLayoutParams().height = params.height;
            childToolbar.setVisibility(View.VISIBLE);

            // The panel's adapter is built once and reused on later opens. openChildView shares
            // this instance.
            if (drawerToolbarAdapter == null) {
                drawerToolbarAdapter = new CreateDrawerToolbarAdapter(itemsBottom, menuCells,
                        wraperParser, activity, terms, fragmentManager,
                        delegate, frameLayout, listView, animatedList, recyclerView,
                        blur, animatedListPull, menuBackground, backgroundImage, this, util, utilSquareToolbarPull);
            }
        }
    }

    /**
     * Opens the panel with a 200 ms vertical grow. The tapped view was disabled by the listener
     * and is re-enabled at the end of the animation.
     */
    private void openChildView(final View view, final String rowNumber){

        isOpen = true;

        childToolbar.setPadding(0,0,0,getActionBarHeight(context));
        childToolbar.getLayoutParams().height = params.height;
        childToolbar.setVisibility(View.VISIBLE);

        if(drawerToolbarAdapter==null) {
            drawerToolbarAdapter = new CreateDrawerToolbarAdapter(itemsBottom, menuCells,
                    wraperParser, activity, terms, fragmentManager, delegate,
                    frameLayout, listView, animatedList, recyclerView, blur,
                    animatedListPull, menuBackground, backgroundImage, this, util, utilSquareToolbarPull);
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        // The mirror of closeChildView: Y scale goes from 0 to 1 around the same bottom pivot, so
        // the panel grows upward.
        ScaleAnimation scale = new ScaleAnimation(1f, 1f, 0f, 1f,
                ScaleAnimation.ABSOLUTE, width,
                ScaleAnimation.ABSOLUTE, params.height);
        scale.setDuration(200);

        childToolbar.startAnimation(scale);
        scale.setInterpolator(new AccelerateDecelerateInterpolator());
        // fillAfter holds the final frame. onAnimationEnd then clears the animation and leaves the
        // panel visible at full size.
        scale.setFillAfter(true);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                childToolbar.clearAnimation();
                childToolbar.setVisibility(View.VISIBLE);
                view.setEnabled(true);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Resolves the theme's actionBarSize attribute to its dimension resource and converts it to
     * pixels. For example, 56dp at 3x density gives 168.
     */
    public int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = context.getResources().getDimensionPixelSize(tv.resourceId);
        return actionBarHeight;
    }

    /**
     * Copies the rows whose key is at least the toolbar item count into itemsBottom, renumbered
     * from "0". It then appends all their cells to menuCells.
     */
    public void setMenuCells(){
        //collect the rows that come after the toolbar items
        LinkedHashMap<String, MenuRow> items = wraperParser.getMenuRowmap();
        itemsBottom = new LinkedHashMap<>();
        itemsBottom.clear();

        int in = 0;
        for(Map.Entry<String, MenuRow> entry : items.entrySet()){
            // For example, with a toolbar count of 4 and keys "0" to "6", rows 4, 5 and 6 become
            // "0", "1" and "2".
            if(Integer.parseInt(entry.getKey())>=Integer.parseInt(wraperParser.getHeader().getToolBarNumberItem())){
                itemsBottom.put(String.valueOf(in),entry.getValue());
                in++;
            }
        }

        // Walks the rows in itemsBottom's insertion order, so menuCells lists cells row by row.
        for(Map.Entry<String,MenuRow> entry : itemsBottom.entrySet()){
            addToCellL(itemsBottom.get(entry.getKey()).getMenuCells());
        }
    }

    private void addToCellL(ArrayList<MenuCell> cells){
        for(int i=0;i<cells.size();i++){
            menuCells.add(cells.get(i));
        }
    }

    /**
     * Receives a popup from elsewhere and keeps it in popupWidnow, so that later taps can dismiss
     * it.
     */
    @Override
    public void handlePW(PopupWindow popupWindow) {
        popupWidnow = popupWindow;
    }
}
