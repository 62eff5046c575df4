/*
 * Shows one search-result house per row: a composed address, its taizhang number and its status
 * key. Missing parts of the address become empty strings rather than being dropped, and one
 * special room name replaces the whole address.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {


    public SearchAdapter(int layoutResId, List<HouseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        String quyu = "";
        String louNo = "";
        String meng = "";
        String fangNo = "";
        String fangNa = "";
        if (StringUtil.isNotEmpty(item.getQuyuCName())) {
            quyu = item.getQuyuCName();
        }
        if (StringUtil.isNotEmpty(item.getLouNo())) {
            louNo = item.getLouNo();
        }
        if (StringUtil.isNotEmpty(item.getMen())) {
            meng = item.getMen();
        }
        if (StringUtil.isNotEmpty(item.getFangNo())) {
            fangNo = item.getFangNo();
        }
        if (StringUtil.isNotEmpty(item.getFangjianName())) {
            fangNa = item.getFangjianName();
        }

        // When the room name is exactly "无对应房源!", only that text is shown. Otherwise the parts are
        // joined with fixed suffixes: no area, louNo 3, men 2, fangNo 101 and room name B give
        // "3栋2单元101-B".
        if (StringUtil.isNotEmpty(item.getFangjianName())&&item.getFangjianName().equals("无对应房源!")){
            helper.setText(R.id.tv_ish_houseaddrs, "无对应房源!");
        }else {
            helper.setText(R.id.tv_ish_houseaddrs, quyu + louNo + "栋" + meng + "单元" + fangNo + "-" + fangNa);
        }

        if (StringUtil.isNotEmpty(item.getTaizhang())) {
            helper.setText(R.id.tv_ish_housenum, "编号：" + item.getTaizhang());
        } else {
            helper.setText(R.id.tv_ish_housenum, "");
        }
        // Status shows the key of zhuangTai, or nothing when zhuangTai is null or its key fails
        // the check.
        if (null != item.getZhuangTai() && StringUtil.isNotEmpty(item.getZhuangTai().getKey())) {
            helper.setText(R.id.tv_ish_zhuangtai, item.getZhuangTai().getKey());
        } else {
            helper.setText(R.id.tv_ish_zhuangtai, "");
        }
    }
}
