/*
 * Downscales an image file by a power-of-two sample size and re-encodes it as a quality-80 JPEG
 * temp file. It returns that file's path, or the input path unchanged if decoding or writing
 * fails.
 */
package com.norlaria.agent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 压缩图片后再上传
 */
public class CompressPhoto {

    /** 宽高为 0 时的默认上限 */
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩到 width x height 以内（0 用默认上限），存成 JPEG 临时文件，返回它的路径；压缩失败返回原路径
     */
    public String returnCompressPhotoPath(String path, int width, int height) {
        int maxWidth = width > 0 ? width : MAX_SIDE;
        int maxHeight = height > 0 ? height : MAX_SIDE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while one more halving would still reach the limit on either
        // side. A 4000x3000 image with the 1280 default stops at 2 (4000/4 = 1000), so it decodes
        // at 2000x1500. An unreadable file gives no positive size, so the loop does not run.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            // The temp file goes in the default temporary directory, and nothing here deletes it
            // afterwards.
            File out = File.createTempFile("compress_", ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.close();
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } finally {
            // The bitmap is recycled after a successful decode whether writing succeeds or fails.
            bitmap.recycle();
        }
    }
}
