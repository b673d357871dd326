package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP GET on a thread of its own.
 */
public final class HttpHelper {

    public interface Listener {
        // body is null when the request failed or the answer was not 200.
        void onResult(String body);
    }

    /**
     * Sends url with params (and the channel, when given) as its query. The listener gets the
     * answer on the main thread when onMainThread is true, else on the request thread. Returns the
     * request's thread.
     */
    public static Thread request(Context context, String url, Map<?, ?> params, final Listener listener,
                                 String channel, final boolean onMainThread) {
        final StringBuilder fullUrl = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                fullUrl.append(separator).append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
            if (!TextUtils.isEmpty(channel)) {
                fullUrl.append(separator).append("channel=").append(URLEncoder.encode(channel, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                byte[] bytes = getBytes(fullUrl.toString());
                final String body = bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
                if (!onMainThread) {
                    listener.onResult(body);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(body);
                    }
                });
            }
        };
        thread.start();
        return thread;
    }

    // The answer's bytes, null when the request failed or the answer was not 200.
    static byte[] getBytes(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            LogUtil.d("HttpHelper", "request failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
