package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads images from URLs on a background executor and sets them on their ImageView on the main
 * thread. A page's teardown shuts the executor down and nulls it; the next load creates a new one.
 */
public final class AsyncImageLoader {
    private static AsyncImageLoader instance;

    public ExecutorService executor;
    // This loader schedules nothing on a timer; the fields stay for the page's teardown, which
    // cancels and nulls them.
    public Timer timer;
    public TimerTask timerTask;
    // Loads not yet finished (touched on the main thread only, like the cache).
    public List<Future<?>> tasks = new ArrayList<Future<?>>();
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AsyncImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncImageLoader();
        }
        return instance;
    }

    /**
     * Cancels the loads not yet finished and drops the cached images.
     */
    public void clear() {
        for (Future<?> task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
        cache.clear();
    }

    /**
     * Shows the image at url in view. With useCache the decoded image is kept and reused for the
     * same url.
     */
    public void displayImage(final String url, final ImageView view, final boolean useCache) {
        if (useCache && cache.containsKey(url)) {
            view.setImageBitmap(cache.get(url));
            return;
        }
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
        for (Iterator<Future<?>> it = tasks.iterator(); it.hasNext(); ) {
            if (it.next().isDone()) {
                it.remove();
            }
        }
        tasks.add(executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (useCache) {
                            cache.put(url, bitmap);
                        }
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }));
    }

    private static Bitmap download(String url) {
        byte[] bytes = HttpHelper.getBytes(url);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
