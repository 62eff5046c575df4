/*
 * Lets the user pick a city from a list fetched from the server and returns the chosen
 * AreaCircleBean to the caller. Typing in the box filters the list by substring. initView reads
 * the chooseMap extra and finds the views. initData binds the adapter to mList and requests the
 * list when the network is up. initOnclickListenter then wires the item-click, delete, back,
 * text-watcher and keyboard handlers. mList holds the full server list and screenList the filtered
 * subset, and the adapter is switched between them.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.HouseCtiyAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源城市选择
 */
public class HousingCtiyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Full city list, replaced by the server's list on a successful fetch and used to restore the
     * unfiltered view.
     */
    private List<AreaCircleBean> mList = new ArrayList<>();
    /**
     * Filtered subset, reused on every keystroke: it is cleared in place, so after a search the
     * adapter is showing this same list object.
     */
    private List<AreaCircleBean> screenList = new ArrayList<>();

    private HouseCtiyAdapter mAdapter;
    private EditText et_housweizhi_shuru;
    private ImageView iv_housweizhi_delete;
    /**
     * Read from the launching intent; it turns on the search-key handling when it is 123 or 101
     * and is sent back as the result code.
     */
    private int chooseMap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.mContext = this;
        View mview = View.inflate(this, R.layout.activity_housinglocation, null);
        addViewToParentLayout(mview);
        try {
            // If the intent has no extras, the exception is swallowed and chooseMap stays 0.
            Bundle bundle1 = getIntent().getExtras();
            chooseMap = bundle1.getInt("chooseMap");
        } catch (Exception e) {
        }
        et_housweizhi_shuru = (EditText) findViewById(R.id.et_housweizhi_shuru);
        iv_housweizhi_delete = (ImageView) findViewById(R.id.iv_housweizhi_delete);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("选择城市");
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on the empty mList; the fetch later hands it the server list.
        mAdapter = new HouseCtiyAdapter(mContext, R.layout.item_mapaddress, mList);
        mRecyclerView.setAdapter(mAdapter);
        boolean mFlag = isNetworkAvailable(mContext);
        // Without a network the list is never requested, so it stays empty and every edit of the
        // search box shows the no-city toast.
        if (mFlag) {
            getXiaoQu();
        }
    }

    /**
     * 获取省市区域列表
     */
    private void getXiaoQu() {
        String url = NetUrl.GET_PROVINCE_AREA;
        AbHttpManager.getInstance().post(mContext, url, null, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                Log.e("TAG------加载成功初始化", "获取列表返回：" + content);
                // Only a response that Utils.getResultCode accepts is parsed; the Gson TypeToken
                // supplies the generic type fastjson needs to build ResultArray<AreaCircleBean>.
                if (Utils.getResultCode(mContext, content)) {
                    ResultArray<AreaCircleBean> commonBean = JSON.parseObject(content.toString(),
                            new TypeToken<ResultArray<AreaCircleBean>>() {
                            }.getType());
                    if (commonBean.getResult() != null) {
                        if (commonBean.getResult().getList() != null) {
                            // mList is pointed at the server's list, so later filtering and the
                            // delete button work from it.
                            mList = commonBean.getResult().getList();
                            mAdapter.setNewData(mList);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }


    @Override
    protected void initOnclickListenter() {
        mAdapter.setOnItemClickListener(this);
        iv_housweizhi_delete.setOnClickListener(this);
        iv_tfour_back.setOnClickListener(this);
        /**
         * 实时监测搜索框变化
         */
        et_housweizhi_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, including the one caused by setText("") in
                // onClick.
                if (mList != null && mList.size() > 0) {
                    screenList.clear();
                    String text = s.toString();
                    if (StringUtil.isNotEmpty(text)) {
                        for (AreaCircleBean cityName : mList) {
                            // Plain substring match on the name: typing 州 keeps 杭州市 and 广州市 but
                            // drops 北京市; null beans and empty names are skipped.
                            if (cityName != null && StringUtil.isNotEmpty(cityName.getName()) && cityName.getName().contains(text)) {
                                screenList.add(cityName);
                            }
                        }
                        mAdapter.setNewData(null);
                        mAdapter.setNewData(screenList);
                    } else {
                        mAdapter.setNewData(null);
                        mAdapter.setNewData(mList);
                    }
                } else {
                    Utils.showToast(mContext, "暂无城市");
                }
            }
        });

        /**
         * 设置搜索框键盘
         */
        if (chooseMap == 123 || chooseMap == 101) {
            //把键盘回车键变为搜索键
            et_housweizhi_shuru.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            et_housweizhi_shuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    //只处理搜索键或回车键
                    if (actionId != EditorInfo.IME_ACTION_SEARCH
                            && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                        return false;
                    }
                    try {
                        Intent intent = new Intent();
                        String xiaoqu = v.getText().toString().trim();
                        if (xiaoqu.equals("")) {
                            showToast("请输入需求地址");
                        } else {
                            // A non-blank entry only hides the keyboard, because the text watcher
                            // has already filtered the list.
                            Utils.closeInPut(mContext, gET(R.id.et_housweizhi_shuru));
                        }
                    } catch (Exception e) {
                        showToast("请输入小区名称!");
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        Utils.closeInPut(mContext, gET(R.id.et_housweizhi_shuru));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setText("") already fires afterTextChanged, which restores mList when it is
            // non-empty; the explicit reset below also covers an empty mList.
            case R.id.iv_housweizhi_delete: {
                et_housweizhi_shuru.setText("");
                if (mList != null) {
                    mAdapter.setNewData(null);
                    mAdapter.setNewData(mList);
                }
            }
            break;
            case R.id.iv_tfour_back: {
                Utils.closeInPut(mContext, gET(R.id.et_housweizhi_shuru));
                finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Utils.closeInPut(mContext, gET(R.id.et_housweizhi_shuru));
        try {
            Intent intent = new Intent();
            // Position indexes the adapter's current data, so a tap on a filtered list picks from
            // screenList, not mList.
            AreaCircleBean bean = (AreaCircleBean) adapter.getData().get(position);
            intent.putExtra("areaCircleBean", bean);
            // The caller tells which picker answered by the result code chooseMap rather than
            // RESULT_OK; any exception is swallowed and the activity stays open.
            setResult(chooseMap, intent);
            finish();
        } catch (Exception ex) {

        }
    }
}
