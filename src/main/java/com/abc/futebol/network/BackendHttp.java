package com.abc.futebol.network;

import android.content.Context;

import com.esports.service.settings.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's own calls to the backend: a GET of a whole reply and a form POST to Settings.getServerUrl +
 * name + ".php". Both run off the main thread and give null when the call fails or the reply isn't 200.
 */
public class BackendHttp {

    /** The reply text of url. */
    public static String get(String url, int readTimeoutMs) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(readTimeoutMs);
            return reply(connection);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** keysAndValues are name, value, ...; a null value is sent empty. The reply text, trimmed. */
    public static String post(Context context, String name, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(Settings.getServerUrl(context) + name + ".php").openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            String reply = reply(connection);
            return reply == null ? null : reply.trim();
        } catch (Exception e) {
            return null;
        }
    }

    private static String reply(HttpURLConnection connection) throws Exception {
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
