/*
 * Loads an image URL into an ImageView with Glide, cropped to a circle; loadHead and loadGroup
 * differ only in which default drawable they show.
 */
package com.peldavik.hmfsocial.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.hmfsocial.R;

/**
 * 头像加载：圆形，失败或为空时显示默认图
 */
public class GlideUtil {

    public static void loadHead(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_default_avatar);
    }

    public static void loadGroup(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_group_default);
    }

    private static void load(Context context, String url, ImageView imageView, int defaultRes) {
        // The same drawable is shown while loading, when url is null (fallback) and when the load
        // fails (error).
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).fallback(defaultRes).error(defaultRes))
                .into(imageView);
    }
}
