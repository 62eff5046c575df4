/*
 * Binds HouseType rows into a list whose item layout nests a horizontal RecyclerView. Only when
 * statesType is "2" does convert fill a row. It shows the name view, writes the number text and
 * the district-plus-building address, and wraps the row's HouseType in a one-element list for a
 * HorizontalHouseStateAdapter. Tapping that inner item opens HousingDetailsActivity with the
 * item's id. When isHouseType is "1", the tap first checks a permission chosen by statesType.
 * statesType and isHouseType are fixed at construction and read during both binding and tapping.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：提供展示房源的信息
 */

public class HouseStateAdapter extends BaseQuickAdapter<HouseType, BaseViewHolder> {
    /**
     * Used to build the inner layout manager and adapter, to start the details activity and to
     * show toasts.
     */
    private Context mContext;
    /**
     * Selects how convert binds a row ("2" fills it, "3" only pads the inner list) and which
     * permission a tap checks.
     */
    private String statesType = "";
    /**
     * Only the text "1" turns on the permission checks in the tap handler; null, empty or any
     * other value opens the details screen directly.
     */
    private String isHouseType;
    /**
     * Holds the argument of the latest getDefItemViewType call.
     */
    private int position;

    public HouseStateAdapter(String statesType, Context mContext, int layoutResId, List<HouseType> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.statesType = statesType;

    }

    /**
     * Same as the four-argument constructor but also sets isHouseType; the four-argument form
     * leaves it null, so taps skip the permission check.
     */
    public HouseStateAdapter(String statesType, Context mContext, int layoutResId, List<HouseType> data, String isHouseType) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.statesType = statesType;
        this.isHouseType = isHouseType;

    }

    @Override
    protected int getDefItemViewType(int position) {
        // Records the position whose view type was asked for last, then lets the base class supply
        // the type itself.
        this.position = position;
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseType item) {
        // Hidden on every bind because a recycled holder may still be VISIBLE from an earlier row;
        // only the statesType 2 branch shows it again.
        helper.getView(R.id.tv_iht_name).setVisibility(View.GONE);
        if ("3".equals(statesType)) {
            // setPadding takes pixels, so this is a 5-pixel left inset, not dp.
            helper.getView(R.id.rcv_horizontal_list).setPadding(5, 0, 0, 0);
        }
        // For any statesType other than 2, the row's text and inner list are not rebound here.
        if ("2".equals(statesType)) {
            helper.getView(R.id.tv_iht_name).setVisibility(View.VISIBLE);
            setHousingBaoBiaoData(item, helper);
        }

    }


    private void setHousingBaoBiaoData(HouseType mData, BaseViewHolder helper) {
        // Fixed visibility for this layout: the cala and suxian views are hidden and the hzzzbuju
        // block is shown.
        helper.getView(R.id.ll_ihbb_cala).setVisibility(View.GONE);
        helper.getView(R.id.v_ihbb_suxian).setVisibility(View.GONE);
        helper.getView(R.id.ll_ihbb_hzzzbuju).setVisibility(View.VISIBLE);
        // The number text is set only when StringUtil.isNotEmpty returns true for it. Otherwise the
        // text is cleared.
        if (StringUtil.isNotEmpty(mData.getTaizhang())) {
            helper.setText(R.id.tv_ihbb_bianhaoinfo, mData.getTaizhang());
        } else {
            helper.setText(R.id.tv_ihbb_bianhaoinfo, "");
        }
        // The inner adapter gets exactly one item per row, this row's HouseType.
        List<HouseType> list = new ArrayList<>();
        list.add(mData);
        setHorizontalAdapter(helper, list);
        setAddress(mData, helper);
    }

    /**
     * Each part is used only when StringUtil.isNotEmpty returns true for it. For example, louNo 3,
     * men 2 and fangNo 101 give quyu followed by 3栋2单元101.
     */
    private void setAddress(HouseType item, BaseViewHolder helper) {
        // Example: quyu empty, louNo 3, men empty and fangNo 101 give 3栋101, since a skipped part
        // adds neither its number nor its suffix.
        String quyu = "";
        String louNo = "";
        String men = "";
        String fangNo = "";
        String address = "";
        if (StringUtil.isNotEmpty(item.getQuyuCName())) {
            quyu = item.getQuyuCName();
        }
        if (StringUtil.isNotEmpty(item.getLouNo())) {
            louNo = item.getLouNo();
        }
        if (StringUtil.isNotEmpty(item.getMen())) {
            men = item.getMen();
        }
        if (StringUtil.isNotEmpty(item.getFangNo())) {
            fangNo = item.getFangNo();
        }
        if (StringUtil.isNotEmpty(louNo)) {
            address = louNo + "栋";
        }
        if (StringUtil.isNotEmpty(men)) {
            address = address + men + "单元";
        }
        if (StringUtil.isNotEmpty(fangNo)) {
            address = address + fangNo;
        }
        helper.setText(R.id.tv_ihbb_dizhi, quyu + address);
    }

    private void setHorizontalAdapter(BaseViewHolder helper, final List<HouseType> list) {
        RecyclerView mHorizontalRecycle = helper.getView(R.id.rcv_horizontal_list);
        // A new layout manager and inner adapter are created on every bind, replacing whatever the
        // recycled holder's RecyclerView held before.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorizontalRecycle.setLayoutManager(mLayoutManager);
        HorizontalHouseStateAdapter horizontalHouseStateAdapter = new HorizontalHouseStateAdapter(statesType, mContext, R.layout.item_horizontalhousestate, list);
        mHorizontalRecycle.setAdapter(horizontalHouseStateAdapter);
        horizontalHouseStateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // list is the captured list handed to the inner adapter, so position indexes the
                // same items it shows.
                HouseType houseType = list.get(position);
                // A tap does nothing when StringUtil.isNotEmpty is false for the id.
                if (StringUtil.isNotEmpty(houseType.getId())) {
                    if (StringUtil.isNotEmpty(isHouseType) && isHouseType.equals("1")) {
                        // The permission key follows statesType: 1 checks fq_dz_hz_ckxq, 2 checks
                        // fq_dz_zz_ckxq, 3 checks fq_dz_jz_ckxq, and any other statesType does
                        // nothing on tap. convert reaches this listener only with statesType 2.
                        if (statesType.equals("1")) {
                            if (Utils.havePermissi("fq_dz_hz_ckxq")) {
                                Bundle bundle = new Bundle();
                                // The id is passed under the key "id" as a Serializable extra for
                                // HousingDetailsActivity.
                                bundle.putSerializable("id", houseType.getId());
                                mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                            } else {
                                Utils.showToast(mContext, "您还没有权限");
                            }
                        } else if (statesType.equals("2")) {
                            if (Utils.havePermissi("fq_dz_zz_ckxq")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("id", houseType.getId());
                                mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                            } else {
                                Utils.showToast(mContext, "您还没有权限");
                            }
                        } else if (statesType.equals("3")) {
                            if (Utils.havePermissi("fq_dz_jz_ckxq")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("id", houseType.getId());
                                mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                            } else {
                                Utils.showToast(mContext, "您还没有权限");
                            }
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", houseType.getId());
                        mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                    }
                }
            }
        });
    }
}
