// Stand-in for the photo picker module (com.photoselector.ui.BasePhotoPreviewActivity): shows
// `photos` full screen in a ViewPager, starting at `current`, with "n/total" at the top. The
// layout is built in code; it holds a delete button (hidden) under the app's id iv_photo_delete
// for subclasses to show.
package com.photoselector.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class BasePhotoPreviewActivity extends Activity {

    protected List<PhotoModel> photos = new ArrayList<>();
    protected int current;
    protected ViewPager mViewPager;
    private TextView percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        percent = new TextView(this);
        percent.setTextColor(Color.WHITE);
        percent.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        percent.setPadding(pad, pad, pad, pad);
        root.addView(percent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        ImageView delete = new ImageView(this);
        int deleteId = getResources().getIdentifier("iv_photo_delete", "id", getPackageName());
        delete.setId(deleteId != 0 ? deleteId : View.generateViewId());
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        delete.setPadding(pad, pad, pad, pad);
        delete.setVisibility(View.GONE);
        root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(root);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updatePercent();
            }
        });
    }

    /** Shows `photos` from page `current`. */
    protected void bindData() {
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(pages);
        } else {
            pages.notifyDataSetChanged();
        }
        mViewPager.setCurrentItem(current);
    }

    protected void updatePercent() {
        percent.setText(photos == null || photos.isEmpty() ? "" : (current + 1) + "/" + photos.size());
    }

    protected void fullscreenActivity(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private final PagerAdapter pages = new PagerAdapter() {
        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(BasePhotoPreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PhotoModel photo = photos.get(position);
            String path = photo.getOriginalPath() != null ? photo.getOriginalPath() : photo.getThumbnailPath();
            ImageLoading.load(image, path, getResources().getDisplayMetrics().widthPixels);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    percent.setVisibility(percent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
}
