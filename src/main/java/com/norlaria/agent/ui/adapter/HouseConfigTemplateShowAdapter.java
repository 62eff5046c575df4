/*
 * Adapter for configuration items built from a template before they are saved
 * (AddHousePeizhiBean). Unlike the saved-item list, it reads flat name strings straight from the
 * bean and deletes without a confirmation dialog. It also marks an item as modified before opening
 * HouseConfigEditSingleActivity on it.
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
import com.norlaria.agent.bean.AddHousePeizhiBean;
import com.norlaria.agent.interfaces.HouseConfingDeleteListener;
import com.norlaria.agent.ui.activity.HouseConfigEditSingleActivity;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class HouseConfigTemplateShowAdapter extends BaseQuickAdapter<AddHousePeizhiBean, BaseViewHolder> {
    private Context mContext;
    private HouseConfingDeleteListener houseConfingDeleteListener;

    public HouseConfigTemplateShowAdapter(Context mContext, int layoutResId, List<AddHousePeizhiBean> data, HouseConfingDeleteListener houseConfingDeleteListener) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.houseConfingDeleteListener = houseConfingDeleteListener;
    }

    /**
     * Each text field is set on both the present and the empty path, so recycled rows never keep
     * stale text. Empty values show "暂无" (none), with the type, brand and owner prefixes kept.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final AddHousePeizhiBean addHousePeizhiBean) {
        //配置名称
        if (StringUtil.isNotEmpty(addHousePeizhiBean.getPeiZhiKey())) {
            ((TextView) helper.getView(R.id.tv_ihc_cofingname)).setText(addHousePeizhiBean.getPeiZhiKey());
        } else {
            ((TextView) helper.getView(R.id.tv_ihc_cofingname)).setText("暂无");
        }
        //房间名称
        if (StringUtil.isNotEmpty(addHousePeizhiBean.getFangJianName())) {
            ((TextView) helper.getView(R.id.tv_ihc_housename)).setText(addHousePeizhiBean.getFangJianName());
        } else {
            ((TextView) helper.getView(R.id.tv_ihc_housename)).setText("暂无");
        }
        //配置类型
        if (StringUtil.isNotEmpty(addHousePeizhiBean.getZhongLeiName())) {
            ((TextView) helper.getView(R.id.tv_ihc_cofingtype)).setText("类型:" + addHousePeizhiBean.getZhongLeiName());
        } else {
            ((TextView) helper.getView(R.id.tv_ihc_cofingtype)).setText("类型: 暂无");
        }
        //配置品牌
        if (StringUtil.isNotEmpty(addHousePeizhiBean.getBrandName())) {
            ((TextView) helper.getView(R.id.tv_ihc_cofingbrand)).setText("品牌:" + addHousePeizhiBean.getBrandName());
        } else {
            ((TextView) helper.getView(R.id.tv_ihc_cofingbrand)).setText("品牌: 暂无");
        }
        //归属
        if (StringUtil.isNotEmpty(addHousePeizhiBean.getGuishuName())) {
            ((TextView) helper.getView(R.id.tv_ihc_cofingmaster)).setText("归属:" + addHousePeizhiBean.getGuishuName());
        } else {
            ((TextView) helper.getView(R.id.tv_ihc_cofingmaster)).setText("归属: 暂无");
        }
        //删除
        helper.getView(R.id.butn_ihc_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseConfingDeleteListener!=null){
                    // Removal is left to the listener and happens immediately on tap; with a null
                    // listener the button does nothing. The position is read at click time, so it
                    // can be RecyclerView.NO_POSITION (-1) for a row already being removed.
                    houseConfingDeleteListener.delete(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.ll_ihc_configlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // Sets the flag on the list's own bean before serialising it, so that item stays
                // marked as modified in this adapter's data after the editor opens. The editor
                // receives it under the key "AddHousePeizhiBean".
                addHousePeizhiBean.setModify(true);
                bundle.putSerializable("AddHousePeizhiBean", addHousePeizhiBean);
                intent.putExtras(bundle);
                intent.setClass(mContext, HouseConfigEditSingleActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

}
