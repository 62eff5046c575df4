/*
 * Searches for places by the text typed into the box and returns the chosen place's name, address
 * and coordinates to the caller. initView reads chooseMap, an optional prefill address and an
 * optional city name. initData settles the search region and binds the adapter.
 * initOnclickListenter attaches the listeners and only then prefills the box, which triggers the
 * first search. Each non-empty text change calls qingqiu, which queries the place-search endpoint
 * and replaces the adapter's data with the raw result maps; onItemClick reads fields out of the
 * tapped map and finishes with chooseMap as the result code.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.AddressAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 房源位置选择
 */
public class HousingLocationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Initial, empty adapter data; search results are set on the adapter directly and never stored
     * here.
     */
    private List<Map<String, Object>> mList = new ArrayList<>();
    private AddressAdapter mAdapter;
    private EditText et_housweizhi_shuru;
    private ImageView iv_housweizhi_delete;
    /**
     * Sent back as the result code; when it is 123 or 101, it also turns the Enter key into a
     * search key.
     */
    private int chooseMap;
    private String address;
    /**
     * Region sent with each search, settled in initData.
     */
    private String diquName = "";
    private String ctiyName = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is used for the adapter and toasts, while the HTTP request in
        // qingqiu is given the activity itself.
        mContext = getApplicationContext();
        View mview = View.inflate(this, R.layout.activity_housinglocation, null);
        addViewToParentLayout(mview);
        try {
            Bundle bundle1 = getIntent().getExtras();
            chooseMap = bundle1.getInt("chooseMap");
            address = bundle1.getString("address");
            // A missing ctiyName becomes an empty string, so initData falls back to the user's
            // company city.
            if (bundle1.getString("ctiyName") != null) {
                ctiyName = bundle1.getString("ctiyName");
            } else {
                ctiyName = "";
            }
        } catch (Exception e) {
            // Missing extras land here; chooseMap stays 0 and address stays null, so no prefill
            // happens.
            showToast("亲，当前网络环境欠佳，请稍后重试!");
        }
        et_housweizhi_shuru = (EditText) findViewById(R.id.et_housweizhi_shuru);
        iv_housweizhi_delete = (ImageView) findViewById(R.id.iv_housweizhi_delete);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("房源位置");
    }

    @Override
    protected void initData() {
        // Region precedence is the passed city name, else the logged-in user's company city, else
        // 北京市; for example, with no ctiyName and a company city of 上海市, the region is 上海市.
        diquName = "北京市";
        if (StringUtil.isNotEmpty(ctiyName)) {
            diquName = ctiyName;
        } else {
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getCompanyCityName())) {
                String companyCityName = BaseApplication.getCurrentUser().getCompanyCityName();
                diquName = companyCityName;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AddressAdapter(mContext, R.layout.item_mapaddress, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void qingqiu() {
        String mcode = "YOUR_BAIDU_MCODE";
        String query = et_housweizhi_shuru.getText().toString();
        String ak = "YOUR_BAIDU_AK";
        // The typed text and the region are joined into the query string as they are, and the
        // response is requested as JSON.
        String parmase = "query=" + query + "&region=" + diquName + "&output=json&ak=" + ak + "&mcode=" + mcode;
        String url = OtherNetUrl.PLACE_SEARCH + "?" + parmase;
        AbHttpManager.getInstance().get(this, url, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = JSON.parseObject(content);
                    String status = json.getString("status");
                    // A status of "0" is the success case; the results array becomes a list of
                    // maps whose name, address and location keys onItemClick reads, and any parse
                    // exception is ignored.
                    if ("0".equals(status)) {
                        JSONArray resultsJson = json.getJSONArray("results");
                        List<Map<String, Object>> tasks = JSON.toJavaObject(resultsJson, List.class);
                        mAdapter.setNewData(tasks);
                    } else {
                        Utils.showToast(mContext, json.getString("message"));
                        // Any other status shows the service's message and empties the list.
                        mAdapter.setNewData(null);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
                showToast("亲，当前网络环境欠佳，请稍后重试!");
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
                // A request goes out on every non-empty change, so typing three characters sends
                // three; clearing the box sends none and the last results stay visible.
                if (s != null && StringUtil.isNotEmpty(s.toString())) {
                    qingqiu();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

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
                            // A non-blank entry only hides the keyboard, because searching already
                            // happens as the text changes.
                            Utils.closeInPut(mContext, gET(R.id.et_housweizhi_shuru));
                        }
                    } catch (Exception e) {
                        showToast("请输入小区名称!");
                    }
                    return true;
                }
            });
        }
        // This runs after the watcher is attached and after initData created the adapter, so the
        // prefill immediately searches for the passed address; the cursor is then placed at its
        // end.
        if (StringUtil.isNotEmpty(address)) {
            et_housweizhi_shuru.setText(address);
            et_housweizhi_shuru.setSelection(address.length());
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
            case R.id.iv_housweizhi_delete: {
                // Clearing the text sends no request, so the previous results remain in the list.
                et_housweizhi_shuru.setText("");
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
            Map<String, Object> groupBean = (Map<String, Object>) adapter.getData().get(position);
            String name = (String) groupBean.get("name");
            String address = (String) groupBean.get("address");
            // The location map carries the coordinates; if it is missing, the NullPointerException
            // that follows is caught and a toast is shown instead of returning a result.
            Map<String, Object> locationBean = (Map<String, Object>) groupBean.get("location");
            intent.putExtra("name", name);
            intent.putExtra("address", address);
            // Coordinates are passed as strings, with "0.0" for a missing lng or lat.
            if (locationBean.get("lng") != null) {
                intent.putExtra("lng", locationBean.get("lng").toString());
            } else {
                intent.putExtra("lng", "0.0");
            }
            if (locationBean.get("lat") != null) {
                intent.putExtra("lat", locationBean.get("lat").toString());
            } else {
                intent.putExtra("lat", "0.0");
            }
            // The result code is chooseMap rather than RESULT_OK, so the caller can tell which
            // request this answers.
            setResult(chooseMap, intent);
            finish();
        } catch (Exception ex) {
            showToast("请输入小区名称!");
        }
    }
}
