/*
 * Fetches one image over HTTP off the main thread and reports back on the main thread.
 * doInBackground decodes the bitmap and records any failure in error, then onPostExecute hands the
 * presenter either the bitmap or that message.
 */
package com.abc.futebol.network.asynctasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.abc.futebol.ui.activities.main.MainPresenterImpl;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the signed-in user's profile picture from the given URL and hands the bitmap, or the
 * reason it failed, to the main presenter.
 */
public class DownloadFacebookPicture extends AsyncTask<String, Void, Bitmap> {

    private final MainPresenterImpl presenter;
    private String error;

    public DownloadFacebookPicture(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
            con.setInstanceFollowRedirects(true);
            InputStream in = con.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            con.disconnect();
            // decodeStream returns null when the bytes are not an image, so a null bitmap without
            // any exception still gets a message.
            if (bitmap == null) error = "No picture at " + urls[0];
            return bitmap;
        } catch (Exception e) {
            // Any failure ends here, including a call with no URL at all; the message is the
            // exception's toString.
            error = String.valueOf(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Every path that returns null sets error first, so onImgDownloadError never gets an unset
        // message for a failed download.
        if (bitmap != null) {
            presenter.onImgDownloadSucces(bitmap);
        } else {
            presenter.onImgDownloadError(error);
        }
    }
}
