/*
 * Pages through house photos at full size, one ImageView per PhotoModel, with the image loaded by
 * ImageLoaderUtil. Every page shares the title bar and bottom bar passed in, and tapping any image
 * shows or hides both together.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlaria.agent.R;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.photoselector.model.PhotoModel;

import java.util.List;

/**
 * 房源大图翻页：每页一张大图，点击图片显示或隐藏标题栏和底栏
 */
public class HousingPhotoShowAdapter extends PagerAdapter {
    private final Context context;
    private final List<PhotoModel> pictures;
    private final View titleBar;
    private final View bottomBar;

    public HousingPhotoShowAdapter(Context context, List<PhotoModel> pictures, View titleBar, View bottomBar) {
        this.context = context;
        this.pictures = pictures;
        this.titleBar = titleBar;
        this.bottomBar = bottomBar;
    }

    @Override
    public int getCount() {
        // A null photo list gives zero pages rather than failing.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The root of item_viewpager must be an ImageView for this cast. It is inflated
        // unattached, then added to the container by hand, because instantiateItem must do the
        // adding itself.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_viewpager, container, false);
        ImageLoaderUtil.setBigImageView(pictures.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bars take their next state from the title bar alone, so they end up equal.
                // For example, a VISIBLE title bar sets both bars to GONE.
                int visibility = titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                titleBar.setVisibility(visibility);
                bottomBar.setVisibility(visibility);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }
}
