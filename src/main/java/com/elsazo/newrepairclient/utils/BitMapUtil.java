package com.elsazo.newrepairclient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片转 Bitmap。
 */
public class BitMapUtil {

    /**
     * Fetches the image at url and returns it as a Bitmap, or null if it cannot be had. The caller
     * waits for the answer, so the download runs on its own thread (Android allows no network
     * access on the main thread) and this call waits for that thread to finish.
     */
    public static Bitmap returnBitMap(final String url) {
        // A one-slot array lets the worker thread hand back its result. It stays null on any
        // failure, including bytes that do not decode to an image.
        final Bitmap[] bitmap = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Each limit is 10 s: up to 10 s to connect, and up to 10 s for each blocking
                    // read.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap[0] = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        thread.start();
        try {
            // Waits for the download to end. If interrupted, the wait stops early and the result
            // may still be null while the download runs on.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap[0];
    }
}
