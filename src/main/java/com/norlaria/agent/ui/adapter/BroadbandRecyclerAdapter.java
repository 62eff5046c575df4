/*
 * Binds a list of RepairCleaningList orders into RecyclerView rows and routes taps on each row's
 * action button to a details screen. BaseQuickAdapter calls convert once per bound row; convert
 * fills in the customer, phone, description, appointment time and address, sets the status badge,
 * the rating bar and the action button from the status and grade strings, and loads the attached
 * photos. Last, it attaches a MyClickListener that holds that row's order. On a tap, the listener
 * checks a permission code chosen by the order's status and then starts
 * RepairCleaningDetailsActivity with the order. The Context given to the constructor is shared by
 * both classes for resources, toasts and starting the activity.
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

//   宽带
public class BroadbandRecyclerAdapter extends BaseQuickAdapter<RepairCleaningList, BaseViewHolder> {
    /**
     * Used for drawable lookup in convert, and by MyClickListener for toasts and for starting the
     * details activity, so it must stay valid as long as rows can be tapped.
     */
    private Context mContext;
    public BroadbandRecyclerAdapter(Context mContext, int layoutResId, List<RepairCleaningList> datas) {
        super(layoutResId, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final RepairCleaningList data) {
        // The listener is built before the null check and captures this row's order and adapter
        // position at bind time; a rebind of the same holder creates and attaches a fresh
        // listener.
        MyClickListener clickListener = new MyClickListener(viewHolder.getAdapterPosition(), data, viewHolder);
        if (data != null) {
            // Holders are reused across rows and statuses "4" and "5" hide the action button, so
            // it is made visible again here before the status switch decides whether to hide it.
            viewHolder.setVisible(R.id.tv_irc_pdorgp, true);
            // Every row shows the same head icon, whatever the order's contents.
            viewHolder.setImageDrawable(R.id.iv_irc_head, mContext.getResources().getDrawable(R.drawable.item_broadband));

            // StringUtil.isNotEmpty returning true is the branch that shows the field's value;
            // otherwise "暂无" is shown.
            if(StringUtil.isNotEmpty(data.getCustomer())){
                viewHolder.setText(R.id.tv_irc_name, data.getCustomer());
            }else {
                viewHolder.setText(R.id.tv_irc_name, "暂无");
            }
            if(StringUtil.isNotEmpty(data.getCustomerCalls())){
                viewHolder.setText(R.id.tv_irc_phone, data.getCustomerCalls());
            }else {
                viewHolder.setText(R.id.tv_irc_phone, "暂无");
            }
            // Only "0" (hide) and "1" (show) change the assigned marker; any other non-empty value
            // leaves the marker's visibility as it was from the holder's previous bind, and an
            // empty value hides it.
            if(StringUtil.isNotEmpty(data.getAssignStewardBs())){
                if("0".equals(data.getAssignStewardBs())){
                    viewHolder.setVisible(R.id.iv_irc_zp_status, false);
                }else if("1".equals(data.getAssignStewardBs())){
                    viewHolder.setVisible(R.id.iv_irc_zp_status, true);
                }
            }else {
                viewHolder.setVisible(R.id.iv_irc_zp_status, false);
            }
            // The urgency label is hidden on every row this adapter binds.
            viewHolder.setVisible(R.id.tv_irc_urgency, false);
            if(StringUtil.isNotEmpty(data.getRepairServiceContent())){
                viewHolder.setText(R.id.tv_irc_fankui, data.getRepairServiceContent());
            }else {
                viewHolder.setText(R.id.tv_irc_fankui, "没有任何描述哦!");
            }
            if(StringUtil.isNotEmpty(data.getExpectCompletionTime())){
                // The raw completion time is passed through DateUtils with the year-to-seconds
                // pattern and prefixed with "预约时间 :".
                viewHolder.setText(R.id.tv_irc_yytime, "预约时间 :" + DateUtils.getString(data.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            }else {
                viewHolder.setText(R.id.tv_irc_yytime, "暂无");
            }
            // When the order has no house, the address view is not written, so it keeps whatever
            // text the holder held before.
            if (null != data.getHouse()) {
                // Each missing house part becomes an empty string while the literal separators are
                // always kept; for example, region "A", building "3", unit "2", room "101" and an
                // empty room name give "A3栋2单元101-".
                viewHolder.setText(R.id.tv_irc_address, (StringUtil.isNotEmpty(data.getHouse().getQuyuCName()) ? data.getHouse().getQuyuCName() : "") + (StringUtil.isNotEmpty(data.getHouse().getLouNo()) ? data.getHouse().getLouNo() : "") + "栋" + (StringUtil.isNotEmpty(data.getHouse().getMen()) ? data.getHouse().getMen() : "") + "单元" + (StringUtil.isNotEmpty(data.getHouse().getFangNo()) ? data.getHouse().getFangNo() : "") + "-" + (StringUtil.isNotEmpty(data.getHouse().getFangjianName()) ? data.getHouse().getFangjianName() : ""));
            }

            // Status codes "1" to "5" each set the badge text and its background colour; an empty
            // or unknown status leaves badge, button text and rating bar as they were.
            if (StringUtil.isNotEmpty(data.getStatus())) {
                switch (data.getStatus()) {
                    case "1":
                        viewHolder.setText(R.id.tv_irc_logo, "待处理");
                        viewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_blue);
                        // For a pending order the action button reads "派单"; the click handler
                        // checks the dispatch permission for the same status.
                        viewHolder.setText(R.id.tv_irc_pdorgp, "派单");
                        //评价不展示
                        viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    case "2":
                        viewHolder.setText(R.id.tv_irc_logo, "派单中");
                        viewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_orange2);
                        // For an order already being dispatched the button offers "改派", checked
                        // against the reassign permission on click.
                        viewHolder.setText(R.id.tv_irc_pdorgp, "改派");
                        //评价不展示
                        viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    case "3":
                        viewHolder.setText(R.id.tv_irc_logo, "待验收");
                        viewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_red2);
                        // For an order awaiting acceptance, the button offers "验收", and a rating
                        // is shown only if the order already carries a grade.
                        viewHolder.setText(R.id.tv_irc_pdorgp, "验收");
                        //评价
                        if (StringUtil.isNotEmpty(data.getGrade())) {
                            switch (data.getGrade()) {
                                case "1":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar.setStar(1);//设置对应的级别
                                    break;
                                case "2":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar2 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar2.setStar(2);//设置对应的级别
                                    break;
                                case "3":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar3 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar3.setStar(3);//设置对应的级别
                                    break;
                                case "4":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar4 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar4.setStar(4);//设置对应的级别
                                    break;
                                case "5":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar5 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar5.setStar(5);//设置对应的级别
                                    break;
                                default:
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else if (null != data && BaseApplication.getCurrentUser() != null) {
                            if (StringUtil.isNotEmpty(data.getCustomerCalls()) && StringUtil.isNotEmpty(data.getCustomer())
                                    && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                if (data.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) && data.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                } else {
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                }
                            } else {
                                viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                            }
                        } else {
                            viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        }

                        break;
                    case "4":
                        viewHolder.setText(R.id.tv_irc_logo, "已取消");
                        viewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_gray2);
                        //评价不展示
                        viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        // A cancelled order gets no action button and no rating.
                        viewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                        break;
                    case "5":
                        viewHolder.setText(R.id.tv_irc_logo, "已验收");
                        viewHolder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_green3);
                        //评价不展示
                        viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                        // Rating bar and button start hidden for accepted orders; the grade check
                        // below may show the stars, and the customer match may show a "评价" button
                        // instead.
                        viewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                        //评价
                        if (StringUtil.isNotEmpty(data.getGrade())) {
                            switch (data.getGrade()) {
                                case "1":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar.setStar(1);//设置对应的级别
                                    break;
                                case "2":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar2 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar2.setStar(2);//设置对应的级别
                                    break;
                                case "3":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar3 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar3.setStar(3);//设置对应的级别
                                    break;
                                case "4":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar4 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar4.setStar(4);//设置对应的级别
                                    break;
                                case "5":
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar5 = viewHolder.getView(R.id.rb_trc_pfxx);
                                    ratingBar5.setStar(5);//设置对应的级别
                                    break;
                                default:
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else if (null != data && BaseApplication.getCurrentUser() != null) {
                            // the reporting customer may rate the order
                            if (StringUtil.isNotEmpty(data.getCustomerCalls()) && StringUtil.isNotEmpty(data.getCustomer())
                                    && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                // Both the phone and the nickname of the logged-in user must equal
                                // the order's customer phone and name; matching only one of them
                                // leaves the button hidden.
                                if (data.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) && data.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                    //评价
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    //评价
                                    viewHolder.setVisible(R.id.tv_irc_pdorgp, true);
                                    // The button is relabelled for this case; tapping it runs the
                                    // status "5" branch of the click handler, which checks the
                                    // rating permission.
                                    viewHolder.setText(R.id.tv_irc_pdorgp, "评价");
                                } else {
                                    viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                    viewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                                }
                            } else {
                                viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                                viewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                            }
                        } else {
                            viewHolder.setVisible(R.id.rb_trc_pfxx, false);
                            viewHolder.setVisible(R.id.tv_irc_pdorgp, false);
                        }
                        break;
                    // Unknown statuses change nothing here, so views keep their state from the
                    // previous bind.
                    default:
                        break;
                }
            }
        }
        PhotoHorizontalScrollView dhsParty = viewHolder.getView(R.id.dhs_irc_poto);
        // Photos in list rows are display-only; adding new images is switched off on every bind.
        dhsParty.setIsCanAdd(false);
        if (null != data.getApplyPicList() && data.getApplyPicList().size() > 0) {
            dhsParty.setVisibility(View.VISIBLE);
            // Images from the holder's earlier bind are cleared before this row's list is added.
            dhsParty.removeAllImgView();
            dhsParty.setPhotoView(data.getApplyPicList(), false);
        } else {
            // With no photo list, or an empty one, the strip is removed from layout rather than
            // left as blank space.
            dhsParty.setVisibility(View.GONE);
        }
        // Only the action button gets this listener; onClick reacts only to that view's id.
        viewHolder.getView(R.id.tv_irc_pdorgp).setOnClickListener(clickListener);
    }

    /**
     * Carries one row's order from bind time to click time, so a tap acts on the order that was
     * shown when the row was bound.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        RepairCleaningList repairCleaningData;
        BaseViewHolder holder;

        /**
         * Stores the adapter position, the order and the holder it was created for.
         */
        public MyClickListener(int position, RepairCleaningList repairCleaningData, BaseViewHolder holder) {
            this.mPosition = position;
            this.repairCleaningData = repairCleaningData;
            this.holder = holder;

        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // Dispatches on the clicked view's id; a click from any other view does nothing.
            switch (view.getId()) {
                case R.id.tv_irc_pdorgp:
                    // Status picks the permission code to check: "1" dispatch, "2" reassign, "3"
                    // acceptance, "5" rating. Other or empty statuses skip the check and go
                    // straight to the details screen.
                    if (StringUtil.isNotEmpty(repairCleaningData.getStatus())) {
                        switch (repairCleaningData.getStatus()) {
                            case "1":
                                // If PermissionManager has no instance, the check is skipped and
                                // the "isBjWxBj" extra is not added, but the details screen still
                                // opens.
                                if (PermissionManager.instance() != null) {
                                    if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_pd")) {
                                        // A denied permission shows a toast and returns before any
                                        // intent is sent.
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                    // Each allowed status adds the same "isBjWxBj" value "4",
                                    // which is read by the details screen.
                                    bundle.putSerializable("isBjWxBj", "4");
                                }
                                break;
                            case "2":
                                if (PermissionManager.instance() != null) {
                                    if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_gp")) {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                    bundle.putSerializable("isBjWxBj", "4");
                                }
                                break;
                            case "3":
                                if (PermissionManager.instance() != null) {
                                    if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_ys")) {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                    bundle.putSerializable("isBjWxBj", "4");
                                }
                                break;
                            case "5":
                                if (PermissionManager.instance() != null) {
                                    if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_pj")) {
                                        Utils.showToast(mContext, "您没有权限!");
                                        return;
                                    }
                                    bundle.putSerializable("isBjWxBj", "4");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // The whole order is passed as a Serializable extra, so RepairCleaningList
                    // must stay serializable for this hand-off to work.
                    bundle.putSerializable("repairCleaningList", repairCleaningData);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, RepairCleaningDetailsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                    // Activity; EXCLUDE_FROM_RECENTS keeps the started task out of the recent-apps
                    // list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

}
