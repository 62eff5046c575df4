// Part of the photo picker module stand-in: puts a picture (file path or http(s) URL) into an
// ImageView, decoded small enough for the given size, off the main thread.
package com.photoselector.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

final class ImageLoading {

    private ImageLoading() {
    }

    static void load(final ImageView view, final String path, final int size) {
        view.setTag(path);
        view.setImageDrawable(null);
        if (path == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, size);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(String path, int size) {
        try {
            byte[] bytes = null;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                InputStream in = new URL(path).openStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    bytes = out.toByteArray();
                } finally {
                    in.close();
                }
            }
            String file = path.startsWith("file://") ? path.substring(7) : path;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (bytes != null) {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } else {
                BitmapFactory.decodeFile(file, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options)
                    : BitmapFactory.decodeFile(file, options);
        } catch (Exception e) {
            return null;
        }
    }
}
