/*
 * Shows one house's water meter in a list header and, below it, a pull-to-refresh list of reading
 * records. The caller must set requestData with setRequestData before any request runs, because
 * every request reads its house ids. autoRefresh first posts the house ids to find the bound
 * meter. A found meter is stored and drawn by setMeterInfo, which works out meterType; for type
 * "0" it calls autoRefresh again, and the refresh layout then calls onRefresh, which loads records
 * with getListData. The getList flag and finishRefresh keep one load in flight at a time.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.CopyMeterRequestData;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.bean.Record;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.CopyMeterDetailsActivity;
import com.norlaria.agent.ui.activity.MeterDetailsActivity;
import com.norlaria.agent.ui.activity.SetPriceActivity;
import com.norlaria.agent.ui.adapter.CopyMeterAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements its own click, refresh and item-click listeners, so header buttons, pull gestures and
 * rows all call back into this instance.
 */
public class CenterWaterMeterFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private RelativeLayout rl_cml_meter_info;
    /**
     * Set only in setMeterInfo, from the meter's type or brand; "0" marks the manually read meter
     * whose records are listed here.
     */
    private String meterType;
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private CopyMeterAdapter mAdapter;
    private LoadMore loadMore;
    /**
     * Replaced wholesale by each successful list response and then given to the adapter with
     * setNewData.
     */
    private List<Record> mList = new ArrayList<>();
    private CopyMeterRequestData requestData;

    private ImageView iv_cml_icon;
    private TextView tv_cml_address;
    private TextView tv_cml_brand;
    private TextView tv_cml_price_number;
    private TextView tv_cml_boundMeter;
    private TextView tv_cml_setPrice;
    private TextView tv_cml_copyMeter;
    private Meter meter;
    private boolean isBound = false;
    private String startTime = "";
    private String endTime = "";
    /**
     * Sent as "type" when looking up the meter and passed to the details, reading and price
     * screens; setType changes it.
     */
    private String type = "50";
    /**
     * True while no list request is running; onRefresh and getListData set it false and
     * finishRefresh sets it back.
     */
    private boolean getList = true;
    /**
     * Holds the raw body of the latest xutilsPost response, written in its success callback.
     */
    private String result = null;

    public void setType(String type) {
        this.type = type;
    }

    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    /**
     * Only updates the flag that gates the reading button; the header is not redrawn.
     */
    public void setIsBound(boolean isBound) {
        this.isBound = isBound;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    /**
     * Builds the list and its header. Header views are looked up here, so they stay null until
     * this runs, and every later method that touches them depends on that.
     */
    @Override
    protected void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets meterType as it stands now; later reassignment of the field does not
        // reach it through this call.
        mAdapter = new CopyMeterAdapter(mContext, meterType, R.layout.item_copymeter, mList);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        // Only pull-down refresh is wired; the list is never paged by pulling up.
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);

        // The meter summary is a header inside the adapter rather than a separate view, so it
        // scrolls with the records.
        View view = View.inflate(getActivity(), R.layout.fragment_copymeterlist, null);
        mAdapter.setHeaderView(view);
        findView(view);
        // Both action buttons start hidden; setMeterInfo shows them once the meter type is known.
        tv_cml_setPrice.setVisibility(View.GONE);
        tv_cml_copyMeter.setVisibility(View.GONE);
        iv_cml_icon.setImageResource(R.drawable.c_water_meter);

        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress())) {
            tv_cml_address.setText(requestData.getAddress());
        }
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        tv_cml_setPrice.setOnClickListener(this);
        tv_cml_copyMeter.setOnClickListener(this);
        rl_cml_meter_info.setOnClickListener(this);
    }

    /**
     * Each screen gets the meter through the intent; the details screen opens only once a meter
     * has been loaded.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_cml_meter_info://表详情
                if (meter != null) {
                    startActivity(new Intent(mContext, MeterDetailsActivity.class).putExtra("type", type).putExtra("meter", meter));
                }
                break;
            case R.id.tv_rlv_again:
                autoRefresh();
                break;
            case R.id.tv_cml_copyMeter:
                // Manual readings are offered only for a bound meter of type "0"; other types read
                // themselves.
                if (isBound && "0".equals(meterType)) {
                    bundle.putString("type", type);
                    bundle.putSerializable("meter", meter);
                    startActivity(new Intent(mContext, CopyMeterDetailsActivity.class).putExtras(bundle));
                }
                break;
            case R.id.tv_cml_setPrice:
                bundle.putString("type", type);
                bundle.putSerializable("meter", meter);
                startActivity(new Intent(mContext, SetPriceActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * Passes the current list size and the empty-state views to Utils; it is called after every
     * change to the list so those views follow the count.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "抄表");
    }

    private void findView(View view) {
        rl_cml_meter_info = (RelativeLayout) view.findViewById(R.id.rl_cml_meter_info);
        iv_cml_icon = (ImageView) view.findViewById(R.id.iv_cml_icon);
        tv_cml_address = (TextView) view.findViewById(R.id.tv_cml_address);
        tv_cml_brand = (TextView) view.findViewById(R.id.tv_cml_brand);
        tv_cml_price_number = (TextView) view.findViewById(R.id.tv_cml_price_number);
        tv_cml_boundMeter = (TextView) view.findViewById(R.id.tv_cml_boundMeter);
        tv_cml_setPrice = (TextView) view.findViewById(R.id.tv_cml_setPrice);
        tv_cml_copyMeter = (TextView) view.findViewById(R.id.tv_cml_copyMeter);
    }

    /**
     * Returns 0 when the list is null.
     */
    public int getListSize() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Puts the header back to its placeholder texts and empties the list. meterType is not
     * cleared, so it keeps its old value until the next meter is drawn.
     */
    public void removeMeter() {
        isBound = false;
        meter = null;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        tv_cml_brand.setText("品牌");
        tv_cml_price_number.setText("价格");
        tv_cml_boundMeter.setText("绑表人    绑表时间");
        tv_cml_copyMeter.setVisibility(View.GONE);
        tv_cml_setPrice.setVisibility(View.GONE);
        setListBackground();
    }

    /**
     * Posts the meter number, login name and both house ids with type "50". When the reply's
     * status is "200", it calls xutilsPost to reload the records.
     */
    private void copyChaoYiMeter() {
        final String url = NetUrl.SAVE_CHAOYI_METER;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(meter.getMeterNo())) {
                jsonObject.put("meterNo", meter.getMeterNo());
            }
            if (StringUtil.isNotEmpty(meter.getUserName())) {
                jsonObject.put("loginname", meter.getUserName());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseId", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("room_id", requestData.getHouseId());
            }
            jsonObject.put("type", "50");
            Log.e("TAG------", "超义抄表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "超义抄表返回：" + content);
                try {
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
                        xutilsPost();
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure() {}
        });
    }

    /**
     * Asks whether the house has a meter. A "200" reply with a result object stores the meter,
     * marks it bound and draws it. That path returns without finishRefresh, because setMeterInfo
     * ends the refresh or starts the next one. A null result draws the unbound state instead.
     */
    public void getMeterInfo() {
        final String url = NetUrl.GET_METER_INFO;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("parentHouseId", requestData.getParentHouseId());
            }
            jsonObject.put("type", type);
            Log.e("TAG------", "查看是否绑表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "查看是否绑表返回：" + content);
                try {
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
                        String result = JSON.parseObject(content).getString("result");
                        // JSON.parseObject gives null for an empty or absent "result", so a house
                        // without a meter takes the else branch.
                        if (JSON.parseObject(result) != null) {
                            ResultObj<Meter> resultObj = JSON.parseObject(content.toString(), new TypeToken<ResultObj<Meter>>() {
                            }.getType());
                            if (resultObj.getResult() != null) {
                                meter = resultObj.getResult();
                                isBound = true;
                                setMeterInfo(true);
                                return;
                            }
                        } else {
                            setMeterInfo(false);
                        }
                        // Also reached when the result object parses but holds no meter, so the
                        // spinner still stops.
                        finishRefresh();
                    }
                } catch (Exception e) {
                    finishRefresh();
                }
            }

            @Override
            public void onFailure() {
                finishRefresh();
            }
        });
    }

    /**
     * The meter type comes from the meter's type field when intelligenceType is "0" and from its
     * brand otherwise. For example, intelligenceType "1" with brand "3" gives meterType "3". The
     * price button is then shown, price and reading buttons are hidden, and the brand label is
     * set. The bound text says a smart meter needs no manual reading, and the refresh ends. If the
     * chosen field is empty, meterType keeps its previous value.
     */
    private void setMeterInfo(boolean isBound) {
        if (isBound) {
            tv_cml_copyMeter.setText("抄表");
            if (StringUtil.isNotEmpty(meter.getIntelligenceType())) {
                if ("0".equals(meter.getIntelligenceType())) {
                    if (StringUtil.isNotEmpty(meter.getMeterType())) {
                        meterType = meter.getMeterType();
                    }
                } else {
                    if (StringUtil.isNotEmpty(meter.getBrand())) {
                        meterType = meter.getBrand();
                    }
                }
            }
            // Any non-empty type other than "0" shows the price button.
            if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType)) {
                tv_cml_setPrice.setVisibility(View.VISIBLE);
            }

            if (StringUtil.isNotEmpty(meterType)) {
                // Only "0" shows the reading button and a price in yuan per ton; the numbered
                // types set a brand label and hide both.
                if ("0".equals(meterType)) {
                    tv_cml_copyMeter.setVisibility(View.VISIBLE);
                    tv_cml_brand.setText("非智能");
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(meter.getPrice())) {
                        tv_cml_price_number.setText(meter.getPrice()+"元/吨");
                    }
                } else if ("2".equals(meterType)) {
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_brand.setText("丁盯");
                } else if ("3".equals(meterType)) {
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("超仪");
                } else if ("4".equals(meterType)) {
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("蜂电");
                } else if ("5".equals(meterType)) {
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("亿玛信诺");
                } else if ("6".equals(meterType)) {
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("蛋贝");
                } else {
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                }

                if ("0".equals(meterType)) {
                    // meter is set by now, so autoRefresh goes straight to the refresh layout, and
                    // the list loads through onRefresh.
                    autoRefresh();
                    // Builds "bound by" and "bound time" from whichever of the two fields exist.
                    // The four-space gap appears only when both are present.
                    if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
                        String boundBy = "";
                        if (StringUtil.isNotEmpty(meter.getUserName())) {
                            boundBy = "绑表人:" + meter.getUserName();
                        }
                        String cd = "";
                        if (StringUtil.isNotEmpty(meter.getCt())) {
                            if (StringUtil.isNotEmpty(meter.getUserName())) {
                                cd = "    绑表时间:" + meter.getCt();
                            } else {
                                cd = "绑表时间:" + meter.getCt();
                            }
                        }
                        tv_cml_boundMeter.setText(boundBy + cd);
                    }
                } else {
                    // Smart meters have no records here, so the empty-state background is hidden
                    // rather than shown.
                    gV(R.id.ll_rlv_background).setVisibility(View.GONE);
                    tv_cml_boundMeter.setText("智能表无需手动抄表");
                    finishRefresh();
                }
            } else {
                tv_cml_price_number.setVisibility(View.VISIBLE);
                tv_cml_copyMeter.setVisibility(View.GONE);
            }
        } else {
            // Unbound: the header tells the user to bind the meter on the PC side, and all action
            // buttons are hidden.
            gV(R.id.ll_rlv_background).setVisibility(View.GONE);
            tv_cml_copyMeter.setVisibility(View.GONE);
            tv_cml_price_number.setVisibility(View.GONE);
            tv_cml_setPrice.setVisibility(View.GONE);
            tv_cml_brand.setText("未绑表");
            tv_cml_boundMeter.setText("请去pc端绑表");
        }
    }

    /**
     * Loads the records for the bound meter. The pager's inItData runs before getPageNo is read,
     * so the page sent follows that call.
     */
    private void getListData() {
        getList = false;
        loadMore.inItData();
        final String url = NetUrl.GET_NON_INTELLIGENT_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meterType", "50");
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseParentId", requestData.getParentHouseId());
            }
            if (meter != null && StringUtil.isNotEmpty(meter.getId())) {
                jsonObject.put("meterId", meter.getId());
            }
            jsonObject.put("pageNo", loadMore.getPageNo());
            // Twenty records per page; the response replaces the list rather than adding to it.
            jsonObject.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultArray<Record> resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<Record>>() {
                }.getType());
                // A reply without a list leaves the old records in place, but the background and
                // refresh are still updated.
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    mList = resultArray.getResult().getList();
                    mAdapter.setNewData(mList);
                }
                loadMore.isComplete(result);
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Only meter type "3" gets a URL and query parameters. Types other than "2", "3" and "4" stop
     * the refresh and return "" without sending anything.
     */
    public String xutilsPost() {
        String url = "";
        RequestParams params = new RequestParams();
        if ("2".equals(meterType)) {
            // posted with an empty url
        } else if ("3".equals(meterType)){
            url = NetUrl.GET_CHAOYI_LIST;
            params.addQueryStringParameter("eleid", meter.getMeterNo());
            params.addQueryStringParameter("type", "10");
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.addQueryStringParameter("house_id", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.addQueryStringParameter("room_id", requestData.getHouseId());
            }
        } else if ("4".equals(meterType)) {
            // posted with an empty url
        } else {
            setListBackground();
            finishRefresh();
            return "";
        }

        // The current user's token, gcid and id are appended when a user is logged in and each
        // value is non-empty.
        if (BaseApplication.getCurrentUser() != null) {
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getToken())) {
                params.addQueryStringParameter("token", BaseApplication.getCurrentUser().getToken());
            }
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                params.addQueryStringParameter("gcid", BaseApplication.getCurrentUser().getGcid());
            }
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                params.addQueryStringParameter("userid", BaseApplication.getCurrentUser().getId());
            }
        }

        Log.e("TAG------", "水表抄表列表参数：" + params.toString());
        Log.e("TAG------", "水表抄表列表URL：" + url);

        HttpUtils http = new HttpUtils();
        // Cached responses expire after 1000 * 60 ms, that is one minute.
        http.configCurrentHttpCacheExpiry(1000 * 60);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() { }

            @Override
            public void onLoading(long total, long current, boolean isUploading) { }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                result = responseInfo.result.toString();
                Log.e("TAG------", "水表抄表列表返回：" + CenterWaterMeterFragment.this.result);
                try {
                    // Records are replaced only when Utils accepts the result code. The finally
                    // block below still updates the background and stops the refresh on a rejected
                    // code or a parse error.
                    if (Utils.getResultCode(mContext, result)) {
                        ResultArray<Record> resultArray = JSON.parseObject(CenterWaterMeterFragment.this.result.toString(), new TypeToken<ResultArray<Record>>() {}.getType());
                        if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                            mList = resultArray.getResult().getList();
                            mAdapter.setNewData(mList);
                        }
                        loadMore.isComplete(result);
                    }
                } catch (Exception e) { } finally {
                    setListBackground();
                    finishRefresh();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("TAG------", "水表抄表列表失败：" + msg);
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
        // The request runs asynchronously, so this returns whatever result held when the request
        // was sent, not this request's reply.
        return result;
    }

    /**
     * With no meter yet, it asks the server for one. Otherwise it starts the layout's refresh,
     * which calls onRefresh.
     */
    public void autoRefresh() {
        if (meter == null) {
            getMeterInfo();
        } else {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * Frees the getList guard so the next pull can load again, and stops the spinner.
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * Loads only when the network is up and no load is running. Only a bound type "0" meter has
     * records to fetch; every other case just ends the refresh so the spinner does not hang.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            if (meter != null) {
                if ("0".equals(meterType)) {
                    getListData();
                } else {
                    finishRefresh();
                }
            } else {
                finishRefresh();
            }
        } else {
            finishRefresh();
        }
    }

    /**
     * Tapping a row does nothing; header clicks are handled in onClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Layout holding the refresh layout, the list and the empty-state views that gV looks up.
     */
    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }
}
