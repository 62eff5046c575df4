/*
 * Adapter for grouped house photos: each row is a titled section holding its own 4-column grid
 * RecyclerView of the group's PhotoModel list. Taps on a photo in any section are forwarded
 * through the single OnHouseDataitem callback that the host sets. The first section takes its
 * title from the type string; later sections use the group's own name.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseName;

import java.util.List;

public class HouseImgAdapter extends BaseQuickAdapter<HouseName, BaseViewHolder> {

    /**
     * Must be set through setOnHouseDataitem before any photo is tapped, because the forwarding
     * call in the photo click handler does not check for null.
     */
    public OnHouseDataitem mOnHouseDataitem;
    private Activity mContext;
    private String type;
    private List<HouseName> data;

    public HouseImgAdapter(Activity mContext, String type, int layoutResId, List<HouseName> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.type = type;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseName item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_house_img);//拿到recyclerview控件
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new layout manager and a new item adapter are created on every bind, so a recycled row
        // shows only the current group's photos.
        HouseImgItemAdapter houseImgAdapter = new HouseImgItemAdapter(R.layout.item_house_img_item, item.getPicList());
        houseImgAdapter.setOnRecyclerViewItemClick(new HouseImgItemAdapter.RecyclerViewItemClick() {
            @Override
            public void onRecyclerViewItemClick(PhotoModel model) {
                mOnHouseDataitem.onHouseDataitem(model);
            }
        });
        recyclerView.setAdapter(houseImgAdapter);
        if(helper.getAdapterPosition()==0){
            // Types "1" and "3" both title the first section 整租 (whole rental), and "2" and "4"
            // title it 公共区域 (common area). Any other type leaves the title unchanged, and a null
            // type throws.
            switch (type) {
                case "1":
                    helper.setText(R.id.tv_house_title, "整租");
                    break;
                case "2":
                    helper.setText(R.id.tv_house_title, "公共区域");
                    break;
                case "3":
                    helper.setText(R.id.tv_house_title, "整租");
                    break;
                case "4":
                    helper.setText(R.id.tv_house_title, "公共区域");
                    break;
            }
        }else {
            helper.setText(R.id.tv_house_title, item.getName());
        }
    }

    public void setOnHouseDataitem(OnHouseDataitem mOnHouseDataitem) {
        this.mOnHouseDataitem = mOnHouseDataitem;
    }

    public interface OnHouseDataitem {
        void onHouseDataitem(PhotoModel model);
    }
}
