/*
 * Fills one row of an owner resource list from a ResourceOwnerBean: follow status badge, owner
 * name and phone with a call icon, location, decoration, remarks, follow count and the latest
 * follow-up. A house renter type of "3" changes which view holds what. For "3", the time view
 * shows the submit time and the address view the location. For any other type, the time view shows
 * the location, the address view shows the rent, and the decoration and follow-count views are
 * made visible. All labels come from string resources through getResString, which reads them from
 * the activity given to the constructor.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ResourceOwnerBean;
import com.norlaria.agent.utils.ResourceOwnerTenantStatusUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class ResourceOwnerAdapter extends BaseQuickAdapter<ResourceOwnerBean, BaseViewHolder> {

    /**
     * Held as an Activity because it supplies the string resources and is also the context passed
     * to Utils.callPhone.
     */
    private Activity mContext;

    public ResourceOwnerAdapter(Activity mContext, int layoutResId, List<ResourceOwnerBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceOwnerBean item) {

        // The price state view is hidden on every bind, and no branch below shows it again.
        helper.setVisible(R.id.tv_ias_priceState, false);

        //状态
        helper.setText(R.id.tv_ias_state, ResourceOwnerTenantStatusUtil.chooseOwnerState(item.getFollowStatus()));
        // Text and background of the state badge are both chosen from the same follow status, so
        // the two stay in step.
        helper.setBackgroundRes(R.id.rl_ias_state, ResourceOwnerTenantStatusUtil.chooseOwnerStateBackground(item.getFollowStatus()));

        // In this adapter, a true result from StringUtil.isNotEmpty is the branch that shows the
        // field's value. A false result shows a blank or a placeholder.
        if ((StringUtil.isNotEmpty(item.getOwnerName()))) {
            helper.setText(R.id.tv_ias_name, item.getOwnerName());
        } else {
            helper.setText(R.id.tv_ias_name, "");
        }

        if ((StringUtil.isNotEmpty(item.getOwnerPhone()))) {
            helper.setText(R.id.tv_ias_phone, item.getOwnerPhone());
        } else {
            helper.setText(R.id.tv_ias_phone, "");
        }

        // The call icon gets the raw owner phone, even when that phone failed the check above,
        // together with a second resource string.
        Utils.callPhone(helper.getView(R.id.iv_ias_callPhone), item.getOwnerPhone(), getResString(R.string.no_customer_phone_number), mContext);

        if ("3".equals(item.getHouseRenterType())) {
            if (StringUtil.isNotEmpty(item.getCt())) {
                helper.setText(R.id.tv_ias_seeTime, getResString(R.string.submit_time_) + item.getCt());
            } else {
                helper.setText(R.id.tv_ias_seeTime, getResString(R.string.submit_time_) + getResString(R.string.is_no));
            }
        }

        // Location joins the quId name, the shangquanId name and xiaoquName with "-", skipping any
        // part that is null or fails the check. For example, parts A, B and C give "A-B-C", and
        // only B and C give "B-C".
        String name = "";
        if (null != item.getQuId() && StringUtil.isNotEmpty(item.getQuId().getName())) {
            name = item.getQuId().getName();
        }
        if (null != item.getShangquanId() && StringUtil.isNotEmpty(item.getShangquanId().getName())) {
            if (StringUtil.isNotEmpty(name)) {
                name = name + "-" + item.getShangquanId().getName();
            } else {
                name = item.getShangquanId().getName();
            }
        }
        if (StringUtil.isNotEmpty(item.getXiaoquName())) {
            if (StringUtil.isNotEmpty(name)) {
                name = name + "-" + item.getXiaoquName();
            } else {
                name = item.getXiaoquName();
            }
        }
        // When name fails the isNotEmpty check here, the is_no text replaces it, so the address line
        // always has something after its label.
        if (!StringUtil.isNotEmpty(name)) {
            name = getResString(R.string.is_no);
        }
        
        // For type "3" the location goes to the address view. For every other type it goes to the
        // time view, which received no submit time for those types.
        if ("3".equals(item.getHouseRenterType())) {
            helper.setText(R.id.tv_ias_address, getResString(R.string.address_) + name);
        } else {
            helper.setText(R.id.tv_ias_seeTime, getResString(R.string.address_) + name);
        }

        // Non-"3" rows reuse the address view for the rent. A houseZuMoney of 1500 gives the rent
        // label, then "1500", then the monthly suffix.
        if (!"3".equals(item.getHouseRenterType())) {
            if (StringUtil.isNotEmpty(item.getHouseZuMoney())) {
                helper.setText(R.id.tv_ias_address, getResString(R.string.rent_cost_) + item.getHouseZuMoney() + getResString(R.string.monthly_price));
            } else {
                helper.setText(R.id.tv_ias_address, getResString(R.string.rent_cost_) + getResString(R.string.is_no));
            }
        }


        if ("3".equals(item.getHouseRenterType())) {
            helper.setVisible(R.id.tv_ias_cdState, false);
        } else {
            helper.setVisible(R.id.tv_ias_cdState, true);
            // Decoration shows the key of the decoration degree object. It falls back to is_no
            // when that object is null or its key fails the check.
            if (null != item.getHouseDecorationDegree() && StringUtil.isNotEmpty(item.getHouseDecorationDegree().getKey())) {
                helper.setText(R.id.tv_ias_cdState, getResString(R.string.decoration_) + item.getHouseDecorationDegree().getKey());
            } else {
                helper.setText(R.id.tv_ias_cdState, getResString(R.string.decoration_) + getResString(R.string.is_no));
            }
        }


        if (StringUtil.isNotEmpty(item.getHuXing())) {
            helper.setText(R.id.tv_ias_reamk, getResString(R.string.remarks_) + item.getHuXing());
            helper.setVisible(R.id.tv_ias_reamk, true);
        } else {
            helper.setText(R.id.tv_ias_reamk, getResString(R.string.remarks_) + getResString(R.string.is_no));
        }


        if ("3".equals(item.getHouseRenterType())) {
            helper.setVisible(R.id.tv_ias_second, false);
        } else {
            helper.setVisible(R.id.tv_ias_second, true);
            // The count text is "已跟进" + count + "次", so a count of 3 gives "已跟进3次". A missing
            // count shows 0.
            if (StringUtil.isNotEmpty(item.getFloowCount())) {
                helper.setText(R.id.tv_ias_second, "已跟进" + item.getFloowCount() + "次");
            } else {
                helper.setText(R.id.tv_ias_second, "已跟进0次");
            }
        }


        if (null != item.getFollowMan() && StringUtil.isNotEmpty(item.getFollowMan().getNickName())) {
            helper.setText(R.id.tv_ias_followName, item.getFollowMan().getNickName());
        } else {
            helper.setText(R.id.tv_ias_followName, "");
        }

        if (StringUtil.isNotEmpty(item.getFollowTime())) {
            // Every "-" in the follow time is replaced with ".", so a value written 10-30 shows as
            // 10.30.
            helper.setText(R.id.tv_ias_followTime, item.getFollowTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ias_followTime, "");
        }

        if (StringUtil.isNotEmpty(item.getFolloContent())) {
            helper.setText(R.id.tv_ias_followContent, item.getFolloContent());
        } else {
            helper.setText(R.id.tv_ias_followContent, "");
        }

        if (StringUtil.isNotEmpty(item.getFollowTypeName())) {
            helper.setVisible(R.id.tv_ias_followState, true);
            helper.setText(R.id.tv_ias_followState, item.getFollowTypeName());
        } else {
            helper.setVisible(R.id.tv_ias_followState, false);
        }
    }

    private String getResString(int id) {
        return mContext.getString(id);
    }
}
