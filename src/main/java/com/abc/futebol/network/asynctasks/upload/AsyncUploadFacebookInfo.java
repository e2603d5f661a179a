package com.abc.futebol.network.asynctasks.upload;

import android.os.AsyncTask;

import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.guest.GuestPresenterImpl;
import com.esports.service.settings.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the Facebook profile to the backend (facebook.php). A reply "OK|message|userR|name|nick" signs
 * the user in and reports success; a plain reply is the backend's error; no reply means no data.
 */
public class AsyncUploadFacebookInfo extends AsyncTask<Void, Void, String> {

    /**
     * The profile fields read from the Graph answer; missing ones are "".
     */
    public static class FBData {
        public String id, birthDate, city, firstName, lastName, profilePicture, localLanguage, gender, email;
    }

    private final GuestActivity activity;
    private final FBData data;
    private final GuestPresenterImpl presenter;

    public AsyncUploadFacebookInfo(GuestActivity activity, FBData data, GuestPresenterImpl presenter) {
        this.activity = activity;
        this.data = data;
        this.presenter = presenter;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            String form = "apid=19&lang=" + enc(Settings.getLanguage(activity)) + "&id=" + enc(data.id)
                    + "&birthDate=" + enc(data.birthDate) + "&city=" + enc(data.city)
                    + "&firstName=" + enc(data.firstName) + "&lastName=" + enc(data.lastName)
                    + "&profilePicture=" + enc(data.profilePicture) + "&localLanguage=" + enc(data.localLanguage)
                    + "&gender=" + enc(data.gender) + "&email=" + enc(data.email);
            HttpURLConnection con = (HttpURLConnection) new URL(Settings.getServerUrl(activity) + "facebook.php").openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = con.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            InputStream in = con.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
            in.close();
            con.disconnect();
            return reply.toString("UTF-8").trim();
        } catch (Exception e) {
            return null;
        }
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null || result.isEmpty()) {
            presenter.onNoData();
            return;
        }
        String[] fields = result.split("\\|", -1);
        if (!fields[0].equals("OK")) {
            presenter.onError(result);
        } else if (fields.length < 5) {
            presenter.onParserError();
        } else {
            Settings.setUserR(activity, fields[2]);
            Settings.setName(activity, fields[3]);
            Settings.setNickName(activity, fields[4]);
            Settings.setLoggedIn(activity, true);
            presenter.onSuccess();
        }
    }
}
