/*
 * Shows a grid of house photos plus an optional add cell, backed by two lists that share the same
 * order. The adapter data holds PicUrl items, which supply the add marker, the sub-type label and
 * the server id for deletion. The pictures list holds PhotoModel objects, which supply the
 * thumbnail and the full-screen preview, looked up by adapter position. Every cell is a square a
 * quarter of the screen width minus 60dp. A delete asks for confirmation and posts the id to the
 * server. On success it removes the same index from both lists and reports the new photo count
 * through OnItemClickListener.
 */
package com.norlaria.agent.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoGridView;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.ShowPhoto;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseQuickAdapter<PicUrl, BaseViewHolder> {

    private Context mContext;
    /**
     * Must stay index-aligned with the adapter data for photo cells, because convert reads
     * pictures.get(adapterPosition).
     */
    private List<PhotoModel> pictures = new ArrayList<>();

    private View.OnClickListener listener;
    private PhotoGridView photoGridView;

    public PhotoGridAdapter(Context context, PhotoGridView photoGridView, List<PhotoModel> pictures, int layoutId, List<PicUrl> dataList) {
        super(layoutId, dataList);
        this.mContext = context;
        this.pictures = pictures;
        this.photoGridView = photoGridView;


    }

    /**
     * The add cell gets this listener only if it is already set when that cell binds.
     */
    public void setAddListener(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final PicUrl item) {

        // An item whose big field equals the marker "add_photo" is drawn as the add cell instead
        // of a photo.
        if ("add_photo".equals(item.getBig())) {
            // The cell side is (screen width minus 60dp) divided by 4. On a 1080 px screen where
            // 60dp converts to 180 px, each cell is (1080 - 180) / 4 = 225 px square.
            int itemWidth = (Constants.SCREEN_WIDTH - Utils.dip2px(mContext, 60f)) / 4;
            ViewGroup.LayoutParams lp = helper.getView(R.id.iv_ihp_addphoto).getLayoutParams();
            lp.height = itemWidth;
            lp.width = itemWidth;
            helper.getView(R.id.iv_ihp_addphoto).setLayoutParams(lp);
            helper.setVisible(R.id.iv_ihp_addphoto, true);
            helper.setVisible(R.id.rl_ihp_parent, false);
            if (listener != null) {
                helper.setOnClickListener(R.id.iv_ihp_addphoto, listener);
            }
        } else {

            int itemWidth = (Constants.SCREEN_WIDTH - Utils.dip2px(mContext, 60f)) / 4;
            ViewGroup.LayoutParams lp = helper.getView(R.id.rl_ihp_parent).getLayoutParams();
            lp.height = itemWidth;
            lp.width = itemWidth;
            helper.getView(R.id.rl_ihp_parent).setLayoutParams(lp);

            ImageView imageView = helper.getView(R.id.iv_ihp_image);


            // Each branch sets the visibility of both the add image and the photo container,
            // because a holder may have last shown the other kind of cell.
            helper.setVisible(R.id.iv_ihp_addphoto, false);
            helper.setVisible(R.id.rl_ihp_parent, true);
            // The label is hidden by default and shown only for the sub-type codes "110" to "117".
            // Any other code leaves it hidden.
            helper.setVisible(R.id.tv_ihp_name, false);

            if(StringUtil.isNotEmpty(item.getSubType())){
                switch (item.getSubType()) {
                    case "110":
                        helper.setText(R.id.tv_ihp_name, "环境");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                    case "111":
                        helper.setText(R.id.tv_ihp_name, "楼道");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                    case "112":
                        helper.setText(R.id.tv_ihp_name, "客厅");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                    case "113":
                        helper.setText(R.id.tv_ihp_name, "卧室");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                    case "114":
                        helper.setText(R.id.tv_ihp_name, "厨房");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                    case "115":
                        helper.setText(R.id.tv_ihp_name, "卫生间");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                    case "116":
                        helper.setText(R.id.tv_ihp_name, "户型图");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                    case "117":
                        helper.setText(R.id.tv_ihp_name, "其他");
                        helper.setVisible(R.id.tv_ihp_name, true);
                        break;
                }
            }


            // The thumbnail comes from pictures at the holder position, not from item, so an add
            // cell placed before the photos would shift that index.
            ImageLoaderUtil.setSmallImageView(pictures.get(helper.getAdapterPosition()), imageView);

            // Reports pictures.size() each time a photo cell binds. setOnItemPoClickListener must
            // therefore be called before the first bind, because this call has no null check.
            onItemClickListener.onItemClick(pictures.size());
            helper.setOnClickListener(R.id.iv_ihp_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new android.app.AlertDialog.Builder(mContext).setTitle("提示").setMessage("要删除这张照片吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The position is read when the user confirms, not when the cell was
                            // bound.
                            deletePhotoForId(helper.getAdapterPosition(), item.getId());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview opens over the whole pictures list, starting at this cell's
                    // position.
                    new ShowPhoto(mContext, helper.getAdapterPosition(), pictures);
                }
            });

        }

    }

    /**
     * 返回图片张数
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the current number of photos, sent after each photo-cell bind and after each
     * successful delete.
     */
    public interface OnItemClickListener {
        void onItemClick(int size);
    }

    public void setOnItemPoClickListener(OnItemClickListener onItemPoClickListener) {
        onItemClickListener = onItemPoClickListener;
    }

    /**
     * 根据ID删除图片
     */

    private void deletePhotoForId(final int position, String id) {
        // The request body is a JSON object holding only the photo's server id under "id".
        JSONObject param = new JSONObject();
        param.put("id", id);

        AbHttpManager.getInstance().post(mContext, NetUrl.DELETE_PHOTO, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The lists change only when the response code counts as success. A failure
                // response, or onFailure, leaves the grid unchanged.
                if (Utils.getResultCode(mContext, response)) {
                    // The same index is removed from both lists to keep them aligned, and then the
                    // whole adapter is refreshed.
                    pictures.remove(position);
                    getData().remove(position);
                    onItemClickListener.onItemClick(pictures.size());
                    PhotoGridAdapter.this.notifyDataSetChanged();
                    Utils.showToast(mContext, "删除成功");
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
