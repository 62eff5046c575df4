/*
 * Binds repair and cleaning work orders into list rows and turns a tap on each row's action button
 * into a launch of that order's details screen. convert fills one recycled row from a
 * RepairCleaningList: customer, phone, urgency tag, description, appointment time, address, a
 * status badge whose code also picks the action button's text, a star rating and a strip of
 * applied photos. Each bind makes a MyClickListener holding that row's order and attaches it to
 * the action button. On a tap, the listener checks a per-status permission through
 * PermissionManager, marks the bundle, and starts RepairCleaningDetailsActivity with the order as
 * an extra.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.RepairCleaningDetailsActivity;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * Rows are inflated from the layout id the caller passes in; the stored context supplies
 * resources, toasts and activity launches.
 */
public class RepairRecyclerAdapter extends BaseQuickAdapter<RepairCleaningList, BaseViewHolder> {

    /**
     * Context from the caller, used for drawables, toasts and startActivity; the launch adds
     * FLAG_ACTIVITY_NEW_TASK, so this need not be an activity context.
     */
    private Context mContext;

    public RepairRecyclerAdapter(Context context, int layoutResId, List<RepairCleaningList> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RepairCleaningList repairCleaningList) {
        // A new listener is made on every bind so that it holds the order now shown in this
        // recycled row, not one from an earlier binding.
        MyClickListener myClickListener = new MyClickListener(baseViewHolder.getAdapterPosition(), repairCleaningList, baseViewHolder);
        if (repairCleaningList != null) {
            // Rows are recycled and statuses 4 and 5 hide this button, so it is made visible again
            // on each bind before the status switch decides.
            baseViewHolder.setVisible(R.id.tv_irc_pdorgp, true);
            baseViewHolder.setImageDrawable(R.id.iv_irc_head, mContext.getResources().getDrawable(R.drawable.little_wrench));
            // Here, and in every check on this pattern below, a true result from
            // StringUtil.isNotEmpty is the branch that reads and dereferences the field; the false
            // branch shows the fallback text.
            if (StringUtil.isNotEmpty(repairCleaningList.getCustomer())) {
                baseViewHolder.setText(R.id.tv_irc_name, repairCleaningList.getCustomer());
            } else {
                baseViewHolder.setText(R.id.tv_irc_name, "暂无");
            }
            if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls())) {
                baseViewHolder.setText(R.id.tv_irc_phone, repairCleaningList.getCustomerCalls());
            } else {
                baseViewHolder.setText(R.id.tv_irc_phone, "暂无");
            }
            // assignStewardBs "1" shows the assigned badge, while "0" or an empty value hides it;
            // any other value leaves the badge as the previous binding set it.
            if (StringUtil.isNotEmpty(repairCleaningList.getAssignStewardBs())) {
                if ("0".equals(repairCleaningList.getAssignStewardBs())) {
                    baseViewHolder.setVisible(R.id.iv_irc_zp_status, false);
                } else if ("1".equals(repairCleaningList.getAssignStewardBs())) {
                    baseViewHolder.setVisible(R.id.iv_irc_zp_status, true);
                }
            } else {
                baseViewHolder.setVisible(R.id.iv_irc_zp_status, false);
            }

            // Degree "1" gives the red urgent tag; "2" and an empty value both give the normal tag
            // on the submit-button background; any other non-empty value leaves the tag untouched.
            if (StringUtil.isNotEmpty(repairCleaningList.getDegree())) {
                if (repairCleaningList.getDegree().equals("1")) {
                    baseViewHolder.setText(R.id.tv_irc_urgency, "紧急");
                    baseViewHolder.setBackgroundRes(R.id.tv_irc_urgency, R.drawable.background_round_red1);
                } else if (repairCleaningList.getDegree().equals("2")) {
                    baseViewHolder.setText(R.id.tv_irc_urgency, "一般");
                    baseViewHolder.setBackgroundRes(R.id.tv_irc_urgency, R.drawable.background_round_button_submitup);
                }
            } else {
                baseViewHolder.setText(R.id.tv_irc_urgency, "一般");
                baseViewHolder.setBackgroundRes(R.id.tv_irc_urgency, R.drawable.background_round_button_submitup);
            }

            if (StringUtil.isNotEmpty(repairCleaningList.getRepairServiceContent())) {
                baseViewHolder.setText(R.id.tv_irc_fankui, repairCleaningList.getRepairServiceContent());
            } else {
                baseViewHolder.setText(R.id.tv_irc_fankui, "没有任何描述哦!");
            }

            // The stored time string goes to DateUtils.getString with the year-to-second pattern,
            // and the result is prefixed with the appointment label.
            if (StringUtil.isNotEmpty(repairCleaningList.getExpectCompletionTime())) {
                baseViewHolder.setText(R.id.tv_irc_yytime, "预约时间 :" +
                        DateUtils.getString(repairCleaningList.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            } else {
                baseViewHolder.setText(R.id.tv_irc_yytime, "暂无");
            }

            // Missing parts become "" but the fixed separators stay, so area "A", building "3",
            // entrance "2", room "501", name "B" gives "A3栋2单元501-B", and all-empty fields give
            // "栋单元-". A null house leaves the address view untouched, so it keeps the text it
            // already held.
            if (repairCleaningList.getHouse() != null) {
                baseViewHolder.setText(R.id.tv_irc_address,
                        (StringUtil.isNotEmpty(repairCleaningList.getHouse().getQuyuCName()) ?
                                repairCleaningList.getHouse().getQuyuCName() : "") +
                                (StringUtil.isNotEmpty(repairCleaningList.getHouse().getLouNo()) ?
                                        repairCleaningList.getHouse().getLouNo() : "") +
                                "栋" + (StringUtil.isNotEmpty(repairCleaningList.getHouse().getMen()) ?
                                repairCleaningList.getHouse().getMen() : "") +
                                "单元" + (StringUtil.isNotEmpty(repairCleaningList.getHouse().getFangNo()) ?
                                repairCleaningList.getHouse().getFangNo() : "") +
                                "-" + (StringUtil.isNotEmpty(repairCleaningList.getHouse().getFangjianName()) ?
                                repairCleaningList.getHouse().getFangjianName() : ""));
            }

            // An empty status, or a code outside "1" to "5", skips the switch, so the badge, its
            // background and the button text stay as the recycled view last had them.
            if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                //1 待处理 2 派单中 3 待验收 4 已取消 5 已验收
                switch (repairCleaningList.getStatus()) {
                    // Status 1 labels the button for dispatch (派单) and shows no rating.
                    case "1":
                        baseViewHolder.setText(R.id.tv_irc_logo, "待处理");
                        baseViewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_blue);
                        baseViewHolder.setText(R.id.tv_irc_pdorgp, "派单");
                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    // Status 2 relabels the button as reassign (改派), again with no rating.
                    case "2":
                        baseViewHolder.setText(R.id.tv_irc_logo, "派单中");
                        baseViewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_orange2);
                        baseViewHolder.setText(R.id.tv_irc_pdorgp, "改派");
                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    // Status 3 labels the button for acceptance (验收) and shows a rating only when
                    // the order already carries a grade.
                    case "3":
                        baseViewHolder.setText(R.id.tv_irc_logo, "待验收");
                        baseViewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_red2);
                        baseViewHolder.setText(R.id.tv_irc_pdorgp, "验收");
                        //1 一星 2 二星 3 三星 4 四星 5五星
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            // Grades "1" to "5" show the bar with that many stars, so "4" shows
                            // four; any other grade string hides the bar.
                            switch (repairCleaningList.getGrade()) {
                                case "1":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(1);
                                    break;
                                case "2":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(2);
                                    break;
                                case "3":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(3);
                                    break;
                                case "4":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(4);
                                    break;
                                case "5":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(5);
                                    break;
                                default:
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else {
                            // Without a grade, every branch below hides the bar; for this status
                            // the comparison with the signed-in user's phone and nickname does not
                            // change that result.
                            if (repairCleaningList != null && BaseApplication.getCurrentUser() != null) {
                                if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isNotEmpty(repairCleaningList.getCustomer())
                                        && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                    if (repairCleaningList.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) &&
                                            repairCleaningList.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    } else {
                                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    }
                                } else {
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                }
                            } else {
                                baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                            }
                        }
                        break;
                    // Cancelled orders hide both the rating and the action button.
                    case "4":
                        baseViewHolder.setText(R.id.tv_irc_logo, "已取消");
                        baseViewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_gray2);
                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        baseViewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                        break;
                    case "5":
                        baseViewHolder.setText(R.id.tv_irc_logo, "已验收");
                        baseViewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_green3);
                        // The bar and button are hidden first; a grade of "1" to "5" below shows
                        // the bar again, and the no-grade branch may show the button again.
                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        baseViewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                        //1 一星 2 二星 3 三星 4 四星 5五星
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            switch (repairCleaningList.getGrade()) {
                                case "1":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(1);
                                    break;
                                case "2":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(2);
                                    break;
                                case "3":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(3);
                                    break;
                                case "4":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(4);
                                    break;
                                case "5":
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) baseViewHolder.getView(R.id.rb_trc_pfxx)).setStar(5);
                                    break;
                                default:
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else {
                            if (repairCleaningList != null && BaseApplication.getCurrentUser() != null) {
                                if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isNotEmpty(repairCleaningList.getCustomer())
                                        && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                    // Only when the order's customer phone and name equal the
                                    // signed-in user's phone and nickname does the button come
                                    // back, labelled evaluate (评价). Otherwise, or when any of the
                                    // four strings is empty or no user is signed in, both the
                                    // button and the bar stay hidden.
                                    if (repairCleaningList.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) &&
                                            repairCleaningList.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                        baseViewHolder.setVisible(R.id.tv_irc_pdorgp, true);
                                        baseViewHolder.setText(R.id.tv_irc_pdorgp, "评价");
                                    } else {
                                        baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                        baseViewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                                    }
                                } else {
                                    baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    baseViewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                                }
                            } else {
                                baseViewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                baseViewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                            }
                        }
                        break;
                }
            }
        }
        // The photo strip is handled for every row; a null item falls into the hidden branch.
        // Adding photos is switched off, so the strip only displays.
        PhotoHorizontalScrollView phsv_irc_poto = baseViewHolder.getView(R.id.dhs_irc_poto);
        phsv_irc_poto.setIsCanAdd(false);
        if (repairCleaningList != null && repairCleaningList.getApplyPicList() != null && repairCleaningList.getApplyPicList().size() > 0) {
            phsv_irc_poto.setVisibility(View.VISIBLE);
            // Existing image views are removed before the new list is set, so a recycled row does
            // not keep the previous order's pictures.
            phsv_irc_poto.removeAllImgView();
            phsv_irc_poto.setPhotoView(repairCleaningList.getApplyPicList(), false);
        } else {
            phsv_irc_poto.setVisibility(View.GONE);
        }
        // The listener acts only on this button's id; the row itself gets no click handler here.
        baseViewHolder.getView(R.id.tv_irc_pdorgp).setOnClickListener(myClickListener);
    }

    /**
     * Keeps the order bound to one row and opens its details screen when that row's action button
     * is tapped.
     */
    private class MyClickListener implements View.OnClickListener {

        int mPosition;
        RepairCleaningList repairCleaningData;
        BaseViewHolder holder;

        public MyClickListener(int position, RepairCleaningList repairCleaningData, BaseViewHolder viewHolder) {
            this.mPosition = position;
            this.repairCleaningData = repairCleaningData;
            this.holder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // Switches on the clicked view's id; only the action button opens the details screen,
            // and any other id does nothing.
            switch (v.getId()) {
                case R.id.tv_irc_pdorgp:
                    // Statuses 1, 2, 3 and 5 each need their own permission code. When it is
                    // granted the bundle gets isBjWxBj "1"; when it is refused a toast is shown
                    // and return skips the launch. Status 4, an empty status or any other code
                    // launches without the flag.
                    if (StringUtil.isNotEmpty(repairCleaningData.getStatus())) {
                        //1 待处理 2 派单中 3 待验收 4 已取消 5 已验收
                        switch (repairCleaningData.getStatus()) {
                            case "1":
                                // If PermissionManager.instance() returns null, the check is
                                // skipped and the launch goes ahead without the isBjWxBj flag.
                                if (PermissionManager.instance() != null) {
                                    if (PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_pd")) {
                                        bundle.putSerializable("isBjWxBj", "1");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                }
                                break;
                            case "2":
                                if (PermissionManager.instance() != null) {
                                    if (PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_gp")) {
                                        bundle.putSerializable("isBjWxBj", "1");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                }
                                break;
                            case "3":
                                if (PermissionManager.instance() != null) {
                                    if (PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_ys")) {
                                        bundle.putSerializable("isBjWxBj", "1");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                }
                                break;
                            case "5":
                                if (PermissionManager.instance() != null) {
                                    if (PermissionManager.instance() != null) {
                                        if (PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_pj")) {
                                            bundle.putSerializable("isBjWxBj", "1");
                                        } else {
                                            Utils.showToast(mContext, "您没有权限!");
                                            return;
                                        }
                                    }
                                }
                                break;
                            case "4":
                                break;
                        }
                    }
                    // The whole order travels as a serializable extra under "repairCleaningList",
                    // so RepairCleaningList has to stay Serializable.
                    bundle.putSerializable("repairCleaningList", repairCleaningData);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, RepairCleaningDetailsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context;
                    // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the details task out of the
                    // recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

}
