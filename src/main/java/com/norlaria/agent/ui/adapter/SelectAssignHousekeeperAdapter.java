/*
 * Binds each Personnel to a row with name, phone, department and avatar, using fixed placeholders
 * for missing text fields. The avatar is either loaded from the pic value into the RoundImageView
 * or taken from one of two drawables chosen by gender.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.ui.widget.RoundImageView;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class SelectAssignHousekeeperAdapter extends BaseQuickAdapter<Personnel, BaseViewHolder> {

    private Context mContext;

    public SelectAssignHousekeeperAdapter(Context mContext, int layoutResId, List<Personnel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, Personnel item) {
        // A missing nickname shows "【匿名】", while a missing phone or department shows "暂未录入".
        if (StringUtil.isNotEmpty(item.getNickName())) {
            helper.setText(R.id.tv_ica_name, item.getNickName());
        } else {
            helper.setText(R.id.tv_ica_name, "【匿名】");
        }
        if (StringUtil.isNotEmpty(item.getPhone())) {
            helper.setText(R.id.tv_ica_phone, item.getPhone());
        } else {
            helper.setText(R.id.tv_ica_phone, "暂未录入");
        }
        // dptm is checked for null before its name is read, so a person with no department object
        // still binds.
        if (null != item.getDptm() && StringUtil.isNotEmpty(item.getDptm().getName())) {
            helper.setText(R.id.tv_ica_department, item.getDptm().getName());
        } else {
            helper.setText(R.id.tv_ica_department, "暂未录入");
        }

        // A remote picture is loaded only when the pic value also passes the "http" check in
        // StringUtil.contains. Otherwise a default avatar is chosen by gender.
        if (StringUtil.isNotEmpty(item.getPic()) && StringUtil.contains(item.getPic(),"http")) {
            ImageLoaderUtil.setImageView(item.getPic(), (RoundImageView) helper.getView(R.id.iv_ica_pic));
        } else {
            // Only a gender of exactly "1" selects pic_man. Any other value, including null,
            // selects qy_item_nvperson.
            if ("1".equals(item.getGender())) {
                helper.setImageResource(R.id.iv_ica_pic, R.drawable.pic_man);
            } else {
                helper.setImageResource(R.id.iv_ica_pic, R.drawable.qy_item_nvperson);
            }

        }

    }
}
