/*
 * Loads a URL into an ImageView through Glide, caching on disk and center-cropping to the view.
 */
package com.zenrador.fission;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        // A null context or view, or a null or empty URL, returns without touching the view;
        // exceptions thrown while building the request are printed, not rethrown.
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            RequestBuilder<Drawable> request = Glide.with(context).load(url);
            request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request = request.centerCrop();
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
