/*
 * Shows the hot-water meter bound to one house as a list header, plus a refreshable list of that
 * meter's readings. requestData, supplied by the host through setRequestData, carries the house
 * ids that every request sends. getMeterInfo (reached through autoRefresh while no meter is known)
 * fetches the bound meter and passes it to setMeterInfo. That method derives meterType and sets
 * the header's visibility and labels. Only for meterType "0" does it trigger the pull-to-refresh
 * path, which onRefresh turns into a paged getListData request. Every request path ends in
 * finishRefresh, which clears the getList guard so the next refresh can run.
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
 * Fragment that owns the header views, the record list, and the bound-meter state shared by the
 * click, refresh and network callbacks.
 */
public class HotWaterMeterFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    /**
     * Replaced, not appended to, by each successful list response; the adapter is handed the new
     * list through setNewData.
     */
    private List<Record> mList = new ArrayList<>();
    private CopyMeterAdapter mAdapter;
    /**
     * House context set by the host; the request builders read it without a null check, so it must
     * be set before any request runs.
     */
    private CopyMeterRequestData requestData;

    /**
     * Overrides the default type "20"; the value is sent to getMeterInfo and passed as an extra to
     * the price, reading and details screens.
     */
    public void setType(String type) {
        this.type = type;
    }

    //是否已绑定表
    private boolean isBound = false;
    /**
     * Either the meter's own meterType, when its intelligenceType is "0", or its brand otherwise;
     * it keeps its previous value when the chosen field is empty.
     */
    private String meterType;
    private String startTime = "", endTime = "";
    /**
     * Type code passed to the meter-info request and to the started activities; the list requests
     * send a fixed "20" instead.
     */
    private String type = "20";

    /**
     * Must be called before the house address is shown in initData and before any request is made.
     */
    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    /**
     * Set false when onRefresh starts a request and back to true only in finishRefresh, so a
     * second pull while one is pending just ends the spinner.
     */
    private boolean getList = true;//请求有返回之前,不允许重复请求

    /**
     * Holds the body of the last xutilsPost response, written in its success callback.
     */
    private String result = null;
    private Meter meter;
    private TextView tv_cml_setPrice;
    private TextView tv_cml_copyMeter, tv_cml_brand, tv_cml_price_number;
    private TextView tv_cml_address, tv_cml_boundMeter;
    private RelativeLayout rl_cml_meter_info;
    private ImageView iv_cml_icon;

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void createView() {
        // Caches the host activity as the context for the adapter, toasts, the network checks and
        // the started intents.
        mContext = getActivity();

    }

    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    public void setIsBound(boolean isBound) {
        this.isBound = isBound;
    }

    @Override
    protected void initData() {
        // Runs while mList is still empty, so the empty-list placeholder is shown until data
        // arrives.
        setListBackground();

        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives meterType as it stands now; a later reassignment of the field does
        // not reach the adapter.
        mAdapter = new CopyMeterAdapter(mContext, meterType, R.layout.item_copymeter, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        // Paging by load-more is turned off, so only pull-to-refresh and autoRefresh load the
        // list.
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);

        // The meter summary is inflated as the adapter's header, so it scrolls with the readings
        // and is not part of the fragment layout.
        View view = View.inflate(getActivity(), R.layout.fragment_copymeterlist, null);
        mAdapter.setHeaderView(view);

        // Must run before initOnclickListenter, which attaches listeners to these header views and
        // would otherwise hit null fields.
        findView(view);
        tv_cml_setPrice.setVisibility(View.GONE);
        tv_cml_copyMeter.setVisibility(View.GONE);
        iv_cml_icon.setImageResource(R.drawable.h_water_meter);

        // Shows the address only when one was supplied; otherwise the header keeps its layout
        // default.
        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress())) {
            tv_cml_address.setText(requestData.getAddress());
        }
    }

    @Override
    protected void initOnclickListenter() {
        // The retry view lives in the fragment layout, while the other three views come from the
        // header that findView bound in initData.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        tv_cml_setPrice.setOnClickListener(this);
        tv_cml_copyMeter.setOnClickListener(this);
        rl_cml_meter_info.setOnClickListener(this);
    }


    /**
     * A fresh Bundle is built on each click, but only the set-price and reading branches fill it.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_rlv_again:
                autoRefresh();
                break;
            case R.id.tv_cml_setPrice://设置价格
                bundle.putString("type", type);
                bundle.putSerializable("meter", meter);
                startActivity(new Intent(mContext, SetPriceActivity.class).putExtras(bundle));
                break;

            case R.id.tv_cml_copyMeter://抄表
                // Opens the manual reading screen only for a bound meter with meterType "0";
                // setMeterInfo shows this button only in that case.
                if (isBound && "0".equals(meterType)) {
                    bundle.putString("type", type);
                    bundle.putSerializable("meter", meter);
                    startActivity(new Intent(mContext, CopyMeterDetailsActivity.class).putExtras(bundle));
                }
                break;
            case R.id.rl_cml_meter_info:
                // meter is null until getMeterInfo finds a bound meter and again after
                // removeMeter, so the details screen never opens with no meter.
                if (meter != null) {
                    startActivity(new Intent(mContext, MeterDetailsActivity.class).putExtra("type", type).putExtra("meter", meter));
                }

                break;
        }
    }

    /**
     * Binds the header's views from the inflated header rather than the fragment root, because gV
     * would not find them there.
     */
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

    //显示暂无数据无数据布局
    private void setListBackground() {
        // Passes the current list size to the helper, which toggles the empty-list placeholder and
        // its hint text; call it after mList is replaced.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "抄表");
    }

    /**
     * Returns 0 when mList is null; otherwise it returns the size of the list last set by a
     * response or by removeMeter.
     */
    public int getListSize() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }


    /**
     * Resets the header to the unbound placeholders and empties the list; meterType is left as it
     * was.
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
     * Registers the meter with the reading service for type "20", and on a "200" reply reloads the
     * readings through xutilsPost; meter and requestData must both be non-null.
     */
    private void copyChaoYiMeter() {
        String p = NetUrl.SAVE_CHAOYI_METER;
        JSONObject paramsJa = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(meter.getMeterNo())) {
                paramsJa.put("meterNo", meter.getMeterNo());
            }

            if (StringUtil.isNotEmpty(meter.getUserName())) {
                paramsJa.put("loginname", meter.getUserName());
            }

            // For this endpoint the parent house id goes under "houseId" and the room's own id
            // under "room_id".
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                paramsJa.put("houseId", requestData.getParentHouseId());
            }

            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                paramsJa.put("room_id", requestData.getHouseId());
            }

            paramsJa.put("type", "20");
            Log.e("TAG------", "超义添加抄表URL：" + p);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(),
                p, paramsJa, true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("TAG------", "超义添加抄表返回：" + response);
                        try {
                            // The helper extracts the reply's status code; any exception while
                            // handling the reply is swallowed, so nothing is reloaded.
                            String code = Utils.jsonResult(mContext, response);
                            if ("200".equals(code)) {
                                xutilsPost();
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
     * Asks the server which meter is bound to this house and type, then hands the outcome to
     * setMeterInfo, which decides whether the readings list loads.
     */
    public void getMeterInfo() {
        //根据houseId和type获取绑定的表信息
        String p = NetUrl.GET_METER_INFO;
        JSONObject paramsJa = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                paramsJa.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                paramsJa.put("parentHouseId", requestData.getParentHouseId());
            }
            // Uses the type field, so a value given through setType changes which meter is looked
            // up.
            paramsJa.put("type", type);

            Log.e("TAG------", "查看是否绑表URL：" + p);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(),
                p, paramsJa, false, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("TAG------", "查看是否绑表返回：" + response);
                        try {
                            String code = Utils.jsonResult(mContext, response);
                            if ("200".equals(code)) {
                                // A "result" that parses to null is treated as no bound meter; a
                                // non-null one is parsed again as a typed Meter.
                                if (com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.parseObject(response).getString("result")) != null) {
                                    ResultObj<Meter> resultList = com.alibaba.fastjson.JSON.parseObject(response.toString(), new TypeToken<ResultObj<Meter>>() {
                                    }.getType());
                                    if (resultList.getResult() != null) {
                                        //绑定了
                                        meter = resultList.getResult();
                                        isBound = true;
                                        // Returns right after, because setMeterInfo ends the
                                        // refresh itself, either directly or through the list
                                        // request it starts.
                                        setMeterInfo(true);
                                        return;
                                    }
                                } else {
                                    //未绑定
                                    setMeterInfo(false);
                                }
                                // Reached when the reply is unbound, or when it has a result that
                                // parses to no Meter; a reply whose code is not "200" skips this
                                // call.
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

    //根据是否绑表，显示布局
    private void setMeterInfo(boolean isBound) {
        // Bound case: derive meterType first, then choose the buttons and labels; unbound case:
        // show the not-bound placeholder.
        if (isBound) {
            tv_cml_copyMeter.setText("抄表");
            //判断是否是智能表
            //  智能表 0，非智能表返回自己的品牌
            if (StringUtil.isNotEmpty(meter.getIntelligenceType())) {
                // Example: intelligenceType "0" with meterType "3" gives meterType "3";
                // intelligenceType "1" with a brand value takes the brand instead.
                if ("0".equals(meter.getIntelligenceType())) {
                    //智能表  0
                    if (StringUtil.isNotEmpty(meter.getMeterType())) {
                        meterType = meter.getMeterType();
                    }
                } else {
                    // 非智能表  取品牌
                    if (StringUtil.isNotEmpty(meter.getBrand())) {
                        meterType = meter.getBrand();
                    }
                }
            }

            // The set-price button appears for any non-empty meterType other than "0", including
            // codes that match none of the branches below.
            if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType)) {
                tv_cml_setPrice.setVisibility(View.VISIBLE);
            }
            // "0" shows the reading button, the manual label and the unit price when one is set;
            // codes "2" to "6" hide the price and reading button and show a fixed brand label; any
            // other code shows the price area only.
            if (StringUtil.isNotEmpty(meterType)) {
                if ("0".equals(meterType)) {
                    tv_cml_copyMeter.setVisibility(View.VISIBLE);
                    tv_cml_brand.setText("非智能");
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(meter.getPrice())) {
                        //有单价显示
                        tv_cml_price_number.setText(meter.getPrice() + "元/吨");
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
                    // With meter now set, autoRefresh goes to the refresh layout, whose listener
                    // calls onRefresh and then getListData.
                    autoRefresh();
                    //显示绑表人和绑表时间
                    if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
                        String names = "";
                        String times = "";
                        if (StringUtil.isNotEmpty(meter.getUserName())) {
                            names = "绑表人:" + meter.getUserName();
                        }
                        if (StringUtil.isNotEmpty(meter.getCt())) {
                            if (StringUtil.isNotEmpty(meter.getUserName())) {
                                times = "    " + "绑表时间:" + meter.getCt();
                            } else {
                                times = "绑表时间:" + meter.getCt();
                            }
                        }
                        tv_cml_boundMeter.setText(names + times);
                    }
                } else {
                    //没有明细
                    gV(R.id.ll_rlv_background).setVisibility(View.GONE);
                    // Non-"0" meters get no reading list, so the placeholder is hidden and the
                    // refresh ends here. Example: meterType "3" shows set-price, hides price and
                    // reading, and shows this hint.
                    tv_cml_boundMeter.setText("智能表无需手动抄表");
                    finishRefresh();
                }
            } else {
                tv_cml_price_number.setVisibility(View.VISIBLE);
                tv_cml_copyMeter.setVisibility(View.GONE);
            }
        } else {
            // Unbound: hide every action and the empty placeholder, and ask the user to bind the
            // meter elsewhere.
            gV(R.id.ll_rlv_background).setVisibility(View.GONE);
            tv_cml_copyMeter.setVisibility(View.GONE);
            tv_cml_price_number.setVisibility(View.GONE);
            tv_cml_setPrice.setVisibility(View.GONE);
            tv_cml_brand.setText("未绑表");
            tv_cml_boundMeter.setText("请去pc端绑表");
        }
    }

    /**
     * Paging helper created in initData; it supplies pageNo and checks each list reply for
     * completion.
     */
    private LoadMore loadMore;

    //刷表记录查询专用
    private void getListData() {
        // Called on the helper before its page number is read into the request below.
        loadMore.inItData();
        JSONObject paramsJa = new JSONObject();
        try {
            paramsJa.put("meterType", "20");
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                paramsJa.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                paramsJa.put("houseParentId", requestData.getParentHouseId());
            }
            if (meter != null && StringUtil.isNotEmpty(meter.getId())) {
                paramsJa.put("meterId", meter.getId());
            }
            // The page size is fixed at 20, and meterType in the request body is always "20"
            // whatever the meter's own code.
            paramsJa.put("pageNo", loadMore.getPageNo());
            paramsJa.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(),
                NetUrl.GET_NON_INTELLIGENT_LIST, paramsJa, false, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is parsed without first checking the status code, unlike the
                        // other requests here.
                        ResultArray<Record> resultList = com.alibaba.fastjson.JSON.
                                parseObject(response.toString(), new TypeToken<ResultArray<Record>>() {
                                }.getType());
                        if (resultList.getResult() != null && resultList.getResult().getList() != null) {
                            // Replaces the whole list, so each refresh shows just the page
                            // returned rather than adding to what was shown.
                            mList = resultList.getResult().getList();
                            mAdapter.setNewData(mList);
                        }
                        // Both outcomes end with finishRefresh, which clears the getList guard set
                        // in onRefresh.
                        loadMore.isComplete(response);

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

    //获取抄表记录列表
    public String xutilsPost() {
        // Builds a query-string POST whose endpoint depends on meterType: code "3" sets the
        // reading-list URL and meter/house params, codes "2" and "4" add nothing of their own, and
        // any other code ends the refresh and returns "".
        RequestParams params = new RequestParams();
        String url = "";
        if ("2".equals(meterType)) {

        } else if ("3".equals(meterType)) {
            url = NetUrl.GET_CHAOYI_LIST;
            params.addQueryStringParameter("eleid", meter.getMeterNo());
            params.addQueryStringParameter("type", "20");
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.addQueryStringParameter("house_id", requestData.getParentHouseId());
            }

            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.addQueryStringParameter("room_id", requestData.getHouseId());
            }
        } else if ("4".equals(meterType)) {

        } else {
            setListBackground();
            finishRefresh();
            return "";
        }
        // The logged-in user's token, gcid and id are appended only when a user exists and each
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
        // Cache expiry is 1000 * 60 ms, which is one minute.
        http.configCurrentHttpCacheExpiry(1000 * 60);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Stored in the field so xutilsPost can return it; the send is asynchronous, so
                // this runs after the method has already returned.
                result = responseInfo.result.toString();
                Log.e("TAG------", "水表抄表列表返回：" + result);
                try {
                    // The list changes only when the helper accepts the result code; parse errors
                    // are swallowed.
                    if (Utils.getResultCode(mContext, result)) {
                        ResultArray<Record> resultList = com.alibaba.fastjson.JSON.
                                parseObject(result.toString(), new TypeToken<ResultArray<Record>>() {
                                }.getType());
                        if (resultList.getResult() != null && resultList.getResult().getList() != null) {
                            mList = resultList.getResult().getList();
                            mAdapter.setNewData(mList);
                        }
                        loadMore.isComplete(result);
                    }
                } catch (Exception e) {
                } finally {
                    // Runs on every success path, so the placeholder and the refresh spinner are
                    // always updated.
                    setListBackground();
                    finishRefresh();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("TAG------", "水表抄表列表失败：" + s);
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
        return result;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    /**
     * With no meter, it re-queries the binding instead of refreshing, since the list needs meter
     * for its request; that query can in turn call back here once a meter is found.
     */
    public void autoRefresh() {
        if (meter == null) {
            //没绑表
            getMeterInfo();
        } else {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * The single exit for every refresh path: re-arms getList, stops the spinner and resets the
     * load-more finished flag.
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * Called by the refresh layout for a user pull or for autoRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Offline, or with a request still pending, the pull just ends without a new request.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            // Only a bound meter with meterType "0" loads readings; every other case ends the
            // refresh at once.
            if (meter != null) {
                //已绑定表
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


}
