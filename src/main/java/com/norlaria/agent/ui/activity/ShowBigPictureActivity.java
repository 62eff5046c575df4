/*
 * Shows a full-screen pager over the photos described by a PhotoValue from the intent, opening at
 * its position. When its delete flag is set, the user can remove the photo on screen. The photos
 * list, current index, mViewPager, updatePercent and bindData come from BasePhotoPreviewActivity;
 * this class fills them in and reloads them when onPhotoLoaded delivers a new list. Leaving
 * through forBack hands photoValue back as the result when deletion was allowed.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.photoselector.domain.PhotoSelectorDomain;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.BasePhotoPreviewActivity;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PhotoValue;
import com.norlaria.agent.utils.ImageLoaderUtil;

import java.util.List;

public class ShowBigPictureActivity extends BasePhotoPreviewActivity implements
        PhotoSelectorActivity.OnLocalReccentListener {

    private PhotoValue photoValue;
    private String title = "";
    private boolean showDelete = false;
    private int showPosition = 0;
    private ImageView iv_photo_delete;
    private PhotoSelectorDomain photoSelectorDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoSelectorDomain = new PhotoSelectorDomain(this.getApplicationContext());
        iv_photo_delete = (ImageView) findViewById(R.id.iv_photo_delete);
        // Any exception, such as a missing or wrong photoValue extra, is swallowed and the
        // defaults stay: an empty title, position 0 and no delete button.
        try {
            getIntent().getExtras();
            photoValue = (PhotoValue) getIntent().getSerializableExtra("photoValue");
            photos = photoValue.getPictures();
            title = photoValue.getTitle();
            showPosition = photoValue.getPosition();
            showDelete = photoValue.getDelete();


        } catch (Exception e) {

        }
        init();
    }

    private void init() {
        // current must be set before updatePercent and bindData so that both use the starting
        // position.
        current = showPosition;
        updatePercent();
        bindData();
        if (showDelete) {
            iv_photo_delete.setVisibility(View.VISIBLE);

            iv_photo_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog dialog = new AlertDialog.Builder(ShowBigPictureActivity.this)
                            .setMessage("要删除这张照片吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 删除当前照片并刷新显示
                                    if (photos.size() > 0) {
                                        photos.remove(mViewPager.getCurrentItem());
                                        if (photos.size() == 0) {
                                            forBack();
                                        }
                                        // The adapter is notified even after forBack, because
                                        // finish does not stop this handler.
                                        mViewPager.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onPhotoLoaded(List<PhotoModel> photos) {
        // 获得图片列表
        this.photos = photos;
        updatePercent();
        bindData();
    }

    /**
     * 返回
     */
    private void forBack() {
        // Calls the base class's fullscreenActivity with false before leaving.
        fullscreenActivity(false);
        if (showDelete) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("photoValue", photoValue);
            intent.putExtras(bundle);
            // The result code here is ImageLoaderUtil.REQUEST_CODE_GETIMAGE_DELETE, not RESULT_OK,
            // so the caller must check for that value.
            setResult(ImageLoaderUtil.REQUEST_CODE_GETIMAGE_DELETE, intent);
        }
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through forBack so that a delete result is set.
        if (keyCode == event.KEYCODE_BACK) {
            forBack();
        }
        // Returns false for every key, including back, so no key is reported as handled.
        return false;
    }

}
