/*
 * Builds the rows of an expandable menu list: each group is a MenuCell and its children are that
 * cell's sub-menu cells. Every group and child view is inflated anew on each call, since
 * convertView is ignored. Each row is styled from header settings read through wraperParser and
 * util, and its icons are loaded with Glide, keyed by timestamp strings. Clicks on groups without
 * sub-cells, and on every child, go to the HandleFragments delegate. Each such click passes along
 * the row's loading indicator and the toolbar adapter, which is null when the drawer constructor
 * builds the adapter.
 */
package com.tordebex.adapterstoolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.customcontrols.RotateTransformation;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TablePullAdapter extends BaseExpandableListAdapter {
    private Context context;
    private UtilToolbar util;
    private List<MenuCell> menuCells = new ArrayList<MenuCell>();
    private WraperParser wraperParser;
    private LinkedHashMap<String, AppTerm> terms;
    private Fonts fonts;
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private HandleFragments delegate;
    private ToolbarAdapter toolbarAdapter;
    private int rowHeight, rowOffset, subrowHeight, iconOffset, subrowOffset;

    /**
     * Reads the row sizes from util once, so header changes made after construction do not reach
     * rows built later by this adapter.
     */
    public TablePullAdapter(ArrayList<MenuCell> menuCells, Context context, UtilToolbar util, Fonts fonts, WraperParser wraperParser, LinkedHashMap<String, AppTerm> terms, HandleFragments delegate, ToolbarAdapter toolbarAdapter) {
        this.context = context;
        this.util = util;
        this.menuCells = menuCells;
        this.wraperParser = wraperParser;
        this.terms = terms;
        this.fonts = fonts;
        this.delegate = delegate;
        this.toolbarAdapter = toolbarAdapter;
        this.rowHeight = util.getPullRowHeight();
        // An empty menu offset falls back to "0", so getSeperatorHeight always gets a value;
        // rowOffset later becomes the height of each group's bottom separator.
        if(!util.getHeaders().getMenuOffset().equals(""))
            this.rowOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        else
            this.rowOffset = util.getSeperatorHeight("0");
        this.subrowHeight = util.getSubRowHeight();
        this.iconOffset = util.getIconOffset();
    }

    /**
     * The drawer's form: the cells are all the menu's cells, and no toolbar adapter goes along.
     */
    public TablePullAdapter(Context context, UtilToolbar util, Fonts fonts, WraperParser wraperParser, LinkedHashMap<String, AppTerm> terms, HandleFragments delegate) {
        // Copies util's cell list into a new ArrayList, so adding or removing cells in util's list
        // does not change this adapter's group count.
        this(new ArrayList<MenuCell>(util.getMenuCellsList()), context, util, fonts, wraperParser, terms, delegate, null);
    }

    @Override
    public int getGroupCount() {
        return menuCells.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the group's sub-menu cells; a group whose list is empty has no children and gets
        // the click listener in getGroupView instead.
        return menuCells.get(groupPosition).getSubMenuCells().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuCells.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every child; getChildView reads the sub-menu cell straight from
        // menuCells rather than through this method.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, so an id matches a cell only while menuCells keeps its
        // order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child's position within its group, so the same id appears in each
        // group that has children.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_menu = infalInflater.inflate(R.layout.table_pull_header, null);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view_menu.findViewById(R.id.animation);
        RelativeLayout view_background = (RelativeLayout) view_menu.findViewById(R.id.view_background);
        view_background.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.item_height_1)));
        View bottom_line = view_menu.findViewById(R.id.botom_line);
        // "#" marks an unset colour, and in that case the separator keeps the colour from the
        // layout; any other value must be a string that Color.parseColor accepts.
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#")) {
            bottom_line.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The separator's height is the pixel value worked out from the menu offset in the
        // constructor.
        params.height = rowOffset;
        bottom_line.setLayoutParams(params);
        TextView header_name = (TextView) view_menu.findViewById(R.id.header_name);
        if (!menuCells.get(groupPosition).getCellBgColor().equals("#")) {
            view_background.setBackgroundColor(Color.parseColor(menuCells.get(groupPosition).getCellBgColor()));
        }
        // The alpha string is parsed as a float, so a value such as "0.5" makes the background
        // half transparent; an empty string leaves the layout's alpha.
        if (!menuCells.get(groupPosition).getCellBgAlpha().equals("")) {
            view_background.setAlpha(Float.parseFloat(menuCells.get(groupPosition).getCellBgAlpha()));
        }

        // Only the exact font name "Avenir-Book" selects the regular typeface, and any other value
        // gives the bold one.
        if (wraperParser.getHeader().getCellFont().equals("Avenir-Book"))
            header_name.setTypeface(fonts.getBariol());
        else
            header_name.setTypeface(fonts.getBariolBold());
        String term = menuCells.get(groupPosition).getTerm();
        // Picks one of three casings for the title. For a term text of "MY team", uppercase mode
        // gives "MY TEAM", the seven listed menu keys give "My team", and every other key gives
        // "MY team". Any mode shows an empty title when the term is missing from terms.
        if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {
            if (terms.get(menuCells.get(groupPosition).getTerm()) != null) {
                header_name.setText(terms.get(menuCells.get(groupPosition).getTerm()).getTerm().toUpperCase());
            } else {
                header_name.setText("");
            }
        } else if (term.equals("menuHome") || term.equals("menuSquad") || term.equals("menuPlayers") || term.equals("menuLive") || term.equals("menuVideo") || term.equals("menuSocial") || term.equals("menuContact")) {
            if (terms.get(menuCells.get(groupPosition).getTerm()) != null) {
                String text = terms.get(menuCells.get(groupPosition).getTerm()).getTerm();
                // substring(0, 1) needs at least one character, so a term whose text is empty
                // throws here.
                header_name.setText(text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase());
            } else {
                header_name.setText("");
            }
        } else {
            if (terms.get(menuCells.get(groupPosition).getTerm()) != null) {
                String text = terms.get(menuCells.get(groupPosition).getTerm()).getTerm();
                header_name.setText(text.substring(0, 1).toUpperCase() + text.substring(1));
            } else {
                header_name.setText("");
            }
        }
        // The title colour and size come from util's headers rather than wraperParser. The size
        // string is parsed as a float and passed to setTextSize.
        header_name.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        header_name.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

        LinearLayout linearLayout_menu = (LinearLayout) view_menu.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params_lineay = (RelativeLayout.LayoutParams) linearLayout_menu.getLayoutParams();
        params_lineay.height = (int) context.getResources().getDimension(R.dimen.item_height_2);
        params_lineay.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linearLayout_menu.setGravity(Gravity.CENTER);
        linearLayout_menu.setLayoutParams(params_lineay);

        ImageView icon_menu1 = (ImageView) view_menu.findViewById(R.id.icon_menu1);
        try {
            // Appending "?pic=" plus the timestamp to the URL, and using that timestamp as the
            // signature, makes Glide fetch the icon again when the timestamp changes instead of
            // reusing its cache. Load errors are printed, and the icon stays empty.
            Glide.with(context)
                    .load(menuCells.get(groupPosition).getIconUrl() + "?pic=" + menuCells.get(groupPosition).getIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon_menu1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView arrow_down = (ImageView) view_menu.findViewById(R.id.arrow_down1);
        // The arrow is only loaded for groups that have sub-cells, so leaf groups show whatever
        // the layout's arrow view holds.
        if (isExpanded) {
            if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {
                try {
                    // Expanded groups show the arrow turned upside down
                    Glide.with(context)
                            .load(wraperParser.getHeader().getMenuExtendedPicUrl() + "?pic=" + wraperParser.getHeader().getMenuExtendedPicUrlTs())
                            .priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                            .transform(new RotateTransformation(context, 180f))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(arrow_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {
                try {
                    Glide.with(context)
                            .load(wraperParser.getHeader().getMenuExtendedPicUrl() + "?pic=" + wraperParser.getHeader().getMenuExtendedPicUrlTs())
                            .priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(arrow_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only leaf groups get a click listener; a group with sub-cells has no listener, so taps
        // on it reach the list's own expand and collapse handling.
        if (menuCells.get(groupPosition).getSubMenuCells().size() == 0) {
            view_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View mainView) {
                    MenuCell menuCell = menuCells.get(groupPosition);
                    ImageView imageView = new ImageView(context);
                    // A non-empty web URL sends the cell to openWebView. Otherwise, openFragment
                    // receives the cell's index and the tapped view. Each click creates a new
                    // ImageView for the delegate to use.
                    if (!menuCell.getWebUrl().isEmpty()) {
                        delegate.openWebView(menuCell, animation, imageView, toolbarAdapter);
                    } else {
                        delegate.openFragment(menuCells.get(groupPosition).getIndex(), mainView, animation, imageView, toolbarAdapter);
                    }
                }
            });
        }
        return view_menu;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_menu = infalInflater.inflate(R.layout.table_pull_child, null);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view_menu.findViewById(R.id.animation);
        View bottom_line = view_menu.findViewById(R.id.botom_line);
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#")) {
            bottom_line.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The child separator height comes from the sub-row offset, while the group separator uses
        // the menu offset.
        params.height = util.getSeperatorHeight(util.getHeaders().getSubrowOffset());
        bottom_line.setLayoutParams(params);
        RelativeLayout view_background = (RelativeLayout) view_menu.findViewById(R.id.view_background);
        // Child rows use item_height_2 for the background, while group rows use item_height_1 for
        // theirs.
        view_background.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.item_height_2)));
        LinearLayout linearLayout_menu = (LinearLayout) view_menu.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params_lineay = (RelativeLayout.LayoutParams) linearLayout_menu.getLayoutParams();
        params_lineay.height = (int) context.getResources().getDimension(R.dimen.item_height_2);
        params_lineay.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Indents the child's content by the _10dp dimension plus iconOffset; if _10dp resolves to
        // 30 px and iconOffset is 20, the left margin is 50 px.
        params_lineay.leftMargin = (int)context.getResources().getDimension(R.dimen._10dp) + iconOffset;
        linearLayout_menu.setGravity(Gravity.CENTER);
        linearLayout_menu.setLayoutParams(params_lineay);
        TextView header_name = (TextView) view_menu.findViewById(R.id.header_name);
        if (wraperParser.getHeader().getSubrowFont().equals("Avenir-Book"))
            header_name.setTypeface(fonts.getBariol());
        else
            header_name.setTypeface(fonts.getBariolBold());
        // Child titles always get a capital first letter and lower-case for the rest, whatever the
        // uppercase setting, so "LIVE Scores" becomes "Live scores".
        if (terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()) != null) {
            String text = terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()).getTerm();
            header_name.setText(text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase());
        } else {
            header_name.setText("");
        }
        // Children reuse the group cell's font colour and size, so both row kinds show the same
        // text colour and size.
        header_name.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        header_name.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

        // Background colour and alpha come from the shared header settings, not from the sub-menu
        // cell, so every child row looks alike.
        if (!wraperParser.getHeader().getSubRowBgColor().equals("#")) {
            view_background.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getSubRowBgColor()));
        }
        if (!wraperParser.getHeader().getSubrowBgAlpha().equals("")) {
            view_background.setAlpha(Float.parseFloat(wraperParser.getHeader().getSubrowBgAlpha()));
        }
        ImageView icon_menu1 = (ImageView) view_menu.findViewById(R.id.icon_menu1);
        try {
            Glide.with(context)
                    .load(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIconUrl() + "?pic=" + menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon_menu1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every child opens a fragment through its sub-menu index; unlike groups, no web URL is
        // checked here.
        view_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View mainView) {
                ImageView imageView = new ImageView(context);
                delegate.openFragment(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIndex(), mainView, animation, imageView, toolbarAdapter);
            }
        });
        return view_menu;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves child navigation to the click listener set on each child view in
        // getChildView.
        return false;
    }

}
