/*
 * Builds the home news feed for a RecyclerView out of news rows and several kinds of banner.
 * refresh() turns a list of HomeScreenNews into Item subclasses by their recycler type,
 * getItemViewType picks a layout per item in onCreateViewHolder, and onBindViewHolder sends each
 * row to its own bind method. Banner binders read the shared MyApplication map: the banner list,
 * the "newsFeed" list (indexed by adapter position, so it must line up with the items given to
 * refresh) and "allLinks". A banner is matched to a row when its position equals the feed entry's
 * AdMob id, its app page index is "10" and its type code fits the row. The video banner Commercial
 * is kept in a field across binds, and its clicked flag decides whether it is refreshed.
 */
package com.abc.futebol.ui.adapters.newsAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
 * Recycler view adapter class for main Activity
 */
public class NewsAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * One Item per row; list order defines adapter positions. refresh replaces the whole list and
     * addItem appends to it.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final FragmentManager fragmentManager;
    private Context mContext;
    /**
     * Holds the most recently inflated row and is overwritten by each onCreateViewHolder call.
     * bindVideoBannerItem points it at the bound row before setupVideoCommercial reads it.
     */
    private View view;
    /**
     * Recycler type codes as strings, compared against HomeScreenNews.getRecyclerType in
     * newsCounter.
     */
    public static final String CLUB_COMMERCIAL = "2";
    public static final String PICTURE_BANNER = "3";
    public static final String VIDEO_BANNER = "4";
    private int youtubeCounter = 0;
    private Bundle bundle;
    /**
     * Commercial of the most recently bound picture banner; each picture banner bind overwrites
     * it.
     */
    private Commercial videoCommercial = null;
    private com.commericalmeritum.bannners.VideoBanner videoBanner;
    private Fragment fragment;
    private FragmentActivity activity;
    /**
     * Commercial of the video banner row. Once set, later binds reuse it instead of building a new
     * one; it is reset to null when there is no network.
     */
    private Commercial commercial = null;
    private AllLinks allLinks;
    /**
     * Key passed to the stream and pre-roll Commercials. It keeps its initial value when no
     * AllLinks object is stored.
     */
    private String gcmKey = "";
    private RecyclerView mRecyclerView;
    private int pos;
    /**
     * First banner on page index "10" with type "3", or null when there is none.
     */
    private Banner preRollVideo;
    private ArrayList<Banner> banners;
    private final NewsDateConverter ndc = new NewsDateConverter();

    /**
     * The context must be a MainActivity, because the bind and click code casts it. The banner
     * list must already be stored in MyApplication, since it is read without a null check.
     */
    public NewsAdapter(Context context, GridLayoutManager llm, FragmentManager fragmentManager, FragmentActivity activity, RecyclerView mRecyclerView) {
        this.mContext = context;
        this.activity = activity;
        this.mRecyclerView = mRecyclerView;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.fragmentManager = fragmentManager;

        ArrayList<HomeScreenNews> list = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        ArrayList<Banner> bann = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        // Picks the pre-roll banner before the impression loop runs.
        addPreRollVideo();

        videoCommercial = null;

        // Records an impression ("3") for page "10" banners, except type "3" ones and any banner
        // that is at position "0" but not of type "1". For example, type "2" at position "0" is
        // skipped, type "1" at position "0" is counted, type "2" at position "5" is counted, and
        // type "3" is never counted.
        for (int i = 0; i < bann.size(); i++) {
            if (bann.get(i).getAppPageIndex().equals("10")){
                if (!bann.get(i).getBannerType().equals("1")&&bann.get(i).getPosition().equals("0"))
                    continue;
            }
            if (bann.get(i).getAppPageIndex().equals("10")&&!bann.get(i).getBannerType().equals("3"))
                Util.collectImpressionsOrClicks(context, bann.get(i), "3");
        }

        if (allLinks != null)
            gcmKey = allLinks.getGcmApiKey();
    }

    /**
     * Keeps the first match. When no match exists, preRollVideo keeps its old value, which is why
     * refresh clears it first.
     */
    private void addPreRollVideo() {
        ArrayList<Banner> bann = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        for (int i = 0; i < bann.size(); i++) {
            if (bann.get(i).getAppPageIndex().equals("10")&&bann.get(i).getBannerType().equals("3")){
                preRollVideo = bann.get(i);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type code when it is one of the eight known codes, else -1.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER :
                mItemList.get(position).getTypeItem() == Item.TYPE_ITEM ? Item.TYPE_ITEM :
                        mItemList.get(position).getTypeItem() == Item.VIDEO_BANNER ? Item.VIDEO_BANNER :
                                mItemList.get(position).getTypeItem() == Item.PICTURE_BANNER ? Item.PICTURE_BANNER :
                                        mItemList.get(position).getTypeItem() == Item.CLUB_COMMERCIAL ? Item.CLUB_COMMERCIAL :
                                        mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER ? Item.TYPE_AD_MOB_VIDEO_BANNER :
                                                mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER ? Item.TYPE_AD_MOB_LARGE_BANNER :
                                                mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER ? Item.TYPE_STREAM_BANNER :
                                                -1;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Each type gets its own layout, except the two AdMob types, which share ad_mob_holder.
        // Their ad view is only added into its ad_view_holder at bind time.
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
        }else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER)
            view = LayoutInflater.from(mContext)
                .inflate(R.layout.ad_mob_holder, parent, false);
        else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER)
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.ad_mob_holder, parent, false);
        else if (viewType == Item.TYPE_STREAM_BANNER)
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.banner_stream, parent, false);

        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                // Stores the bound header holder in the shared map so code outside the adapter can
                // reach it.
                MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder, holder);
                break;
            case Item.TYPE_ITEM:
                bindGridItem(holder, position);
                break;
            case Item.CLUB_COMMERCIAL:
                bindCommercialItem(holder, position);
                break;
            case Item.PICTURE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case Item.VIDEO_BANNER:
                bindVideoBannerItem(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder,position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder,position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder,position);
                break;
        }
    }

    /**
     * Stream banners match on type "5". The first matching banner gets the row's YouTube thumbnail
     * view, and the loop stops there.
     */
    private void bindStreamVideo(Holder holder, int position) {
        final View itemView = holder.itemView;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        HomeScreenNews newsInfo = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).get(position);

        YouTubeThumbnailView thumbnailLoader = (YouTubeThumbnailView) itemView.findViewById(R.id.stream_youtube);
        if (banners.size()>0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(newsInfo.getAdMobId()) && banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("10")) {
                    new Commercial(mContext, banners.get(i), thumbnailLoader,gcmKey);
                    return;
                }
            }
        }else {
            // With no banners at all, the row collapses to zero height. When banners exist but
            // none match, the row is left as it is.
            ViewGroup.LayoutParams params=itemView.getLayoutParams();
            params.height= 0;
        }

    }

    private void bindAdMobLargeItem(Holder holder, int position) {
        View itemView = holder.itemView;

        ArrayList<HomeScreenNews> newsInfo = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed");
        final RelativeLayout adViewHolder = (RelativeLayout) itemView.findViewById(R.id.ad_view_holder);
        // A new AdView is created on every bind, so a recycled row requests a fresh ad each time.
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // The feed entry's AdMob id is used as the ad unit id. The next line supplies a fixed id
        // when the AdView still reports null.
        adView.setAdUnitId(newsInfo.get(position).getAdMobId());
        if (adView.getAdUnitId()==null)
            adView.setAdUnitId("YOUR_LARGE_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The ad is placed in the holder only once it loads, replacing any ad a recycled row still
        // shows. Until then the row keeps its old content.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Requests a native express ad with video that starts muted. It is shown in the row's
     * ad_view_holder once loaded, and log lines record whether video was received and when
     * playback ends.
     */
    private void bindAdMobVideoItem(Holder holder, int position) {
        View itemView = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView mAdView = new NativeExpressAdView(mContext);
        mAdView.setAdSize(AdSize.LARGE_BANNER);
        mAdView.setAdUnitId("YOUR_NATIVE_VIDEO_AD_UNIT_ID");
        AdRequest request = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        mAdView.setVideoOptions(videoOptions);
        final VideoController mVideoController = mAdView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        // The listener is set before loadAd so the load callback cannot be missed.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(mAdView);
                if (mVideoController.hasVideoContent()){
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                }else
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
            }
        });
        mAdView.loadAd(request);
    }

    /**
     * Reads the field view, so the caller must first set it to the row being bound. The banner
     * match uses type "2", and the result is kept in the commercial field for reuse.
     */
    private void setupVideoCommercial(int position){
        videoBanner = (com.commericalmeritum.bannners.VideoBanner) view.findViewById(R.id.video_banner);
        HomeScreenNews newsInfo = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).get(position);
        ArrayList<Banner> bann = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (bann.size()>0) {
            for (int i = 0; i < bann.size(); i++) {
                if (bann.get(i).getPosition().equals(newsInfo.getAdMobId()) && bann.get(i).getAppPageIndex().equals("10") && bann.get(i).getBannerType().equals("2")){
                    // The casts to MainActivity supply its web opener and activity reference to
                    // the video Commercial.
                    commercial = new Commercial(mContext, bann.get(i), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity,0);
                    commercial.loadData(1);
                    return;
                }
            }
        } else {
            ViewGroup.LayoutParams params=view.getLayoutParams();
            params.height= 0;
        }
    }

    /**
     * When a Commercial already exists, it is only refreshed, at Util.stopPosition, if its clicked
     * flag is set; the flag is then cleared. Otherwise a new one is built for this position.
     */
    private void bindVideoBannerItem(Holder holder, final int position) {
        view = holder.itemView;
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);

                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(position);
        }

        // With no network the Commercial is dropped, so the next bind rebuilds it through
        // setupVideoCommercial.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext))
            commercial = null;
    }

    /**
     * Returns the video Commercial's isAddClicked value, or false when there is no Commercial.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null) {
            if (commercial.isAddClicked())
                return commercial.isAddClicked();
            else
                return false;
        }
        return false;
    }

    /**
     * Writes the flag through setAddVisible. Does nothing when no video Commercial exists yet.
     */
    public void setAddClickdFlag(boolean value) {
        if (commercial != null) {
            commercial.setAddVisible(value);
        }
    }

    /**
     * Picture banners match on type "1". The first match is loaded with loadData(5), and the row
     * collapses to zero height only when the banner list is empty.
     */
    private void bindPictureBanner(Holder holder, int position) {
        View itemView = holder.itemView;
        HomeScreenNews newsInfo = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).get(position);
        ArrayList<Banner> bann = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.commericalmeritum.bannners.PictureBanner banner = (com.commericalmeritum.bannners.PictureBanner) itemView.findViewById(R.id.banner_picture);
        if (bann.size()>0) {
            for (int i = 0; i < bann.size(); i++) {
                if (bann.get(i).getPosition().equals(newsInfo.getAdMobId()) && bann.get(i).getAppPageIndex().equals("10") && bann.get(i).getBannerType().equals("1")) {
                    videoCommercial = new Commercial(mContext, bann.get(i), banner, ((MainActivity) mContext).openWeb);
                    videoCommercial.loadData(5);
                    return;
                }
            }
        }else {
            ViewGroup.LayoutParams params=itemView.getLayoutParams();
            params.height= 0;
        }
    }

    private void bindCommercialItem(Holder holder, final int position) {
        View itemView = holder.itemView;

        ImageView imageView = (ImageView) itemView.findViewById(R.id.commercial);
        Glide.with(mContext)
                .load("")
                .crossFade()
                .into(imageView);
        // Tapping opens the store URL from the stored AllLinks through openWeb.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), mContext);
            }
        });
    }

    /**
     * Counts club, picture and video banner entries from the start of the list and returns as soon
     * as the count equals position. With types "1", "3", "2" and position 2, the count is 0 at
     * index 0, 1 at index 1 and 2 at index 2, so it returns 2. When position is never reached, it
     * returns the total.
     */
    private int newsCounter(ArrayList<HomeScreenNews> newsList, int position) {

        int counterNews = 0;

        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getRecyclerType().equals(CLUB_COMMERCIAL) ||
                    newsList.get(i).getRecyclerType().equals(PICTURE_BANNER) ||
                    newsList.get(i).getRecyclerType().equals(VIDEO_BANNER)) {

                counterNews++;
            }
            if (counterNews == position) {
                return counterNews;
            }
        }

        return counterNews;
    }

    private void bindGridItem(Holder holder, final int position) {
        final View itemView = holder.itemView;
        final ChildItem item = (ChildItem) mItemList.get(position);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.ivBackgroundPicture);
        ImageView video_play = (ImageView) itemView.findViewById(R.id.media_image);
        ImageView gallery_icon = (ImageView) itemView.findViewById(R.id.ivNewsIconID);
        TextView dateInfo = (TextView) itemView.findViewById(R.id.date);
        dateInfo.setText(StringUtils.splitDate(item.getHsnObject().getNewsDate()));
        TextView title = (TextView) itemView.findViewById(R.id.tvTitleHomeScreen);
        if (((ChildItem) mItemList.get(position)).getHsnObject().getNewsPictures() != null) {
            if (((ChildItem) mItemList.get(position)).getHsnObject().getNewsPictures().size() > 0) {
                // Uses the picture index chosen by ImagesUtil.bestImageIndex. The picture's change
                // time is appended as "?pic=" and also used as the Glide signature, so a changed
                // picture gets a new cache entry instead of the cached image.
                int news_image_quality = ImagesUtil.bestImageIndex(((ChildItem) mItemList.get(position)).getHsnObject().getNewsPictures());
                String url = ((ChildItem) mItemList.get(position)).getHsnObject().getNewsPictures().get(news_image_quality).getPicURL() + "?pic=" +
                        ((ChildItem) mItemList.get(position)).getHsnObject().getNewsPictures().get(news_image_quality).getPicChangeTime();

                Log.d("", "");
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(((ChildItem) mItemList.get(position)).getHsnObject().getNewsPictures().get(news_image_quality).getPicChangeTime()))
                        .crossFade()
                        .into(imageView);
            } else {
                // A null or empty picture list shows the placeholder.
                Glide.with(mContext)
                        .load(R.drawable.home_placeholder)
                        .into(imageView);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.home_placeholder)
                    .into(imageView);
        }

        title.setText(item.getHsnObject().getNewsTitle());
        // A recycled row may carry the video icon and the click handler of an earlier item.
        Glide.clear(gallery_icon);
        itemView.setOnClickListener(null);
        // Rows whose isActivateClick returns true get no click handler.
        if (!item.isActivateClick()) {

            // News type "1" opens the details screen and "3" opens the video flow. Any other type
            // leaves the row without a click handler.
            switch (item.getHsnObject().getNewsType()) {
                case "1":
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeScreenDetailsFragment detailsFragmentHome = new HomeScreenDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newsKey", item.getHsnObject());
                            detailsFragmentHome.setArguments(bundle);
                            // Replaces fragment_main with the details fragment and adds it to the
                            // back stack, so Back returns to the feed.
                            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, detailsFragmentHome).addToBackStack(null).commit();
                        }
                    });
                    break;
                case "3":
                    Glide.with(mContext)
                            .load(R.drawable.video_mid_img)
                            .into(gallery_icon);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The YouTube URL must contain "watch?v=", "youtu.be/" or "embed/";
                            // everything after it becomes the id, so "...watch?v=abc" gives "abc".
                            // Without one of them, indexing [1] throws.
                            String videoId = item.getHsnObject().getNewsYoutubeURL().split("watch\\?v=|youtu\\.be/|embed/")[1];
                            ArrayList<Banner> bannerList = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                            // With no banners the video plays straight away, with no pre-roll.
                            if (bannerList.size() <= 0)
                                runYoutubeScreen(videoId);
                            else if (bannerList.size() > 0 && preRollVideo != null) {
                                // The pre-roll runs when the row position is a multiple of the
                                // first banner's pre-roll count. With a count of 4, positions 0, 4
                                // and 8 get it, while 5 plays directly. The count must parse as a
                                // positive integer, or parseInt or the modulo throws.
                                if (position % Integer.parseInt(bannerList.get(0).getPreRollBetwenCount()) == 0) {
                                    // The video id goes to the pre-roll Commercial, and this
                                    // method does not open the player itself.
                                    Commercial commercial = new Commercial(mContext, preRollVideo, ((MainActivity) mContext).mainActivity, gcmKey, videoId);
                                    commercial.loadData(5);
                                    // Acts on the commercial field, not on the local pre-roll
                                    // variable declared above, which shadows it.
                                    setAddClickdFlag(true);
                                    youtubeCounter++;
                                } else
                                    runYoutubeScreen(videoId);
                            } else
                                runYoutubeScreen(videoId);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Starts YouTubeActivity with the video id under "KEY_VIDEO_ID".
     */
    public void runYoutubeScreen(String videoId){
        Intent intent = new Intent(mContext,YouTubeActivity.class);        intent.putExtra("KEY_VIDEO_ID",videoId);
        mContext.startActivity(intent);
    }

    private void bindHeaderItem(Holder holder, final int position) {
        View itemView = holder.itemView;
        HeaderItem item = (HeaderItem) mItemList.get(position);

        TextView textView = (TextView) itemView.findViewById(R.id.tvNewsheader);
        // The header text is set but the view stays GONE, so the header row shows no title.
        textView.setVisibility(View.GONE);
        textView.setText(item.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        mItemList.add(item);
        // Notifies a full data change, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void clearItem() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<HomeScreenNews> timeLines){
        // Compares each recycler type with the string form of the Item type constants. Any entry
        // that matches none of the five banner codes becomes a news row, so no header item is
        // created here.
        mItemList.clear();
        if (timeLines.size()>0) {
            for (HomeScreenNews hsn : timeLines) {
                if (hsn.getRecyclerType().equals(String.valueOf(Item.PICTURE_BANNER)))
                    mItemList.add(new PictureBanner());
                else if (hsn.getRecyclerType().equals(String.valueOf(Item.VIDEO_BANNER)))
                    mItemList.add(new VideoBanner());
                else if (hsn.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_VIDEO_BANNER)))
                    mItemList.add(new AdMobVideoBanner());
                else if (hsn.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_LARGE_BANNER)))
                    mItemList.add(new AdMobLargeBanner());
                else if (hsn.getRecyclerType().equals(String.valueOf(Item.TYPE_STREAM_BANNER)))
                    mItemList.add(new StreamBanner());
                else
                    mItemList.add(new ChildItem(hsn));
            }
        }

        // Clearing preRollVideo first lets a new banner list with no type "3" banner end up with
        // no pre-roll.
        preRollVideo = null;
        addPreRollVideo();
        // Sets the video Commercial's flag through setAddVisible(true) before the rows are
        // rebound; this does nothing when no Commercial exists.
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * The url parameter and the context parameter, which shadows the field, come from the caller.
     * On Android N and later the page opens in a Custom Tab and MainActivity.openedWebTab is set.
     */
    public void openWeb(String url, final Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) this.mContext).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.main_color_red));
            builder.setStartAnimations(mContext, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(mContext, Uri.parse(url));
        } else {
            // On older versions the page opens in a WebSocialFragment under "link" in
            // fragment_main, added to the back stack. The drawer is closed 100 ms later through a
            // Handler on the calling thread.
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) NewsAdapter.this.mContext).closeDrawer(null, null);
                }
            }, 100);
        }
    }
}
