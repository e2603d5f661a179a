/*
 * Builds a menu whose group views are rows of pre-built cell layouts from UtilSquareToolbarPull,
 * styled by the strings of the parser's header. The rows map covers the whole menu and rowOffset
 * aligns it with the groups in items. A tap on a clickable cell goes through toggle, which keeps
 * openGroup and shownCell and drives the list's animated expand and collapse. A group's single
 * child is a horizontal strip built for the sub-cells of the cell in shownCell. Leaf cells and
 * sub-cells call the delegate's openFragment with toolbarAdapter, which is null when the menu sits
 * in the drawer.
 */
package com.tordebex.adapterstoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.AnimatedExListViewSquareP;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.LayoutsObjects;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.UtilSquareToolbarPull;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Square pull menu with a scrolling sub-row. Each group is one row of the cells that
 * UtilSquareToolbarPull builds. Tapping a cell that has sub-cells expands its row into a
 * horizontally scrolling strip of those sub-cells; tapping it again closes the row. Leaf cells and
 * sub-cells open their screen through the delegate.
 */
public class SquarePullAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Keyed by String.valueOf(position), so the keys must be "0" up to size minus 1 for group
     * lookups to work.
     */
    private LinkedHashMap<String, MenuRow> items;
    private Activity context;
    private UtilSquareToolbarPull util;
    private WraperParser wraperParser;
    private AnimatedExListViewSquareP listView;
    private Fonts fonts;
    private LinkedHashMap<String, AppTerm> terms;
    private HandleFragments delegate;
    /**
     * Passed on to every openFragment call. When it is null, the adapter also hands each strip to
     * the delegate's lockNavigationMenu.
     */
    private ToolbarAdapter toolbarAdapter;
    private LayoutInflater inflater;
    /**
     * The cells of every menu row, keyed "0".."n-1" over the whole menu. The rows of items are the
     * last items.size() of them.
     */
    private LinkedHashMap<String, List<LayoutsObjects>> rows;
    /**
     * Shift from a group position to its key in rows. With 7 menu rows and 3 items, the offset is
     * 4, so group 0 reads row "4".
     */
    private int rowOffset;
    /**
     * Per group, the cell whose sub-cells the strip shows; -1 while the group was never opened.
     */
    private int[] shownCell;
    /**
     * Only one group is open at a time; -1 means none is.
     */
    private int openGroup = -1;

    public SquarePullAdapter(LinkedHashMap<String, MenuRow> items, ArrayList<MenuCell> menuCells, Activity context,
                             UtilSquareToolbarPull util, WraperParser wraperParser, AnimatedExListViewSquareP listView,
                             Fonts fonts, LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,
                             HandleFragments delegate, ToolbarAdapter toolbarAdapter) {
        this.items = items;
        this.context = context;
        this.util = util;
        this.wraperParser = wraperParser;
        this.listView = listView;
        this.fonts = fonts;
        this.terms = terms;
        this.delegate = delegate;
        this.toolbarAdapter = toolbarAdapter;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cell layouts are built once here and reused by every later getGroupView call.
        rows = util.getLayoutsList(context, fonts);
        rowOffset = wraperParser.getMenuRowmap().size() - items.size();
        // Sized from items at construction, so items must not grow afterwards or group lookups
        // would run past the array.
        shownCell = new int[items.size()];
        Arrays.fill(shownCell, -1);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a position that has no matching key.
        return items.get(String.valueOf(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Header header = wraperParser.getHeader();
        // A fresh row is inflated on every call and convertView is ignored. That works because the
        // cells themselves are moved between rows.
        View view = inflater.inflate(R.layout.square_headers, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
        View parentSeparator = view.findViewById(R.id.parentSeperator);
        // "#" in a colour field means no colour is set and the view keeps its layout default.
        if (!header.getMenuSeparatorColor().equals("#")) {
            parentSeparator.setBackgroundColor(Color.parseColor(header.getMenuSeparatorColor()));
        }
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top separator's height comes from the util's conversion of the header's menu offset.
        // The bottom separator reuses these same params.
        separatorParams.height = util.getSeperatorHeight(header.getMenuOffset());
        parentSeparator.setLayoutParams(separatorParams);
        // "#" leaves the row without a colour; an empty alpha keeps the colour opaque.
        if (!header.getRowBgColor().equals("#")) {
            container.setBackgroundColor(Color.parseColor(header.getRowBgAlpha().equals("") ? header.getRowBgColor()
                    : SquareDialogAdapter.addAlpha(header.getRowBgColor(), Double.parseDouble(header.getRowBgAlpha()))));
        }
        // Only the last group shows a bottom separator, closing off the menu.
        if (groupPosition == items.size() - 1) {
            View separatorBottom = view.findViewById(R.id.seperatorBot);
            separatorBottom.setVisibility(View.VISIBLE);
            separatorBottom.setLayoutParams(separatorParams);
            if (!header.getMenuSeparatorColor().equals("#")) {
                separatorBottom.setBackgroundColor(Color.parseColor(header.getMenuSeparatorColor()));
            }
        }

        List<MenuCell> menuCells = items.get(String.valueOf(groupPosition)).getMenuCells();
        // A missing row entry leaves the group as a bare header with no cells.
        List<LayoutsObjects> cells = rows.get(String.valueOf(groupPosition + rowOffset));
        if (cells == null) {
            return view;
        }
        for (final LayoutsObjects layoutsObject : cells) {
            // The cell position indexes this row's menu cells and must stay within them.
            final MenuCell menuCell = menuCells.get(layoutsObject.getCellPosition());
            LinearLayout cell = layoutsObject.getLayoutObject();
            // The cells are built once, so a redrawn row takes them over from the old one.
            if (cell.getParent() != null) {
                ((ViewGroup) cell.getParent()).removeView(cell);
            }
            // Relies on the util's cell layout having the icon as its first child and the label as
            // its second.
            final ImageView icon = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            // The util sizes the label as a square as high as the icon; a term needs its own width.
            label.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            label.setSingleLine(true);
            // "1" turns on upper case. Any other value shows the term as it is.
            label.setAllCaps(header.getMenuFontUpperCase().equals("1"));
            // A term key with no entry in the terms map is shown as the raw key.
            label.setText(terms.get(menuCell.getTerm()) != null ? terms.get(menuCell.getTerm()).getTerm() : menuCell.getTerm());
            // Highlighted only while the row is open. shownCell keeps its value after a row
            // closes, so it alone cannot mark the selection.
            boolean selected = groupPosition == openGroup && layoutsObject.getCellPosition() == shownCell[groupPosition];
            if (selected && !header.getMenuSelectedColor().equals("#")) {
                label.setTextColor(Color.parseColor(header.getMenuSelectedColor()));
            } else if (!header.getCellFontColor().equals("")) {
                label.setTextColor(Color.parseColor(header.getCellFontColor()));
            }

            // Clickable cells open their sub-row through toggle. Other cells open their screen
            // directly.
            if (layoutsObject.isCanClick()) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(groupPosition, layoutsObject.getCellPosition());
                    }
                });
            } else {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new, unattached loading view is passed here because a top-row cell has
                        // none of its own.
                        delegate.openFragment(layoutsObject.getIndexTag(), v, new AVLoadingIndicatorView(context), icon,
                                toolbarAdapter);
                    }
                });
            }
            container.addView(cell);
        }
        return view;
    }

    /**
     * A tap on the open cell closes its row, a tap on another cell of the open row shows that
     * cell's sub-cells, and any other tap closes the open row and opens the tapped one.
     */
    private void toggle(int groupPosition, int cellPosition) {
        // Example with group 1 open and showing cell 2: tapping cell 2 again closes it; tapping
        // cell 0 of group 1 switches the strip to that cell without animating; tapping cell 1 of
        // group 3 closes group 1 and opens group 3.
        if (groupPosition == openGroup) {
            if (shownCell[groupPosition] == cellPosition) {
                openGroup = -1;
                listView.collapseGroupWithAnimation(groupPosition);
            } else {
                shownCell[groupPosition] = cellPosition;
                // The redraw rebuilds the strip for the new cell and moves the highlight in the
                // row.
                notifyDataSetChanged();
            }
        } else {
            if (openGroup >= 0) {
                listView.collapseGroupWithAnimation(openGroup);
            }
            openGroup = groupPosition;
            shownCell[groupPosition] = cellPosition;
            // openGroup and shownCell are set before the expand, because the list asks for the
            // children while it expands.
            listView.expandGroupWithAnimation(groupPosition);
        }
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A group that was never opened has no child. After its first opening, it always reports
        // the one strip.
        return shownCell[groupPosition] >= 0 ? 1 : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child objects exist; getRealChildView reads the sub-cells itself.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Header header = wraperParser.getHeader();
        // The strip shows the sub-cells of the cell recorded for this group, so shownCell must be
        // set before the list asks for the child.
        ArrayList<SubMenuCell> subMenuCells = items.get(String.valueOf(groupPosition)).getMenuCells()
                .get(shownCell[groupPosition]).getSubMenuCells();

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        // The sub-row gets a background only when both a colour and an alpha are set.
        if (!header.getSubRowBgColor().equals("#") && !header.getSubrowBgAlpha().equals("")) {
            strip.setBackgroundColor(Color.parseColor(SquareDialogAdapter.addAlpha(header.getSubRowBgColor(),
                    Double.parseDouble(header.getSubrowBgAlpha()))));
        }
        // subrowIconNr cells fill the list's width; the strip is never shorter than that.
        int listWidth = parent.getWidth() > 0 ? parent.getWidth() : context.getWindowManager().getDefaultDisplay().getWidth();
        // subrowIconNr sets how many cells fit the width. A 1080 px list with "4" gives 270 px
        // cells, and if the util reports 6 for this cell the strip is at least 1620 px wide.
        int cellWidth = listWidth / Integer.parseInt(header.getSubrowIconNr());
        strip.setMinimumWidth(cellWidth * util.getHScrollLenght(groupPosition + rowOffset, shownCell[groupPosition]));
        int subRowHeight = util.getSubRowHeight();

        for (final SubMenuCell subMenuCell : subMenuCells) {
            View item = inflater.inflate(R.layout.square_dialog_item, strip, false);
            RelativeLayout mainLayout = (RelativeLayout) item.findViewById(R.id.mainLayout);
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            mainParams.width = cellWidth;
            mainParams.height = subRowHeight;
            mainLayout.setLayoutParams(mainParams);

            final ImageView image = (ImageView) item.findViewById(R.id.image);
            final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) item.findViewById(R.id.animation);
            // The icon is a square one third of the sub-row height, so a 150 px sub-row gives 50
            // px. The loading view shares these params and sits exactly over the icon.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(subRowHeight / 3, subRowHeight / 3);
            imageParams.topMargin = util.getIconOffset();
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            image.setLayoutParams(imageParams);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            animation.setLayoutParams(imageParams);

            TextView text = (TextView) item.findViewById(R.id.text);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The label goes below the icon by its view id, so the id from the item layout must be
            // kept.
            textParams.addRule(RelativeLayout.BELOW, image.getId());
            text.setLayoutParams(textParams);
            text.setTextColor(Color.parseColor(header.getSubrowFontColor()));
            text.setTextSize(Float.parseFloat(header.getSubrowFontSize()));
            // "Avenir-Book" maps to regular Bariol; any other font name gets Bariol bold.
            text.setTypeface(header.getSubrowFont().equals("Avenir-Book") ? fonts.getBariol() : fonts.getBariolBold());
            String term = terms.get(subMenuCell.getSubMenuTerm()) != null
                    ? terms.get(subMenuCell.getSubMenuTerm()).getTerm() : subMenuCell.getSubMenuTerm();
            // "1" shows the sub-cell term in upper case.
            text.setText(header.getSubrowFontUpperCase().equals("1") ? term.toUpperCase() : term);

            View bottomLine = item.findViewById(R.id.botom_line);
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, util.getSeperatorHeight(header.getSubrowOffset()));
            lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLine.setLayoutParams(lineParams);
            if (!header.getSubrowSeperatorColor().equals("#")) {
                bottomLine.setBackgroundColor(Color.parseColor(header.getSubrowSeperatorColor()));
            }

            // The icon timestamp goes both into the URL and into the cache signature, so a new
            // timestamp fetches a new image instead of reusing the cached one. If Glide throws,
            // the error is printed and the item shows without its icon.
            try {
                Glide.with(context)
                        .load(subMenuCell.getSubMenuIconUrl() + "?pic=" + subMenuCell.getSubMenuIconTs())
                        .priority(Priority.IMMEDIATE)
                        .signature(new StringSignature(subMenuCell.getSubMenuIconTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is hidden and its loading view is handed to the delegate with the
                    // tap.
                    image.setVisibility(View.INVISIBLE);
                    delegate.openFragment(subMenuCell.getSubMenuIndex(), v, animation, image, toolbarAdapter);
                }
            });
            strip.addView(item);
        }
        // In the drawer, touches on the strip go to the delegate's drawer lock.
        if (toolbarAdapter == null) {
            // Only in the drawer, where there is no toolbar adapter, is the strip passed to the
            // delegate's lockNavigationMenu.
            delegate.lockNavigationMenu(strip);
        }
        scrollView.addView(strip);
        return scrollView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children take no list selection; the click listeners on the strip's items handle taps.
        return false;
    }
}
