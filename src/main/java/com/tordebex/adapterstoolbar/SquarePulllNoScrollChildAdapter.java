/*
 * Feeds the sub-cell grid shown under an expanded menu row, one cell per SubMenuCell in the list
 * it is given. onCreateViewHolder sizes each cell to an equal share of the display width and to
 * the sub-row height. addItem then fills in the label, icon and click action from the SubMenuCell
 * at that position and from the header settings. A tap hands the sub-cell's index to the
 * HandleFragments delegate along with the tapped view, the loading indicator, the icon and the
 * toolbar adapter.
 */
package com.tordebex.adapterstoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SquarePulllNoScrollChildAdapter extends
		RecyclerView.Adapter<Item> {

	/**
	 * The sub-cells of one menu cell, passed in by the row adapter; their order is the grid order.
	 */
	private ArrayList<SubMenuCell> items;
	private Activity context;
	private WraperParser wraperParser;
	private UtilToolbar util;
	private LayoutInflater layoutInflater;
	/**
	 * Display width in pixels, read again in every onCreateViewHolder.
	 */
	private int dialogWidth;
	private LinkedHashMap<String, AppTerm> terms;
	private HandleFragments delegate = null;
	private Typeface bariol;
	private Typeface bariolBold;
	private ToolbarAdapter toolbarAdapter;

	public SquarePulllNoScrollChildAdapter(ArrayList<SubMenuCell> subMenuCells,
			Activity context, WraperParser wraperParser, UtilToolbar util,
			LinkedHashMap<String, AppTerm> terms, Typeface bariol,
			Typeface bariolBold, HandleFragments delegate,
			ToolbarAdapter toolbarAdapter) {
		this.items = subMenuCells;
		this.context = context;
		this.wraperParser = wraperParser;
		this.util = util;
		this.terms = terms;
		this.delegate = delegate;
		this.bariol = bariol;
		this.toolbarAdapter = toolbarAdapter;
		this.bariolBold = bariolBold;
	}

	@Override
	public Item onCreateViewHolder(ViewGroup parent, int viewType) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View itemView = layoutInflater.inflate(
				R.layout.square_dialog_item, parent, false);

		final RelativeLayout item = (RelativeLayout) itemView
				.findViewById(R.id.mainLayout);
		RelativeLayout.LayoutParams itemParams=(RelativeLayout.LayoutParams) item.getLayoutParams();
		
		// The width is the full display's, not the grid's. With a 1080-pixel display and a sub-row
		// icon count of "4", each cell is 1080 / 4 = 270 pixels wide, matching the grid's column
		// count.
		dialogWidth = context.getWindowManager()
				.getDefaultDisplay().getWidth();
		
		itemParams.width=dialogWidth
				/ Integer.parseInt(wraperParser.getHeader()
						.getSubrowIconNr());
		itemParams.height=util.getSubRowHeight(context);
		
		item.setLayoutParams(itemParams);
		return new Item(itemView);
	}

	@Override
	public void onBindViewHolder(final Item item, final int position) {

		addItem(item, position);
	}



	/**
	 * Every part of the cell is bound on each call, so a recycled holder takes on the new
	 * position's text, icon and listener.
	 */
	private void addItem(final Item item, final int position) {
		final View convertView = item.itemView;
		final RelativeLayout bgLayout = (RelativeLayout) convertView
				.findViewById(R.id.background);
		final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) convertView
				.findViewById(R.id.animation);
		final ImageView image = (ImageView) convertView
				.findViewById(R.id.image);
		final TextView tv = (TextView) convertView.findViewById(R.id.text);
		tv.setTextColor(Color.parseColor(util.getHeaders()
				.getSubrowFontColor()));
		tv.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));
		// Any font name other than "Bariol-Regular" gets the bold face.
		if (wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular")) {
			tv.setTypeface(bariol);
		} else {
			tv.setTypeface(bariolBold);
		}

		// A sub-term missing from terms shows no text, while the row cells show their raw term
		// instead; "1" upper-cases a found term and any other value keeps its stored case.
		if (wraperParser.getHeader().getSubrowFontUpperCase().equals("1")) {
    		if (terms.get(items.get(position).getSubMenuTerm()) != null) {
    			tv.setText(terms.get(items.get(position).getSubMenuTerm())
    					.getTerm().toUpperCase());
    		} else
    			tv.setText("");

    	} else {
    		if (terms.get(items.get(position).getSubMenuTerm()) != null) {
    			tv.setText(terms.get(items.get(position).getSubMenuTerm())
    					.getTerm());
    		} else
    			tv.setText("");
    	}
		RelativeLayout.LayoutParams ivLa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The icon is a third of the sub-row height: with a height of 120 it is 40 by 40 and, when
		// labelled, 120 / 4 = 30 pixels from the top, while an empty term centres it.
		ivLa.width = (int) (util.getSubRowHeight(context)/3f);
		ivLa.height = (int) (util.getSubRowHeight(context) / 3f);
		ivLa.bottomMargin = (int) context.getResources().getDimension(
				R.dimen.three_dp);
		if (items.get(position).getSubMenuTerm().equals("")) {
			ivLa.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			ivLa.topMargin = (int) (util.getSubRowHeight(context)/4f);
			ivLa.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		image.setLayoutParams(ivLa);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		animation.setLayoutParams(ivLa);
		
		RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		tvParams.addRule(RelativeLayout.BELOW,image.getId());

		tv.setLayoutParams(tvParams);
		
		// The timestamp in both the query and the signature makes a changed timestamp load a fresh
		// icon; an exception while starting the load is only printed.
		try {
			Glide.with(context).load(items.get(position).getSubMenuIconUrl() + "?pic=" + items.get(position).getSubMenuIconTs())
					.priority(Priority.IMMEDIATE)
					.signature(new StringSignature(items.get(position).getSubMenuIconTs()))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The listener uses the position bound here and is replaced the next time this holder is
		// bound.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				image.setVisibility(View.INVISIBLE);
				delegate.openFragment(items.get(position).getSubMenuIndex(), v, animation,
						image, toolbarAdapter);  
				
			}
		});
		

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
