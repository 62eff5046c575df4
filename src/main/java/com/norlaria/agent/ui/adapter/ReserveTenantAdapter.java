/*
 * Binds each Guest in a list to one row of a BaseQuickAdapter list. convert runs for each row as
 * it is bound and fills the status label and background, name, badge, follow-up fields, price
 * range, region, remark and phone, then wires the call button. The type string given to the
 * constructor is shared by every row and, together with each guest's bstatus, decides whether the
 * badge shows. Most fields write a placeholder or empty string when data is missing, so a reused
 * view holder does not keep the previous row's text.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Guest;
import com.norlaria.agent.utils.ResourceOwnerTenantStatusUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class ReserveTenantAdapter extends BaseQuickAdapter<Guest, BaseViewHolder> {


    /**
     * Activity handed to Utils.callPhone when the call button is wired.
     */
    private Activity mContext;
    private int isShowRed; // 是否显示红色
    private String typeValue = ""; // 客源类型


    /**
     * type is stored as typeValue, and each row compares it with "2" to decide the badge.
     */
    public ReserveTenantAdapter(Activity context,String type ,int layoutResId, List<Guest> data) {
        super(layoutResId, data);
        this.mContext = context;
        typeValue = type;
    }

    public void setIsShowRed(int isShowRed){
        this.isShowRed = isShowRed;
    }





    /**
     * Called once per bound row. Views are reused across guests, so branches that reset text or
     * visibility keep stale values from showing.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Guest guest) {


        // 设置客户信息
        baseViewHolder.setVisible(R.id.tv_ias_priceState,false);
        // 当前状态
        baseViewHolder.setText(R.id.tv_ias_state, ResourceOwnerTenantStatusUtil.chooseTenantState(guest.getGuNewStatus()));
        // The same status value picks both the label text and its background drawable.
        baseViewHolder.setBackgroundRes(R.id.rl_ias_state, ResourceOwnerTenantStatusUtil.chooseTenantStateBackground(guest.getGuNewStatus()));
        // 客户名字
        if (guest.getGuHouseUserId() != null &&  StringUtil.isNotEmpty(guest.getGuHouseUserId().getNickname())){
            baseViewHolder.setText(R.id.tv_ias_name, guest.getGuHouseUserId().getNickname());
        }else {
            baseViewHolder.setText(R.id.tv_ias_name,"");
        }


        // 客源类型为 2 且状态为 2 时显示标记
        if ("2".equals(typeValue) && "2".equals(guest.getBstatus())){
            baseViewHolder.setVisible(R.id.iv_ias_status,true);
            baseViewHolder.setImageResource(R.id.iv_ias_status,R.drawable.beizhipai);
        }else {
            baseViewHolder.setVisible(R.id.iv_ias_status,false);
        }


        // 跟进人员昵称
        if (StringUtil.isNotEmpty(guest.getGuNowCreateName())){
            baseViewHolder.setText(R.id.tv_ias_followName, guest.getGuNowCreateName());
        }else {
            baseViewHolder.setText(R.id.tv_ias_followName, "");
        }
        // 重要程度
        if (guest.getGuImportanceTypeId() != null &&  StringUtil.isNotEmpty(guest.getGuImportanceTypeId().getKey())){
            // The importance key is shown after a fixed prefix, with "暂无" in its place when the
            // type or its key is missing.
            baseViewHolder.setText(R.id.tv_ias_cdState, "程度：" + guest.getGuImportanceTypeId().getKey());
        }else {
            baseViewHolder.setText(R.id.tv_ias_cdState, "程度：暂无");
        }


        // 跟进次数
        if(StringUtil.isNotEmpty(guest.getFollowCount())) {
            baseViewHolder.setText(R.id.tv_ias_second, "已跟进" + guest.getFollowCount() + "次");
        }else {
            baseViewHolder.setText(R.id.tv_ias_second, "已跟进0次");
        }





        // 可接受价格
        String price;
        // Each bound is used only when non-empty. Min "3000" with max "5000" gives "3000 - 5000",
        // max alone gives "5000", min alone gives "3000", and neither gives "暂无".
        if(StringUtil.isNotEmpty(guest.getGuMinMoney())) {
            price = guest.getGuMinMoney();
        }else {
            price = "暂无";
        }

        if(StringUtil.isNotEmpty(guest.getGuMaxMoney())) {
            if(StringUtil.isNotEmpty(guest.getGuMinMoney())) {
                price = price + " - " + guest.getGuMaxMoney();
            }else {
                price = guest.getGuMaxMoney();
            }
        }

        baseViewHolder.setText(R.id.tv_ias_seeTime,"可接受价格：" + price);




        // 可接受区域
        String region = "可接受区域：暂无";
        // Joins whichever of city, town and district are non-empty with " - ", in that order. City
        // "A" with district "C" gives "可接受区域：A - C", and all three empty keeps "暂无".
        if(StringUtil.isNotEmpty(guest.getGuCityName()) || StringUtil.isNotEmpty(guest.getGuTownName()) || StringUtil.isNotEmpty(guest.getGuDistrictName())) {
            if(StringUtil.isNotEmpty(guest.getGuCityName())) {
                region = "可接受区域：" + guest.getGuCityName();
            }
            if(StringUtil.isNotEmpty(guest.getGuTownName())) {
                if(StringUtil.isNotEmpty(guest.getGuCityName())) {
                    region = region + " - " + guest.getGuTownName();
                }else {
                    region = "可接受区域：" + guest.getGuTownName();
                }
            }
            if(StringUtil.isNotEmpty(guest.getGuDistrictName())) {
                // The separator is needed only if city or town already wrote text to region.
                if(StringUtil.isNotEmpty(guest.getGuCityName()) || StringUtil.isNotEmpty(guest.getGuTownName())) {
                    region = region + " - " + guest.getGuDistrictName();
                }else {
                    region = "可接受区域：" + guest.getGuDistrictName();
                }
            }
        }
        baseViewHolder.setText(R.id.tv_ias_address, region);


        // 备注
        if(StringUtil.isNotEmpty(guest.getGuGuestNote())) {
            // Only the non-empty branch sets the view visible.
            baseViewHolder.setText(R.id.tv_ias_reamk, "备注: " + guest.getGuGuestNote());
            baseViewHolder.setVisible(R.id.tv_ias_reamk,true);
        }else {
            baseViewHolder.setText(R.id.tv_ias_reamk, "备注: 暂无");
        }



        // 跟进时间
        if(StringUtil.isNotEmpty(guest.getGuFollowTime())) {
            // Every hyphen in the follow time becomes a dot before display.
            baseViewHolder.setText(R.id.tv_ias_followTime, guest.getGuFollowTime().replace("-","."));
        }else {
            baseViewHolder.setText(R.id.tv_ias_followTime, "");
        }


        // 跟进描述
        if(StringUtil.isNotEmpty(guest.getGuFollowInfo())) {
            baseViewHolder.setText(R.id.tv_ias_followContent, guest.getGuFollowInfo());
        }else {
            baseViewHolder.setText(R.id.tv_ias_followContent, "");
        }
        // 跟进方式
        if(StringUtil.isNotEmpty(guest.getGuFollowTypeName())) {
            // The follow-type view is hidden, not blanked, when the name is empty.
            baseViewHolder.setVisible(R.id.tv_ias_followState, true);
            baseViewHolder.setText(R.id.tv_ias_followState, guest.getGuFollowTypeName());
        }else {
            baseViewHolder.setVisible(R.id.tv_ias_followState, false);
        }





        // 客户手机号
        if (guest.getGuHouseUserId() != null && StringUtil.isNotEmpty(guest.getGuHouseUserId().getPhone())){
            // Shown only when both the house user and its phone are present.
            baseViewHolder.setText(R.id.tv_ias_phone,guest.getGuHouseUserId().getPhone());
        }else {
            baseViewHolder.setText(R.id.tv_ias_phone,"");
        }


        // 添加点击拨打电话功能
        if (guest.getGuHouseUserId() != null) {
            // Runs only when a house user exists. Otherwise the call button's listener is cleared.
            Utils.callPhone(baseViewHolder.getView(R.id.iv_ias_callPhone), guest.getGuHouseUserId().getPhone(), "暂无客户电话!", mContext);
        } else {
            // Clearing the listener and clickability stops a reused row from keeping the call
            // action wired for an earlier guest.
            baseViewHolder.getView(R.id.iv_ias_callPhone).setOnClickListener(null);
            baseViewHolder.getView(R.id.iv_ias_callPhone).setClickable(false);
        }



    }
}
