/*
 * Lets the user pick one entry from a list passed in by the caller, filtering it as they type and
 * returning the chosen entry as the activity result. initData reads the list from whichever of the
 * extras "1", "2", "3" or "6" is present and remembers that key in maekType. The text watcher
 * rebuilds mTargetDataList on each edit and hands it to the adapter. The item click then sends the
 * picked bean back under the same key, with that key also used as the result code.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WalletCtiyIdentityBean;
import com.norlaria.agent.ui.adapter.WalletOpenBankCitySearchAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WalletOpenBankCitySearchActivity extends BaseActivity {

    private RecyclerView awobcs_screen_list_rv;
    /**
     * Full list received from the caller; stays an empty list if no known extra is present or
     * reading it fails.
     */
    private List<WalletCtiyIdentityBean> mDataList = new ArrayList<>();
    /**
     * Filtered list shown while searching; the same instance is cleared and refilled on every text
     * change.
     */
    private List<WalletCtiyIdentityBean> mTargetDataList = new ArrayList<>();
    private WalletOpenBankCitySearchAdapter mWalletOpenBankCitySearchAdapter;

    /**
     * Holds the extra key that supplied the data ("1", "2", "3" or "6"). It later picks the search
     * hint, the result bundle key and the result code, so it must stay one of the keys the caller
     * checks.
     */
    private String maekType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        removeTitle();
        addViewToParentLayout(R.layout.activity_wallet_open_bank_city_search);
        this.awobcs_screen_list_rv = (RecyclerView) gV(R.id.awobcs_screen_list_rv);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(gV(R.id.v_tfour_status_bar));
    }

    @Override
    protected void initData() {
        // Any exception while reading the extras is swallowed. mDataList then stays empty and
        // maekType stays null, so clicks return nothing.
        try {
            // Keys are tried in a fixed order and the first non-null extra wins, so only one list
            // is ever shown even if the caller put several.
            if (null != getIntent().getSerializableExtra("1")) {
                mDataList = (ArrayList<WalletCtiyIdentityBean>) getIntent().getSerializableExtra("1");
                maekType = "1";
                gET(R.id.awobcs_input_search_et).setHint("搜索开户银行名称");
            } else if (null != getIntent().getSerializableExtra("2")) {
                mDataList = (ArrayList<WalletCtiyIdentityBean>) getIntent().getSerializableExtra("2");
                maekType = "2";
                gET(R.id.awobcs_input_search_et).setHint("搜索开户银行所在省");
            } else if (null != getIntent().getSerializableExtra("3")) {
                mDataList = (ArrayList<WalletCtiyIdentityBean>) getIntent().getSerializableExtra("3");
                maekType = "3";
                gET(R.id.awobcs_input_search_et).setHint("搜索开户银行所在市");
            } else if (null != getIntent().getSerializableExtra("6")) {
                mDataList = (ArrayList<WalletCtiyIdentityBean>) getIntent().getSerializableExtra("6");
                maekType = "6";
                gET(R.id.awobcs_input_search_et).setHint("搜索开户银行支行");
            }
        } catch (Exception e) {
        }
        //布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        awobcs_screen_list_rv.setLayoutManager(layoutManager);

        // The adapter starts on the full list; typing later swaps its data through setNewData.
        mWalletOpenBankCitySearchAdapter = new WalletOpenBankCitySearchAdapter(R.layout.item_wallet_open_bank_city_search, mDataList);
        //设置适配器
        awobcs_screen_list_rv.setAdapter(mWalletOpenBankCitySearchAdapter);
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.awobcs_search_delete_iv).setOnClickListener(this);
        gV(R.id.awobcs_cancel_tv).setOnClickListener(this);

        gET(R.id.awobcs_input_search_et).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first keeps results from the previous keystroke from piling up in the
                // shared list.
                mTargetDataList.clear();
                if (!"".equals(s)) {
                    boolean isSearched = false;
                    for (WalletCtiyIdentityBean bean : mDataList) {
                        // Case-sensitive substring match on the name: typing "北" keeps "北京" and
                        // drops "天津". Matches keep their original order.
                        if (bean.getName().contains(s)) {
                            isSearched = true;
                            mTargetDataList.add(bean);
                        }
                    }
                    if (isSearched) {
                        mWalletOpenBankCitySearchAdapter.setNewData(mTargetDataList);
                    } else {
                        // When nothing matches, a single placeholder bean named "暂无数据" is shown
                        // instead of an empty list; the click handler recognises it by that name.
                        mTargetDataList.add(new WalletCtiyIdentityBean("", "暂无数据"));
                        mWalletOpenBankCitySearchAdapter.setNewData(mTargetDataList);
                    }
                } else {
                    mWalletOpenBankCitySearchAdapter.setNewData(mDataList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mWalletOpenBankCitySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Utils.closeInPut(mContext, gET(R.id.awobcs_input_search_et));
                // adapter.getData() is whatever list was last set, so position indexes the
                // filtered list, not mDataList.
                WalletCtiyIdentityBean mData = (WalletCtiyIdentityBean) adapter.getData().get(position);
                // The placeholder row returns nothing and asks the user to search again.
                if ("暂无数据".equals(mData.getName())) {
                    Utils.showToast(mContext, "请重新搜索");
                } else {
                    if (StringUtil.isNotEmpty(maekType)) {
                        Intent intent = new Intent();//创建Intent对象
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(maekType, mData);
                        intent.putExtras(bundle);
                        // Integer.valueOf turns the key into the result code, e.g. "3" gives code
                        // 3 with the bean stored under "3". The caller can therefore tell which
                        // list the pick came from by either value.
                        setResult(Integer.valueOf(maekType), intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void OnKeyDown(int keycode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.awobcs_cancel_tv:
                //取消
                forBack();
                break;
            case R.id.awobcs_search_delete_iv:
                // Clearing the text fires onTextChanged, which rebuilds the adapter data; the hint
                // is then reapplied to match the current mode.
                gET(R.id.awobcs_input_search_et).setText("");
                if (StringUtil.isNotEmpty(maekType)) {
                    switch (maekType) {
                        case "1":
                            gET(R.id.awobcs_input_search_et).setHint("搜索开户银行名称");
                            break;
                        case "2":
                            gET(R.id.awobcs_input_search_et).setHint("搜索开户银行所在省");
                            break;
                        case "3":
                            gET(R.id.awobcs_input_search_et).setHint("搜索开户银行所在市");
                            break;
                        case "6":
                            gET(R.id.awobcs_input_search_et).setHint("搜索开户银行支行");
                            break;
                    }
                }
                break;
        }
    }

    /** 页面返回*/
    private void forBack() {
        // The soft keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        Utils.closeInPut(mContext, gET(R.id.awobcs_input_search_et));
        finish();
    }
}
