/*
 * Plays one YouTube video in a YouTubePlayerView. The video id comes from the KEY_VIDEO_ID extra,
 * and the player is initialized with the key from the shared AllLinks object, or an empty string
 * when that object is absent. onInitializationSuccess sets full-screen behaviour and then loads or
 * resumes the video. onCreate writes "redownloadData" false and "youtubeFlag" true to the shared
 * map and builds YoutubePresenterImpl around a DownloadDataPresenterImpl. As on the other screens,
 * onStop and onResume reload data after the app returns from the background, and goToGuest opens
 * GuestActivity with the stored parser.
 */
package com.abc.futebol.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.pushnotifications.NotificationUtils;
import com.abc.futebol.ui.activities.youtube.YoutubePresenter;
import com.abc.futebol.ui.activities.youtube.YoutubePresenterImpl;
import com.abc.futebol.ui.activities.youtube.YoutubeView;
import com.abc.futebol.ui.download.DownloadDataPresenter;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.util.VersionProtectDialog;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.UtilResponse;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.Serializable;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, UtilResponse, DataDialogResponse, YoutubeView {

    /**
     * Request code handed to the player's error dialog.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private static final String KEY_VIDEO_ID ="KEY_VIDEO_ID";

    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    private DownloadDataPresenter downloadDataPresenter;
    private YoutubePresenter presenter;
    private String mVideoId;
    private final MyApplication app = MyApplication.getInstance();
    private boolean redownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        app.set("redownloadData", false);
        /**
         * Set on youtube start
         */
        app.set("youtubeFlag",true);
        /**
         *Set the presenters
         */
        downloadDataPresenter = new DownloadDataPresenterImpl(this);
        presenter = new YoutubePresenterImpl(this,downloadDataPresenter);

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        Bundle extras = getIntent().getExtras();
        // Without this extra mVideoId stays null, and the player initializes but loads nothing.
        if(extras!=null && extras.containsKey(KEY_VIDEO_ID))
            mVideoId = extras.getString(KEY_VIDEO_ID);
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        String key="";
        if(links != null)
            key=links.getGcmApiKey();
        // Initialization is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure.
        youTubePlayerView.initialize(key, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Lets the player manage orientation and system UI itself, and always switches to full
        // screen in landscape.
        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);

        if (mVideoId != null) {
            // A fresh start loads the video, while a restored player already holds it and only
            // needs play.
            if (!wasRestored) {
                youTubePlayer.loadVideo(mVideoId);
            } else {
                youTubePlayer.play();
            }
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only recoverable errors get a dialog; other failures leave the screen without a video.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (redownload) {
            redownload = false;
            downloadDataPresenter.downloadData();

        }
    }



    /**
     * Sends the stored parser, plus a redownload flag set to true, to GuestActivity. This screen
     * is not finished, so it stays on the back stack.
     */
    public void goToGuest() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wparser", (Serializable) MyApplication.getInstance().get(SingletoneMapKeys.wParser));
        bundle.putBoolean(SingletoneMapKeys.redownloadBoolean, true);
        Intent intent = new Intent(getBaseContext(), GuestActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks data for reload only when the whole app has gone to the background.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;

        }

    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        // Keeps the dialog in a field and sets this activity as its delegate, so the answer comes
        // back through checkData or checkFinish.
        this.ndd = ndd;
        if (ndd != null) {

            ndd.delegate = this;
            ndd.noDataDialog();
        }


    }

    @Override
    public void showNoInternetDialog(NoInternetDialog noConnection) {

        this.noConnection = noConnection;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();


    }

    @Override
    public void showVersionProtect(VersionProtectDialog vp) {
        vp.showDialog();
    }

    @Override
    public boolean checkData(boolean refresh) {
        // A true refresh restarts the download; the method returns false in every case, as
        // checkFinish does.
        if(refresh==true){
            downloadDataPresenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean refresh) {
        if(refresh==true){
            downloadDataPresenter.downloadData();
        }
        return false;
    }
}
