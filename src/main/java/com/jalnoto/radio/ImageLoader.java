/*
 * Shows pictures from URLs in image views without blocking the UI. A cached bitmap is set at once;
 * otherwise a shared worker thread downloads and decodes it, caches it, and posts it back to the
 * main thread. There the view's latest requested URL is checked, so a view recycled for another
 * row keeps the newer picture.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    // decoded pictures by url, so a row shown again does not fetch again
    private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    // the url each view waits for, so a reused row does not take an older picture
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Static, so every loader instance shares the same three download threads.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // Recorded before the cache check so that a pending download for this view's previous url
        // no longer matches.
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap fetched = getBitmap(url);
                if (fetched == null) {
                    return; // the view stays as it was
                }
                memoryCache.put(url, fetched);
                // Views may only be changed on the main thread, hence the handler on the main
                // looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(fetched);
                        }
                    }
                });
            }
        });
    }

    /**
     * Any failure, including a stream BitmapFactory cannot decode, yields null. Nothing is cached
     * then, so the next DisplayImage for that url tries again.
     */
    private Bitmap getBitmap(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
