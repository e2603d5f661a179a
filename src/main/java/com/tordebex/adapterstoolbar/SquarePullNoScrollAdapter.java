/*
 * Builds an expandable menu in which each group is one row of square cells, and each group's
 * single child is a grid of one cell's sub-cells. getGroupView builds a row's cells from the
 * MenuRow stored under the group's position as a string key, styles them from the header settings
 * and wires their clicks. A cell with sub-cells drives expand and collapse through the shared
 * openGroup, selectedCell, tappedGroup, tappedCell and isOpened fields, while a cell without
 * sub-cells hands its index to the HandleFragments delegate. getRealChildView reads those same
 * fields to pick whose sub-cells fill the grid and which underline to show, so the click handler
 * must set them before the list asks for the child.
 */
package com.tordebex.adapterstoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SquarePullNoScrollAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private Activity context;
	private LinkedHashMap<String, MenuRow> items;
	private AnimatedExpandableListView listView;
	private UtilToolbar util;
	private WraperParser wraperParser;
	private LayoutInflater inflater;
	private int rowHeight;
	/**
	 * Group whose child grid is currently expanded; it only has meaning while isOpened is true.
	 */
	int openGroup;
	/**
	 * Group of the latest tap, set on every tap of a cell that has sub-cells.
	 */
	int tappedGroup;
	/**
	 * selectedCell is the cell whose sub-cells are shown in the open group, and tappedCell is the
	 * cell just tapped; both index the row's menu cells, and tappedCell also picks the visible
	 * underline in getRealChildView.
	 */
	int selectedCell, tappedCell;
	private int menuOffset;
	/**
	 * True while some group is expanded; a second tap on the same cell of the open group clears
	 * it.
	 */
	boolean isOpened = false;
	private LinkedHashMap<String, AppTerm> terms;
	private int drawerWidth;
	private Typeface bariol;
	private Typeface bariolBold;
	private FragmentManager fragmentManager;
	private ToolbarAdapter toolbarAdapter;
	public HandleFragments delegate = null;
	private int subrowHeight;
	private RecyclerView recyclerView;
	private SquarePulllNoScrollChildAdapter squarePulllNoScrollChildAdapter;
	private View savedBotomLine;
	private View separatorBottom;
	/**
	 * Underline view for each [group][cell], filled in by getGroupView and shown or hidden by the
	 * click handler and getRealChildView.
	 */
	private View[][] itemBottomLine;
	private int subrowOffset;
	private View headerItem;
	private FrameLayout background;

	/**
	 * Reads the row height and menu offset once. The underline table is sized by the whole menu's
	 * row count and util.getMenuCellSize(), so every group position must be below that count and
	 * no row may hold more cells than that size.
	 */
	public SquarePullNoScrollAdapter(
			final LinkedHashMap<String, MenuRow> items,
			WraperParser wraperParser, Activity context, UtilToolbar util,
			final AnimatedExpandableListView listView,
			final LinkedHashMap<String, AppTerm> terms,
			FragmentManager fragmentManager, Typeface bariol,
			Typeface bariolBold, HandleFragments delegate,
			ToolbarAdapter toolbarAdapter) {
		this.items = items;
		this.wraperParser = wraperParser;
		this.context = context;
		this.util = util;
		this.listView = listView;
		this.terms = terms;
		this.bariol = bariol;
		this.bariolBold = bariolBold;
		this.delegate = delegate;
		this.fragmentManager = fragmentManager;
		this.toolbarAdapter = toolbarAdapter;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rowHeight = util.getRowHeight();
		menuOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
		itemBottomLine = new View[wraperParser.getMenuRowmap().size()][util
				.getMenuCellSize()];

	}

	/**
	 * The drawer's form: the rows are the whole menu's, and no toolbar adapter goes along.
	 */
	public SquarePullNoScrollAdapter(WraperParser wraperParser, Activity context,
			UtilToolbar util, AnimatedExpandableListView listView,
			LinkedHashMap<String, AppTerm> terms,
			FragmentManager fragmentManager, Typeface bariol,
			Typeface bariolBold, HandleFragments delegate) {
		this(wraperParser.getMenuRowmap(), wraperParser, context, util, listView,
				terms, fragmentManager, bariol, bariolBold, delegate, null);
	}

	@Override
	public int getGroupCount() {
		// Groups are looked up as String.valueOf(position), so the map's keys must run "0", "1", …
		// up to size - 1.
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A new row view is inflated on every call and convertView is not reused, so the cells and
		// their listeners are rebuilt each time the list draws this group.
		convertView = inflater.inflate(R.layout.square_headers, null);
		// Setting a listener, even null, marks the row clickable, so the row takes taps instead of
		// passing them to the list's own group click; expansion happens only through the cell
		// listeners below.
		convertView.setOnClickListener(null);
		final LinearLayout container = (LinearLayout) convertView
				.findViewById(R.id.container);
		List<MenuCell> menuCells = items.get(String.valueOf(groupPosition))
				.getMenuCells();
		View parentSeparator = convertView
				.findViewById(R.id.parentSeperator);
		// A colour of just "#" counts as unset and keeps the layout's separator colour, which also
		// keeps it away from Color.parseColor, since that call would reject it.
		if (!(wraperParser.getHeader().getMenuSeparatorColor().equals("#"))) {
			parentSeparator.setBackgroundColor(Color.parseColor(wraperParser
					.getHeader().getMenuSeparatorColor()));
		}
		LinearLayout.LayoutParams separatorItemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		separatorItemParams.height = menuOffset;

		parentSeparator.setLayoutParams(separatorItemParams);

		// One square cell per menu cell, appended to the container in list order.
		for (int i = 0; i < items.get(String.valueOf(groupPosition))
				.getMenuCells().size(); i++) {

			// headerItem is a field reused by every pass of the loop; after the loop it holds only
			// the last cell.
			headerItem = inflater
					.inflate(R.layout.square_dialog_item, null);
			final RelativeLayout item = (RelativeLayout) headerItem
					.findViewById(R.id.mainLayout);
			RelativeLayout.LayoutParams itemParams = (RelativeLayout.LayoutParams) item
					.getLayoutParams();

			View bottom = headerItem.findViewById(R.id.botom_line);
			RelativeLayout.LayoutParams botomItemParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// The underline is a white bar along the cell's bottom, hidden until getRealChildView
			// shows it for the tapped cell of the open group.
			botomItemParams.height = util.getSeperatorHeight("5");
			botomItemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			bottom.setLayoutParams(botomItemParams);
			bottom.setBackgroundColor(Color.parseColor("#ffffff"));
			bottom.setVisibility(View.INVISIBLE);
			itemBottomLine[groupPosition][i] = bottom;

			// Cells are square, rowHeight on each side.
			itemParams.height = itemParams.width = rowHeight;
			item.setLayoutParams(itemParams);
			// The tag keeps the cell's index as text so the click listeners can recover it with
			// Integer.parseInt.
			item.setTag(String.valueOf(i));
			final RelativeLayout bgLayout = (RelativeLayout) headerItem
					.findViewById(R.id.background);
			final ImageView image = (ImageView) headerItem
					.findViewById(R.id.image);
			final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) headerItem
					.findViewById(R.id.animation);
			if (!(menuCells.get(i).getCellBgColor().equals("#"))) {

				bgLayout.setBackgroundColor(Color.parseColor(menuCells.get(i)
						.getCellBgColor()));
			}
			// An empty alpha leaves the background's alpha as inflated; any other value is parsed
			// as a float.
			if (!(menuCells.get(i).getCellBgAlpha().equals(""))) {

				bgLayout.setAlpha(Float.parseFloat(menuCells.get(i)
						.getCellBgAlpha()));
			}
			final TextView tv = (TextView) headerItem.findViewById(R.id.text);
			// Any font name other than "Bariol-Regular" gets the bold face.
			if (wraperParser.getHeader().getCellFont()
					.equals("Bariol-Regular")) {
				tv.setTypeface(bariol);
			} else {
				tv.setTypeface(bariolBold);
			}
			tv.setTextColor(Color.parseColor(util.getHeaders()
					.getCellFontColor()));
			tv.setTextSize(Float.parseFloat(util.getHeaders()
					.getCellFontSize()));
			// The label is the AppTerm's text when the cell's term is a key in terms, else the
			// term itself; a flag of "1" upper-cases it and any other value lower-cases it.
			if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {
				if (terms.get(menuCells.get(i).getTerm()) != null) {
					tv.setText(terms.get(menuCells.get(i).getTerm()).getTerm()
							.toUpperCase());
				} else {
					tv.setText(menuCells.get(i).getTerm().toUpperCase());
				}
			} else {
				if (terms.get(menuCells.get(i).getTerm()) != null) {
					tv.setText(terms.get(menuCells.get(i).getTerm()).getTerm()
							.toLowerCase());
				} else {
					tv.setText(menuCells.get(i).getTerm().toLowerCase());
				}
			}

			RelativeLayout.LayoutParams ivLa = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// The icon box is a third of the row height: with rowHeight 150 it is 50 by 50, and a
			// labelled cell pushes it down by 150 / 4 = 37 pixels, while an empty term centres it
			// in the cell.
			ivLa.width = (int) (util.getRowHeight() / 3f);
			ivLa.height = (int) (util.getRowHeight() / 3f);
			ivLa.bottomMargin = (int) context.getResources().getDimension(
					R.dimen.three_dp);
			if (menuCells.get(i).getTerm().equals("")) {
				ivLa.addRule(RelativeLayout.CENTER_IN_PARENT);
			} else {
				ivLa.topMargin = (int) (util.getRowHeight() / 4f);
				ivLa.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}
			image.setLayoutParams(ivLa);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The loading indicator shares the icon's params so it sits exactly where the icon is.
			animation.setLayoutParams(ivLa);

			RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			tvParams.addRule(RelativeLayout.BELOW, image.getId());

			tv.setLayoutParams(tvParams);

			// Both the "?pic=" query and the signature carry the icon timestamp, so a changed
			// timestamp gives a new cache key and a fresh fetch, while an unchanged one reuses the
			// cached source; an exception while starting the load is only printed.
			try {
				Glide.with(context)
						.load(menuCells.get(i).getIconUrl() + "?pic="
								+ menuCells.get(i).getIconTs())
						.priority(Priority.IMMEDIATE)
						.signature(
								new StringSignature(menuCells.get(i)
										.getIconTs()))
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(image);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The last group also shows a bottom separator of menuOffset height under its row,
			// coloured unless the colour is "#".
			if (groupPosition == items.size() - 1) {
				separatorBottom = convertView
						.findViewById(R.id.seperatorBot);
				separatorBottom.setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams separatorBotParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				separatorBotParams.height = menuOffset;

				if (!(util.getHeaders().getMenuSeparatorColor().equals("#"))) {

					separatorBottom.setBackgroundColor(Color.parseColor(util
							.getHeaders().getMenuSeparatorColor()));
				}

				separatorBottom.setLayoutParams(separatorBotParams);
			}

			// Cells with sub-cells open or close the grid below the row; the rest open their
			// screen directly.
			if (menuCells.get(i).getSubMenuCells().size() > 0) {
				item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tap is recorded before any branch because getRealChildView reads
						// tappedCell when the expanded child is built.
						tappedCell = Integer.parseInt((String) item.getTag());
						tappedGroup = groupPosition;
						// With nothing open, openGroup and tappedGroup both hold groupPosition
						// here, so this row expands with the tapped cell as its selection.
						if (!isOpened) {
							openGroup = groupPosition;
							if (openGroup == tappedGroup) {
								selectedCell = Integer.parseInt((String) item.getTag());
								listView.expandGroupWithAnimation(groupPosition);
								isOpened = true;
							} else {
								listView.collapseGroupWithAnimation(tappedGroup);
								listView.expandGroupWithAnimation(openGroup);
								isOpened = true;
							}

						} else {
							// Same cell index in another row moves the expansion to the tapped
							// row, for example cell 1 open in row 0 and cell 1 tapped in row 2;
							// selectedCell already equals tappedCell.
							if (selectedCell == tappedCell && openGroup != tappedGroup) {
								isOpened = true;
								listView.collapseGroupWithAnimation(openGroup);
								listView.expandGroupWithAnimation(tappedGroup);
								openGroup = tappedGroup;
							} else if (openGroup == tappedGroup
									&& selectedCell != tappedCell) {
								// For another cell in the open row, the child is rebuilt so its
								// underlines update, then notifyDataSetChanged redraws it with the
								// new sub-cells; selectedCell is set only afterwards.
								getRealChildView(groupPosition, tappedCell, true,
										container, parent);
								notifyDataSetChanged();
								selectedCell = tappedCell;
								isOpened = true;
							} else if (openGroup != tappedGroup
									&& selectedCell != tappedCell) {
								// Different row and different cell: the old underline is hidden
								// first, because building the new row's child resets only that
								// row's underlines; then the expansion moves, for example from
								// cell 2 of row 0 to cell 0 of row 1.
								itemBottomLine[openGroup][selectedCell]
										.setVisibility(View.INVISIBLE);
								listView.collapseGroupWithAnimation(openGroup);
								listView.expandGroupWithAnimation(tappedGroup);
								isOpened = true;
								selectedCell = tappedCell;
								openGroup = tappedGroup;
							} else if (selectedCell == tappedCell
									&& openGroup == tappedGroup) {
								// The same cell tapped again in the open row collapses it and
								// marks nothing open.
								listView.collapseGroupWithAnimation(groupPosition);
								isOpened = false;
							}
						}

					}
				});
			} else {
				item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The icon is hidden before the delegate opens the cell's screen; the
						// delegate also gets the tapped view, the loading indicator, the icon and
						// toolbarAdapter.
						image.setVisibility(View.INVISIBLE);
						delegate.openFragment(menuCells.get(
								Integer.parseInt((String) item.getTag()))
								.getIndex(), v, animation, image,
								toolbarAdapter);

					}
				});
			}

			container.addView(headerItem);

		}

		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {

		// Each group has exactly one child, which holds the whole sub-cell grid.
		return 1;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Inflated against parent without attaching, so the layout's own params are kept.
		View view = inflater.inflate(R.layout.no_scroll_child, parent, false);

		recyclerView = (RecyclerView) view
				.findViewById(R.id.no_scroll_child);
		// Grid columns come from the header's sub-row icon count, parsed as an int.
		final GridLayoutManager layoutManager = new GridLayoutManager(context,
				Integer.parseInt(wraperParser.getHeader().getSubrowIconNr()));

		recyclerView.setLayoutManager(layoutManager);
		// Every underline of this group is cleared, then only the one under tappedCell is shown if
		// this is the open group; underlines of other groups are left as they are.
		for (int i = 0; i < util.getMenuCellSize(); i++) {
			if (itemBottomLine[groupPosition][i] != null)
				itemBottomLine[groupPosition][i].setVisibility(View.INVISIBLE);
		}
		if (groupPosition == openGroup) {
			itemBottomLine[groupPosition][tappedCell].setVisibility(View.VISIBLE);
		}
		ArrayList<SubMenuCell> subMenuCells = new ArrayList<SubMenuCell>();
		// tappedCell is the cell to show; when selectedCell equals tappedCell both name the same cell.
		if (selectedCell != tappedCell) {
			subMenuCells = items.get(String.valueOf(groupPosition))
					.getMenuCells().get(tappedCell).getSubMenuCells();
		} else {
			subMenuCells = items.get(String.valueOf(groupPosition))
					.getMenuCells().get(selectedCell).getSubMenuCells();
		}
		// A new child adapter is made on every build, and both it and the recyclerView field are
		// replaced, so they refer only to the latest child.
		squarePulllNoScrollChildAdapter = new SquarePulllNoScrollChildAdapter(
				subMenuCells, context, wraperParser, util, terms, bariol,
				bariolBold, delegate, toolbarAdapter);
		recyclerView
				.setAdapter(squarePulllNoScrollChildAdapter);
		// The grid background is set only when both a colour other than "#" and a non-empty alpha
		// are given, with the alpha folded into the colour by addAlpha.
		if (!(wraperParser.getHeader().getSubRowBgColor().equals("#")) &&!(wraperParser.getHeader().getSubrowBgAlpha().equals(""))) {
			
			recyclerView.setBackgroundColor(Color.parseColor(addAlpha(wraperParser
					.getHeader().getSubRowBgColor(),Double.parseDouble(wraperParser.getHeader().getSubrowBgAlpha()))));

		}

		return view;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}
	
	// Inserts the alpha (0..1) as a two-digit hex prefix after the '#' of the colour
	public static String addAlpha(String colour, double alpha){ 
	     // For example, "#336699" with 0.5 gives round(127.5) = 128 = 0x80 and returns
	     // "#80336699", and with 0.02 it gives 5, padded to "05", for "#05336699".
	     long alphafixed = Math.round(alpha * 255); 
	     String alphaHex =Long.toHexString(alphafixed);
	     if(alphaHex.length() == 1){
	          alphaHex = "0" + alphaHex;
	      }
	   return colour.replace("#","#"+alphaHex);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; taps inside the grid go to the child adapter's own cell
		// listeners.
		return false;
	}

}
