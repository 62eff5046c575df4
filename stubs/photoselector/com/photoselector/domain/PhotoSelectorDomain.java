// Stand-in for the photo picker module (com.photoselector.domain.PhotoSelectorDomain): reads the
// device's pictures from MediaStore, newest first, off the main thread.
package com.photoselector.domain;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorDomain {

    private final Context context;

    public PhotoSelectorDomain(Context context) {
        this.context = context;
    }

    /** Hands the pictures to the listener on the main thread (an empty list when none can be read). */
    public void getReccent(final PhotoSelectorActivity.OnLocalReccentListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoModel> photos = query();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPhotoLoaded(photos);
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("deprecation")
    private List<PhotoModel> query() {
        List<PhotoModel> photos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                PhotoModel photo = new PhotoModel(cursor.getString(1));
                photo.setId(cursor.getString(0));
                photos.add(photo);
            }
        } catch (SecurityException e) {
            // no permission to read pictures: nothing to show
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }
}
