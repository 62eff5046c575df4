/*
 * Shows one water meter's header card and, for a non-smart meter, a list of its reading records.
 * initData builds the adapter, inflates the header card and calls autoRefresh. While meter is
 * null, autoRefresh asks the server for the meter. Once it is loaded, autoRefresh starts the
 * pull-to-refresh, whose onRefresh loads the record list only when meterType is "0". setMeterInfo
 * turns the fetched meter into meterType and sets which header buttons and labels show. The
 * getList flag stops list requests from overlapping: request paths clear it and finishRefresh sets
 * it back. requestData must be set before any request, because the request methods read it without
 * a null check.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.CopyMeterRequestData;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.bean.Record;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.CopyMeterActivity;
import com.norlaria.agent.ui.activity.CopyMeterDetailsActivity;
import com.norlaria.agent.ui.activity.MeterDetailsActivity;
import com.norlaria.agent.ui.activity.SetPriceActivity;
import com.norlaria.agent.ui.adapter.CopyMeterAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WaterMeterFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private CopyMeterAdapter mAdapter;
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private Context mContext;
    /**
     * Derived in setMeterInfo. "0" marks a non-smart meter; any other value is a brand code. The
     * adapter is handed whatever this holds when initData runs, so later reassignments do not
     * reach the adapter.
     */
    private String meterType;
    private List<Record> mList = new ArrayList<>();
    /**
     * Gates the copy-meter button. setIsBound can set it from outside, getMeterInfo sets it true
     * when a meter comes back, and removeMeter clears it.
     */
    private boolean isBound = false;
    /**
     * Sent as "type" or "meterType" in the requests and passed as the "type" extra to the detail,
     * price and reading screens.
     */
    private String type = "10";
    private RelativeLayout rl_cml_meter_info;
    private ImageView iv_cml_icon;
    private TextView tv_cml_address;
    private TextView tv_cml_brand;
    private TextView tv_cml_price_number;
    private TextView tv_cml_boundMeter;
    private TextView tv_cml_setPrice;
    private TextView tv_cml_copyMeter;
    /**
     * Null until getMeterInfo succeeds, and null again after removeMeter; autoRefresh uses this to
     * choose between fetching the meter and refreshing the list.
     */
    private Meter meter;
    private CopyMeterRequestData requestData;
    private LoadMore loadMore;
    /**
     * True when no list request is in flight; onRefresh and getListData set it false, and
     * finishRefresh sets it true again.
     */
    private boolean getList = true;

    /**
     * Must be called before the fragment loads data, since getMeterInfo and getListData call
     * requestData's getters directly.
     */
    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    public void setIsBound(boolean isBound) {
        this.isBound = isBound;
    }

    @Override
    protected void createView() {
        // The host activity is kept as the context for the adapter, intents, toasts and the
        // network check.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        // The list is still empty here, so the empty-list placeholder reflects a size of zero.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts out sharing mList; later responses replace mList and hand the new
        // list over through setNewData.
        mAdapter = new CopyMeterAdapter(mContext, meterType, R.layout.item_copymeter, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        // Load-more is switched off, so only the page loadMore reports after inItData is ever
        // requested.
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        //点击条目
        mAdapter.setOnItemClickListener(this);
        // The meter card is the adapter's header, so it scrolls with the list. findView must run
        // before any tv_cml_* or rl_cml_meter_info field is used, including the lines below.
        View view = View.inflate(getActivity(), R.layout.fragment_copymeterlist, null);
        mAdapter.setHeaderView(view);
        findView(view);
        // getMeterInfo answers asynchronously, so its callback runs after the two hide calls below
        // and may show the buttons again.
        autoRefresh();
        tv_cml_setPrice.setVisibility(View.GONE);
        tv_cml_copyMeter.setVisibility(View.GONE);
        iv_cml_icon.setImageResource(R.drawable.water_meter);
        //获取地址
        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress())) {
            tv_cml_address.setText(requestData.getAddress());
        }
    }

    @Override
    protected void initOnclickListenter() {
        // The header views are only assigned in initData's findView, so this needs initData to
        // have run first or these calls act on null fields.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        tv_cml_setPrice.setOnClickListener(this);
        tv_cml_copyMeter.setOnClickListener(this);
        rl_cml_meter_info.setOnClickListener(this);
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    public void onClick(View view) {
        // One bundle serves both the set-price and copy-meter cases; the meter-details case puts
        // its extras on the intent directly.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_cml_meter_info://表详情
                // A tap before the meter has loaded is ignored.
                if (meter != null) {
                    startActivity(new Intent(mContext, MeterDetailsActivity.class).putExtra("type", type).putExtra("meter", meter));
                }
                break;
            case R.id.tv_rlv_again://重新加载
                autoRefresh();
                break;
            // This button is made visible only when meterType is non-empty and not "0".
            case R.id.tv_cml_setPrice://设价格
                bundle.putString("type", type);
                bundle.putSerializable("meter", meter);
                startActivity(new Intent(mContext, SetPriceActivity.class).putExtras(bundle));
                break;
            case R.id.tv_cml_copyMeter:
                // Manual reading opens only for a bound non-smart meter; for any other meter the
                // tap does nothing.
                if (isBound && "0".equals(meterType)) {
                    bundle.putString("type", type);
                    bundle.putSerializable("meter", meter);
                    startActivity(new Intent(mContext, CopyMeterDetailsActivity.class).putExtras(bundle));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void setListBackground() {
        // Passes the current list size so the background and hint text follow whether records are
        // present.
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
     * Returns 0 when mList is null rather than failing.
     */
    public int getListSize() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /************************************
     * -----------------------获取表信息--------------------------
     *******************************************/
    //丁盯绑表
    private void copyDingDingMeter() {
        String url = NetUrl.SAVE_DING_DING_METER;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(this.meter.getBrand())) {
            params.put("manufactory", this.meter.getBrand());
        }
        if (StringUtil.isNotEmpty(this.meter.getUserName())) {
            params.put("loginname", this.meter.getUserName());
        }
        if (StringUtil.isNotEmpty(this.meter.getMeterNo())) {
            params.put("eleid", this.meter.getMeterNo());
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ((CopyMeterActivity) getActivity()).setModify(true);
                xutilsPost();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 超仪
     */
    private void copyChaoYiMeter() {
        String url = NetUrl.SAVE_CHAOYI_METER;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(this.meter.getMeterNo())) {
            params.put("meterNo", this.meter.getMeterNo());
        }
        if (StringUtil.isNotEmpty(this.meter.getUserName())) {
            params.put("loginname", this.meter.getUserName());
        }
        if (StringUtil.isNotEmpty(this.requestData.getParentHouseId())) {
            params.put("houseId", this.requestData.getParentHouseId());
            params.put("house_id", this.requestData.getParentHouseId());
        }
        if (StringUtil.isNotEmpty(this.requestData.getHouseId())) {
            params.put("room_id", this.requestData.getHouseId());
        }
        params.put("type", type);
        AbHttpManager.getInstance().post(getActivity(), url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ((CopyMeterActivity) getActivity()).setModify(true);
                xutilsPost();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 根据房间ID获取到表信息
     */
    public void getMeterInfo() {
        // Looks up the meter for the room in requestData. If one comes back, it is stored, isBound
        // becomes true and setMeterInfo(true) continues the chain. If none comes back, the card
        // shows the unbound state and the refresh ends. The bound path does not end the refresh
        // here; setMeterInfo or the later list request does that.
        String url = NetUrl.GET_METER_INFO;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(this.requestData.getHouseId())) {
            params.put("houseId", this.requestData.getHouseId());
        }
        if (StringUtil.isNotEmpty(this.requestData.getParentHouseId())) {
            params.put("parentHouseId", this.requestData.getParentHouseId());
        }
        params.put("type", type);
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultObj resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultObj<Meter>>() {
                }.getType());
                if (resultArray.getResult() != null) {
                    // The parsed result is cast to Meter, matching the ResultObj<Meter> type
                    // requested from the parser.
                    meter = (Meter) resultArray.getResult();
                    isBound = true;
                    setMeterInfo(true);
                } else {
                    setMeterInfo(false);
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
     * 放弃该表
     */
    public void removeMeter() {
        // Puts the card back to its placeholder texts and empties the list. Because meter is null
        // again, the next autoRefresh fetches the meter anew instead of refreshing the list.
        this.isBound = false;
        this.meter = null;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        tv_cml_brand.setText("品牌");
        tv_cml_price_number.setText("价格");
        tv_cml_boundMeter.setText("绑表人" + "    绑表时间");
        tv_cml_copyMeter.setVisibility(View.GONE);
        tv_cml_setPrice.setVisibility(View.GONE);
        setListBackground();
    }

    /**
     * Picks meterType from the meter. If intelligenceType is "0", meter.getMeterType() is used;
     * otherwise the brand is used. If the chosen field is empty, meterType keeps its earlier
     * value. Example: intelligenceType "1" and brand "3" gives meterType "3". The card then shows
     * the 超仪 label, shows set-price, hides reading and price, says no manual reading is needed and
     * ends the refresh. With intelligenceType "0" and meterType "0", the copy button and price per
     * ton show, and autoRefresh loads the list.
     */
    private void setMeterInfo(boolean isBound) {
        if (isBound) {
            //抄表
            tv_cml_copyMeter.setText("抄表");
            if (StringUtil.isNotEmpty(meter.getIntelligenceType())) {
                if ("0".equals(meter.getIntelligenceType())) {
                    if (StringUtil.isNotEmpty(meter.getMeterType())) {
                        this.meterType = meter.getMeterType();
                    }
                } else {
                    if (StringUtil.isNotEmpty(meter.getBrand())) {
                        this.meterType = meter.getBrand();
                    }
                }
            }
            // Price setting is offered only for meters whose meterType is not "0".
            if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType)) {
                tv_cml_setPrice.setVisibility(View.VISIBLE);
            }
            if (StringUtil.isNotEmpty(meterType)) {
                if ("0".equals(meterType)) {
                    //非智能
                    tv_cml_copyMeter.setVisibility(View.VISIBLE);
                    tv_cml_brand.setText("非智能");
                    tv_cml_price_number.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(meter.getPrice())) {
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
                    // Now that meter is set, autoRefresh triggers the refresh layout, and
                    // onRefresh then calls getListData for this non-smart meter.
                    autoRefresh();
                    //绑表人
                    if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
                        String userName = StringUtil.isNotEmpty(meter.getUserName()) ? "绑表人:" + meter.getUserName() : "";
                        // The spacing before the binding time is added only when a user name
                        // precedes it. For example, user "A" and time "T" give "绑表人:A    绑表时间:T",
                        // while an empty user gives "绑表时间:T".
                        String bindingTime = StringUtil.isNotEmpty(meter.getCt()) ? (StringUtil.isNotEmpty(meter.getUserName()) ? "    绑表时间:" + meter.getCt() : "绑表时间:" + meter.getCt()) : "";
                        tv_cml_boundMeter.setText(userName + bindingTime);
                    }
                } else {
                    // Smart meters have no reading list, so the empty-list background is hidden
                    // rather than prompting for records.
                    gV(R.id.ll_rlv_background).setVisibility(View.GONE);
                    tv_cml_boundMeter.setText("智能表无需手动抄表");
                    finishRefresh();
                }
            } else {
                tv_cml_price_number.setVisibility(View.VISIBLE);
                tv_cml_copyMeter.setVisibility(View.GONE);
            }
        } else {
            // With no meter bound, every action is hidden and the card only tells the user to bind
            // the meter on the PC side.
            gV(R.id.ll_rlv_background).setVisibility(View.GONE);
            tv_cml_copyMeter.setVisibility(View.GONE);
            tv_cml_price_number.setVisibility(View.GONE);
            tv_cml_setPrice.setVisibility(View.GONE);
            tv_cml_brand.setText("未绑表");
            tv_cml_boundMeter.setText("请去pc端绑表");
        }
    }

    /************************************
     * ------------------------抄表列表------------------------
     ******************************************/


    /**
     * 非智能表抄表列表
     */
    private void getListData() {
        // Keeps the in-flight flag cleared even when called outside onRefresh. The page number is
        // read from loadMore after inItData, and the page size is fixed at 20.
        this.getList = false;
        loadMore.inItData();
        String url = NetUrl.GET_NON_INTELLIGENT_LIST;
        JSONObject params = new JSONObject();
        params.put("meterType", this.type);
        if (StringUtil.isNotEmpty(this.requestData.getHouseId())) {
            params.put("houseId", this.requestData.getHouseId());
        }
        if (StringUtil.isNotEmpty(this.requestData.getParentHouseId())) {
            params.put("houseParentId", this.requestData.getParentHouseId());
        }
        // meterId is sent only when a meter with a non-empty id is loaded; house ids are sent only
        // when present.
        if (this.meter != null && StringUtil.isNotEmpty(this.meter.getId())) {
            params.put("meterId", this.meter.getId());
        }
        params.put("pageNo", loadMore.getPageNo());
        params.put("pageSize", "20");
        // This request uses the overload with the extra 60000 argument, unlike the other calls in
        // this class.
        AbHttpManager.getInstance().post(getActivity(), 60000, url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Record>>() {
                }.getType());
                // If the result or its list is null, the previous records stay, but the background
                // is still refreshed and the refresh ends.
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    // mList is replaced rather than filled, so getListSize and setListBackground
                    // read the new list from here on.
                    mList = resultArray.getResult().getList();
                    mAdapter.setNewData(mList);
                }
                loadMore.isComplete(response);
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the user is warned about the network, and the old list stays shown.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                setListBackground();
                finishRefresh();
            }
        });
    }

    /**
     * 丁盯,超仪,蜂电
     */
    public void xutilsPost() {
        // Chooses the endpoint and parameters by meterType: "2" and "3" go to their own list
        // endpoints with the meter number, user name and house ids. Codes other than "2", "3" and
        // "4" send nothing and just end the refresh.
        String url = "";
        JSONObject params = new JSONObject();
        if ("2".equals(meterType)) {
            url = NetUrl.GET_DING_DING_WATER_LIST;
            params.put("eleid", this.meter.getMeterNo());
            params.put("loginname", this.meter.getUserName());
            params.put("manufactory", this.meter.getBrand());
            // The parent house id is sent as house_id and the house id as room_id, and each only
            // when non-empty.
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.put("house_id", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.put("room_id", requestData.getHouseId());
            }
        } else if ("3".equals(meterType)) {
            url = NetUrl.GET_CHAOYI_LIST;
            params.put("loginname", this.meter.getUserName());
            params.put("eleid", this.meter.getMeterNo());
            params.put("type", type);
            if (StringUtil.isNotEmpty(this.requestData.getParentHouseId())) {
                // For this endpoint the parent house id is sent under both house_id and houseId.
                params.put("house_id", this.requestData.getParentHouseId());
                params.put("houseId", this.requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(this.requestData.getHouseId())) {
                params.put("room_id", this.requestData.getHouseId());
            }
        } else if ("4".equals(meterType)) {
            url = "";
            params.put("eleid", this.meter.getMeterNo());
            params.put("loginname", this.meter.getUserName());
            params.put("manufactory", this.meter.getBrand());
            if (StringUtil.isNotEmpty(this.requestData.getParentHouseId())) {
                params.put("house_id", this.requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(this.requestData.getHouseId())) {
                params.put("room_id", this.requestData.getHouseId());
            }
        } else {
            setListBackground();
            finishRefresh();
            return;
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Record>>() {
                }.getType());
                // As in getListData, a null result leaves the current list in place.
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    mList = resultArray.getResult().getList();
                    mAdapter.setNewData(mList);
                }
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

    /**
     * Works in two stages: the first call loads the meter, and once a meter exists it triggers the
     * refresh layout so that onRefresh loads the list.
     */
    public void autoRefresh() {
        if (meter == null) {
            getMeterInfo();
        } else {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * Every request path ends here. It reopens getList for the next refresh and clears the
     * layout's load-more-finished state.
     */
    private void finishRefresh() {
        this.getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without a network the refresh ends at once with no request.
        if (!Utils.isNetworkAvailable(mContext)) {
            finishRefresh();
        } else if (getList) {
            getList = false;
            if (this.meter != null) {
                // Only a loaded non-smart meter fetches records here; smart meters and a missing
                // meter just end the refresh.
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
