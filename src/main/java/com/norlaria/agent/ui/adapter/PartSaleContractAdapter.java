/*
 * Renders one sale-contract row from a PactSaleContractBean. It first hides the rejection tag, the
 * bottom button bar and the side icon for every row. It then fills in the address, a status label
 * taken from the numeric status, the tenant's name and phone, the lease range, the price, the
 * payment method, a fixed contract-type text and the sign type. Each optional field is either
 * cleared or hidden when empty, so recycled rows do not keep stale values.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PactSaleContractBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class PartSaleContractAdapter extends BaseQuickAdapter<PactSaleContractBean, BaseViewHolder> {


    private Context mContext;
    private String status="";
    private Bundle bundle;


    public PartSaleContractAdapter(Context context, int layoutId, List<PactSaleContractBean> datas) {
        super(layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PactSaleContractBean item) {

        // Every row of this adapter hides these two views, so the shared item layout never shows a
        // rejection tag or action buttons here.
        helper.getView(R.id.tv_yi_bohui).setVisibility(View.GONE);
        helper.getView(R.id.ll_imp_bottom_button).setVisibility(View.GONE);

        //地址
        if (StringUtil.isNotEmpty(item.getHouseAddress())) {
            helper.setText(R.id.item_mine_pact, item.getHouseAddress());
        }
        // The status colour is the same for all four states; only the label text changes.
        helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.colors56ADF6));
//        1：待审批；2：待租客确认；3：签约成功；4：签约失败
        if (1 == item.getStatus()) {
            helper.setText(R.id.ht_item_flag, mContext.getString(R.string.dai_shen_pi));

        } else if (2 == item.getStatus()) {
            helper.setText(R.id.ht_item_flag, mContext.getString(R.string.tenant_undetermined_confirm));

        } else if (3 == item.getStatus()) {
            helper.setText(R.id.ht_item_flag, mContext.getString(R.string.sign_success));
        } else if (4 == item.getStatus()) {
            helper.setText(R.id.ht_item_flag, mContext.getString(R.string.sign_fail));
        }

        //租客姓名
        if (StringUtil.isNotEmpty(item.getTenantName())) {
            helper.setText(R.id.tv_item_ht_name, item.getTenantName());
            // An empty name uses INVISIBLE rather than GONE, so its slot keeps its space in the
            // layout.
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_item_ht_name, "");
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }

        //电话号码
        if (StringUtil.isNotEmpty(item.getTenantPhone())) {
            helper.setText(R.id.tv_ht_item_phone, item.getTenantPhone());
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_ht_item_phone, "");
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }
        //租赁时间
        if (StringUtil.isNotEmpty(item.getStartDate()) || StringUtil.isNotEmpty(item.getEndDate())) {
            String leaseTime = "";
            if (StringUtil.isNotEmpty(item.getStartDate())) {
                leaseTime = item.getStartDate().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(item.getEndDate())) {
                if (StringUtil.isNotEmpty(leaseTime)) {
                    leaseTime += " - " + item.getEndDate().replace("-", "/");
                } else
                    leaseTime = item.getEndDate().replace("-", "/");
            }

            helper.setText(R.id.tv_imp_time, leaseTime);
        }

        //租金
        helper.setText(R.id.tv_imp_price, item.getPrice() + "元/月");
        // 支付方式
        if (StringUtil.isNotEmpty(item.getPaymentMethod())) {
            helper.setText(R.id.tv_imp_zhiFu, item.getPaymentMethod());
        } else {
            // An empty payment method clears the text but keeps the view visible.
            helper.setText(R.id.tv_imp_zhiFu, "");
            helper.getView(R.id.tv_imp_zhiFu).setVisibility(View.VISIBLE);
        }
        //合同类型
        helper.setText(R.id.tv_imp_httype, "电子合同");
        //签约类型
        if (StringUtil.isNotEmpty(item.getSignType())) {
            helper.setText(R.id.tv_imp_chengjiao, item.getSignType());
            helper.getView(R.id.tv_imp_chengjiao).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_imp_chengjiao, "");
            // An empty sign type collapses with GONE, unlike the name and phone, which only turn
            // invisible.
            helper.getView(R.id.tv_imp_chengjiao).setVisibility(View.GONE);
        }
        helper.getView(R.id.zk_ht_r_iv).setVisibility(View.GONE);

    }
}
