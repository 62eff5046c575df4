/*
 * Shows the electricity meter bound to one house as a list header and, for a non-intelligent
 * meter, a pull-to-refresh list of its readings. A refresh starts in autoRefresh: with no meter
 * known it posts to the meter-info endpoint. The reply fills meter and feeds setMeterInfo, which
 * derives meterType and sets up the header. For code "0", setMeterInfo re-enters autoRefresh, so
 * the refresh layout fires onRefresh and getListData loads the readings, while intelligent meters
 * stop with a note that no manual reading is needed. The getList flag, cleared in onRefresh and
 * set again in finishRefresh, makes a second refresh close at once instead of starting another
 * request. requestData must be set before any request, since every request builder reads its house
 * ids without a null check.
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
 * 电表抄表
 */

public class ElectricMeterFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private CopyMeterAdapter mAdapter;    //列表适配器
    private Context mContext;
    /**
     * Code that picks the header layout and the refresh path; it is assigned only in setMeterInfo
     * and is not reset by removeMeter.
     */
    private String meterType; //电表类型  0:非智能，2:丁盯，3:超仪,4:蜂电,5:亿玛信诺,6:蛋贝

    private RecyclerView rv_rlv_recycler;   //列表组件
    private SmartRefreshLayout srl_rlv_refresh;   //下啦刷新 组件
    /**
     * Holds the readings shown; each successful load replaces this reference with the list from
     * the response rather than adding to it, and setListBackground uses its size.
     */
    private List<Record> mList = new ArrayList<Record>();
    /**
     * The bound meter from the last meter-info reply; null means none is known, which makes
     * autoRefresh look one up and makes onRefresh finish without loading.
     */
    private Meter meter;
    private RelativeLayout rl_cml_meter_info;
    private ImageView iv_cml_icon;
    private TextView tv_cml_address;
    private TextView tv_cml_brand;
    private TextView tv_cml_price_number;
    private TextView tv_cml_boundMeter;
    private TextView tv_cml_setPrice;
    private TextView tv_cml_copyMeter;
    /**
     * True once meter-info returns a meter; the copy-reading button acts only while this is true
     * and meterType is "0".
     */
    private boolean isBound = false;
    private String startTime = "";
    private String endTime = "";
    private LoadMore loadMore;
    private String parentHouseId = "";
    /**
     * Supplies the house and building ids for every request and must be set before a request runs.
     */
    private CopyMeterRequestData requestData;
    /**
     * Meter category sent to the meter-info lookup and to the detail and price screens; the list
     * request and the code "3" calls send "40" themselves, whatever this holds.
     */
    private String type = "40";
    /**
     * True when no list request is running; onRefresh clears it before loading and finishRefresh
     * sets it again.
     */
    private boolean getList=true;  //判断是否刷新中

    public void setType(String type) {
        this.type = type;
    }

    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setIsBound(boolean isBound) {
        this.isBound = isBound;
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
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

    @Override
    protected void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives meterType as it is when initData runs; a later assignment in
        // setMeterInfo replaces only the field, not the value already passed here.
        mAdapter = new CopyMeterAdapter(mContext, meterType, R.layout.item_copymeter, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        //设置下啦刷新
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setEnableLoadmore(false);   //设置是否启用上啦加载功能
        srl_rlv_refresh.setOnRefreshListener(this);//刷新监听
        mAdapter.setOnItemClickListener(this); //设置列表点击事件
        // The meter summary is a header view inside the list, so findView must fill its widgets
        // before initOnclickListenter attaches listeners to them.
        View view = View.inflate(getActivity(), R.layout.fragment_copymeterlist, null);
        mAdapter.setHeaderView(view);
        findView(view);
        // Both action buttons start hidden; setMeterInfo shows them only for a bound meter of a
        // matching type.
        tv_cml_setPrice.setVisibility(View.GONE);
        tv_cml_copyMeter.setVisibility(View.GONE);
        iv_cml_icon.setImageResource(R.drawable.electric_meter);

        // The address is filled once here from requestData, and removeMeter leaves it in place.
        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress()))
            tv_cml_address.setText(requestData.getAddress());

    }

    /**
     * Looks the header widgets up in the inflated header view rather than the fragment layout,
     * because the header lives inside the RecyclerView.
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

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_cml_copyMeter:     //抄表
                // Manual reading is offered only for a bound non-intelligent meter; in any other
                // state the click does nothing.
                if (isBound && "0".equals(meterType)) {
                    bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putSerializable("meter", meter);
                    startActivity(new Intent(mContext, CopyMeterDetailsActivity.class).putExtras(bundle));
                }
                break;
            //设置价格
            case R.id.tv_cml_setPrice:
                // Opens price setting with the current meter; this button is made visible only
                // when meterType is non-empty and not "0".
                bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putSerializable("meter", meter);
                startActivity(new Intent(mContext, SetPriceActivity.class).putExtras(bundle));
                break;
            case R.id.rl_cml_meter_info://表详情
                // Meter details open only when a meter is known.
                if (meter != null) {
                    startActivity(new Intent(mContext, MeterDetailsActivity.class).putExtra("type", type).putExtra("meter", meter));
                }
                break;
            //重新加载
            case R.id.tv_rlv_again:
                // Fires the layout's refresh, which runs onRefresh rather than getMeterInfo, so
                // with no meter known it ends at once.
                srl_rlv_refresh.autoRefresh();
                break;
        }
    }

    /**
     * 设置列表背景是否显示
     */
    private void setListBackground() {
        // Lets the helper decide from the current list size whether the empty-state background and
        // its hint show; it is called after every load, failure and reset so it tracks mList.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "抄表");
    }

    /**
     * 丁盯电表抄表
     */
    private void copyDingDingMeter() {
        // Asks the code "2" service to take a reading for meter, then on a "200" reply reloads the
        // reading list through xutilsPost; meter must be non-null, and an empty meter number or
        // user name is left out of the body.
        String url = NetUrl.DING_DING_ELECTRIC_READ;
        JSONObject jsonObject = new JSONObject();
        try {

            if (StringUtil.isNotEmpty(meter.getMeterNo()))   //电表id
                jsonObject.put("eleid", meter.getMeterNo());

            if (StringUtil.isNotEmpty(meter.getUserName()))   //用户名
                jsonObject.put("loginname", meter.getUserName());

            Log.e("TAG------", "丁盯电表抄表URL：" + url);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Failures and parse errors are ignored here, so the shown list stays as it was.
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "丁盯电表抄表返回：" + content);
                try {
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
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

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        tv_cml_setPrice.setOnClickListener(this);
        tv_cml_copyMeter.setOnClickListener(this);
        rl_cml_meter_info.setOnClickListener(this);
    }

    /**
     * 列表点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Reports how many readings are loaded, zero when mList is null.
     */
    public int getListSize() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Resets meter, bound state, readings and header text to placeholders and hides both buttons,
     * leaving meterType and the address unchanged; because meter becomes null, a later autoRefresh
     * looks the meter up again.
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
     * 超仪抄表
     */
    private void copyChaoYiMeter() {
        // Same flow as copyDingDingMeter but for code "3": posts the meter number, user name,
        // building and room ids with type "40", then on a "200" reply reloads the list via
        // xutilsPost.
        String url = NetUrl.SAVE_CHAOYI_METER;
        JSONObject jsonObject = new JSONObject();
        try {

            if (StringUtil.isNotEmpty(meter.getMeterNo()))   //电表id
                jsonObject.put("meterNo", meter.getMeterNo());

            if (StringUtil.isNotEmpty(meter.getUserName()))   //用户名
                jsonObject.put("loginname", meter.getUserName());

            // The building id goes out as houseId and the room id as room_id, unlike the
            // meter-info request, which uses houseId for the room.
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))   //楼栋ID
                jsonObject.put("houseId", requestData.getParentHouseId());

            if (StringUtil.isNotEmpty(requestData.getHouseId()))   //房间ID
                jsonObject.put("room_id", requestData.getHouseId());

            jsonObject.put("type", "40");   //表类型 40电表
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
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Looks up the meter bound to the house, and the reply decides the header through
     * setMeterInfo. The bound path returns before finishRefresh because, for code "0" and for
     * intelligent codes, setMeterInfo handles the refresh state itself.
     */
    public void getMeterInfo() {
        String url = NetUrl.GET_METER_INFO;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(requestData.getHouseId()))

                jsonObject.put("houseId", requestData.getHouseId());   //房间ID

            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                jsonObject.put("parentHouseId", requestData.getParentHouseId());   //楼栋ID

            // Sends type, "40" unless setType changed it.
            jsonObject.put("type", type);   //表类型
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
                        // A reply whose result field parses to null means no meter is bound, so
                        // the not-bound header is shown and the refresh finished.
                        if (JSON.parseObject(JSON.parseObject(content).getString("result")) != null) {
                            ResultObj<Meter> resultObj = JSON.parseObject(content.toString(), new TypeToken<ResultObj<Meter>>() {
                            }.getType());
                            // A non-null result that yields no meter falls through to
                            // finishRefresh below.
                            if (resultObj.getResult() != null) {
                                meter = resultObj.getResult();
                                isBound = true;
                                setMeterInfo(true);
                                return;
                            }
                        } else {
                            setMeterInfo(false);
                        }
                        finishRefresh();
                    }
                } catch (Exception e) {
                    // Parse errors also end the refresh so the spinner does not keep running.
                    finishRefresh();
                }
            }

            @Override
            public void onFailure() {
                // A network failure ends the refresh and leaves meter and the header as they were.
                finishRefresh();
            }
        });
    }

    /**
     * Builds the header from meter, with state true meaning a meter is bound. meterType comes from
     * the meter's type when intelligenceType is "0" and from brand otherwise; for example,
     * intelligenceType "1" with brand "3" gives meterType "3". That shows the code "3" brand text,
     * hides reading and price, sets the smart-meter note and calls finishRefresh at once. With an
     * empty intelligenceType, meterType keeps its previous value.
     */
    private void setMeterInfo(boolean state) {
        if (state) {
            tv_cml_copyMeter.setText("抄表");
            if (StringUtil.isNotEmpty(meter.getIntelligenceType())) // '0' 非智能
                if ("0".equals(meter.getIntelligenceType())) {
                    if (StringUtil.isNotEmpty(meter.getMeterType()))
                        meterType = meter.getMeterType();
                } else {
                    if (StringUtil.isNotEmpty(meter.getBrand()))
                        meterType = meter.getBrand();
                }
            // Price setting appears for any non-empty code other than "0", including codes with no
            // brand branch below.
            if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType))//智能电表显示设置价格
                tv_cml_setPrice.setVisibility(View.VISIBLE);

            if (StringUtil.isNotEmpty(meterType)) {
                if ("0".equals(meterType)) {

                    //非智能表
                    tv_cml_copyMeter.setVisibility(View.VISIBLE);
                    tv_cml_brand.setText("非智能");
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(meter.getPrice()))
                        tv_cml_price_number.setText(meter.getPrice() + "元/吨");

                } else if ("2".equals(meterType)) {  // 2 :丁盯电表
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_brand.setText("丁盯");

                } else if ("3".equals(meterType)) { //3:超仪智能电表
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("超仪");

                } else if ("4".equals(meterType)) { //4:蜂电
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("蜂电");

                } else if ("5".equals(meterType)) { //5:亿玛信诺
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("亿玛信诺");

                } else if ("6".equals(meterType)) { //6:蛋贝
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("蛋贝");
                } else {
                    // An unrecognised code keeps the price line visible and leaves the brand text
                    // as it was.
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                }

                // Only a non-intelligent meter loads readings: autoRefresh now sees a non-null
                // meter and fires the layout refresh, which reaches getListData through onRefresh.
                if ("0".equals(meterType)) {
                    autoRefresh();
                    // Builds the binder line from whichever parts exist: user name u1 and time t
                    // give "绑表人:u1    绑表时间:t", time alone gives "绑表时间:t", and neither leaves the
                    // existing text.
                    if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
                        String c1 = "";
                        if (StringUtil.isNotEmpty(meter.getUserName()))
                            c1 = "绑表人:" + meter.getUserName();
                        String c2 = "";
                        if (StringUtil.isNotEmpty(meter.getCt()))
                            if (StringUtil.isNotEmpty(meter.getUserName()))
                                c2 = "    绑表时间:" + meter.getCt();
                            else
                                c2 = "绑表时间:" + meter.getCt();
                        tv_cml_boundMeter.setText(c1 + c2);


                    }


                } else {
                    // Intelligent meters have no reading list here, so the empty-state background
                    // is hidden and the refresh ends.
                    gV(R.id.ll_rlv_background).setVisibility(View.GONE);
                    tv_cml_boundMeter.setText("智能表无需手动抄表");

                    finishRefresh();
                }
            } else {
                tv_cml_price_number.setVisibility(View.VISIBLE);
                tv_cml_copyMeter.setVisibility(View.GONE);
            }

        } else {
            // Not bound: hides both actions and the price, and asks the user to bind the meter on
            // the PC side.
            gV(R.id.ll_rlv_background).setVisibility(View.GONE);
            tv_cml_copyMeter.setVisibility(View.GONE);
            tv_cml_price_number.setVisibility(View.GONE);
            tv_cml_setPrice.setVisibility(View.GONE);
            tv_cml_brand.setText("未绑表");
            tv_cml_boundMeter.setText("请去pc端绑表");
        }

    }

    /**
     * Resets the pager through inItData before reading pageNo, then asks for up to 20 readings of
     * an electricity meter for the house and, when known, for this meter's id.
     */
    private void getListData() {
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();
        try {
            // The list request always sends "40", independent of the type field.
            jsonObject.put("meterType", "40");

            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                jsonObject.put("houseId", requestData.getHouseId());   //房间ID

            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                jsonObject.put("houseParentId", requestData.getParentHouseId());   //楼栋ID

            if (meter != null && StringUtil.isNotEmpty(meter.getId()))
                jsonObject.put("meterId", meter.getId());

            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "20");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_NON_INTELLIGENT_LIST, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // This reply is parsed without a code check; a missing result or list keeps the
                // readings already shown.
                ResultArray<Record> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Record>>() {
                }.getType());
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    // mList is pointed at the new list before it is handed to the adapter, so
                    // getListSize and setListBackground count what is shown.
                    mList = resultArray.getResult().getList();
                    mAdapter.setNewData(mList);
                }
                loadMore.isComplete(content);
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }

    // 抄表数据
    private String result = null;

    /**
     * Fetches smart-meter readings with xUtils for codes "2", "3" and "4", adding the signed-in
     * user's token, gcid and id when present. Any other code only resets the list view and returns
     * an empty string. The request runs asynchronously, so the returned value is whatever result
     * held before this call, not this reply.
     */
    public String xutilsPost() {
        //创建一个 请求参数的封装对象
        RequestParams requestParams = new RequestParams();
        String url = "";
        // Codes "2" and "3" differ only in endpoint and in sending the brand as manufactory versus
        // the fixed type "40".
        if ("2".equals(meterType)) {
            url = NetUrl.GET_DING_DING_ELECTRIC_LIST;
            requestParams.addQueryStringParameter("eleid", meter.getMeterNo()); //电表id
            requestParams.addQueryStringParameter("loginname", meter.getUserName()); //用户名
            requestParams.addQueryStringParameter("manufactory", meter.getBrand()); //电表品牌
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                requestParams.addQueryStringParameter("house_id", requestData.getParentHouseId()); //楼栋id
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                requestParams.addQueryStringParameter("room_id", requestData.getHouseId()); //房间id

        } else if ("3".equals(meterType)) {
            url = NetUrl.GET_CHAOYI_LIST;
            requestParams.addQueryStringParameter("eleid", meter.getMeterNo()); //电表id
            requestParams.addQueryStringParameter("loginname", meter.getUserName()); //用户名
            requestParams.addQueryStringParameter("type", "40"); //表类型 40电表
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                requestParams.addQueryStringParameter("house_id", requestData.getParentHouseId()); //楼栋id
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                requestParams.addQueryStringParameter("room_id", requestData.getHouseId()); //房间id

        } else if ("4".equals(meterType)) {
            requestParams.addQueryStringParameter("meterno", meter.getMeterNo());
        } else {
            // Any other code, including "0", has no remote list on this path, so the view is reset
            // and the call ends without a request.
            setListBackground();
            finishRefresh();
            return "";
        }

        // User credentials are appended to every request that gets this far, and empty values are
        // left out.
        if (BaseApplication.getCurrentUser() != null) {
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getToken()))
                requestParams.addQueryStringParameter("token", BaseApplication.getCurrentUser().getToken()); //token

            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))
                requestParams.addQueryStringParameter("gcid", BaseApplication.getCurrentUser().getGcid()); //gcid

            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId()))
                requestParams.addQueryStringParameter("userid", BaseApplication.getCurrentUser().getId()); //当前登陆的用户userId
        }
        Log.e("TAG------", "水表抄表列表参数：" + requestParams.toString());
        Log.e("TAG------", "水表抄表列表URL：" + url);
        //创建网络链接
        HttpUtils httpUtils = new HttpUtils();
        //设置cache时间  这里设置六十秒钟   在这个时间段内  给url数据是不会改变的
        httpUtils.configCurrentHttpCacheExpiry(60000L);
        //请求方式 采用何种方式接受返回数据   post还是Get
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // result is written here, after xutilsPost has already returned to its caller.
                result = responseInfo.result.toString();
                Log.e("TAG------", "水表抄表列表返回：" + result);
                try {
                    // Only a reply that Utils.getResultCode accepts replaces the list; in every
                    // case the finally block updates the empty-state view and ends the refresh.
                    if (Utils.getResultCode(mContext, result)) {
                        ResultArray<Record> resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<Record>>() {
                        }.getType());
                        if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                            mList = resultArray.getResult().getList();
                            mAdapter.setNewData(mList);
                        }
                        loadMore.isComplete(result);
                    }
                } catch (Exception e) {

                } finally {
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
        return result;
    }

    /**
     * Chooses between looking the meter up and refreshing its readings. With no meter it calls
     * getMeterInfo, whose reply may come back here once meter is set; otherwise it fires the
     * layout's refresh, which runs onRefresh.
     */
    public void autoRefresh() {
        if (meter == null)
            getMeterInfo();
        else
            srl_rlv_refresh.autoRefresh();
    }

    /**
     * 关闭下拉动画
     */
    private void finishRefresh() {
        // Marks that no list request is running, so the next onRefresh may start one.
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears the layout's no-more-data state after each refresh.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh proceeds only with a network connection and no request already running;
        // otherwise the spinner closes at once.
        if (Utils.isNetworkAvailable(mContext)&&getList) {
            getList = false;
            // Readings load only for a known non-intelligent meter; intelligent or unknown meters
            // finish without a request.
            if (meter != null) {
                if ("0".equals(meterType))
                    getListData();
                else
                    finishRefresh();
            } else
                finishRefresh();
        } else {
            finishRefresh();
        }
    }

}
