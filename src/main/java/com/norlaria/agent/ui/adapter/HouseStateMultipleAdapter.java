/*
 * Binds HouseTypeData groups, each holding a list of HouseType, into rows that nest a horizontal
 * RecyclerView. convert fills a row only for statesType "1" or "3". The group's first HouseType
 * supplies the number (type 1) or the group's floor (type 3), plus the address, while the whole
 * group list feeds a HorizontalHouseStateAdapter. For type 3, the header title and top line appear
 * only when the position last seen by getDefItemViewType is 0. Tapping an inner item opens
 * HousingDetailsActivity with its id and the current houseStatus, and when isHouseType is 1 it
 * first checks a permission chosen by statesType.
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
import com.norlaria.agent.bean.HouseTypeData;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * 功能：提供展示房源的信息
 */

public class HouseStateMultipleAdapter extends BaseQuickAdapter<HouseTypeData, BaseViewHolder> {
    /**
     * Used to build the inner layout manager and adapter, to start the details activity and to
     * show toasts.
     */
    private Context mContext;
    /**
     * Chooses the binding path in convert ("1" or "3") and which permission key a tap checks.
     */
    private String statesType = "";
    /**
     * Only the value 1 turns on the per-statesType permission checks on tap; the default 0 opens
     * details directly.
     */
    private int isHouseType = 0;
    /**
     * Null unless set by the String constructor or setHouseStatus; read at tap time rather than
     * bind time.
     */
    private String houseStatus;
    /**
     * Latest argument to getDefItemViewType; convert compares it with 0 for statesType 3.
     */
    private int position;

    public HouseStateMultipleAdapter(String statesType, Context mContext, int layoutResId, List<HouseTypeData> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.statesType = statesType;

    }

    /**
     * This is the only constructor that sets isHouseType; the other two leave it at 0.
     */
    public HouseStateMultipleAdapter(String statesType, Context mContext, int layoutResId, List<HouseTypeData> data, int isHouseType) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.statesType = statesType;
        this.isHouseType = isHouseType;

    }
    /**
     * isHouseType stays 0 here, so taps from an adapter built this way skip the permission checks.
     */
    public HouseStateMultipleAdapter(String statesType, Context mContext, int layoutResId, List<HouseTypeData> data, String houseStatus) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.statesType = statesType;
        this.houseStatus = houseStatus;

    }
    /**
     * Takes effect on the next tap without rebinding, because the click listener reads the field
     * itself, so rows already shown pick up the new status.
     */
    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Records the position so convert can tell whether it is binding the first row; the
        // returned type comes from the base class.
        this.position = position;
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseTypeData item) {
        // Reset to GONE on each bind so a recycled holder does not stay VISIBLE; only statesType 1
        // shows it again.
        helper.getView(R.id.tv_iht_name).setVisibility(View.GONE);
        if ("3".equals(statesType)) {
            helper.getView(R.id.rcv_horizontal_list).setPadding(5, 0, 0, 0);
        }
        if ("1".equals(statesType)) {
            setHousingBaoBiaoData(item, helper);
            helper.getView(R.id.tv_iht_name).setVisibility(View.VISIBLE);
        } else if ("3".equals(statesType)) {
            helper.getView(R.id.tv_iht_name).setVisibility(View.GONE);
            // position is whatever getDefItemViewType saw last, not taken from helper; a value of
            // 0 makes the header title and top line show.
            if (position == 0) {
                helper.getView(R.id.ll_ihbb_dizititle).setVisibility(View.VISIBLE);
                helper.getView(R.id.v_hbb_topLine).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_ihbb_dizititle).setVisibility(View.GONE);
                helper.getView(R.id.v_hbb_topLine).setVisibility(View.GONE);
            }
            setHousingBaoBiaoData(item, helper);
        }

    }


    private void setHousingBaoBiaoData(HouseTypeData houseTypeData, BaseViewHolder helper) {
        // With a null group or an empty list, the method returns before touching any view, so a
        // recycled row keeps what its views last showed.
        if (houseTypeData == null) return;
        if (houseTypeData.getList() == null || houseTypeData.getList().size() <= 0) return;
        // Only the first HouseType supplies the number and address; the full list still goes to
        // the inner adapter.
        HouseType mData = houseTypeData.getList().get(0);
        if (statesType.equals("1")) {
            helper.getView(R.id.ll_ihbb_cala).setVisibility(View.GONE);
            helper.getView(R.id.v_ihbb_suxian).setVisibility(View.GONE);
            helper.getView(R.id.ll_ihbb_hzzzbuju).setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(mData.getTaizhang())) {
                helper.setText(R.id.tv_ihbb_bianhaoinfo, mData.getTaizhang());
            } else {
                helper.setText(R.id.tv_ihbb_bianhaoinfo, "");
            }
        } else if (statesType.equals("3")) {
            // The opposite of the statesType 1 layout: cala and suxian are shown and hzzzbuju is
            // hidden.
            helper.getView(R.id.ll_ihbb_cala).setVisibility(View.VISIBLE);
            helper.getView(R.id.v_ihbb_suxian).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_ihbb_hzzzbuju).setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(houseTypeData.getLouCheng())) {
                // Floor text: a louCheng of 5 is shown as 5层; when it is empty, the text is
                // cleared.
                helper.setText(R.id.tv_hbb_taiZhang, houseTypeData.getLouCheng() + "层");
            } else {
                helper.setText(R.id.tv_hbb_taiZhang, "");
            }
        }
        // Every HouseType in the group goes into the inner horizontal list, so one row can show
        // several items.
        setHorizontalAdapter(helper, houseTypeData.getList());
        setAddress(mData, helper);
    }

    /**
     * Each part is used only when StringUtil.isNotEmpty returns true for it. For example, louNo 3,
     * men 2 and fangNo 101 give quyu followed by 3栋2单元101.
     */
    private void setAddress(HouseType item, BaseViewHolder helper) {
        String quyu = "";
        String louNo = "";
        String men = "";
        String fangNo = "";
        // Example: quyu empty, louNo empty, men 2 and fangNo 101 give 2单元101, since a missing part
        // adds neither its number nor its suffix.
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
        // A new manager and inner adapter are built on each bind and replace the recycled holder's
        // previous ones.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorizontalRecycle.setLayoutManager(mLayoutManager);
        HorizontalHouseStateAdapter horizontalHouseStateAdapter = new HorizontalHouseStateAdapter(statesType, mContext, R.layout.item_horizontalhousestate, list);
        mHorizontalRecycle.setAdapter(horizontalHouseStateAdapter);
        horizontalHouseStateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the inner adapter and indexes the same captured group list
                // that it displays.
                HouseType houseType = list.get(position);
                // A tap does anything only when StringUtil.isNotEmpty returns true for the id.
                if (StringUtil.isNotEmpty(houseType.getId())) {
                    // With isHouseType 1, the permission key follows statesType: 1 needs
                    // fq_dz_hz_ckxq, 2 needs fq_dz_zz_ckxq and 3 needs fq_dz_jz_ckxq. A missing
                    // permission shows a toast, and any other statesType does nothing.
                    if (isHouseType == 1) {
                        if (statesType.equals("1")) {
                            if (Utils.havePermissi("fq_dz_hz_ckxq")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("id", houseType.getId());
                                // houseStatus may be null, in which case the "status" extra holds
                                // null.
                                bundle.putSerializable("status", houseStatus);
                                mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                            } else {
                                Utils.showToast(mContext, "您还没有权限");
                            }
                        } else if (statesType.equals("2")) {
                            if (Utils.havePermissi("fq_dz_zz_ckxq")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("id", houseType.getId());
                                bundle.putSerializable("status", houseStatus);
                                mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                            } else {
                                Utils.showToast(mContext, "您还没有权限");
                            }
                        } else if (statesType.equals("3")) {
                            if (Utils.havePermissi("fq_dz_jz_ckxq")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("id", houseType.getId());
                                bundle.putSerializable("status", houseStatus);
                                mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                            } else {
                                Utils.showToast(mContext, "您还没有权限");
                            }
                        }
                    } else {
                        // With any isHouseType other than 1, the details screen opens without a
                        // permission check.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", houseType.getId());
                        bundle.putSerializable("status", houseStatus);
                        mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                    }
                }
            }
        });
    }
}
