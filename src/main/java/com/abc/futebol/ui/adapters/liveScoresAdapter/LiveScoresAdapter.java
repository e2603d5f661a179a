/*
 * Backs the league list. Rows are appended through addItem, and each row's type code picks both
 * its layout and how it is bound. League rows open LiveScoresDetailsFragment in fragment_main.
 * Picture and video banners are built by Commercial, stream banners come from the banner list and
 * links stored in MyApplication, and AdMob rows get a new ad view added into ad_view_holder. The
 * banner rows cast the context to MainActivity, so that activity must host the list.
 */
package com.abc.futebol.ui.adapters.liveScoresAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.Tournament;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.adapters.Holder;
import com.abc.futebol.ui.adapters.newsAdapter.Item;
import com.abc.futebol.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.List;

/**
 * League list of the live scores screen: section headers, league rows and banner rows. A league
 * row opens the games of that league.
 */
public class LiveScoresAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order; they are only appended through addItem.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private final RecyclerView mRecyclerView;
    /** Page index of this list's banners: "50" live scores, "740" standings. */
    private final String page;

    /**
     * Subclasses pass their own page through the protected constructor.
     */
    public LiveScoresAdapter(Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this(context, fragmentManager, recyclerView, "50");
    }

    protected LiveScoresAdapter(Context context, FragmentManager fragmentManager, RecyclerView recyclerView, String page) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.mRecyclerView = recyclerView;
        this.page = page;
    }

    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * The type code of the row at position (see Item).
     */
    public int getItemType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type code serves as the view type, so creation and binding agree on the
        // layout.
        return getItemType(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == Item.TYPE_HEADER) {
            layout = R.layout.league_header;
        } else if (viewType == Item.TYPE_ITEM) {
            layout = R.layout.league_child;
        } else if (viewType == Item.PICTURE_BANNER) {
            layout = R.layout.banner_view;
        } else if (viewType == Item.VIDEO_BANNER) {
            layout = R.layout.banner_video_view;
        } else if (viewType == Item.TYPE_STREAM_BANNER) {
            layout = R.layout.banner_stream;
        } else {
            layout = R.layout.ad_mob_holder;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View itemView = holder.itemView;
        Item item = mItemList.get(position);
        switch (item.getTypeItem()) {
            case Item.TYPE_HEADER:
                ((TextView) itemView.findViewById(R.id.tv_league_header)).setText(((HeaderItemLS) item).getHeaderText());
                break;
            case Item.TYPE_ITEM:
                bindLeague(itemView, ((ChildItemLS) item).getTournament());
                break;
            case Item.PICTURE_BANNER:
                // The casts require the list to live in MainActivity, which supplies openWeb.
                new Commercial(mContext, ((PictureBanner) item).getBanner(),
                        (com.commericalmeritum.bannners.PictureBanner) itemView.findViewById(R.id.banner_picture),
                        ((MainActivity) mContext).openWeb).loadData(5);
                break;
            case Item.VIDEO_BANNER:
                new Commercial(mContext, ((VideoBanner) item).getBanner(),
                        (com.commericalmeritum.bannners.VideoBanner) itemView.findViewById(R.id.video_banner),
                        ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity, 0).loadData(1);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStream(itemView);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                // A new AdView is created on every bind. addAd clears the holder first, so a
                // recycled row shows only this one.
                AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(((AdMobLargeBanner) item).getAdUnitId());
                addAd(itemView, adView);
                adView.loadAd(new AdRequest.Builder().build());
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                NativeExpressAdView videoAd = new NativeExpressAdView(mContext);
                videoAd.setAdSize(AdSize.LARGE_BANNER);
                videoAd.setAdUnitId("YOUR_NATIVE_VIDEO_AD_UNIT_ID");
                // The video ad is set to start muted.
                videoAd.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                addAd(itemView, videoAd);
                videoAd.loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    private void addAd(View itemView, View ad) {
        RelativeLayout holder = (RelativeLayout) itemView.findViewById(R.id.ad_view_holder);
        // Removing the old children before adding keeps a single ad in a recycled row.
        holder.removeAllViews();
        holder.addView(ad);
    }

    private void bindStream(View itemView) {
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // A null banner list skips the loop and leaves the row empty. Only the first banner with
        // this adapter's page and type "5" is used, so on the live scores list ("50") a type-5
        // banner for page "740" is skipped.
        for (int i = 0; banners != null && i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals(page) && banners.get(i).getBannerType().equals("5")) {
                new Commercial(mContext, banners.get(i), (YouTubeThumbnailView) itemView.findViewById(R.id.stream_youtube),
                        allLinks != null ? allLinks.getGcmApiKey() : "");
                return;
            }
        }
    }

    /**
     * The tournament is final so the click listener can read its link and name.
     */
    private void bindLeague(View itemView, final Tournament tournament) {
        ((TextView) itemView.findViewById(R.id.tv_league_name)).setText(tournament.getTournamentName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The league's link and name are passed to the details fragment under "link" and
                // "league_name".
                bundle.putString("link", tournament.getLink());
                bundle.putString("league_name", tournament.getTournamentName());
                LiveScoresDetailsFragment fragment = new LiveScoresDetailsFragment();
                fragment.setArguments(bundle);
                // Adding to the back stack lets Back return to the league list.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });
    }
}
