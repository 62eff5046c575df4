/*
 * Binds complaint records into list rows and opens a details screen when a row is tapped. convert
 * fills the customer, phone, urgency, feedback, assignment note, address, status badge and photo
 * strip from one RepairCleaningList, then attaches a MyClickListener built for that row. On a tap
 * the listener checks the record's status and, for some statuses, a PermissionManager permission
 * key before it starts ComplaintDetailsActivity. The Context given to the constructor is used for
 * those launches and for the toasts.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.ComplaintDetailsActivity;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class ComplainRecyclerAdapter extends BaseQuickAdapter<RepairCleaningList, BaseViewHolder> {

    /**
     * Context used by the click listener to show toasts and to start the details activity.
     */
    private Context mContext;

    public ComplainRecyclerAdapter(Context context, int resId, List<RepairCleaningList> data) {
        super(resId, data);
        this.mContext = context;

    }

    /**
     * Each text field shows its value only when StringUtil.isNotEmpty returns true for it; otherwise
     * it shows a fixed placeholder.
     */
    @Override
    protected void convert(BaseViewHolder helper, RepairCleaningList item) {
        // The listener captures this item at bind time, so a recycled row always opens the record
        // it was last bound to.
        MyClickListener myClickListener = new MyClickListener(helper.getAdapterPosition(), item, helper);
        if (item != null) {
            if (StringUtil.isNotEmpty(item.getCustomer())) {
                helper.setText(R.id.tv_iwt_name, item.getCustomer());
            } else {
                helper.setText(R.id.tv_iwt_name, "暂无");
            }
            if (StringUtil.isNotEmpty(item.getCustomerCalls())) {
                helper.setText(R.id.tv_iwt_phone, item.getCustomerCalls());
            } else {
                helper.setText(R.id.tv_iwt_phone, "暂无");
            }
            // Degree "1" gets the red urgent badge, and "2" or an empty degree gets the normal
            // badge; any other non-empty value sets neither text nor background, so the view keeps
            // whatever it held before.
            if (StringUtil.isNotEmpty(item.getDegree())) {
                if (item.getDegree().equals("1")) {
                    helper.setText(R.id.tv_iwt_urgency, "紧急");
                    helper.setBackgroundRes(R.id.tv_iwt_urgency, R.drawable.background_round_red1);
                } else if (item.getDegree().equals("2")) {
                    helper.setText(R.id.tv_iwt_urgency, "一般");
                    helper.setBackgroundRes(R.id.tv_iwt_urgency, R.drawable.background_round_button_submitup);
                }
            } else {
                helper.setText(R.id.tv_iwt_urgency, "一般");
                helper.setBackgroundRes(R.id.tv_iwt_urgency, R.drawable.background_round_button_submitup);
            }
            if (StringUtil.isNotEmpty(item.getRepairServiceContent())) {
                helper.setText(R.id.tv_iwt_fankui, "租户反馈:" + item.getRepairServiceContent());
            } else {
                helper.setText(R.id.tv_iwt_fankui, "租户反馈:没有任何描述哦!");
            }
            if (StringUtil.isNotEmpty(item.getRepairContentJjr())) {
                helper.setText(R.id.tv_iwt_zhipaibz, "指派备注:" + item.getRepairContentJjr());
            } else {
                helper.setText(R.id.tv_iwt_zhipaibz, "指派备注: 没有任何描述哦!");
            }
            // Only the non-empty house parts are inserted, but the fixed separators are always
            // added; for example area "A", building "3", unit "2", room number "501" and room name
            // "B" give "A3栋2单元501-B", and all-empty parts still give "栋单元-". When the house is
            // null the address view is left unchanged.
            if (item.getHouse() != null) {
                helper.setText(R.id.tv_iwt_address, (StringUtil.isNotEmpty(item.getHouse().getQuyuCName()) ? item.getHouse().getQuyuCName() : "") + (StringUtil.isNotEmpty(item.getHouse().getLouNo()) ? item.getHouse().getLouNo() : "") + "栋" + (StringUtil.isNotEmpty(item.getHouse().getMen()) ? item.getHouse().getMen() : "") + "单元" + (StringUtil.isNotEmpty(item.getHouse().getFangNo()) ? item.getHouse().getFangNo() : "") + "-" + (StringUtil.isNotEmpty(item.getHouse().getFangjianName()) ? item.getHouse().getFangjianName() : ""));
            }
            if (StringUtil.isNotEmpty(item.getStatus())) {
                // Statuses "1" to "3" show the action button with a status-specific label, while
                // "4" and "5" hide it; an unlisted status changes neither the badge nor the
                // button.
                switch (item.getStatus()) {
                    case "1":
                        helper.setText(R.id.tv_iwt_logo, "待处理");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_blue);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_iwt_pdorgp, "指派");

                        break;
                    case "2":
                        helper.setText(R.id.tv_iwt_logo, "已指派");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_orange2);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_iwt_pdorgp, "改派");
                        break;
                    case "3":
                        helper.setText(R.id.tv_iwt_logo, "待验收");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_red2);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_iwt_pdorgp, "验收");
                        break;
                    case "4":
                        helper.setText(R.id.tv_iwt_logo, "已取消");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_gray2);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.GONE);

                        break;
                    case "5":
                        helper.setText(R.id.tv_iwt_logo, "已验收");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_green3);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.GONE);

                        break;
                }
            }

        }
        // The strip runs in read-only mode and is cleared with removeAllImgView before
        // setPhotoView gets this item's list, so images from an earlier binding do not stay on a
        // recycled row; without pictures the whole strip is hidden.
        PhotoHorizontalScrollView horizontalScrollView = helper.getView(R.id.dhs_iwt_poto);
        horizontalScrollView.setIsCanAdd(false);
        if (item.getApplyPicList() != null && item.getApplyPicList().size() > 0) {
            horizontalScrollView.setVisibility(View.VISIBLE);
            horizontalScrollView.removeAllImgView();
            horizontalScrollView.setPhotoView(item.getApplyPicList(), false);
        } else {
            horizontalScrollView.setVisibility(View.GONE);
        }


        // The listener goes on the row container ll_iwt_item, which is the only view id onClick
        // acts on.
        helper.getView(R.id.ll_iwt_item).setOnClickListener(myClickListener);

    }

    /**
     * Holds the data of one bound row; onClick reads only the record's status and passes the
     * record on to the details screen.
     */
    private class MyClickListener implements android.view.View.OnClickListener {
        int mPosition;
        RepairCleaningList repairCleaningData;
        BaseViewHolder holder;

        public MyClickListener(int mPosition, RepairCleaningList repairCleaningData, BaseViewHolder helper) {
            this.mPosition = mPosition;
            this.repairCleaningData = repairCleaningData;
            this.holder = helper;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // Permission gate by status: "1" needs key fq_zh_ts_zp, "3" and "5" need fq_zh_ts_wc,
            // and "2" needs none. A failed check shows a toast and returns before any activity
            // starts. When PermissionManager.instance() is null no check is done and no isBjWxBj
            // extra is added, but the screen still opens; status "4", any other status and an
            // empty status also open it without that extra.
            if (v.getId() == R.id.ll_iwt_item) {
                if (StringUtil.isNotEmpty(repairCleaningData.getStatus())) {
                    switch (repairCleaningData.getStatus()) {
                        case "1":
                            if (PermissionManager.instance() != null) {
                                if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_ts_zp")) {
                                    Utils.showToast(mContext, "您没有权限!");
                                    return;
                                }
                                bundle.putSerializable("isBjWxBj", "3");
                            }

                            break;
                        case "2":
                            if (PermissionManager.instance() != null) {
                                bundle.putSerializable("isBjWxBj", "3");
                            }
                            break;
                        case "3":
                            if (PermissionManager.instance() != null) {
                                if (PermissionManager.instance().judgeHouseTypePower("fq_zh_ts_wc")) {
                                    bundle.putSerializable("isBjWxBj", "3");
                                } else {
                                    Utils.showToast(mContext, "您没有权限!");
                                    return;
                                }
                            }
                            break;
                        case "5":
                            if (PermissionManager.instance() != null) {
                                if (PermissionManager.instance().judgeHouseTypePower("fq_zh_ts_wc")) {
                                    bundle.putSerializable("isBjWxBj", "3");
                                } else {
                                    Utils.showToast(mContext, "您没有权限!");
                                    return;
                                }
                            }
                            break;
                    }
                }
                // The whole record goes to the details screen as a Serializable extra under the
                // key repairCleaningList.
                bundle.putSerializable("repairCleaningList", repairCleaningData);
                intent.putExtras(bundle);
                intent.setClass(mContext, ComplaintDetailsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the launch work even when mContext is not an
                // Activity, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the opened task out of
                // the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        }
    }
}
