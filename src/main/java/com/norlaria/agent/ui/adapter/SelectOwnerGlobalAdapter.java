/*
 * Binds each YeZhu owner to a row with name, phone and a fixed avatar, filling in placeholders
 * where text is missing.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.YeZhu;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class SelectOwnerGlobalAdapter extends BaseQuickAdapter<YeZhu, BaseViewHolder> {

    private Context mContext;

    public SelectOwnerGlobalAdapter(Context mContext,int layoutResId, List<YeZhu> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, YeZhu item) {

        // A missing name shows "【匿名】" and a missing phone shows "暂未录入", the same placeholders
        // SelectAssignHousekeeperAdapter uses.
        if (StringUtil.isNotEmpty(item.getFangZhuName())){
            helper.setText(R.id.tv_isa_name, item.getFangZhuName());
        }else {
            helper.setText(R.id.tv_isa_name, "【匿名】");
        }

        if (StringUtil.isNotEmpty(item.getFangZhuPhone())){
            helper.setText(R.id.tv_isa_phoneNum, item.getFangZhuPhone());
        }else {
            helper.setText(R.id.tv_isa_phoneNum, "暂未录入");
        }

        // The avatar is always qy_item_person, and no picture field of the owner is read.
        helper.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_person);

    }
}
