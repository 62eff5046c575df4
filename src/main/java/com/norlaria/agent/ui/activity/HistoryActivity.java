/*
 * Shows a ranked list of past signing records for a person or a team, with pull-to-refresh, a
 * month picker and a retry button. Intent extras read in initTitleBar hold the filter values, and
 * getListData posts them with time2 to the history endpoint. getListData relies on classId and
 * time2 being set first. Its success callback replaces mList, updates the order-count label and
 * feeds the adapter. Both the success and the failure callback redraw the empty-list hint and call
 * finishRefresh, which clears the getList guard that onRefresh uses to avoid stacking requests.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WarBean;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.WarAdapter;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryActivity extends BaseActivity implements OnRefreshListener {
    private String aClass;
    private String sortId;
    private String classId;
    private String departmentId;
    private String level;
    /**
     * Date sent as queryTime: the current date at start, then the yyyy-MM-dd form of the date
     * picked in chooseTime.
     */
    private String time2;
    private TextView mTvWarHTitle;
    private RecyclerView mLlWarRecently;
    private SmartRefreshLayout srl_rlv_refresh;
    private WarAdapter mAdapter;
    /**
     * Backing list for the adapter; onSuccess may swap in a freshly parsed list object, so the
     * adapter is handed the list again through setNewData.
     */
    private List<WarBean> mList = new ArrayList<>();
    /**
     * True while no refresh-triggered request is pending; only onRefresh reads it, and
     * finishRefresh resets it.
     */
    private boolean getList = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        //添加布局
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_history, null));
        mTvWarHTitle = (TextView) findViewById(R.id.tv_war_h_title);
        mLlWarRecently = (RecyclerView) findViewById(R.id.ll_war_recently);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        mLlWarRecently.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initTitleBar() {
        aClass = getIntent().getStringExtra("class");
        sortId = getIntent().getStringExtra("sortId");
        classId = getIntent().getStringExtra("classId");
        departmentId = getIntent().getStringExtra("departmentId");
        level = getIntent().getStringExtra("level");
        //添加状态栏
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        // The page title is the passed class name with "历史榜单" appended.
        tv_tfour_name.setText(aClass + "历史榜单");
        rl_tfour_background.setBackgroundResource(R.drawable.background_title_blue);
        // The label shows only year and month, while time2 keeps the full date format for the
        // request.
        String time = DateUtils.getCurrentDate(DateStyleUtils.YYYY_MM);
        time2 = DateUtils.getCurrentDate(DateStyleUtils.YYYY_MM_DD_DH);
        String month = DateUtils.getCurrentDate(DateStyleUtils.MM);
        mTv.setText(time);
        mTvWarHTitle.setText(month + "月榜单");
    }

    @Override
    protected void initData() {
        // Runs before any data arrives, so the empty hint shows for an empty list.
        setListBackground(); //第一次进来 没有数据显示
        // The request is asynchronous; its callbacks later fill mList and call mAdapter.
        getListData();
        mAdapter = new WarAdapter(R.layout.item_war, mList);
        mAdapter.setTeam(classId);
        mLlWarRecently.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true); //启用下拉刷新功能
        srl_rlv_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initOnclickListenter() {
        mTv.setOnClickListener(this);
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    /**
     * Any key routed here closes the activity, whatever keyCode is.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv3:
                chooseTime(mTv.getText().toString(), mTv);
                break;
            case R.id.tv_rlv_again:
                getListData();
                break;
        }
    }

    /**
     * 历史战绩
     */
    private void getListData() {
        String url = NetUrl.GET_JRSD;
        JSONObject json = new JSONObject();
        json.put("contractType", sortId);
        json.put("queryType", classId);//1=人员，2=团队
        json.put("level", level);
        // Team query only: departmentId is always sent, departmentType is "1" when it is
        // non-empty, "2" when only level is non-empty, and left out when both are empty.
        if (classId.equals("2")) {//1=人员，2=团队
            json.put("departmentId", departmentId);//部门id
            if (StringUtil.isNotEmpty(departmentId)) {
                json.put("departmentType", "1");
            } else if (StringUtil.isNotEmpty(level)) {
                json.put("departmentType", "2");
            }
        }
        json.put("type", "2");//查询类型 1=实时 2=历史
        json.put("queryTime", time2);//统计的时间
        final JSONObject jsonParames = new JSONObject();
        jsonParames.put("contractSign", json);
        AbHttpManager.getInstance().post(mContext, url, jsonParames, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Cleared first so an empty monthSignRank or a parse error leaves an empty list
                // rather than the previous month's rows.
                mList.clear();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(content);
                    org.json.JSONObject result = jsonObject.getJSONObject("result");
                    JSONArray jsonArray = result.getJSONArray("monthSignRank");
                    // A count of "0" or an empty count shows "/单"; for example "12" shows "/共12单".
                    if (StringUtil.isNotEmpty(result.getString("monthCount"))) {
                        if ("0".equals(result.getString("monthCount"))) {
                            gTV(R.id.tv_ah_listnum).setText("/单");
                        } else {
                            gTV(R.id.tv_ah_listnum).setText("/共" + result.getString("monthCount") + "单");
                        }
                    } else {
                        gTV(R.id.tv_ah_listnum).setText("/单");
                    }
                    // Only a non-empty array replaces mList; fastjson parses it into WarBean
                    // objects using the Gson TypeToken's type.
                    if (!jsonArray.equals("") && jsonArray.length() != 0) {
                        mList = JSON.parseObject(jsonArray.toString(), new TypeToken<List<WarBean>>() {
                        }.getType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mAdapter.setNewData(mList);
                // Recomputed from the new list size, so the hint appears or hides to match the
                // response.
                setListBackground();
                finishRefresh();//完成刷新
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();//完成刷新
            }
        });
    }

    /**
     * 数据为空时，显示提示背景
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "历史战绩");
    }

    /**
     * 时间选择器
     */
    private void chooseTime(String time, final TextView tvTime) {
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                // The label text takes yyyy-MM, the title takes the month without padding (e.g.
                // "3"), and the query takes the full day.
                String time = DateUtils.toFormatTime(date, "yyyy-MM");
                String s = DateUtils.toFormatTime(date, "M");
                time2 = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A year containing "1900" leaves the labels and list unchanged, though time2 was
                // already overwritten above.
                if (!time.contains("1900")) {
                    tvTime.setText(time);
                    mTvWarHTitle.setText(s + "月战榜");
                    getListData();
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.blue_new))
                .setCancelColor(getResources().getColor(R.color.blue_new))
                .build();
        pvTime.returnData();
        // The picker always opens at today, not at the month currently in the label.
        Calendar selectedDate = Calendar.getInstance();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Fetches only with a network connection and no pending refresh request; otherwise the
        // spinner is stopped at once.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Lets the next pull-to-refresh start a new request.
        getList = true;
        srl_rlv_refresh.finishRefresh();//完成刷新
        // Resets the load-more state along with the refresh spinner.
        srl_rlv_refresh.setLoadmoreFinished(false);//恢复上拉状态
    }
}
