/*
 * Lists the wallet user's bound bank cards and reloads the list whenever a RefreshDateEventBus
 * event is posted. initData registers with EventBus, starts the request when the network is
 * available, and attaches a WalletBankCardManageAdapter backed by mList; a successful response
 * replaces the adapter's data. The request body carries the bizUserId taken from the JSON saved
 * under the "WalletUserInfo" preference, and the page closes itself when that preference is empty.
 * onDestroy unregisters from EventBus.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultArrayList;
import com.norlaria.agent.bean.WalletBankCardBean;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.eventbus.RefreshDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.WalletBankCardManageAdapter;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡管理页面
 */
public class WalletBankCardManageActity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Assigned by the binding class during ButterKnife.bind in initView.
     */
    RecyclerView mAwbcmBankCardListRv;
    LinearLayout mAwbcmBankCardAddLl;
    /**
     * Starts empty so the adapter can be created before any response arrives; it is replaced, not
     * filled, when cards come back.
     */
    private List<WalletBankCardBean> mList = new ArrayList<>();
    private WalletBankCardManageAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_wallet_bank_card_manage, null);// 内容
        //添加布局
        this.addViewToParentLayout(view);
        //绑定控件
        ButterKnife.bind(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("银行卡");  //银行卡
    }

    @Override
    protected void initData() {
        // The add-card row is hidden on entry, and no code in this class makes it visible again.
        mAwbcmBankCardAddLl.setVisibility(View.GONE);
        // The check avoids registering twice if initData runs again, because EventBus throws on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 获取信息
        if (isNetworkAvailable(mContext)) {
            getWalletBankCardInfo();
        }
        mAwbcmBankCardListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WalletBankCardManageAdapter(mContext, R.layout.wallet_bank_card_list_item, mList);
        mAwbcmBankCardListRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View view) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.awbcm_bank_card_add_ll://添加
                // The add-card page opens only when Utils.havePermissions grants the "fq_qb_tjyhk"
                // code; otherwise a "no permission" toast is shown.
                if (Utils.havePermissions(mContext, false, "fq_qb_tjyhk")) {
                    Intent intent = new Intent(mContext, WalletAddPersonBankCardActity.class);
                    startActivity(intent);
                } else {
                    Utils.showToast(mContext, "您还没有权限!");
                }
                break;
            case R.id.iv_tfour_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    //获取绑定的银行卡
    private void getWalletBankCardInfo() {
        String url = NetUrl.QUERY_BIND_BANKCARD;
        JSONObject sendJson = new JSONObject();
        // When no wallet user info is stored, getWalletUserInfo has already shown a toast and
        // called finish, and the body is sent without bizUserId.
        if (getWalletUserInfo() != null) {
            sendJson.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        AbHttpManager.getInstance().post(mContext, url, sendJson, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) { // 获取数据成功会调用这里
                try {
                    // fastjson parses the response; the Gson TypeToken only supplies the generic
                    // type ResultArrayList<WalletBankCardBean> so that the result is typed as a
                    // list of cards.
                    ResultArrayList jo = (ResultArrayList) JSON.parseObject(response.toString(),
                            new TypeToken<ResultArrayList<WalletBankCardBean>>() {
                            }.getType());
                    if (jo.getResult() != null) {
                        // The parsed list replaces mList and is handed to setNewData, so the field
                        // and the adapter hold the same list.
                        mList = (List<WalletBankCardBean>) jo.getResult();
                        mAdapter.setNewData(mList);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Parses the saved JSON on every call. An empty preference shows a toast, finishes the
     * activity and returns null, so callers must check for null.
     */
    private WalletInitDataBean getWalletUserInfo() {
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            WalletInitDataBean walletModel = JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
            return walletModel;
        } else {
            showToast("未获取到钱包用户信息！");
            finish();
            return null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Runs on the main thread for each posted RefreshDateEventBus and refetches the whole card
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshDateEventBus refreshEvent) {
        getWalletBankCardInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
