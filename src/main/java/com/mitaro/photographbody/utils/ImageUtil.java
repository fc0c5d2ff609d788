/*
 * Resizes a bitmap with a scaling matrix and downloads a bitmap over HTTP. Both return null
 * instead of throwing when the input is bad.
 */
package com.mitaro.photographbody.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

    /** src scaled to newWidth x newHeight px; null for a null or empty src. */
    public static Bitmap getZoomImage(Bitmap src, double newWidth, double newHeight) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Each scale factor is target size over source size for its axis. Going from 200x100 to
        // 100x100 gives 0.5 and 1.0, so the aspect ratio is not kept.
        matrix.postScale((float) (newWidth / src.getWidth()), (float) (newHeight / src.getHeight()));
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /** Downloads and decodes an image (blocking; call off the main thread). Null on failure. */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            // Any exception ends in null, including a malformed URL or a 30-second connect or read
            // timeout. A body that cannot be decoded also gives null, from decodeStream.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
