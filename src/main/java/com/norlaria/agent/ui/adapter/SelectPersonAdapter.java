/*
 * Binds each Personnel to a contact row showing nickname, phone and department name, plus an icon
 * chosen by gender. A value that StringUtil.isNotEmpty rejects is replaced by a fixed placeholder.
 * BaseQuickAdapter calls convert for every row it shows, and every field is written on each bind,
 * so a reused row keeps no earlier person's text.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * 内部联系人适配器
 */
public class SelectPersonAdapter extends BaseQuickAdapter<Personnel, BaseViewHolder> {

    private Context mContext;

    public SelectPersonAdapter(Context context, int layoutResId, List<Personnel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Personnel item) {
        if (StringUtil.isNotEmpty(item.getNickName())) {
            holder.setText(R.id.tv_isa_name, item.getNickName());
        } else {
            holder.setText(R.id.tv_isa_name, "【匿名】");
        }

        if (StringUtil.isNotEmpty(item.getPhone())) {
            holder.setText(R.id.tv_isa_phoneNum, item.getPhone());
        } else {
            holder.setText(R.id.tv_isa_phoneNum, "暂未录入");
        }

        // getDptm is checked for null first, so a person with no department gets the placeholder
        // instead of a NullPointerException.
        if (item.getDptm() != null && StringUtil.isNotEmpty(item.getDptm().getName())) {
            holder.setText(R.id.tv_isa_department, item.getDptm().getName());
        } else {
            holder.setText(R.id.tv_isa_department, "暂未录入");
        }

        // The default icon is set first and is replaced only for gender "0". Because the test is
        // "0".equals, any other value, including null, keeps the default.
        holder.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_person);
        if ("0".equals(item.getGender())) {
            holder.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_nvperson);
        }
    }
}
