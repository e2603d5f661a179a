/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): one POST to the
 * backend, Settings.getServerUrl(ctx) + name + ".php", form-encoded; returns the reply text.
 */
package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

final class ServerCall {

    private ServerCall() {
    }

    /** keysAndValues: name, value, name, value... A failed connection answers with its message. */
    static String post(Context ctx, String name, Object... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(keysAndValues[i + 1]), "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(Settings.getServerUrl(ctx) + name + ".php").openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = con.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
            if (in != null) in.close();
            con.disconnect();
            return reply.toString("UTF-8").trim();
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }
}
