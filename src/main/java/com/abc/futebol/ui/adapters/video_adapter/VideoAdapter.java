/*
 * Feeds a RecyclerView with a mixed home list of news rows and banner rows; refresh builds the
 * list from HomeScreenNews entries and addItem appends to it. getItemViewType maps each Item to
 * its type code, onCreateViewHolder inflates a layout per code, and onBindViewHolder hands each
 * row to one bind method per type. Banner binds read the shared banner list and the
 * "homeYoutubeFeed" list from the MyApplication store at the adapter position. A banner is matched
 * by page index "20", by banner type, and by the entry's ad mob id. One video banner Commercial is
 * shared across binds, and a pre-roll banner may play before a YouTube video opens.
 */
package com.abc.futebol.ui.adapters.video_adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.HomeScreenNews;
import com.abc.futebol.models.pojo.NewsPicture;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.YouTubeActivity;
import com.abc.futebol.ui.adapters.Holder;
import com.abc.futebol.ui.fragments.HomeScreenDetailsFragment;
import com.abc.futebol.ui.fragments.WebSocialFragment;
import com.abc.futebol.util.ImagesUtil;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.NewsDateConverter;
import com.abc.futebol.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that implements the ADAPTER in order to hold the recycler view items
 */
public class VideoAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in adapter order, so index n is the position that RecyclerView asks about. Only
     * addItem, clearItem and refresh change this list.
     */
    private final List<Item> mItemList = new ArrayList<>();

    private final NewsDateConverter ndc;

    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Video banner view found in the row that was last passed to setupVideoCommercial.
     */
    private com.commericalmeritum.bannners.VideoBanner videoBanner;
    private Bundle bundle;
    private Fragment fragment;
    private RecyclerView mRecyclerView;
    /**
     * The last inflated or bound row view. setupVideoCommercial reads it, so bindVideoBannerItem
     * must set it to the bound row first.
     */
    private View view;
    private FragmentActivity activity;
    /**
     * Commercial for the most recent picture banner bind; each picture banner bind replaces it.
     */
    private Commercial videoCommercial = null;
    /**
     * The single video banner Commercial shared by every video banner row. It stays set across
     * binds until the network is found to be down, so later binds only refresh it.
     */
    private Commercial commercial = null;
    private final AllLinks allLinks;
    private int pos;
    /**
     * Incremented each time a pre-roll Commercial is started from a video news row.
     */
    private int youtubeCounter = 0;
    /**
     * Key passed to the stream and pre-roll Commercials. It stays empty when no AllLinks entry is
     * stored.
     */
    private String gcmKey = "";
    /**
     * The first stored banner with page index "20" and banner type "3", found by addPreRollVideo.
     * It is null when no banner matches.
     */
    private Banner preRollVideo;
    /**
     * Banner list last read by bindStreamVideo.
     */
    ArrayList<Banner> banners;

    /**
     * The banner list must already be stored under SingletoneMapKeys.banner. Its size is read with
     * no null check here and in every banner bind, so a missing list throws NullPointerException.
     */
    public VideoAdapter(Context context, final GridLayoutManager layoutManager, FragmentManager fragmentManager, FragmentActivity fa, RecyclerView recyclerView) {
        this.ndc = new NewsDateConverter();
        mContext = context;
        activity = fa;
        mRecyclerView = recyclerView;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.fragmentManager = fragmentManager;
        ArrayList<HomeScreenNews> homeScreenNewses = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        ArrayList<Banner> bannerImpressions = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Picks the pre-roll once here; refresh picks it again from the current banner list.
        addPreRollVideo();
        videoCommercial = null;
        for (int i = 0; i < bannerImpressions.size(); i++) {
            // Because the page index must be "20", the first clause reduces to "type is '1' or
            // position is not '0'". So on page "20", type "1" at position "0" is counted, type "2"
            // at position "0" is skipped, type "2" at position "4" is counted, and type "3" is
            // never counted. Each counted banner is sent with code "3".
            if ((!bannerImpressions.get(i).getAppPageIndex().equals("20")
                    || bannerImpressions.get(i).getBannerType().equals("1")
                    || !bannerImpressions.get(i).getPosition().equals("0"))
                    && bannerImpressions.get(i).getAppPageIndex().equals("20")
                    && !bannerImpressions.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, bannerImpressions.get(i), "3");
            }
        }
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Scans the stored banners in order and keeps the first match for page "20" with type "3".
     * When nothing matches, preRollVideo keeps its earlier value, which is why refresh clears it
     * before calling this.
     */
    private void addPreRollVideo() {
        ArrayList<Banner> bannerImpressions = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        for (int i = 0; i < bannerImpressions.size(); i++) {
            if (bannerImpressions.get(i).getAppPageIndex().equals("20") && bannerImpressions.get(i).getBannerType().equals("3")) {
                preRollVideo = bannerImpressions.get(i);
                break;
            }
        }
    }

    /**
     * Copies the item's own type code, so the adapter's view types equal the Item constants. A
     * code outside the eight handled ones returns -1, which the default case of onBindViewHolder
     * ignores.
     */
    @Override
    public int getItemViewType(final int position) {

        int itemViewType = -1;
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            itemViewType = Item.TYPE_HEADER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM) {
            itemViewType = Item.TYPE_ITEM;
        } else if (mItemList.get(position).getTypeItem() == Item.VIDEO_BANNER) {
            itemViewType = Item.VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.PICTURE_BANNER) {
            itemViewType = Item.PICTURE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.CLUB_COMMERCIAL) {
            itemViewType = Item.CLUB_COMMERCIAL;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            itemViewType = Item.TYPE_AD_MOB_VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            itemViewType = Item.TYPE_AD_MOB_LARGE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            itemViewType = Item.TYPE_STREAM_BANNER;
        }

        return itemViewType;
    }

    /**
     * Picks one layout per view type. Both AdMob types share ad_mob_holder, whose ad_view_holder
     * container receives the ad view once the ad loads. The inflated view is also kept in the view
     * field.
     */
    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_header, parent, false);
        } else if (viewType == Item.TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_news_screen, parent, false);
        } else if (viewType == Item.CLUB_COMMERCIAL) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.club_commercial, parent, false);
        } else if (viewType == Item.PICTURE_BANNER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_view, parent, false);
        } else if (viewType == Item.VIDEO_BANNER) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_STREAM_BANNER) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.banner_stream, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Dispatch calls getItemViewType again for this position, so it follows the item now
        // stored there.
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                //Reference to the adapter holder
                MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder, holder);
                break;
            case Item.TYPE_ITEM:
                bindGridItem(holder, position);
                break;
            case Item.CLUB_COMMERCIAL:
                bindCommercialItem(holder, position);
                break;
            case Item.VIDEO_BANNER:
                bindVideoBannerItem(holder, position);
                break;
            case Item.PICTURE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder, position);
                break;
            default:
        }
    }

    /**
     * Looks for a banner whose position equals this feed entry's ad mob id, with type "5" on page
     * "20". Only the first match is passed, with the thumbnail view and gcmKey, to a new
     * Commercial.
     */
    private void bindStreamVideo(final Holder holder, final int position) {
        View v = holder.itemView;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        ArrayList<HomeScreenNews> feed = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");
        HomeScreenNews homeScreenNews = feed.get(position);

        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView)
                v.findViewById(R.id.stream_youtube);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(homeScreenNews.getAdMobId())
                        && banners.get(i).getBannerType().equals("5")
                        && banners.get(i).getAppPageIndex().equals("20")) {
                    new Commercial(mContext, banners.get(i),
                            youTubeThumbnailView, gcmKey);
                    break;

                }
            }
        } else {
            // The row collapses only when there are no banners at all. When banners exist but none
            // match, the row keeps its height and gets no Commercial.
            holder.itemView.getLayoutParams().height = 0;
        }
    }


    /**
     * Builds a new large-banner AdView on every bind, using the feed entry's ad mob id as the unit
     * id. The view is placed in the holder only after its ad loads.
     */
    private void bindAdMobLargeItem(final Holder holder, final int position) {

        View v = holder.itemView;
        ArrayList<HomeScreenNews> feed = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");

        final RelativeLayout adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);

        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(feed.get(position).getAdMobId());
        // A null id from the feed entry is replaced by a fixed unit id.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd is called. On load, any earlier ad view in the
        // container is removed before the new one is added, so a recycled row shows a single ad.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Follows the same flow as bindAdMobLargeItem, but uses a native express view with a fixed
     * unit id and muted video. Here the video callbacks and the listener are attached before
     * loadAd is called.
     */
    private void bindAdMobVideoItem(final Holder holder, final int position) {

        View v = holder.itemView;

        final RelativeLayout adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);

        final NativeExpressAdView adView =
                new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());
        // The controller callbacks only log the end of playback, and the load listener only logs
        // whether the ad carries video.
        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                // Check the video controller for the current state.
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Looks up the video banner inside the view field, so the caller must set that field to the
     * bound row first. The first banner whose position equals the feed entry's ad mob id, on page
     * "20" with type "2", becomes the shared commercial and starts loading with loadData(1).
     */
    private void setupVideoCommercial(int position) {
        videoBanner = (com.commericalmeritum.bannners.VideoBanner)
                view.findViewById(R.id.video_banner);

        ArrayList<HomeScreenNews> feed = (ArrayList<HomeScreenNews>)
                MyApplication.getInstance().get("homeYoutubeFeed");
        HomeScreenNews homeScreenNews = feed.get(position);
        ArrayList<Banner> banners =
                (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(homeScreenNews.getAdMobId())
                        && banners.get(i).getAppPageIndex().equals("20")
                        && banners.get(i).getBannerType().equals("2")) {
                    commercial = new Commercial(mContext, banners.get(i),
                            videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView,
                            ((MainActivity) mContext).mainActivity, 0);
                    commercial.loadData(1);
                    break;
                }
            }
        } else if (banners.size() <= 0) {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * The first bind with no shared commercial creates one. Later binds refresh it at
     * Util.stopPosition only when getAddClickedFlag is true, and then pass false back. Going
     * offline drops the commercial, so the next bind builds a new one.
     */
    private void bindVideoBannerItem(final Holder holder, int position) {
        view = holder.itemView;
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }

        } else {
            setupVideoCommercial(position);
        }
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * True only when a shared commercial exists and reports itself clicked. It is false otherwise,
     * including before the first video banner bind.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        } else
            return false;
    }

    /**
     * Passes the value to the shared commercial's setAddVisible. It does nothing while no shared
     * commercial exists.
     */
    public void setAddClickdFlag(boolean isAddClicked) {
        if (commercial != null) {

            commercial.setAddVisible(isAddClicked);
        }
    }


    /**
     * Takes the first banner matching page "20", type "1" and the feed entry's ad mob id, and
     * loads it into the picture banner view with loadData(5). As with stream rows, the row
     * collapses only when the banner list is empty.
     */
    private void bindPictureBanner(final Holder holder, int position) {
        final View v = holder.itemView;
        ArrayList<HomeScreenNews> feed = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");
        HomeScreenNews homeScreenNews = feed.get(position);
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.commericalmeritum.bannners.PictureBanner pictureBanner =
                (com.commericalmeritum.bannners.PictureBanner) v.findViewById(R.id.banner_picture);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(homeScreenNews.getAdMobId())
                        && banners.get(i).getAppPageIndex().equals("20")
                        && banners.get(i).getBannerType().equals("1")) {

                    videoCommercial = new Commercial(mContext, banners.get(i),
                            pictureBanner, ((MainActivity) mContext).openWeb);
                    videoCommercial.loadData(5);
                    break;
                }

            }
        } else {
            holder.itemView.getLayoutParams().height = 0;
        }
    }

    private void bindCommercialItem(final Holder holder, int position) {
        View v = holder.itemView;
        ImageView clubCommercial = (ImageView) v
                .findViewById(R.id.commercial);

        Glide.with(mContext)
                .load("")
                .crossFade()
                .into(clubCommercial);

        // The click reads AllLinks from the store at click time and opens its store URL through
        // openWeb.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                openWeb(allLinks.getStoreURL(), mContext);
            }
        });

    }


    /**
     * Binds a news row from the wrapped HomeScreenNews: the date, the title, the background
     * picture and, depending on news type, the click action.
     */
    private void bindGridItem(final Holder holder, final int position) {
        View v = holder.itemView;

        final ChildItem item = (ChildItem) mItemList.get(position);

        final ImageView imageView = (ImageView) v
                .findViewById(R.id.ivBackgroundPicture);

        final ImageView playerIcon = (ImageView) v.findViewById(R.id.media_image);
        ImageView smallTypeIcon = (ImageView) v.findViewById(R.id.ivNewsIconID);

        TextView home_screen_date = (TextView) v.findViewById(R.id.date);

        home_screen_date.setText(StringUtils.splitDate(item.getHsnObject().getNewsDate()));

        TextView newsTitle = (TextView) v
                .findViewById(R.id.tvTitleHomeScreen);


        // A null or empty picture list shows the placeholder.
        if (item.getHsnObject().getNewsPictures() != null) {
            if (item.getHsnObject().getNewsPictures().size() > 0) {
                // bestImageIndex picks which picture to show. Its change time is appended to the
                // URL and is also used as the Glide signature, so a new change time loads a fresh
                // image instead of the cached one.
                int index = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());

                String bgUrl = item.getHsnObject().getNewsPictures().get(index).getPicURL()
                        + "?pic=" + item.getHsnObject().getNewsPictures().get(index).getPicChangeTime();

                String time =
                        item.getHsnObject().getNewsPictures().get(index).getPicChangeTime();

                Log.d("", "");
                Glide.with(mContext)
                        .load(bgUrl)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(time))
                        .crossFade()
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.home_placeholder)
                        .into(imageView);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.home_placeholder)
                    .into(imageView);
        }


        newsTitle.setText(item.getHsnObject().getNewsTitle());

        // A recycled row may carry the video icon and the click listener of an earlier item.
        Glide.clear(smallTypeIcon);
        v.setOnClickListener(null);
        // Rows flagged with activateClick get no listener. Type "1" opens the details fragment and
        // type "3" shows the video icon and opens the video; any other type stays unclickable.
        if (!item.isActivateClick()) {
            switch (item.getHsnObject().getNewsType()) {
                case "1":
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The details fragment receives the news entry under "newsKey",
                            // replaces fragment_main, and goes on the back stack so the back
                            // button returns to the list.
                            HomeScreenDetailsFragment detailsFragment = new HomeScreenDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newsKey", item.getHsnObject());
                            detailsFragment.setArguments(bundle);

                            fragmentManager
                                    .beginTransaction()
                                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                    .replace(R.id.fragment_main, detailsFragment)
                                    .addToBackStack(null)
                                    .commit();
                        }
                    });

                    break;

                case "3":
                    Glide.with(mContext)
                            .load(R.drawable.video_mid_img)
                            .into(smallTypeIcon);

                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // Takes the text after "watch?v=", "youtu.be/" or "embed/", so a URL
                            // ending "watch?v=abc" gives "abc". A URL without such a marker throws
                            // ArrayIndexOutOfBoundsException.
                            final String videoId = item.getHsnObject().getNewsYoutubeURL()
                                    .split("watch\\?v=|youtu\\.be/|embed/")[1];
                            ArrayList<Banner> banners = (ArrayList<Banner>)
                                    MyApplication.getInstance().get(SingletoneMapKeys.banner);
                            // With no banners the video opens at once. With banners but no
                            // pre-roll, the last branch also opens it at once.
                            if (banners.size() <= 0) {
                                runYoutubeScreen(videoId);
                            } else if (banners.size() > 0 && preRollVideo != null) {
                                // The count comes from the first banner. For a count of 3, rows at
                                // positions 0, 3 and 6 play the pre-roll and the others open
                                // directly. A count of "0" throws ArithmeticException, and a
                                // non-numeric count throws NumberFormatException.
                                int adCount =
                                        Integer.parseInt(banners.get(0).getPreRollBetwenCount());
                                if (position % adCount == 0) {

                                    Commercial commercial = new Commercial(mContext, preRollVideo,
                                            ((MainActivity) mContext).mainActivity, gcmKey, videoId);
                                    commercial.loadData(5);
                                    // This call touches the shared video banner commercial, not
                                    // the pre-roll commercial created above. It does nothing if no
                                    // video banner has been bound yet.
                                    setAddClickdFlag(true);
                                    youtubeCounter++;
                                } else {
                                    runYoutubeScreen(videoId);
                                }
                            } else {
                                runYoutubeScreen(videoId);
                            }
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Starts YouTubeActivity with the video id under "KEY_VIDEO_ID". It runs whenever no pre-roll
     * plays for the tapped row.
     */
    public void runYoutubeScreen(String videoId) {
        Intent intent = new Intent(mContext, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", videoId);
        mContext.startActivity(intent);
    }

    /**
     * The header text is set, but the view is kept GONE, so header rows show nothing.
     */
    private void bindHeaderItem(final Holder holder, final int position) {
        View v = holder.itemView;
        final HeaderItem item = (HeaderItem) mItemList.get(position);
        TextView tvNewsHeader = (TextView) v.findViewById(R.id.tvNewsheader);
        tvNewsHeader.setVisibility(View.GONE);
        tvNewsHeader.setText(item.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each call notifies a full data change, so adding items one by one redraws the visible rows
     * every time.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    public void clearItem() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list by recycler type: "3", "4", "8", "7" and "5" become picture, video, AdMob
     * video, AdMob large and stream banners. Any other value, such as "1", becomes a ChildItem
     * wrapping the entry. Banner rows carry no data; their binds read the entry at the same
     * position from the stored "homeYoutubeFeed" list.
     */
    public void refresh(ArrayList<HomeScreenNews> feeds) {
        mItemList.clear();
        if (feeds.size() > 0) {
            for (HomeScreenNews act : feeds) {
                if (act.getRecyclerType().equals(String.valueOf(Item.PICTURE_BANNER))) {
                    mItemList.add(new PictureBanner());
                } else if (act.getRecyclerType().equals(String.valueOf(Item.VIDEO_BANNER))) {
                    mItemList.add(new VideoBanner());
                } else if (act.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_VIDEO_BANNER))) {
                    mItemList.add(new AdMobVideoBanner());
                } else if (act.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_LARGE_BANNER))) {
                    mItemList.add(new AdMobLargeBanner());
                } else if (act.getRecyclerType().equals(String.valueOf(Item.TYPE_STREAM_BANNER))) {
                    mItemList.add(new StreamBanner());
                } else {
                    mItemList.add(new ChildItem(act));
                }
            }
        }
        //reset the pre-roll video because the list was refreshed.
        preRollVideo = null;
        // The pre-roll is found again from the current banner list, and true is passed to the
        // shared video banner commercial before the rows are redrawn.
        addPreRollVideo();
        setAddClickdFlag(true);

        notifyDataSetChanged();
    }

    /**
     * On API 24 and above, the URL opens in a Custom Tab with the main_color_red toolbar and slide
     * animations, and MainActivity's openedWebTab is set through a cast of mContext. Below API 24,
     * a WebSocialFragment with the URL under "link" replaces fragment_main and goes on the back
     * stack.
     */
    public void openWeb(String url, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) mContext).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(
                    context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right,
                    R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();

            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
