/*
 * Builds a single-column list from the feed that another part of the app left in the MyApplication
 * map under "homeYoutubeFeed". Each feed item becomes a row type chosen by its recycler type
 * string. The adapter is published under "newsAdapter". On every resume, the fragment shows the
 * toolbar and registers itself as the current fragment. It turns a pending clickedCommercial flag
 * into an adapter flag, resetting Util.stopPosition and rebinding the rows while that adapter flag
 * is set. It also reports a usage stat with either the registered or the default user id.
 */
package com.abc.futebol.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.adapters.video_adapter.AdMobLargeBanner;
import com.abc.futebol.ui.adapters.video_adapter.AdMobVideoBanner;
import com.abc.futebol.ui.adapters.video_adapter.ChildItem;
import com.abc.futebol.ui.adapters.video_adapter.PictureBanner;
import com.abc.futebol.ui.adapters.video_adapter.StreamBanner;
import com.abc.futebol.ui.adapters.video_adapter.VideoAdapter;
import com.abc.futebol.ui.adapters.video_adapter.VideoBanner;
import com.commericalmeritum.settings.Util;
import com.tordebex.adapters.ToolbarAdapter;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VideoFragment extends Fragment {

	private MyApplication app = MyApplication.getInstance();
	private ArrayList<HomeScreenNews> news;
	private RecyclerView mRecyclerView;
	private VideoAdapter mAdapter;
	private Context context;
	private AllLinks allLinks;
	/**
	 * Reset in onCreateView and incremented once per feed item added, banners included.
	 */
	private int counter;
	private TextView header;
	private ToolbarAdapter toolbarAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_video, container, false);
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.videoPageRecyclerView);
		context = this.getActivity(); 
		header = (TextView) rootView.findViewById(R.id.header_image);
		// If the key is absent this is null, so no adapter is created and the list stays empty.
		news = (ArrayList<HomeScreenNews>) app.get("homeYoutubeFeed");
		allLinks = (AllLinks) app.get("allLinks"); 
		counter = 0;
		if(news != null){
			createAdapter();
		}else{
			Log.e("Nullable", "News fragment has empty news list");
		}
		return rootView;

	}
	
	private void createAdapter(){
		// A span count of 1 makes the grid behave as a plain vertical list.
		GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 1);
		LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        //without a "menuVideo" term the header stays empty
        if(terms.get("menuVideo") == null){
            header.setText("");
            Log.d("Display", "term is null");
        }else{
            header.setText(terms.get("menuVideo").getTerm());
        }
        FragmentManager fragmentManager = getFragmentManager();
		// The adapter gets this fragment's own fragment manager along with the activity and the
		// RecyclerView it fills.
		mAdapter = new VideoAdapter(context, mGridLayoutManager, fragmentManager, getActivity(), mRecyclerView);
		MyApplication.getInstance().set("newsAdapter", mAdapter);
		mRecyclerView.setLayoutManager(mGridLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(mAdapter);
		// Rows are added only after the adapter is attached to the RecyclerView.
		addRecyclerItems();
	}
	
	private void addRecyclerItems(){
		if (news != null) {
			for (HomeScreenNews newsItem : news) {
				// Mapping: "3" gives PictureBanner, "4" VideoBanner, "8" AdMobVideoBanner, "7"
				// AdMobLargeBanner and "5" StreamBanner. Any other value gives a ChildItem that
				// wraps the feed item. For example, a type "4" item becomes a VideoBanner that
				// carries none of its data. Since equals is called on getRecyclerType, each item's
				// type must be non-null.
				if (newsItem.getRecyclerType().equals(String.valueOf(3))) {
					mAdapter.addItem(new PictureBanner());
				} else if (newsItem.getRecyclerType()
						.equals(String.valueOf(4))) {
					mAdapter.addItem(new VideoBanner());
				} else if (newsItem.getRecyclerType().equals(String.valueOf(8))) {
					mAdapter.addItem(new AdMobVideoBanner());
				}else if (newsItem.getRecyclerType().equals(String.valueOf(7))) {
					mAdapter.addItem(new AdMobLargeBanner());
				} else if (newsItem.getRecyclerType().equals(String.valueOf(5))) {
					mAdapter.addItem(new StreamBanner());
				}else{
					mAdapter.addItem(new ChildItem(newsItem));
				}
				counter++;
			}
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		// The toolbar adapter may be missing from the map, so it is null-checked before use.
		toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);

		if(toolbarAdapter != null) {
			toolbarAdapter.showToolbar();
		}
		MyApplication.getInstance().set("fragment", this);
		// The cast unboxes, so clickedCommercial must be present in the map. The flag is consumed
		// and reset to false, so one ad click is handled only once.
		if((Boolean)MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)) {
			if(mAdapter != null) {
				mAdapter.setAddClickdFlag(true);
			}
			MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
		}
		// While the adapter's ad-clicked flag is set, every resume resets the shared stop position
		// to 0 and rebinds all rows.
		if(mAdapter != null && mAdapter.getAddClickedFlag()) {
			Util.stopPosition = 0;
			mAdapter.notifyDataSetChanged();
		}

		// Both calls pass the same "19" and "20" arguments and differ only in the id: getUserR
		// when logged in, getUserD otherwise.
		if(Settings.isLoggedIn(context)) {
			Util.collectUserStats(context, "19", Settings.getUserR(context), "20");
		}else {
			Util.collectUserStats(context, "19", Settings.getUserD(context), "20");
		}

	}
}
