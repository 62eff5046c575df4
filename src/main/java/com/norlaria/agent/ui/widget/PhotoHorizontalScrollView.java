/*
 * Inflates layout_photo_horizontal_scroll into itself and hands the photo row to a PhotoHandl,
 * which handles every photo operation; this view adds only control of the add button and the
 * delete buttons. The PhotoHandl holds the strip's photo state, so removeAllImgView replaces it
 * rather than clearing it. The add button must stay the row's last child, because the loops and
 * removals here skip that final child.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.utils.PhotoHandl;

import java.util.List;

/**
 * A horizontal strip of photo thumbnails ending in an add button (iv_phs_addPic). PhotoHandl does
 * the work: it shows the server's photos, uploads the picked ones, previews and deletes them, and
 * always inserts before the add button, which stays the strip's last child.
 */
public class PhotoHorizontalScrollView extends HorizontalScrollView {
    private LinearLayout ll_phs_photos;
    private ImageView iv_phs_addPic;
    private PhotoHandl photoHandl;

    public PhotoHorizontalScrollView(Context context) {
        this(context, null);
    }

    public PhotoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the inflated layout its child, so the findViewById calls
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_photo_horizontal_scroll, this, true);
        ll_phs_photos = (LinearLayout) findViewById(R.id.ll_phs_photos);
        iv_phs_addPic = (ImageView) findViewById(R.id.iv_phs_addPic);
        photoHandl = new PhotoHandl(context, this, ll_phs_photos);
    }

    /**
     * The listener gets the add button, so a screen's onClick can tell it by R.id.iv_phs_addPic.
     */
    public void setAddPhotoListener(View.OnClickListener listener) {
        iv_phs_addPic.setOnClickListener(listener);
    }

    /**
     * The cast holds because this click listener is set only on iv_phs_addPic, which is an
     * ImageView.
     */
    public void setAddPhotoListener(final AddPhotoListener listener) {
        iv_phs_addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick((ImageView) v);
            }
        });
    }

    public void setIsCanAdd(boolean isCanAdd) {
        // GONE also takes the button's space out of the row instead of only hiding it.
        iv_phs_addPic.setVisibility(isCanAdd ? View.VISIBLE : View.GONE);
    }

    public void setPhotoView(PicUrl picUrl) {
        photoHandl.setPhotoView(picUrl);
    }

    public void setPhotoView(List<PicUrl> picUrls) {
        photoHandl.setPhotoView(picUrls);
    }

    /**
     * As setPhotoView(picUrls); with isCanDelete false the photos shown carry no delete button.
     */
    public void setPhotoView(List<PicUrl> picUrls, boolean isCanDelete) {
        photoHandl.setPhotoView(picUrls);
        if (!isCanDelete) {
            // Stopping at count - 1 skips the add button; only photos already in the row lose
            // their delete button, so photos added later still have one.
            for (int i = 0; i < ll_phs_photos.getChildCount() - 1; i++) {
                View delete = ll_phs_photos.getChildAt(i).findViewById(R.id.iv_new_img_delete);
                if (delete != null) delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the photos the picker returned (its "photos" list of PhotoModel) and starts their
     * uploads.
     */
    public void forAddPhotoCut(List photos) {
        photoHandl.forAddPhotoCut(photos);
    }

    /**
     * True when no upload is still running.
     */
    public boolean isUploadWin() {
        return photoHandl.isUploadWin();
    }

    public List<PicUrl> getPhotos() {
        return photoHandl.getPhotos();
    }

    public List<PicUrl> getPhotos(String type, String subType) {
        return photoHandl.getPhotos(type, subType);
    }

    /**
     * Empties the strip (for a recycled list row) and forgets its photos; the add button stays.
     */
    public void removeAllImgView() {
        // Removes children 0 through count - 2 and keeps the last one; when only the add button is
        // left, this removes nothing.
        ll_phs_photos.removeViews(0, ll_phs_photos.getChildCount() - 1);
        // The new PhotoHandl starts from the emptied row, and the old one, with whatever it held,
        // is no longer referenced here.
        photoHandl = new PhotoHandl(getContext(), this, ll_phs_photos);
    }

    public interface AddPhotoListener {
        void onClick(ImageView v);
    }
}
