/*
 * Binds PicUrl items to image cells. An item is shown only when its small or big address is a URL:
 * those URLs become the PhotoModel's thumbnail and original paths, and
 * ImageLoaderUtil.setBigImageView loads it into iv_house_img. A tap passes the PhotoModel built
 * for that row to the single listener set through setOnRecyclerViewItemClick. The listener is read
 * when the tap happens, so it can be set after binding.
 */
package com.norlaria.agent.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class HouseImgItemAdapter extends BaseQuickAdapter<PicUrl, BaseViewHolder> {
    private RecyclerViewItemClick mOnRecyclerViewItemClick;

    public HouseImgItemAdapter(int itemLayoutResId, List<PicUrl> data) {
        super(itemLayoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicUrl item) {
        // Items where neither address is a URL are left unbound, so their cell gets no image and
        // no click handler from this call.
        if(StringUtil.isUrl(item.getSmall()) || StringUtil.isUrl(item.getBig())){
            final PhotoModel photo = new PhotoModel();
            if(StringUtil.isNotEmpty(item.getSmall())){
                if(StringUtil.isUrl(item.getSmall())){
                    photo.setThumbnailPath(item.getSmall());
                }
            }
            // Each path is set only when that address is itself a URL, so a PhotoModel can carry
            // just one of the two paths.
            if(StringUtil.isNotEmpty(item.getBig())){
                if(StringUtil.isUrl(item.getBig())){
                    photo.setOriginalPath(item.getBig());
                }
            }
            ImageLoaderUtil.setBigImageView(photo,(ImageView) helper.getView(R.id.iv_house_img));
            helper.getView(R.id.iv_house_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The interface is package-private, so only classes in this package can
                    // implement the listener.
                    mOnRecyclerViewItemClick.onRecyclerViewItemClick(photo);
                }
            });
        }
    }

    public void setOnRecyclerViewItemClick(RecyclerViewItemClick listener){
        this.mOnRecyclerViewItemClick = listener;
    }

    interface RecyclerViewItemClick {
        void onRecyclerViewItemClick(PhotoModel phot);
    }
}
