/*
 * Glide.with(context) ties the request to the Activity's lifecycle when context is one.
 * DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
 */
package com.info.xll.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide loads.
 */
public class ImageLoaderUtils {
    /** Loads url into imageView with no error placeholder. */
    public static void displayNoErrorImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
    }
}
