/*
 * Binds each RepairCleaningList record to one row of a cleaning work-order list and opens the
 * order's details screen from the row's action button. convert() fills in the customer name and
 * phone, the transfer marker, the description, the formatted time, the address built from the
 * house fields, the status label and background, an optional star rating, the button text and a
 * read-only photo strip. It then attaches a MyClickListener to the action button. On click, the
 * listener checks a status-specific permission through PermissionManager and, if nothing blocks
 * it, starts RepairCleaningDetailsActivity with the record in the extras. Rows are recycled, so
 * most branches set visibility explicitly rather than rely on the view's previous state.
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
 * @desc 保洁员维修保洁列表(CleaningRecyclerAdapter)
 */
public class CleaningRecyclerAdapter extends BaseQuickAdapter<RepairCleaningList, BaseViewHolder> {

    /**
     * Context from the constructor, used to load the broom drawable, show permission toasts and
     * start the details activity.
     */
    private Context mContext;

    /**
     * The layout id goes to BaseQuickAdapter, which inflates it for every row; the list is the
     * adapter's backing data, one row per element.
     */
    public CleaningRecyclerAdapter(Context Context, int LayoutResId, List<RepairCleaningList> list) {
        super(LayoutResId, list);
        this.mContext = Context;
    }

    /**
     * Called by BaseQuickAdapter each time a row is bound or rebound. A listener is built first
     * because the button binding at the end needs it.
     */
    @Override
    protected void convert(BaseViewHolder helper, RepairCleaningList item) {
        //条目点击监听
        MyClickListener clickListener = new MyClickListener(helper.getAdapterPosition(), item, helper);
        // The null check covers only the text and status bindings. The photo section after this
        // block reads item without a check.
        if (item != null) {
            //处理或者评价 控件
            helper.setVisible(R.id.tv_irc_pdorgp, true);
            //保洁员头像
            helper.setImageDrawable(R.id.iv_irc_head, mContext.getResources().getDrawable(R.drawable.little_broom));
            //联系人
            if (StringUtil.isNotEmpty(item.getCustomer())) {
                // The customer name and phone fall back to "暂无" when StringUtil.isNotEmpty is
                // false, so a recycled row never keeps another order's contact.
                helper.setText(R.id.tv_irc_name, item.getCustomer());
            } else {
                helper.setText(R.id.tv_irc_name, "暂无");
            }
            //联系方式
            if (StringUtil.isNotEmpty(item.getCustomerCalls())) {
                helper.setText(R.id.tv_irc_phone, item.getCustomerCalls());
            } else {
                helper.setText(R.id.tv_irc_phone, "暂无");
            }
            // A transfer flag of "0" hides the marker, "1" shows it, and an empty value hides it.
            // Any other non-empty value leaves the marker as the last bound row set it.
            if (StringUtil.isNotEmpty(item.getAssignStewardBs())) {
                if ("0".equals(item.getAssignStewardBs())) {
                    //不是转派工单 1是被转派的工单
                    helper.setVisible(R.id.iv_irc_zp_status, false);
                } else if ("1".equals(item.getAssignStewardBs())) {
                    helper.setVisible(R.id.iv_irc_zp_status, true);
                }
            } else {
                helper.setVisible(R.id.iv_irc_zp_status, false);
            }
            //紧急程度
            helper.setVisible(R.id.tv_irc_urgency, false);
            //工单内容
            if (StringUtil.isNotEmpty(item.getRepairServiceContent())) {
                // An empty description is replaced by a fixed placeholder sentence rather than
                // left blank.
                helper.setText(R.id.tv_irc_fankui, item.getRepairServiceContent());
            } else {
                helper.setText(R.id.tv_irc_fankui, "没有任何描述哦!");
            }
            // The padding values are raw pixels, not dp: 15 px on the left only, with the top,
            // right and bottom cleared to 0.
            helper.getView(R.id.tv_irc_fankui).setPadding(15, 0, 0, 0);
            //预约时间  预计完成时间
            if (StringUtil.isNotEmpty(item.getExpectCompletionTime())) {
                // The stored time is converted with toString() and reformatted by
                // DateUtils.getString using the year-to-seconds pattern, then prefixed with the
                // 预约时间 label.
                helper.setText(R.id.tv_irc_yytime, "预约时间 :" + DateUtils.getString(item.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            } else {
                helper.setText(R.id.tv_irc_yytime, "暂无");
            }
            //房屋地址
            if (item.getHouse() != null) {
                // Builds the address as area + building + 栋 + entrance + 单元 + room + "-" + room
                // name, with each empty part replaced by "". For example, parts "A区", "3", "2",
                // "101", "主卧" give "A区3栋2单元101-主卧", while all-empty parts give "栋单元-". When house
                // is null, the address text is not touched here.
                StringBuilder mBuilder = new StringBuilder();
                mBuilder.append(StringUtil.isNotEmpty(item.getHouse().getQuyuCName()) ? item.getHouse().getQuyuCName() : "");
                mBuilder.append(StringUtil.isNotEmpty(item.getHouse().getLouNo()) ? item.getHouse().getLouNo() : "");
                mBuilder.append("栋");
                mBuilder.append(StringUtil.isNotEmpty(item.getHouse().getMen()) ? item.getHouse().getMen() : "");
                mBuilder.append("单元");
                mBuilder.append(StringUtil.isNotEmpty(item.getHouse().getFangNo()) ? item.getHouse().getFangNo() : "");
                mBuilder.append("-");
                mBuilder.append(StringUtil.isNotEmpty(item.getHouse().getFangjianName()) ? item.getHouse().getFangjianName() : "");
                helper.setText(R.id.tv_irc_address, mBuilder.toString());
            }
            //退单标识及工单状态
            if (StringUtil.isNotEmpty(item.getStatus())) {
                //工单状态
                if ("1".equals(item.getStatus())) {
                    // The return-visit badge shows only when StringUtil.isNotEmpty(cancelNum) is true
                    // and cancelNum equals "0"; either condition failing hides it. Only status "1"
                    // can show the badge at all.
                    if (!StringUtil.isNotEmpty(item.getCancelNum()) || !"0".equals(item.getCancelNum())) {
                        helper.setVisible(R.id.tv_irc_tuidan, false);
                    } else {
                        helper.setVisible(R.id.tv_irc_tuidan, true);
                    }
                } else {
                    // Every status other than "1" hides the badge.
                    helper.setVisible(R.id.tv_irc_tuidan, false);
                }
                //1待处理 2派单中 3待验收 4已取消 5已验收
                switch (item.getStatus()) {
                    // Status "1" (待处理): blue left-rounded background and a 派单 (dispatch) button.
                    // No rating is shown because the order has not been done yet.
                    case "1":
                        //待处理
                        helper.setText(R.id.tv_irc_logo, "待处理");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_blue);
                        helper.setText(R.id.tv_irc_pdorgp, "派单");
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    // Status "3" (待验收): red background and a 验收 (accept) button. The rating bar
                    // appears only when the grade is one of "1" to "5".
                    case "3":
                        //待验收
                        helper.setText(R.id.tv_irc_logo, "待验收");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_red2);
                        helper.setText(R.id.tv_irc_pdorgp, "验收");
                        if (StringUtil.isNotEmpty(item.getGrade())) {
                            //已有评分 显示星级
                            switch (item.getGrade()) {
                                // The grade string maps directly to a star count, so "4" becomes
                                // setStar(4). The bar is made visible before the stars are set.
                                case "1":
                                    //差评
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(1);
                                    break;
                                case "2":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(2);
                                    break;
                                case "3":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(3);
                                    break;
                                case "4":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(4);
                                    break;
                                case "5":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(5);
                                    break;
                                // Any grade outside "1" to "5", such as "0" or "4.5", hides the
                                // bar instead of drawing a partial rating.
                                default:
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else {
                            //还没有评分
                            if (item != null && BaseApplication.getCurrentUser() != null) {
                                // An ungraded order is compared against the logged-in user's phone
                                // and nickname. In this status every path leaves the rating bar
                                // hidden, and the button keeps the 验收 text set above.
                                if (StringUtil.isNotEmpty(item.getCustomerCalls()) && StringUtil.isNotEmpty(item.getCustomer()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                    if (item.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) && item.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                    } else {
                                        //不显示
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                    }
                                } else {
                                    //不显示
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                }
                            } else {
                                //不显示评分
                                helper.setVisible(R.id.rb_trc_pfxx, false);
                            }
                        }
                        break;
                    // Status "2" (派单中): orange background and a 改派 (reassign) button, with no
                    // rating.
                    case "2":
                        //派单中
                        helper.setText(R.id.tv_irc_logo, "派单中");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_orange2);
                        helper.setText(R.id.tv_irc_pdorgp, "改派");
                        //不显示
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    // Status "4" (已取消): grey background. Both the rating and the action button are
                    // hidden, so a cancelled row has no click target.
                    case "4":
                        //已取消
                        helper.setText(R.id.tv_irc_logo, "已取消");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_gray2);
                        //不显示
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        //处理完成按钮、改派、评价按钮
                        helper.setVisible(R.id.tv_irc_pdorgp, false);
                        break;
                    // Status "5" (已验收): green background. The rating and button are hidden first,
                    // and the branches below may bring one of them back depending on the grade and
                    // the current user.
                    case "5":
                        //已验收
                        helper.setText(R.id.tv_irc_logo, "已验收");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_green3);
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        helper.setVisible(R.id.tv_irc_pdorgp, false);
                        // A valid grade shows stars only; the action button stays hidden for
                        // graded orders.
                        if (StringUtil.isNotEmpty(item.getGrade())) {
                            //已有评分 显示星级
                            switch (item.getGrade()) {
                                case "1":
                                    //差评
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(1);
                                    break;
                                case "2":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(2);
                                    break;
                                case "3":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(3);
                                    break;
                                case "4":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(4);
                                    break;
                                case "5":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) helper.getView(R.id.rb_trc_pfxx)).setStar(5);
                                    break;
                                default:
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else {
                            //还没有评分 本人的工单显示评价按钮
                            if (item != null && BaseApplication.getCurrentUser() != null) {
                                // The 评价 (rate) button appears only when both the order's phone
                                // and customer name exactly match the current user's phone and
                                // nickname (case-sensitive String.equals), and all four values are
                                // non-empty. For example, phone "13800000000" with a matching
                                // phone but a different nickname hides the button.
                                if (StringUtil.isNotEmpty(item.getCustomerCalls()) && StringUtil.isNotEmpty(item.getCustomer()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                    if (item.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) && item.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                        helper.setVisible(R.id.tv_irc_pdorgp, true);
                                        helper.setText(R.id.tv_irc_pdorgp, "评价");
                                    } else {
                                        //不显示
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                        helper.setVisible(R.id.tv_irc_pdorgp, false);
                                    }
                                } else {
                                    //不显示
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    helper.setVisible(R.id.tv_irc_pdorgp, false);
                                }
                            } else {
                                //不显示评分
                                helper.setVisible(R.id.rb_trc_pfxx, false);
                                helper.setVisible(R.id.tv_irc_pdorgp, false);
                            }
                        }
                        break;
                    // An unknown status sets no label, background or button text, so the row keeps
                    // whatever the recycled view showed before.
                    default:
                        break;
                }
            }
        }
        //工单图片
        PhotoHorizontalScrollView photoView = helper.getView(R.id.dhs_irc_poto);
        // Adding is turned off so the strip only displays the order's application pictures.
        photoView.setIsCanAdd(false);
        if (item.getApplyPicList() != null && item.getApplyPicList().size() > 0) {
            photoView.setVisibility(View.VISIBLE);
            // The same view is reused for other rows, so the strip is cleared before this item's
            // picture list is set.
            photoView.removeAllImgView();
            photoView.setPhotoView(item.getApplyPicList(), false);
        } else {
            // GONE rather than INVISIBLE, so a row without pictures takes no space for the strip.
            photoView.setVisibility(View.GONE);
        }
        //点击事件
        helper.getView(R.id.tv_irc_pdorgp).setOnClickListener(clickListener);
    }

    //条目内部的点击监听
    private class MyClickListener implements View.OnClickListener {
        //当前点击的条目位置
        int mPosition;
        //点击的条目数据
        RepairCleaningList repairCleaningData;
        //条目视图
        BaseViewHolder holder;

        /**
         * Captures the adapter position at bind time, the bound record and its holder. onClick
         * reads only the record.
         */
        public MyClickListener(int position, RepairCleaningList reportRepairOrder, BaseViewHolder resHolder) {
            mPosition = position;
            this.repairCleaningData = reportRepairOrder;
            holder = resHolder;
        }

        @Override
        public void onClick(View v) {
            // The bundle and intent are built up front and filled only if the permission check
            // does not return early.
            Bundle bundle = new Bundle();
            Intent startIntent = new Intent();
            // Only the action button is registered with this listener, so other ids fall through
            // to default and do nothing.
            switch (v.getId()) {
                case R.id.tv_irc_pdorgp:
                    //1派单 2改派 3验收 5评价
                    if (StringUtil.isNotEmpty(repairCleaningData.getStatus())) {
                        switch (repairCleaningData.getStatus()) {
                            // When judgeHouseTypePower is false, a toast is shown and the method
                            // returns before startActivity, so nothing opens. When it passes,
                            // "isBjWxBj" is set to "2" for the details screen.
                            case "1":
                                //status 1代表待处理中
                                if (PermissionManager.instance() != null) {
                                    //判断是否有权限
                                    if (PermissionManager.instance() != null && PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_pd")) {
                                        bundle.putSerializable("isBjWxBj", "2");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                }
                                break;
                            case "2":
                                if (PermissionManager.instance() != null) {
                                    //判断是否有权限
                                    if (PermissionManager.instance() != null && PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_gp")) {
                                        bundle.putSerializable("isBjWxBj", "2");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                }
                                break;
                            case "3":
                                if (PermissionManager.instance() != null) {
                                    //判断是否有权限
                                    if (PermissionManager.instance() != null && PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_ys")) {
                                        bundle.putSerializable("isBjWxBj", "2");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                }
                                break;
                            case "5":
                                //评价
                                if (PermissionManager.instance() != null && PermissionManager.instance() != null) {
                                    //判断是否有权限
                                    if (PermissionManager.instance() != null && PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_pj")) {
                                        bundle.putSerializable("isBjWxBj", "2");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                }
                                break;
                            // Status "4" and any unlisted status skip the permission check and
                            // open the details screen without the "isBjWxBj" extra.
                            default:
                                break;
                        }

                    }
                    // The record travels as a Serializable extra under the "repairCleaningList"
                    // key, which the details activity must read with the same key.
                    bundle.putSerializable("repairCleaningList", repairCleaningData);
                    startIntent.putExtras(bundle);
                    startIntent.setClass(mContext, RepairCleaningDetailsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                    // Activity. FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the new task out of the
                    // recent-apps list.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(startIntent);
                    break;
                default:
                    break;
            }
        }
    }
}
