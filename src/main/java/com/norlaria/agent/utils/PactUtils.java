/*
 * Static helpers that fill TextViews with contract status labels and build display strings for
 * time ranges and house addresses. Each status method maps a string code to a label with a colour
 * or background, and hides the view for codes it does not handle. Branches that set text leave
 * visibility untouched. The string builders return plain text and fall back to an empty string or
 * "暂无" when nothing is given.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseBean;
import com.norlaria.agent.bean.HouseType;

public class PactUtils {

    /**
     * 审批状态
     */
    public static void setAuditStatus(Context context, TextView textView, String status, String isOrNo) {

        // With no flag the status is mapped directly. Flag "1" gives the same mapping, "0" hides
        // the view, and any other flag leaves the view unchanged.
        if (!StringUtil.isNotEmpty(isOrNo)) {
            // "3" shows 已驳回, "2" shows 已审批, and "0" or "1" shows 待审批, each on its own background
            // drawable; any other code hides the view.
            if (!StringUtil.isNotEmpty(status)) {
                textView.setVisibility(View.GONE);
            } else if ("3".equals(status)) {
                textView.setText("已驳回");
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_round_redtext2));
            } else if ("2".equals(status)) {
                textView.setText("已审批");
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_textview_green));
            } else if ("0".equals(status) || "1".equals(status)) {
                textView.setText("待审批");
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_lable_blue));
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(isOrNo)) {//1、需要审批
                if (!StringUtil.isNotEmpty(status)) {
                    textView.setVisibility(View.GONE);
                } else if ("3".equals(status)) {
                    textView.setText("已驳回");
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_round_redtext2));
                } else if ("2".equals(status)) {
                    textView.setText("已审批");
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_textview_green));
                } else if ("0".equals(status) || "1".equals(status)) {
                    textView.setText("待审批");
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_lable_blue));
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else if ("0".equals(isOrNo)) {
                // Flag "0" hides the label whatever the status is.
                textView.setVisibility(View.GONE);
            }
        }


    }





    /**
     * Returns "" when both ends are empty, one end alone when only that end is given, and
     * otherwise "start - end".
     */
    public static String splicTime(String starTime,String endTime,String type){
        String time="";
        if (!StringUtil.isNotEmpty(starTime)&&!StringUtil.isNotEmpty(endTime)){
            return time;
        }
        if (StringUtil.isNotEmpty(starTime)){
            // A value that already contains "/" has every occurrence of type replaced by "/";
            // otherwise, one containing "." has type replaced by ".". Other values are kept as
            // they are. Example: "a/b-c" with type "-" becomes "a/b/c".
            if (starTime.indexOf("/") != -1) {
                starTime = starTime.replace(type, "/");
            } else if (starTime.indexOf(".") != -1) {
                starTime = starTime.replace(type, ".");
            }
            time = starTime;
        }
        if (StringUtil.isNotEmpty(endTime)){
            if (endTime.indexOf("/") != -1) {
                endTime = endTime.replace(type, "/");
            } else if (endTime.indexOf(".") != -1) {
                endTime = endTime.replace(type, ".");
            }
            // time is non-empty here only when a start was given, so the separator appears only
            // between two values.
            if (StringUtil.isNotEmpty(time)){
                time=time+" - "+endTime;
            }else {
                time=endTime;
            }
        }
        return time;
    }
    /**
     * Joins the non-empty parts in a fixed order, each with its suffix: area name, then building
     * number plus 栋, then unit plus 单元, then "-" and room number plus 室, then "-" and the room
     * name, plus 间 unless the name is 整租. Example: "X", 3, 2, 101 and "A" give "X3栋2单元-101室-A间".
     */
    public static String splicAddress(HouseBean houseBean) {
        String address = "";
        if (houseBean != null) {
            if (StringUtil.isNotEmpty(houseBean.getQuyuCName())) {
                address = houseBean.getQuyuCName();
            }
            if (StringUtil.isNotEmpty(houseBean.getLouNo())) {
                address = address + houseBean.getLouNo() + "栋";
            }
            if (StringUtil.isNotEmpty(houseBean.getMen())) {
                address = address + houseBean.getMen() + "单元";
            }
            if (StringUtil.isNotEmpty(houseBean.getFangNo())) {
                address = address + "-" + houseBean.getFangNo() + "室";
            }
            if (StringUtil.isNotEmpty(houseBean.getFangjianName())) {
                if ("整租".equals(houseBean.getFangjianName())) {
                    address = address + "-" + houseBean.getFangjianName();
                } else {
                    address = address + "-" + houseBean.getFangjianName() + "间";
                }
            }
        }

        // Covers both a null bean and a bean whose parts are all empty.
        if (address.length() == 0) {
            address = "暂无";
        }
        return address;
    }
    /**
     * Same rules and output as the HouseBean overload, read from a HouseType instead.
     */
    public static String splicAddress(HouseType houseType) {
        String address = "";
        if (houseType != null) {
            if (StringUtil.isNotEmpty(houseType.getQuyuCName())) {
                address = houseType.getQuyuCName();
            }
            if (StringUtil.isNotEmpty(houseType.getLouNo())) {
                address = address + houseType.getLouNo() + "栋";
            }
            if (StringUtil.isNotEmpty(houseType.getMen())) {
                address = address + houseType.getMen() + "单元";
            }
            if (StringUtil.isNotEmpty(houseType.getFangNo())) {
                address = address + "-" + houseType.getFangNo() + "室";
            }
            if (StringUtil.isNotEmpty(houseType.getFangjianName())) {
                if ("整租".equals(houseType.getFangjianName())) {
                    address = address + "-" + houseType.getFangjianName();
                } else {
                    address = address + "-" + houseType.getFangjianName() + "间";
                }
            }
        }

        if (address.length() == 0) {
            address = "暂无";
        }
        return address;
    }

    /**
     * 在租状态
     */
    public static void setInRentStatus(Context context, TextView textView, String rentStatus) {
        // Some codes share a label: "1" and "16" both give 已退房, and "2" and "13" both give 已违约.
        if ("0".equals(rentStatus)) {//0、在租
            textView.setText("租期中");
            textView.setTextColor(context.getResources().getColor(R.color.green_style));
        } else if ("1".equals(rentStatus) || "16".equals(rentStatus)) {//	1、已退
            textView.setText("已退房");
            textView.setTextColor(context.getResources().getColor(R.color.hui_adadad));
        } else if ("2".equals(rentStatus) || "13".equals(rentStatus)) {//	2、已违约
            textView.setText("已违约");
            textView.setTextColor(context.getResources().getColor(R.color.red_fa1632));
        } else if ("21".equals(rentStatus)) {//	21、已作废
            textView.setText("已作废");
            textView.setTextColor(context.getResources().getColor(R.color.red_fa1632));
        } else if ("20".equals(rentStatus)) {//20、审核退回
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

    }


    /**
     * 审核状态
     */
    public static void setAuditStatus(Context context, TextView textView, String auditStatus) {
        // As in setInRentStatus, "16" and "13" share the labels of "1" and "2"; unknown codes hide
        // the view.
        if ("0".equals(auditStatus)) {//已审核 0
            textView.setText("已审核");
            textView.setTextColor(context.getResources().getColor(R.color.green_style));
        } else if ("1".equals(auditStatus) || "16".equals(auditStatus)) {//	待审核 1
            textView.setText("待审核");
            textView.setTextColor(context.getResources().getColor(R.color.blue33aaf5));
        } else if ("2".equals(auditStatus) || "13".equals(auditStatus)) {//已驳回
            textView.setText("已驳回");
            textView.setTextColor(context.getResources().getColor(R.color.red_f91331));
        } else {
            textView.setVisibility(View.GONE);
        }

    }

}
