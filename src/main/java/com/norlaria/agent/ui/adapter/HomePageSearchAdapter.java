/*
 * Renders house search results with BaseQuickAdapter. Each row shows an address joined from
 * getQuyuCName, getLouNo, getMen, getFangNo and getFangjianName, the getTaizhang value, a colored
 * status label and one contact line. Each bind first makes the three optional views visible, then
 * hides those that do not apply. A sentinel room name replaces the address, and getYzAndZk chooses
 * whether the contact line shows the owner (业主) fields, the tenant (租客) fields or nothing.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class HomePageSearchAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    /**
     * Hides the base adapter's mContext, so the status color is resolved through the Context
     * passed to the constructor.
     */
    private Context mContext;

    public HomePageSearchAdapter(Context ct, int layoutResId, List<HouseBean> data) {
        super(layoutResId, data);
        mContext = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        // Each part defaults to "", so a missing value drops out of the joined address instead of
        // printing null.
        String loupan = "";
        String dong = "";
        String unit = "";
        String fangyuan = "";
        String fybm = "";
        String ownerName = "";
        String ownerPhone = "";
        String tntName = "";
        String tntPhone = "";
        if (StringUtil.isNotEmpty(item.getQuyuCName()))
            loupan = item.getQuyuCName();
        if (StringUtil.isNotEmpty(item.getLouNo()))
            dong = item.getLouNo();
        if (StringUtil.isNotEmpty(item.getMen()))
            unit = item.getMen();
        if (StringUtil.isNotEmpty(item.getFangNo()))
            fangyuan = item.getFangNo();
        if (StringUtil.isNotEmpty(item.getFangjianName()))
            fybm = item.getFangjianName();
        // These views are reset to visible first because a recycled row may have hidden them for
        // an earlier item.
        helper.getView(R.id.tv_ishp_housenum).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_ishp_housestate).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_ishp_zkyz_info).setVisibility(View.VISIBLE);
        // The sentinel room name replaces the address and hides the number, status and contact
        // views. The contact branch below still sets text on the hidden view.
        if (StringUtil.isNotEmpty(item.getFangjianName()) && item.getFangjianName().equals("无对应房源!")) {
            helper.setText(R.id.tv_ishp_house_address, "无对应房源!");
            helper.getView(R.id.tv_ishp_housenum).setVisibility(View.GONE);
            helper.getView(R.id.tv_ishp_housestate).setVisibility(View.GONE);
            helper.getView(R.id.tv_ishp_zkyz_info).setVisibility(View.GONE);
        } else {
            // Parts A, 3, 2, 101 and r give "A3栋2单元101-r". With all parts empty, the literal
            // separators remain, as "栋单元-".
            helper.setText(R.id.tv_ishp_house_address, loupan + dong + "栋" + unit + "单元" + fangyuan + "-" + fybm);
        }
        if (StringUtil.isNotEmpty(item.getTaizhang())) {
            helper.setText(R.id.tv_ishp_housenum, item.getTaizhang());
        } else {
            // The number view is hidden only when getTaizhang is empty. Otherwise it stays visible
            // from the reset above, unless the sentinel branch hid it.
            helper.getView(R.id.tv_ishp_housenum).setVisibility(View.GONE);
        }
        //房源状态 状态引用-状态代码（10-待配置 11-配置中 20-空置 30-预订 40-成租 50-正常退 51-非正常退 60-无效）
        int state;
        // With no status, the label is neither set nor hidden. An unknown code sets empty text in
        // the title color.
        if (StringUtil.isNotEmpty(item.getStatus())) {
            String fyzt = item.getStatus();
            switch (fyzt) {
                case "10":
                    fyzt = "待配置";
                    state = R.color.housetypepz;
                    break;
                case "11":
                    fyzt = "配置中";
                    state = R.color.housetypepz;
                    break;
                case "20":
                    fyzt = "空置";
                    state = R.color.kong_zhi_1;
                    break;
                case "30":
                    fyzt = "预订";
                    state = R.color.housetypeyd;
                    break;
                case "40":
                    fyzt = "成租";
                    state = R.color.housetypecz;
                    break;
                case "50":
                    fyzt = "正常退";
                    state = R.color.gray_afafaf;
                    break;
                case "51":
                    fyzt = "非正常退";
                    state = R.color.gray_afafaf;
                    break;
                case "60":
                    fyzt = "无效";
                    state = R.color.gray_afafaf;
                    break;
                default:
                    fyzt = "";
                    state = R.color.title;
                    break;
            }
            helper.setText(R.id.tv_ishp_housestate, fyzt);
            helper.setTextColor(R.id.tv_ishp_housestate, mContext.getResources().getColor(state));
        }
        // Codes 4 and 5 select the owner fields, codes 1, 2, 3, 6 and 7 select the tenant fields,
        // and any other value hides the line. If both the name and the phone are empty, only the
        // label is shown. Otherwise the line is the label, the name, a space and the phone, so
        // name X with no phone gives "业主：X ".
        if (item.getYzAndZk() == 4 || item.getYzAndZk() == 5) {
            if (StringUtil.isNotEmpty(item.getFangZhuName()))
                ownerName = item.getFangZhuName();
            if (StringUtil.isNotEmpty(item.getFangZhuPhone()))
                ownerPhone = item.getFangZhuPhone();
            if (!StringUtil.isNotEmpty(ownerName) && !StringUtil.isNotEmpty(ownerPhone))
                helper.setText(R.id.tv_ishp_zkyz_info, "业主：");
            else
                helper.setText(R.id.tv_ishp_zkyz_info, "业主：" + ownerName + " " + ownerPhone);
        } else if (item.getYzAndZk() == 1 || item.getYzAndZk() == 2 || item.getYzAndZk() == 3 || item.getYzAndZk() == 6 || item.getYzAndZk() == 7) {
            if (StringUtil.isNotEmpty(item.getZukeName()))
                tntName = item.getZukeName();
            if (StringUtil.isNotEmpty(item.getZukePhone()))
                tntPhone = item.getZukePhone();
            if (!StringUtil.isNotEmpty(tntName) && !StringUtil.isNotEmpty(tntPhone))
                helper.setText(R.id.tv_ishp_zkyz_info, "租客：");
            else
                helper.setText(R.id.tv_ishp_zkyz_info, "租客：" + tntName + " " + tntPhone);
        } else {
            helper.getView(R.id.tv_ishp_zkyz_info).setVisibility(View.GONE);
        }
    }
}
