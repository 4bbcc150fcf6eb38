/*
 * Starts loading an image through the shared Universal Image Loader, initialising it with the
 * default configuration on first use; the result goes to the listener.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageUtils {
    /**
     * 预加载图片, 首次使用时以默认配置初始化图片加载器
     */
    public static void preloadImage(Context context, String url, ImageLoadingListener listener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // The application context keeps the process-wide loader from holding on to the
            // caller's activity.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        imageLoader.loadImage(url, listener);
    }
}
