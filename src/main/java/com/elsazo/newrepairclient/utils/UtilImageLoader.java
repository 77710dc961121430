/*
 * Glide wrappers that load a URL into an ImageView, using the view's own context so each request
 * follows that screen's lifecycle; the three methods differ only in the options they apply.
 */
package com.elsazo.newrepairclient.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载网络图片。
 */
public class UtilImageLoader {

    public static void loadImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadAvatar(String url, ImageView imageView) {
        // Crops the loaded picture to a circle before it is shown, so avatars come out round
        // whatever their source shape.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 分享二维码每次都重新获取
     */
    public static void loadImg_share(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }
}
