/*
 * Lists a house's photo groups, one row per HouseName, each with a title and a PhotoGridView of
 * its pictures. Only the last row shows the bottom line and filler. The first row's title comes
 * from the type string, the others from the item name. Tapping a grid's add button stores that
 * row's HouseName in UploadHousingPhotoActivity. It then either opens that Activity's list dialog
 * for the first row, or sets sub type "113" and launches PhotoSelectorActivity with request code
 * 0.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.ui.activity.UploadHousingPhotoActivity;
import com.norlaria.agent.ui.widget.PhotoGridView;

import java.util.List;

/**
 * Des:上传图片列表展示适配器
 */
public class UploadHousingPhotoAdapter extends BaseQuickAdapter<HouseName, BaseViewHolder> {

    private Activity mContext;
    private String type;
    private List<HouseName> data;

    public UploadHousingPhotoAdapter(Activity context, String type, int layoutResId, List<HouseName> data) {
        super(layoutResId, data);
        mContext = context;
        this.type = type;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HouseName names) {
        // The holder's adapter position is compared with the last index, so with 3 items only
        // position 2 shows the line and filler.
        if(helper.getAdapterPosition() == (getData().size()-1)){
            helper.setVisible(R.id.v_iup_bottomLine,true);
            helper.setVisible(R.id.s_iup_fill,true);
        }else {
            helper.setVisible(R.id.v_iup_bottomLine,false);
            helper.setVisible(R.id.s_iup_fill,false);
        }

        data.size();
        if (helper.getAdapterPosition() == 0){
            // "1" and "3" both give "整租", "2" and "4" give "公共区域", and "0" gives "上传图片". Any other
            // value leaves the title unset, and a null type makes the string switch throw.
            switch (type) {
                case "0":
                    helper.setText(R.id.tv_iup_name,"上传图片");
                    break;
                case "1":
                    helper.setText(R.id.tv_iup_name,"整租");
                    break;
                case "2":
                    helper.setText(R.id.tv_iup_name,"公共区域");
                    break;
                case "3":
                    helper.setText(R.id.tv_iup_name,"整租");
                    break;
                case "4":
                    helper.setText(R.id.tv_iup_name,"公共区域");
                    break;
            }
        }else {
            helper.setText(R.id.tv_iup_name,names.getName());
        }

        PhotoGridView view = (PhotoGridView) helper.getView(R.id.pgv_iup_photoList);
        view.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UploadHousingPhotoActivity)mContext).setThisHouse(names);
                // The position is read when the button is clicked, not when the row was bound.
                if(helper.getAdapterPosition()  == 0){
                    ((UploadHousingPhotoActivity)mContext).showListDialog();
                }else {
                    ((UploadHousingPhotoActivity)mContext).setSubType("113");
                    // The sub type is set on the Activity before the selector opens, so it is
                    // already in place once selection starts.
                    CommonUtils.launchActivityForResult(mContext, PhotoSelectorActivity.class, 0);
                }
            }
        });

        // The grid drops the photos it showed before; a null or empty picture list leaves it empty.
        view.clear();
        if(names.getPicList()!=null&&names.getPicList().size()>0){
            view.setPhotoView(names.getPicList());
        }
    }
}
