/*
 * Stand-in for the maker's banner module (com.commericalmeritum, outside code): loads a banner of
 * the data document into its place (picture, video, stream or interstitial) and plays a pre-roll
 * before a video. Banners are not shown here: picture, video, stream and interstitial banners show
 * nothing, and a pre-roll goes straight on to its video.
 */
package com.commericalmeritum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class Commercial {

    private Activity activity;
    private String videoId;
    private boolean addClicked = false;

    /** Picture banner in the given view. */
    public Commercial(Context context, Banner banner, PictureBanner view, OpenWeb openWeb) {
    }

    /** Video banner in the given view, inside a list. */
    public Commercial(Context context, Banner banner, VideoBanner view, OpenWeb openWeb, RecyclerView list,
                      Activity activity, int startPosition) {
    }

    /** Stream banner in the given thumbnail. */
    public Commercial(Context context, Banner banner, YouTubeThumbnailView view, String youTubeKey) {
    }

    /** Pre-roll shown before the YouTube video videoId. */
    public Commercial(Context context, Banner preRoll, Activity activity, String youTubeKey, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    /** Interstitial banner. */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
    }

    /** Loads and shows the banner; a pre-roll opens its video at once. */
    public void loadData(int seconds) {
        if (videoId != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
        }
    }

    /** Resumes a video banner at position (ms). */
    public void refresh(int position) {
    }

    public boolean isAddClicked() {
        return addClicked;
    }

    public void setAddVisible(boolean addClicked) {
        this.addClicked = addClicked;
    }
}
