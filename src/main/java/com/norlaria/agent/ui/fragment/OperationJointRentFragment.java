/*
 * Loads this month's business counts for one house type with a single POST in initData, and writes
 * the sign, renew, violate and rent counts into four text views. Subclasses only set houseType in
 * their constructor, which runs before initData sends it.
 */
package com.norlaria.agent.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;

/**
 * 运营分析-业务统计：合租. This month's signings, renewals, breaches and houses let for one house
 * type; OperationWholeRentFragment and OperationConcentrationFragment only change the type.
 */
public class OperationJointRentFragment extends BaseFragment {

    /**
     * House type code as in the statistics pages: 合租 "2", 整租 "1", 集中 "3".
     */
    protected String houseType = "2";

    @Override
    protected int inflateView() {
        return R.layout.fragment_operation_business;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        JSONObject params = new JSONObject();
        // houseType is read here, so a subclass must set it in its constructor, or at least before
        // initData.
        params.put("houseType", houseType);
        AbHttpManager.getInstance().post(getActivity(), NetUrl.OVER_YEWU__SITUATION_COUNT, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultObj<DataCountSignRenewRepentBean> resultObj = JSON.parseObject(content, new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {
                }.getType());
                // The view check skips the update when the response arrives after the fragment's
                // view is gone. A null result leaves the layout's own text.
                if (resultObj.getResult() != null && getView() != null) {
                    DataCountSignRenewRepentBean bean = resultObj.getResult();
                    setCount(R.id.tv_fob_sign, bean.getSignCount());
                    setCount(R.id.tv_fob_renew, bean.getRenewCount());
                    setCount(R.id.tv_fob_violate, bean.getViolateCount());
                    setCount(R.id.tv_fob_rent, bean.getRentCount());
                }
            }

            // Failures are ignored, so the counters keep whatever the layout shows.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * An empty or missing count shows "0" rather than a blank.
     */
    private void setCount(int id, String count) {
        gTV(id).setText(StringUtil.isNotEmpty(count) ? count : "0");
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    public void onClick(View v) {
    }
}
