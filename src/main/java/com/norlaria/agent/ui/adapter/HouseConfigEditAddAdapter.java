/*
 * Adapter for the editable list of a room's saved configuration items (RoomPeizhi). convert fills
 * the name, room, type, brand and owner fields, with "暂无" (none) as the fallback. It wires a
 * delete button that asks for confirmation before calling the HouseConfingDeleteListener, and
 * opens HouseConfigEditSingleActivity with the item when the row is tapped. The listener performs
 * the actual removal; this adapter never changes its own data.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.RoomPeizhi;
import com.norlaria.agent.interfaces.HouseConfingDeleteListener;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.ui.activity.HouseConfigEditSingleActivity;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class HouseConfigEditAddAdapter extends BaseQuickAdapter<RoomPeizhi, BaseViewHolder> {

    private Context mContext;
    /**
     * May be null; in that case the delete button does nothing and does not even show the dialog.
     */
    private HouseConfingDeleteListener houseConfingDeleteListener;

    public HouseConfigEditAddAdapter(Context mContext, int layoutResId, List<RoomPeizhi> data, HouseConfingDeleteListener houseConfingDeleteListener) {
        super(layoutResId, data);
        this.mContext=mContext;
        this.houseConfingDeleteListener=houseConfingDeleteListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RoomPeizhi roomPeizhi) {
        //配置名称
        if (roomPeizhi.getPeiZhiId()!=null) {
            // Each of these fields is set only when its nested object is non-null. A null object
            // skips the field entirely, so a recycled row keeps the previous item's text there.
            if (StringUtil.isNotEmpty(roomPeizhi.getPeiZhiId().getKey())) {
                ((TextView) helper.getView(R.id.tv_ihc_cofingname)).setText(roomPeizhi.getPeiZhiId().getKey());
            } else {
                ((TextView) helper.getView(R.id.tv_ihc_cofingname)).setText("暂无");
            }
        }
        //房间名称
        if (roomPeizhi.getHouse()!=null) {
            if (StringUtil.isNotEmpty(roomPeizhi.getHouse().getFangjianName())) {
                ((TextView) helper.getView(R.id.tv_ihc_housename)).setText(roomPeizhi.getHouse().getFangjianName());
            } else {
                ((TextView) helper.getView(R.id.tv_ihc_housename)).setText("暂无");
            }
        }
        //配置类型
        if (roomPeizhi.getZhongLeiId()!=null) {
            if (StringUtil.isNotEmpty(roomPeizhi.getZhongLeiId().getKey())) {
                ((TextView) helper.getView(R.id.tv_ihc_cofingtype)).setText("类型:" + roomPeizhi.getZhongLeiId().getKey());
            } else {
                ((TextView) helper.getView(R.id.tv_ihc_cofingtype)).setText("类型: 暂无");
            }
        }
        //配置品牌
        if (roomPeizhi.getBrandId()!=null) {
            if (StringUtil.isNotEmpty(roomPeizhi.getBrandId().getKey())) {
                ((TextView) helper.getView(R.id.tv_ihc_cofingbrand)).setText("品牌:" + roomPeizhi.getBrandId().getKey());
            } else {
                ((TextView) helper.getView(R.id.tv_ihc_cofingbrand)).setText("品牌: 暂无");
            }
        }
        //归属
        if (StringUtil.isNotEmpty(roomPeizhi.getGuishuType())) {
            // Owner codes: "1" shows 业主 (owner) and "2" shows 公司 (company). Any other non-empty
            // code sets nothing and leaves the recycled text.
            if ("1".equals(roomPeizhi.getGuishuType())){
                ((TextView) helper.getView(R.id.tv_ihc_cofingmaster)).setText("归属: 业主");
            }else if ("2".equals(roomPeizhi.getGuishuType())){
                ((TextView) helper.getView(R.id.tv_ihc_cofingmaster)).setText("归属: 公司");
            }
        } else {
            ((TextView) helper.getView(R.id.tv_ihc_cofingmaster)).setText("归属: 暂无");
        }
        //删除
        helper.getView(R.id.butn_ihc_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseConfingDeleteListener!=null){
                    PromptDialog.getInstance().showDialog(mContext, true, "确定要删除当前配置吗", new OnClickListenerInterface() {
                        @Override
                        public void onClick(View view) {
                            // The position is read when the user confirms, not when the row was
                            // bound, so it reflects any moves since then. It is
                            // RecyclerView.NO_POSITION (-1) if the row is no longer in the
                            // adapter.
                            houseConfingDeleteListener.delete(helper.getAdapterPosition());
                        }
                    });
                }
            }
        });
        helper.getView(R.id.ll_ihc_configlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // Sends the whole item under the key "RoomPeizhi", which the editor must read with
                // the same key. The listener is reattached on each bind with the final item
                // captured there, so a recycled row's click always sends its latest item.
                bundle.putSerializable("RoomPeizhi", roomPeizhi);
                intent.putExtras(bundle);
                intent.setClass(mContext, HouseConfigEditSingleActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

}
