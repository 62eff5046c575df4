/*
 * Shows the configurations recorded for a parent house in a pull-to-refresh list, lets each be
 * deleted, and leads either to adding a configuration or to the photo upload step. initData builds
 * the delete listener, reads the intent extras, wires the adapter and refresh layout, starts a
 * refresh and fetches the room list, then registers a receiver so a "hoseconfigok" broadcast
 * reloads the list. Each refresh posts one list request, guarded by the getList flag; a deletion
 * posts a request and reloads on success. The next step turns the room list, or the single
 * whole-rent house, into names passed to UploadHousingPhotoActivity.
 */
package com.norlaria.agent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.RoomPeizhi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.HouseConfingDeleteListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.adapter.HouseConfigEditAddAdapter;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.SortListUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源配置(根据房源查询所有的配置，可删除配置)
 *
 */
public class HouseConfigEditAddActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    /*--------------屏幕适配头布局begin------------*/
    private TextView tv_tfour_size11;
    /*--------------屏幕适配头布局end------------*/

    private TextView tv_ah_next;

    private HouseConfigEditAddAdapter mAdapter;

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private HouseConfigRefreshReceiver houseConfigRefreshReceiver;
    /**
     * Replaced by each successful list response before it is given to the adapter, and the delete
     * listener removes from it by adapter position.
     */
    private List<RoomPeizhi> mConfigList = new ArrayList<>();

    //判断是否调用列表接口
    private boolean getList = true;
    private String mHousetId = "";//房屋Id
    private String mParentHouseId = "";//父级房屋Id
    private String mHouseTagType = "";//房屋标识(0==合租、1==整租)
    private HouseConfingDeleteListener houseConfingDeleteListener;
    private List<HouseType> mListBetweenHouse;
    private View view;

    private String isEditHouse = "";//为1时隐藏下一步

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        view = View.inflate(this, R.layout.activity_houseconfig, null);
        addViewToParentLayout(view);

        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);

        tv_ah_next = (TextView) gV(R.id.tv_ah_next);
    }

    @Override
    protected void initTitleBar() {
        /*--------------屏幕适配头布局begin------------*/
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("房屋配置");
        tv_tfour_size11 = (TextView) findViewById(R.id.tv_tfour_size11);
        tv_tfour_size11.setText("新增配置");
        tv_tfour_size11.setTextColor(getResources().getColor(R.color.white));
        /*--------------屏幕适配头布局end------------*/
    }

    @Override
    protected void initData() {
        // Must run before the adapter is built, because the adapter receives
        // houseConfingDeleteListener at construction and would otherwise get null.
        deleteSingleCofig();

        try {
            Intent intent = getIntent();
            mHousetId = intent.getStringExtra("HousetId");
            mParentHouseId = intent.getStringExtra("ParentHouseId");
            mHouseTagType = intent.getStringExtra("isIntegrationRent");

            isEditHouse = intent.getStringExtra("isEditHouse");
        } catch (Exception e) {
        }

        // Only the exact value "1" hides the next-step button; a missing value or any other value
        // shows it.
        if (StringUtil.isNotEmpty(isEditHouse) && "1".equals(isEditHouse)) {
            tv_ah_next.setVisibility(View.GONE);
        } else {
            tv_ah_next.setVisibility(View.VISIBLE);
        }

        // Called on the still-empty list so the empty-state message shows until data arrives.
        setListBackground();

        // 设置布局管理器
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HouseConfigEditAddAdapter(mContext, R.layout.item_house_config, mConfigList, houseConfingDeleteListener);
        rv_rlv_recycler.setAdapter(mAdapter);

        //SRL设置
        srl_rlv_refresh.setEnableRefresh(true);//刷新
        srl_rlv_refresh.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(this);

        if (isNetworkAvailable(this)) {
            // autoRefresh triggers onRefresh, which performs the actual list request.
            srl_rlv_refresh.autoRefresh();

            // The room list is fetched alongside so it is ready when the next step is tapped;
            // without network neither request runs.
            getBetweenHouse();
        }

        try {
            IntentFilter houseConfigRefreshIntent = new IntentFilter("hoseconfigok");
            houseConfigRefreshReceiver = new HouseConfigRefreshReceiver();
            // Each broadcast with this action triggers a list reload through
            // HouseConfigRefreshReceiver.
            registerReceiver(houseConfigRefreshReceiver, houseConfigRefreshIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取房屋配置列表
     */
    private void getHouseConfigData() {
        // 接口名
        String urlName = NetUrl.GET_HOUSE_PEIZHI;
        //参数
        JSONObject mapSonNews = new JSONObject();
        try {
            // houseId is sent empty, so the query is by parent house and status "1" only.
            mapSonNews.put("houseId", "");
            mapSonNews.put("parentHouseId", mParentHouseId);
            mapSonNews.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, urlName, mapSonNews, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Only when Utils.jsonResult returns "200" is the list replaced; any other
                    // code leaves the current rows, though the background and refresh state are
                    // still reset.
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
                        ResultArray<RoomPeizhi> orderDetailResult = JSON.parseObject(content.toString(), new TypeToken<ResultArray<RoomPeizhi>>() {
                        }.getType());
                        if (orderDetailResult.getResult() != null) {
                            // The list reference is replaced, not refilled, so later deletions
                            // work on this response's list.
                            mConfigList = orderDetailResult.getResult().getList();
                            mAdapter.setNewData(mConfigList);
                        }
                    }
                    setListBackground();
                    finishRefresh();
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
            }
        });
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_tfour_size11.setOnClickListener(this);
        tv_ah_next.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_tfour_size11:
                // Opening the add page needs PermissionManager to exist and the
                // index_tj_fy_fwpz_xz power; without the power a toast is shown, and if the
                // manager is null the click does nothing.
                if (null != PermissionManager.instance()) {
                    if (!PermissionManager.instance().judgeHouseTypePower("index_tj_fy_fwpz_xz")) {
                        Utils.showToast(mContext, "您没有权限!");
                        return;
                    }
                    bundle.putString("HousetId", mHousetId);
                    bundle.putString("ParentHouseId", mParentHouseId);
                    // Passes both ids so the add page can mark the current house in its room list.
                    startActivity(new Intent(mContext, HouseConfigAddActivity.class).putExtras(bundle));
                }

                break;
            case R.id.tv_ah_next://下一步
                setOpenHousePotoPage();
                break;
        }
    }

    /**
     * Reads the list size at call time, so it must be called again after mConfigList changes.
     */
    private void setListBackground() {
        //列表无数据时显示背景及提示
        Utils.listCustomBackgroundTitle(mConfigList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "该房源暂无配置信息");

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // getList is false while a request is in flight, so a second refresh during that time just
        // ends the spinner instead of sending a duplicate request; having no network ends it the
        // same way.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getHouseConfigData();
        } else {
            finishRefresh();
        }
    }

    /**
     * Resets getList so the next refresh may request again; it must run after every completed
     * request, or later refreshes would be stopped at once.
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);//刷新完成后，恢复初始状态
    }

    private class HouseConfigRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context paramContext, Intent intent) {
            String action = intent.getAction();
            // Reloads only when the network is available; otherwise the broadcast is dropped.
            if ("hoseconfigok".equals(action)) {
                if (isNetworkAvailable(mContext))
                    srl_rlv_refresh.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(houseConfigRefreshReceiver);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /*--------------------------------删除配置--begin---------------------------------*/
    private void deleteSingleCofig() {
        /**
         * 删除配置
         */
        houseConfingDeleteListener = new HouseConfingDeleteListener() {
            @Override
            public void delete(int posotion) {//删除房屋配置

                try {
                    // The row is removed locally and the adapter notified right away, before the
                    // server answers; the success response then reloads the list from the server.
                    // An out-of-range position throws inside the try and is ignored, so nothing is
                    // sent or removed.
                    deleteSingleHouseConfig(mConfigList.get(posotion));
                    mConfigList.remove(posotion);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * 删除房屋配置
     */
    private void deleteSingleHouseConfig(RoomPeizhi roomPeizhi) {
        // 接口名
        String urlName = NetUrl.DELETEHOUSECONFIG;
        //参数
        JSONObject mapSonNews = new JSONObject();
        // The payload carries the configuration id, an empty reason, the current date as
        // deleteTime and isdelete "0".
        mapSonNews.put("deleteWhy", "");
        mapSonNews.put("deleteTime", DateUtils.getThisDate());
        mapSonNews.put("id", roomPeizhi.getId());
        mapSonNews.put("isdelete", "0");
        AbHttpManager.getInstance().post(mContext, urlName, mapSonNews, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    //状态码对象
                    JSONObject jsonObject = JSON.parseObject(content);

                    JSONObject resultJSON = JSON.parseObject(jsonObject.getString("result"));
                    JSONObject status = JSON.parseObject(jsonObject.getString("status"));
                    // The status object's code decides the outcome: "200" shows a success toast
                    // and reloads the list, and any other code shows the server's msg.
                    String code = status.getString("code");
                    String msg = status.getString("msg");
                    if ("200".equals(code)) {
                        Utils.showToast(mContext, "删除成功");
                        srl_rlv_refresh.autoRefresh();
                    } else {
                        Utils.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                }
            }

            // A failed request is ignored; the row already removed locally stays hidden until the
            // next reload.
            @Override
            public void onFailure() {
            }
        });
    }
    /*--------------------------------删除配置--end---------------------------------*/


    /**
     * 获取房源下的房间列表
     */
    private void getBetweenHouse() {
        // 接口名
        String urlName = NetUrl.GET_ALL_HOUSE_INFO;
        //参数
        JSONObject mapSonNews = new JSONObject();
        // Same room-list request as in HouseConfigAddActivity, but the result is only stored, with
        // no entry marked.
        mapSonNews.put("parentId", mParentHouseId);
        AbHttpManager.getInstance().post(mContext, urlName, mapSonNews, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    ResultArray<HouseType> orderDetailResult = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    if (orderDetailResult.getResult() != null) {
                        if (orderDetailResult.getResult().getList() != null) {
                            mListBetweenHouse = orderDetailResult.getResult().getList();
                        }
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
     * 打开上传房屋照片页面
     */
    private void setOpenHousePotoPage() {
        ArrayList<HouseName> names = new ArrayList<>();
        Bundle mBundle = new Bundle();
        // mHouseTagType selects how names is built: "0" uses the room list, "1" a single
        // whole-rent entry, and any other value leaves names empty.
        switch (mHouseTagType) {
            case "0"://0==合租
                // The room list may still be loading or may have failed; the user is asked to
                // retry and the request is sent again, so a later tap can proceed.
                if (mListBetweenHouse == null) {
                    Utils.showToast(mContext, "房间数据加载中，请稍后再试");
                    if (isNetworkAvailable(this)) {
                        getBetweenHouse();
                    }
                    return;
                }
                // Sorted descending by fangjianName before the names are built, so the upload page
                // receives them in that order.
                mListBetweenHouse = SortListUtil.sort(mListBetweenHouse, "fangjianName", "desc");
                for (HouseType houseConfig : mListBetweenHouse) {
                    names.add(new HouseName(houseConfig.getId(), houseConfig.getFangjianName(), houseConfig.getParentId()));
                }
                break;
            case "1": //1==整租
                // Whole rent has one entry whose id and parent id are both the current house id.
                names.add(new HouseName(mHousetId, "整租", mHousetId));
                break;
        }
        mBundle.putSerializable("names", names);

        // The type passed on is shifted: "0" becomes "2" and "1" becomes "3"; any other value is
        // passed unchanged.
        if ("0".equals(mHouseTagType)) {
            mHouseTagType = "2";
        } else if ("1".equals(mHouseTagType)) {
            mHouseTagType = "3";
        }

        mBundle.putString("type", mHouseTagType);//2合租、3整租
        mBundle.putString("isPage", "1");

        startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(mBundle));
        // This activity closes once the upload page is opened.
        finish();
    }
}
