/*
 * Sends every image through the shared ImageLoader after turning its source into a URI: plain
 * paths become file URIs and resource ids become drawable URIs. Photo models prefer one of their
 * two paths and fall back to the other.
 */
package com.norlaria.agent.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photoselector.model.PhotoModel;

/**
 * 用 ImageLoader（BaseApplication 里初始化）显示网络、本地文件和资源图片
 */
public class ImageLoaderUtil {

    /** 大图页面删除了图片时返回的结果码 */
    public static final int REQUEST_CODE_GETIMAGE_DELETE = 1101;

    public static void setImageView(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(toUri(url), imageView);
    }

    public static void setImageView(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(toUri(url), imageView, options);
    }

    /** 原图，没有时用缩略图 */
    public static void setBigImageView(PhotoModel photo, ImageView imageView) {
        String original = photo.getOriginalPath();
        // An empty original path counts as missing, the same as null, because
        // StringUtil.isNotEmpty rejects both.
        setImageView(StringUtil.isNotEmpty(original) ? original : photo.getThumbnailPath(), imageView);
    }

    /** 缩略图，没有时用原图 */
    public static void setSmallImageView(PhotoModel photo, ImageView imageView) {
        String thumbnail = photo.getThumbnailPath();
        setImageView(StringUtil.isNotEmpty(thumbnail) ? thumbnail : photo.getOriginalPath(), imageView);
    }

    public static void setDrawableImageView(int resId, ImageView imageView) {
        setImageView("drawable://" + resId, imageView);
    }

    /** 没有协议头的当作本地文件路径 */
    private static String toUri(String path) {
        return path == null || path.contains("://") ? path : "file://" + path;
    }
}
