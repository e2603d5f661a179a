/*
 * Builds the cells of a menu toolbar from the rows a WraperParser supplies, and works out pixel
 * sizes for them. Heights come from the screen width or the navigation drawer width multiplied by
 * ratio strings in the parsed Header, and percent strings scale those heights for offsets and
 * separators. getLayoutsList walks rows keyed "0", "1" and so on, and gives each cell a vertical
 * LinearLayout holding a Glide-loaded icon and a caption. Cells from every row are gathered into a
 * static list that all instances share.
 */
package com.tordebex.pojo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UtilToolbar {

	private WraperParser wraperParser;
	private Context context;
	private int resultHeight = 0;
	private int screenWidth = 0;
	private LinearLayout linearItem;
	private LinkedHashMap<String, MenuRow> menuRowmap;
	private List<LayoutsObjects> layoutList;
	private LayoutsObjects layObject;
	private List<LayoutsObjects> allLayouts = new ArrayList<LayoutsObjects>();
	private LinkedHashMap<String, List<LayoutsObjects>> rowList = new LinkedHashMap<String, List<LayoutsObjects>>();
	/**
	 * Static, so all instances share it; setMenuCells clears it first, and a new instance replaces
	 * the cells gathered by an earlier one.
	 */
	private static List<MenuCell> menuCells = new ArrayList<MenuCell>();
	/**
	 * Widest row's cell count, cached across calls; once set it only grows.
	 */
	private int numberOfCells = 0;

	public UtilToolbar(WraperParser wraperParser, Context context,
			Activity activity) {
		this.wraperParser = wraperParser;
		this.context = context;
		screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		setMenuCells();

	}

	public void setMenuCells() {
		// Clearing before refilling keeps repeated calls from adding duplicate cells.
		menuCells.clear();

		menuRowmap = wraperParser.getMenuRowmap();
		for (Map.Entry<String, MenuRow> entry : menuRowmap.entrySet()) {
			addToCellL(menuRowmap.get(entry.getKey()).getMenuCells());
		}
	}

	public int getPullRowHeight() {
		// Example: screen width 1080 and cell ratio "0.25" give 270.
		resultHeight = Math.round(screenWidth
				* Float.parseFloat(getHeaders().getCellRatio()));
		return resultHeight;
	}

	public int getIconOffset() {
		// The offset is a percentage of the sub row height: height 300 and offset "10" give 30.
		return Math.round(getSubRowHeight()
				* (Float.parseFloat(getHeaders().getSubRowIconOffset()) / 100));
	}

	public int getOffsetHeight() {
		return Math.round(getRowHeight()
				* (Float.parseFloat(getHeaders().getMenuOffset()) / 100));
	}

	public int getNumberOfCells() {
		// Rows are looked up by the string keys "0" to size-1, so the row map must use exactly
		// those keys.
		for (int i = 0; i < menuRowmap.size(); i++) {
			String rowKey = String.valueOf(i);

			// The count is seeded from row "0", then raised to any wider row.
			if (numberOfCells == 0)
				numberOfCells = menuRowmap.get("0").getMenuCells().size();
			if (numberOfCells < menuRowmap.get(rowKey).getMenuCells().size())
				numberOfCells = menuRowmap.get(rowKey).getMenuCells().size();
		}
		return numberOfCells;
	}

	public int getSubRowHeight() {
		int subrowWith = screenWidth;
		Log.d("dp", String.valueOf(subrowWith));
		// Example: width 1080 and sub row ratio "0.2" give 216.
		float ratio = Float.parseFloat(getHeaders().getSubrowRatio());
		return Math.round(subrowWith * ratio);
	}

	private void addToCellL(ArrayList<MenuCell> menuCellL) {
		for (int i = 0; i < menuCellL.size(); i++) {
			menuCells.add(menuCellL.get(i));
		}
	}

	public int getSeperatorHeight(String seperatorRatio) {
		return Math.round(getRowHeight()
				* (Float.parseFloat(seperatorRatio) / 100));
	}

	public List<MenuCell> getMenuCellsList() {
		// Returns the shared static list itself, or null when no cells were gathered.
		if (menuCells.size() > 0)
			return menuCells;
		else
			Log.d("Display", "ListCellEmpty");

		return null;
	}

	public int getMenuCellSize() {
		if (menuCells.size() > 0)
			return menuCells.size();
		else
			return 0;
	}

	public Header getHeaders() {
		// Returns null without a header, and the sizing methods dereference the result directly.
		if (wraperParser.getHeader() != null)
			return wraperParser.getHeader();
		else
			Log.d("Display", "NoHeaders");

		return null;
	}

	public List<LayoutsObjects> getAllLayouts() {
		return allLayouts;
	}

	public void setAllLayouts(List<LayoutsObjects> allLayouts) {
		this.allLayouts = allLayouts;
	}

	public int getRowHeight() {
		int screenWith = (int) context.getResources().getDimension(
				R.dimen.navigation_drawer_width);
		float ratio = Float.parseFloat(getHeaders().getCellRatio());
		for (int i = 0; i < menuRowmap.size(); i++) {
			String rowKey = String.valueOf(i);

			if (numberOfCells == 0)
				numberOfCells = menuRowmap.get("0").getMenuCells().size();
			if (numberOfCells < menuRowmap.get(rowKey).getMenuCells().size())
				numberOfCells = menuRowmap.get(rowKey).getMenuCells().size();
		}
		// The integer division runs before the ratio: drawer width 300, 4 cells and ratio 0.5 give
		// 300/4 = 75, then 37.5, rounded to 38. If every row is empty the count stays 0 and the
		// division throws ArithmeticException.
		resultHeight = Math.round(screenWith / numberOfCells * ratio);
		return resultHeight;
	}

	public int getSubRowHeight(Context context) {
		// The drawer width, less a five_dp margin on each side, is split among SubrowIconNr icons:
		// 300 - 10 = 290, five icons give 58, and ratio 1.2 gives 69.6, rounded to 70.
		int screenWith = (int) context.getResources().getDimension(
				R.dimen.navigation_drawer_width)
				- (int) context.getResources().getDimension(
						R.dimen.five_dp)
				* 2;
		int subrowWith = screenWith
				/ Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
		float ratio = Float.parseFloat(getHeaders().getSubrowRatio());
		return Math.round(subrowWith * ratio);
	}

	public LinkedHashMap<String, List<LayoutsObjects>> getLayoutsList(
			Context context, Fonts fonts) {

		menuRowmap = wraperParser.getMenuRowmap();

		for (int i = 0; i < menuRowmap.size(); i++) {
			String rowKey = String.valueOf(i);
			// A fresh list per row. Each cell re-puts it under the row key, so the entry ends up
			// holding the whole row, and a row with no cells gets no entry.
			layoutList = new ArrayList<LayoutsObjects>();

			for (int j = 0; j < menuRowmap.get(rowKey).getMenuCells().size(); j++) {
				layObject = new LayoutsObjects();

				linearItem = new LinearLayout(context);
				linearItem.setTag(menuRowmap.get(rowKey).getMenuCells().get(j)
						.getIndex());
				linearItem.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

				linearParam.setMargins(30, 10, 30, 0);

				// Only cells that have sub menu cells are marked clickable; the other fields are
				// set the same in both branches.
				if (menuRowmap.get(rowKey).getMenuCells().get(j)
						.getSubMenuCells().isEmpty()) {

					layObject.setCanClick(false);
					layObject.setLayoutObject(linearItem);
					layObject.setCellPosition(j);
					layObject.setIndexTag(menuRowmap.get(rowKey).getMenuCells()
							.get(j).getIndex());
					layObject.setParentPosition(i);

				} else {
					layObject.setCanClick(true);
					layObject.setLayoutObject(linearItem);
					layObject.setCellPosition(j);
					layObject.setIndexTag(menuRowmap.get(rowKey).getMenuCells()
							.get(j).getIndex());
					layObject.setParentPosition(i);
				}

				linearItem.setLayoutParams(linearParam);

				TextView textView = new TextView(context);
				LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

				// Icon and caption boxes are each half the row height, and getRowHeight is
				// recomputed on every call.
				textViewParam.height = getRowHeight() / 2;
				textViewParam.width = getRowHeight() / 2;
				ImageView icon = new ImageView(context);
				LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				iconParam.height = getRowHeight() / 2;
				iconParam.width = getRowHeight() / 2;
				try {

					// The icon timestamp is appended to the URL and also used as the cache
					// signature, so a changed timestamp makes Glide load a new image instead of
					// reusing the cached one.
					Glide.with(context)
							.load(menuRowmap.get(rowKey).getMenuCells().get(j)
									.getIconUrl()
									+ menuRowmap.get(rowKey).getMenuCells()
											.get(j).getIconTs())
							.priority(Priority.IMMEDIATE)
							.signature(
									new StringSignature(menuRowmap.get(rowKey)
											.getMenuCells().get(j).getIconTs()))
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(icon);

				} catch (Exception e) {
					e.printStackTrace();
				}

				textView.setAllCaps(true);
				// An empty color or size string keeps the TextView default.
				if (!getHeaders().getCellFontColor().equals(""))
					textView.setTextColor(Color.parseColor(getHeaders()
							.getCellFontColor()));

				if (!getHeaders().getCellFontSize().equals(""))
					textView.setTextSize(Float.parseFloat(getHeaders()
							.getCellFontSize()));

				if (!menuRowmap.get(rowKey).getMenuCells().get(j).equals(null))
					textView.setText(menuRowmap.get(rowKey).getMenuCells()
							.get(j).getTerm());

				textView.setTypeface(fonts.getBariol());
				linearItem.addView(icon, iconParam);
				linearItem.addView(textView, textViewParam);

				layoutList.add(layObject);
				rowList.put(rowKey, layoutList);

				// allLayouts and rowList are fields, so a second call appends more layouts to
				// allLayouts while replacing the rowList entries.
				allLayouts.add(layObject);

			}

		}

		return rowList;

	}
}
