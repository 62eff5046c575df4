/*
 * Binds each ZuKe tenant to a row with its name and phone, using fixed placeholder text when
 * StringUtil.isNotEmpty rejects a value, and always the same person icon.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ZuKe;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class SelectTenantGlobalAdapter extends BaseQuickAdapter<ZuKe, BaseViewHolder> {

    private Context mContext;

    public SelectTenantGlobalAdapter(Context context, int layoutResId, List<ZuKe> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ZuKe item) {
        if (StringUtil.isNotEmpty(item.getZukeName())) {
            holder.setText(R.id.tv_isa_name, item.getZukeName());
        } else {
            holder.setText(R.id.tv_isa_name, "【匿名】");
        }

        if (StringUtil.isNotEmpty(item.getZukePhone())) {
            holder.setText(R.id.tv_isa_phoneNum, item.getZukePhone());
        } else {
            holder.setText(R.id.tv_isa_phoneNum, "暂未录入");
        }

        // The icon is set on every bind, so a reused row never shows an image from an earlier
        // item.
        holder.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_person);
    }
}
