/*
 * Shows one gas meter for a house: a header card with the bound meter's brand, price and binder,
 * and under it a pull-to-refresh list of reading records. The host supplies requestData before the
 * fragment loads data. autoRefresh first asks the server for the bound meter through getMeterInfo,
 * and setMeterInfo then derives meterType and fills the header. Only a meterType of "0" makes
 * onRefresh load records through getListData; every other outcome just ends the spinner.
 * xutilsPost is a second loader, for the type "3" list, and copyChaoYiMeter calls it on success.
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
 * 燃气表抄表列表
 * 主要包含：绑表信息，抄表信息以及抄表数据列表等。
 */
public class GasMeterFragment extends BaseFragment implements  View.OnClickListener,
        OnRefreshListener,BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    /**
     * Sent by getMeterInfo and passed to the detail and price screens; getListData,
     * copyChaoYiMeter and xutilsPost send a literal "30" instead, so setType does not reach those
     * requests.
     */
    private String type="30";
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private CopyMeterAdapter mAdapter;
    private List<Record> mList = new ArrayList();
    /**
     * Set true by getMeterInfo once a meter comes back and cleared by removeMeter; it gates the
     * manual-reading button in onClick.
     */
    private boolean isBound=false;  //账号是否绑表

    private String startTime="";
    private String endTime="";
    /**
     * Derived in setMeterInfo: the meter's model when intelligenceType is "0", its brand
     * otherwise. "0" means manual reading, "2" to "6" pick a brand label, and null or empty means
     * unknown.
     */
    private String meterType;
    private LoadMore loadMore;      //分页工具类
    private CopyMeterRequestData requestData;
    private Meter meter;
    /**
     * Guard against overlapping refreshes: onRefresh clears it before a request and finishRefresh
     * sets it again, so a pull that arrives while false is ended at once.
     */
    private boolean getList = true;

    /**
     * Holds the body of the most recent xutilsPost response and is also that method's return
     * value.
     */
    private String result=null;

    private TextView tv_cml_copyMeter,tv_cml_address,tv_cml_boundMeter,tv_cml_brand;
    private TextView  tv_cml_price_number,tv_cml_setPrice;
    private RelativeLayout rl_cml_meter_info;
    private ImageView iv_cml_icon;

    public void setType(String type) {
        this.type = type;
    }

    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    public void setIsBound(boolean isBound){
        this.isBound=isBound;
    }

    @Override
    protected void createView() {
        mContext=getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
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
        // The adapter receives meterType's value at this moment, normally still null, and later
        // assignments to the field do not reach it. mList is handed over here and again through
        // setNewData, so the fragment and the adapter work on the same list.
        mAdapter = new CopyMeterAdapter(mContext,meterType,R.layout.item_copymeter,mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        //设置是否开启下拉刷新功能
        srl_rlv_refresh.setEnableRefresh(true);
        //设置是否开启上拉加载功能
        srl_rlv_refresh.setEnableLoadmore(false);
        //设置监听器
        srl_rlv_refresh.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(this);

        // The header views exist only after findView runs here, so initOnclickListenter,
        // setMeterInfo and removeMeter all depend on initData having run first.
        View headView=View.inflate(getActivity(), R.layout.fragment_copymeterlist,null);
        mAdapter.setHeaderView(headView);
        findView(headView);
        // Both header buttons start hidden, and setMeterInfo reveals them according to the meter
        // type.
        tv_cml_setPrice.setVisibility(View.GONE);
        tv_cml_copyMeter.setVisibility(View.GONE);

        iv_cml_icon.setImageResource(R.drawable.gas_meter);

        // The address shows only if setRequestData was called before initData; otherwise the
        // layout's default text stays.
        if(requestData != null && StringUtil.isNotEmpty(requestData.getAddress()))
                tv_cml_address.setText(requestData.getAddress());
        
    }

    @Override
    protected void initOnclickListenter() {
        // The retry text belongs to the empty-state area of the list layout, not to the header.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        tv_cml_setPrice.setOnClickListener(this);
        tv_cml_copyMeter.setOnClickListener(this);
        rl_cml_meter_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        switch (v.getId()){
            case R.id.rl_cml_meter_info://表详情
                // meter stays null until getMeterInfo succeeds, so tapping the card before then
                // does nothing.
                if (meter != null) {
                    startActivity(new Intent(mContext, MeterDetailsActivity.class).putExtra("type", type).putExtra("meter", meter));
                }
                break;
            case R.id.tv_rlv_again:
                autoRefresh();
                break;
            case R.id.tv_cml_copyMeter:
                if(isBound){
                    // Only non-smart meters ("0") open the manual reading screen; for a bound
                    // smart meter the tap is ignored, and setMeterInfo keeps the button hidden
                    // anyway.
                    if("0".equals(meterType)){  //非智能表要手动抄表
                        bundle.putString("type",type);
                        bundle.putSerializable("meter",meter);
                        startActivity(new Intent(mContext, CopyMeterDetailsActivity.class).putExtras(bundle));
                    }
                }
                break;
            // There is no bound check here; setMeterInfo shows this button only when meterType is
            // non-empty and not "0", which happens only after a meter was loaded.
            case R.id.tv_cml_setPrice:
                bundle.putString("type",type);
                bundle.putSerializable("meter",meter);
                startActivity(new Intent(mContext, SetPriceActivity.class).putExtras(bundle));
                break;
        }
    }

    private void findView(View headView){
        rl_cml_meter_info=headView.findViewById(R.id.rl_cml_meter_info);
        iv_cml_icon=headView.findViewById(R.id.iv_cml_icon);
        tv_cml_address=headView.findViewById(R.id.tv_cml_address);
        tv_cml_brand=headView.findViewById(R.id.tv_cml_brand);
        tv_cml_price_number=headView.findViewById(R.id.tv_cml_price_number);
        tv_cml_boundMeter=headView.findViewById(R.id.tv_cml_boundMeter);
        tv_cml_setPrice=headView.findViewById(R.id.tv_cml_setPrice);
        tv_cml_copyMeter=headView.findViewById(R.id.tv_cml_copyMeter);
    }

    /**
     * Passes the current record count, the empty-state container and its hint view to Utils, which
     * decides the empty-state display.
     */
    private void setListBackground(){
        // 判断是否有数据
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi),"抄表");
    }

    /**
     * 获取抄表列表记录数
     */
    public int getListSize(){
        if(mList==null){
            return 0;
        }else{
            return mList.size();
        }
    }


    /**
     * 删除绑定
     */
    public void removeMeter(){
        // Returns the header to its unbound placeholders. meterType is left as it was, and
        // setMeterInfo recomputes it only when the next meter has a non-empty intelligenceType.
        // Because mList is the adapter's list, clearing it and notifying empties the screen.
        isBound=false;
        meter=null;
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
     * 超义抄表
     */
    private void copyChaoYiMeter(){
        // Precondition: meter and requestData are both set, since both are dereferenced without
        // checks. Note the mapping: houseId carries the parent house id and room_id carries the
        // house id.
        String url= NetUrl.SAVE_CHAOYI_METER;
        JSONObject jsonParams=new JSONObject();
        try {
            if(StringUtil.isNotEmpty(meter.getMeterNo()))jsonParams.put("meterNo", meter.getMeterNo());
            if(StringUtil.isNotEmpty(meter.getUserName()))jsonParams.put("loginname",meter.getUserName());
            if(StringUtil.isNotEmpty(requestData.getParentHouseId()))jsonParams.put("houseId",requestData.getParentHouseId());
            if(StringUtil.isNotEmpty(requestData.getHouseId()))jsonParams.put("room_id",requestData.getHouseId());
            jsonParams.put("type","30");
            Log.e("TAG------","超义抄表URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonParams,true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------","超义抄表返回："+response);
                // On result code "200" the type "3" record list is reloaded through xutilsPost;
                // exceptions are swallowed and a failure does nothing, so the spinner state is
                // left to xutilsPost.
                try {
                    if("200".equals(Utils.jsonResult(mContext,response)))
                    xutilsPost();
                }catch (Exception e){ }
            }
            @Override
            public void onFailure() {
            }
            });
        }

    /**
     * Asks the server whether a meter is bound to the house and, if so, stores it and drives the
     * header through setMeterInfo. Precondition: requestData is non-null.
     */
    public void getMeterInfo(){
        String url= NetUrl.GET_METER_INFO;
        JSONObject jsonParams=new JSONObject();
        try {
            if(StringUtil.isNotEmpty(requestData.getHouseId()))jsonParams.put("houseId", requestData.getHouseId());
            if(StringUtil.isNotEmpty(requestData.getParentHouseId()))jsonParams.put("parentHouseId",requestData.getParentHouseId());
            jsonParams.put("type",type);
            Log.e("TAG------","查看是否绑表URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonParams,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------","查看是否绑表返回："+response);
                try {
                    if("200".equals(Utils.jsonResult(mContext,response))){
                        // The response is parsed twice: first only to test whether its result
                        // field holds an object, and an absent or null result takes the unbound
                        // branch.
                        if (JSON.parseObject(JSON.parseObject(response).getString("result")) != null) {
                            // Gson's TypeToken is used only to build the generic Type; fastjson
                            // does the parsing.
                            ResultObj<Meter> resultObj = JSON.parseObject(response.toString(),
                                    new TypeToken<ResultObj<Meter>>() {
                                    }.getType());
                            if (resultObj.getResult()!=null){
                                meter=resultObj.getResult();
                                isBound=true;
                                setMeterInfo(true);
                                // The return skips finishRefresh because setMeterInfo ends the
                                // refresh itself, either by starting the list load for "0" or by
                                // calling finishRefresh for smart meters.
                                return;
                            }
                        }else{
                            setMeterInfo(false);//没有表
                        }
                        // Reached for the unbound case and when the result parsed to no Meter.
                        finishRefresh();
                    }
                }catch (Exception e){
                    // Any parse or UI exception still stops the spinner.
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
     * true fills the header from the bound meter; false shows the unbound placeholders.
     */
    private void setMeterInfo(boolean isTrue){
        if(isTrue){//绑表
            tv_cml_copyMeter.setText("抄表");
            // If intelligenceType is empty, meterType keeps its previous value, which is null on
            // first load.
            if(StringUtil.isNotEmpty(meter.getIntelligenceType())){
                if("0".equals(meter.getIntelligenceType())){    //非智能
                    if(StringUtil.isNotEmpty(meter.getMeterType()))meterType=meter.getMeterType();
                }else{
                    if(StringUtil.isNotEmpty(meter.getBrand()))meterType=meter.getBrand();
                }
            }

            // Price setting is offered for any non-empty type other than "0", including codes with
            // no label below.
            if(StringUtil.isNotEmpty(meterType) && !"0".equals(meterType))tv_cml_setPrice.setVisibility(View.VISIBLE);
            if(!StringUtil.isNotEmpty(meterType)){//type 为空不 绑定或者解绑的水表表 类型未知
                tv_cml_price_number.setVisibility(View.VISIBLE);
                tv_cml_copyMeter.setVisibility(View.GONE);

            }else{  //水表类型
                if("0".equals(meterType)){
                    tv_cml_copyMeter.setVisibility(View.VISIBLE);
                    tv_cml_brand.setText("非智能");
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    if(StringUtil.isNotEmpty(meter.getPrice()))tv_cml_price_number.setText(meter.getPrice()+"元/吨");
                }else if("2".equals(meterType)){
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_brand.setText("丁盯");
                }else if("3".equals(meterType)){
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("超仪");
                }else if("4".equals(meterType)){
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("蜂电");
                }else if("5".equals(meterType)){
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("亿玛信诺");
                }else if("6".equals(meterType)){
                    tv_cml_price_number.setVisibility(View.GONE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                    tv_cml_brand.setText("蛋贝");
                }else{
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    tv_cml_copyMeter.setVisibility(View.GONE);
                }
                // Example: intelligenceType "0" and meterType "0" show the copy button and the
                // price, then load records. Brand "3" shows the brand label, hides the price, and
                // ends with the smart-meter text.
                if("0".equals(meterType)){
                    // meter is now set, so this fires the layout's refresh, which calls onRefresh
                    // and then getListData.
                    autoRefresh();
                    if(StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())){
                        String s1= StringUtil.isNotEmpty(meter.getUserName())?"绑表人:"+meter.getUserName():"";
                        // With userName "u1" and ct "t1" the text is "绑表人:u1    绑表时间:t1". With an
                        // empty userName only "绑表时间:t1" is shown, with no leading spaces.
                        String s2= StringUtil.isNotEmpty(meter.getCt())? StringUtil.isNotEmpty(meter.getUserName())?"    绑表时间:"+meter.getCt():"绑表时间:"+meter.getCt():"";
                        tv_cml_boundMeter.setText(s1+s2);
                    }
                }else{
                    // Smart meters have no manual records, so the empty-state view is hidden
                    // rather than shown.
                    gV(R.id.ll_rlv_background).setVisibility(View.GONE);
                    tv_cml_boundMeter.setText("智能表无需手动抄表");
                    finishRefresh();
                }
            }
        }else{  //未绑表
            // Unbound: everything is hidden and the user is directed to bind on the PC side. The
            // refresh is ended by the caller.
            gV(R.id.ll_rlv_background).setVisibility(View.GONE);
            tv_cml_copyMeter.setVisibility(View.GONE);
            tv_cml_price_number.setVisibility(View.GONE);
            tv_cml_setPrice.setVisibility(View.GONE);
            tv_cml_brand.setText("未绑表");
            tv_cml_boundMeter.setText("请去pc端绑表");
        }
    }

    /**
     * 获取抄表记录列表
     */
    private void getListData(){
        // loadMore is reset before its page number is read, and the page size is fixed at 20.
        // meterId is added only once a meter is known.
        loadMore.inItData();
        JSONObject jsonParams=new JSONObject();
        try {
            jsonParams.put("meterType","30");
            if(StringUtil.isNotEmpty(requestData.getHouseId()))jsonParams.put("houseId",requestData.getHouseId());
            if(StringUtil.isNotEmpty(requestData.getParentHouseId()))jsonParams.put("houseParentId",requestData.getParentHouseId());
            if(meter!=null){
                if(StringUtil.isNotEmpty(meter.getId()))jsonParams.put("meterId",meter.getId());
            }
            jsonParams.put("pageNo", loadMore.getPageNo());
            jsonParams.put("pageSize","20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_NON_INTELLIGENT_LIST, jsonParams,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<Record> resultArr = JSON.parseObject(response.toString(),
                        new TypeToken<ResultArray<Record>>(){}.getType());

                // The records are replaced only when the server returned a list, otherwise the old
                // rows stay on screen.
                if (resultArr.getResult() != null && resultArr.getResult().getList() != null) {
                    mList = resultArr.getResult().getList();
                    mAdapter.setNewData(mList);
                }
                // loadMore receives the raw response and judges completion from it.
                loadMore.isComplete(response);
                setListBackground();
                finishRefresh();
            }
            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
                // On failure the list keeps its old contents, and the spinner and empty state are
                // reset before the toast.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 抄表记录列表
     */
    public String xutilsPost() {
        // Builds the query by meterType; only "3" sets a URL and parameters.
        RequestParams params = new RequestParams();
        String mUrl="";
        // The "2" and "4" branches add nothing and fall through to the request with an empty URL.
        if("2".equals(meterType)){

        }else if("3".equals(meterType)){
            mUrl=NetUrl.GET_CHAOYI_LIST;    //超义
            params.addQueryStringParameter("eleid",meter.getMeterNo());    //表编号
            params.addQueryStringParameter("type","30");
            if(StringUtil.isNotEmpty(requestData.getParentHouseId()))params.addQueryStringParameter("house_id", requestData.getParentHouseId());
            if(StringUtil.isNotEmpty(requestData.getHouseId()))params.addQueryStringParameter("room_id",requestData.getHouseId());
        }else  if("4".equals(meterType)){

        }else{  //未知类型
            // Any other type, null included, only resets the empty state and spinner and returns
            // an empty string.
            setListBackground();
            finishRefresh();
            return "";
        }

        // The current user's token, gcid and id are appended when a user is logged in and each
        // value is non-empty.
        if (BaseApplication.getCurrentUser() != null) {
            if(StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getToken()))params.addQueryStringParameter("token", BaseApplication.getCurrentUser().getToken());
            if(StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))params.addQueryStringParameter("gcid", BaseApplication.getCurrentUser().getGcid());
            if(StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId()))params.addQueryStringParameter("userid", BaseApplication.getCurrentUser().getId());
        }

        Log.e("TAG------","水表抄表列表URL："+ mUrl);

        HttpUtils utils = new HttpUtils();
        // Responses may be served from cache for 1000 * 60 = 60000 ms, so a repeat request within
        // a minute can return the same body.
        utils.configCurrentHttpCacheExpiry(1000 * 60);//缓存过期时间 一分钟
        utils.send(HttpRequest.HttpMethod.POST, mUrl, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() { // 开始请求前的方法
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // 请求抄表列表
                        result = responseInfo.result.toString();
                        Log.e("TAG------","水表抄表列表返回："+result);
                        try {
                            // Utils.getResultCode decides success; on a non-success code the list
                            // and loadMore are left untouched.
                            if(Utils.getResultCode(mContext,result)){//请求成功
                                ResultArray<Record> resultArr = JSON.parseObject(result.toString(),
                                        new TypeToken<ResultArray<Record>>(){}.getType());
                                if (resultArr.getResult() != null && resultArr.getResult().getList() != null) {
                                    mList = resultArr.getResult().getList();
                                    mAdapter.setNewData(mList);
                                }
                                loadMore.isComplete(result);
                            }
                        }catch (Exception e){
                        }finally {
                            // The finally block resets the empty state and spinner even when
                            // parsing throws.
                            setListBackground();
                            finishRefresh();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String errorMsg) {
                        Log.e("TAG------","水表抄表列表失败："+errorMsg);
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                        finishRefresh();
                        setListBackground();
                    }
                });
        // send delivers the response through the callback, so this returns whatever result held
        // before, null on the first call.
        return result;
    }

    /**
     * 列表自动刷新
     */
    public void autoRefresh(){
        // The first call fetches the meter, whose success path triggers the list load; later calls
        // only drive the refresh layout.
        if(meter == null){
            getMeterInfo();
        }else{
            srl_rlv_refresh.autoRefresh();
        }
    }

    /** 完成刷新 */
    private void finishRefresh() {
        // Re-enables onRefresh by setting getList and reopens load-more on the layout.
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /** 完成加载更多 */
    private void finishLoadmore() {
        // Counterpart for load-more, which initData turns off.
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull is honoured only with network available and no request in flight. Each path ends
        // in finishRefresh, now or in getListData's callbacks, so the flag is always restored.
        if(Utils.isNetworkAvailable(mContext) && getList){
            getList = false;
            if(meter!=null){
                if("0".equals(meterType)){
                    getListData();
                }else{  //智能表不拉取抄表记录
                    finishRefresh();
                }
            }else{
                finishRefresh();
            }
        }else{
            finishRefresh();
        }
    }


    /**
     * Item taps are deliberately ignored; records open no screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }



}
