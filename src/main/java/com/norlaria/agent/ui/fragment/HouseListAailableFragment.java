/*
 * Shows a pull-to-refresh, paged list of housing records in a RecyclerView, filtered by fields
 * that callers set through the setters before a refresh runs. A pull-down refresh (started by the
 * gesture, by toRefresh or by the retry view) runs getListData, which builds a JSON body from the
 * filter fields and posts it to an endpoint chosen by statusType; pulling up runs getMoreListData
 * for the next page. For statusType "1" the list reply only supplies parent ids, and a second
 * request (getZiHoseList or getMoreZiHoseList) fetches the rows that are shown; for "2" the rows
 * come straight from the list reply. The getData flag keeps a new refresh from starting until the
 * list reply or failure arrives, and tapping a row opens a detail screen when the user holds the
 * matching permission.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.adapter.HouseListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HouseListAailableFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {
    /**
     * Root view inflated in onCreateView; the private getView(int) looks up children inside it, so
     * every view lookup works only after onCreateView has run.
     */
    private View view;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private HouseListAdapter houseListAdapter;
    private Context mContext;
    private LoadMore loadMore;
    /**
     * Rows behind the adapter and behind onItemClick's position lookup; the response handlers
     * reassign this field to the list taken from a reply rather than copying into it.
     */
    private List<HouseType> houseList = new ArrayList<HouseType>();
    /**
     * Marker value for quyuBId: when quyuBId equals it, the list requests leave the quyuBId key
     * out, just as they do for an empty value.
     */
    public final String ISEMPTY = "isEmpty";
    private boolean getData = true;//判断是否能够获取列表数据，如能够就更新列表
    private String likeName = "";//名字搜索
    private boolean loading = false;
    /**
     * These filters start as empty strings, so they are sent as "" rather than null until set;
     * sortId starts at "1", which the request builders map to sortFields "ct" with sortType
     * "desc".
     */
    private String quyuAId = "";
    private String quyuBId = "";
    private String buMenId = "";
    private String houseProjectId = "";
    private String houseBuilding = "";
    private String cityId = "";
    private String sortId = "1";
    private String houseJJRUserId = "";
    /**
     * mMinZujin, mMaxZujin, isType and label start null; setMin, setMax and setLabel store
     * whatever they are given, null included, while setType ignores null.
     */
    private String mMinZujin;//最低租金
    private String mMaxZujin;//最高租金
    private String isType;//几室
    private String label;//标签
    /**
     * Like most setters here, a null argument is ignored and the previous value stays, while an
     * empty string clears the filter; none of the setters starts a request, so new values take
     * effect on the next refresh or load-more.
     */
    public void setLikeName(String likeName) {
        if (likeName == null) {
            return;
        }
        this.likeName = likeName;
    }
    public void setMin(String min){this.mMinZujin = min;}
    public void setMax(String max){this.mMaxZujin = max;}
    public void setType(String type) {
        if (type == null){
            return;
        }
        this.isType = type;
    }
    public void setQuyuAId(String quyuAId) {
        if (quyuAId == null) {
            return;
        }
        this.quyuAId = quyuAId;
    }

    public void setQuyuBId(String quyuBId) {
        if (quyuBId == null) {
            return;
        }
        this.quyuBId = quyuBId;
    }
    public void setBuMenId(String buMenId) {
        if (buMenId == null) {
            return;
        }
        this.buMenId = buMenId;
    }

    public void setHouseProjectId(String houseProjectId) {
        if (houseProjectId == null) {
            return;
        }
        this.houseProjectId = houseProjectId;
    }

    public void setHouseBuilding(String houseBuilding) {
        if (houseBuilding == null) {
            return;
        }
        this.houseBuilding = houseBuilding;
    }

    public void setCityId(String cityId) {
        if (cityId == null) {
            return;
        }
        this.cityId = cityId;
    }
    /**
     * Unlike the other id setters this one stores null too; a null or any value outside "0" to "7"
     * makes the list requests send no sortFields or sortType keys.
     */
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setHouseJJRUserId(String houseJJRUserId) {
        if (houseJJRUserId == null) {
            return;
        }
        this.houseJJRUserId = houseJJRUserId;
    }
    /**
     * getListData and getMoreListData pick an endpoint only for "1" and "2"; onItemClick also
     * handles "3".
     */
    private String statusType = "1";//判断显示的是那种类型房源（1：合租房  2：整租房  3：经租房）

    public void setStatusType(String statusType) {
        if (statusType == null) {
            return;
        }
        this.statusType = statusType;
    }

    /**
     * In the type "1" list requests and both child requests, "23" is rewritten to houseStatus "20"
     * plus a weiDaoTime date, and an empty value sends no houseStatus key; type "2" sends the
     * value as is.
     */
    private String houseStatus = "";

    public void setHouseStatus(String houseStatus) {
        if (houseStatus == null) {
            return;
        }
        this.houseStatus = houseStatus;
    }

    private String shoudingStatus = "";//首定状态

    public void setShoudingStatus(String shoudingStatus) {
        if (shoudingStatus == null) {
            return;
        }
        this.shoudingStatus = shoudingStatus;
    }

    public void setloading(boolean b) {
        this.loading = b;
    }
    public void setLabel(String lable){
        this.label = lable;
    }
    /**
     * Inflation must come first because initView, initData and initOnclickListenter all look up
     * children in the inflated view, and mContext is set before initData because LoadMore and the
     * LinearLayoutManager take it; no data is fetched here, so the list stays empty until a
     * refresh is triggered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recycle_list_view, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        srl_rlv_refresh = (SmartRefreshLayout) getView(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) getView(R.id.rv_rlv_recycler);
    }

    /**
     * 出现无数据None背景图
     */
    private void setListBackground() {
        // Passes the current row count so Utils.listBackgroundVisible can switch the empty-list
        // background; the load handlers call this again after changing houseList so the background
        // tracks the new count.
        Utils.listBackgroundVisible(getListSize(), getView(R.id.ll_rlv_background), (TextView) getView(R.id.tv_rlv_tishi), "房源列表");
    }

    /**
     * Runs with houseList still empty, so the first setListBackground call sees a size of zero;
     * the adapter is bound to the houseList object that exists at this point.
     */
    private void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);
        houseListAdapter = new HouseListAdapter(R.layout.houselist_item, houseList);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rlv_recycler.setAdapter(houseListAdapter);
        srl_rlv_refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        // This fragment receives both the pull-down (onRefresh) and pull-up (onLoadmore)
        // callbacks.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        houseListAdapter.setOnItemClickListener(this);
    }

    private void initOnclickListenter() {
        // The retry view inside the empty-list background starts a refresh through onClick.
        getView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                // autoRefresh makes the layout call onRefresh, which then decides whether
                // getListData runs.
                srl_rlv_refresh.autoRefresh();//自动刷新
                break;
        }
    }

    /**
     * Overload of the fragment's own getView() that searches the inflated root; before
     * onCreateView the view field is null, so calling this then would throw a
     * NullPointerException.
     */
    private View getView(int id) {
        return view.findViewById(id);
    }

    public int getListSize() {
        return houseList.size();
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        String url = "";
        // Cleared until the list reply or failure callback sets it back, so onRefresh ignores
        // pulls in the meantime.
        getData = false;
        // Runs before getPageNo is read below, so the refresh request sends the page LoadMore
        // holds after inItData; getMoreListData skips this call and sends LoadMore's current page
        // instead.
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();
        try {
            // Type "1" also sends the rent range (minZujin, maxZujin), room count (shi) and the
            // "23" houseStatus rewrite, none of which the type "2" branch sends.
            if ("1".equals(statusType)) {
                url = NetUrl.HEZU_HOUSETYPE_KZ;
                // cityId and quyuBId are added only when StringUtil.isNotEmpty returns true for them;
                // quyuBId also must not be the ISEMPTY marker.
                if(StringUtil.isNotEmpty(cityId)) {
                    jsonObject.put("cityId", cityId);
                }
                // quyuAId is sent even when empty, unlike cityId and quyuBId.
                jsonObject.put("quyuAId", quyuAId);
                if(StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)){
                    jsonObject.put("quyuBId", quyuBId);
                }
                jsonObject.put("houseDepartmentId", buMenId);
                jsonObject.put("houseJJRUserId", houseJJRUserId);
                jsonObject.put("minZujin", mMinZujin);
                jsonObject.put("maxZujin",mMaxZujin);
                jsonObject.put("shi", isType);
                jsonObject.put("label",label);
                // sortId pairs map to one field each, with even values ascending and odd values
                // descending: 0/1 ct, 2/3 taizhang, 4/5 kezu_time, 6/7 quyu_c_name; for example
                // "5" sends sortFields "kezu_time" with sortType "desc".
                if ("0".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "asc");
                } else if ("1".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "desc");
                } else if ("2".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "asc");
                } else if ("3".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "desc");
                } else if ("4".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "asc");
                } else if ("5".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "desc");
                } else if ("6".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "asc");
                } else if ("7".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "desc");
                }
                // Page size is sent as the string "10", not a number.
                jsonObject.put("pageSize", "10");
                if(StringUtil.isNotEmpty(houseStatus)) {
                    // "23" is sent as houseStatus "20" together with weiDaoTime, the device
                    // clock's current date formatted yyyy-MM-dd in the default time zone.
                    if (houseStatus.equals("23")){
                        jsonObject.put("houseStatus", "20");
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date curDate =  new Date(System.currentTimeMillis());
                        String str = formatter.format(curDate);
                        jsonObject.put("weiDaoTime",str);
                    }else {
                        jsonObject.put("houseStatus", houseStatus);
                    }
                }
            } else if ("2".equals(statusType)) {
                url = NetUrl.HEZU_HOUSEZHENGZU_KZ;
                if(StringUtil.isNotEmpty(cityId)) {
                    jsonObject.put("cityId", cityId);
                }
                jsonObject.put("quyuAId", quyuAId);
                if(StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                    jsonObject.put("quyuBId", quyuBId);
                }
                jsonObject.put("houseDepartmentId", buMenId);
                jsonObject.put("houseJJRUserId", houseJJRUserId);
                jsonObject.put("label",label);
                if ("0".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "asc");
                } else if ("1".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "desc");
                } else if ("2".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "asc");
                } else if ("3".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "desc");
                } else if ("4".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "asc");
                } else if ("5".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "desc");
                } else if ("6".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "asc");
                } else if ("7".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "desc");
                }
                jsonObject.put("pageSize", "10");
                // Type "2" sends houseStatus whatever its value, including "" and an unconverted
                // "23".
                jsonObject.put("houseStatus", houseStatus);
            }
            // pageNo, likeName and shoudingStatus go into every request body, whatever the type.
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("likeName", likeName);
            jsonObject.put("shoudingStatus", shoudingStatus);
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback reads statusType and the other fields when the reply arrives, not when the
        // request is sent, so a setter called in between changes how the reply is handled.
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------","获取房源列表返回："+content);
                try {
                    // For type "1" this reply is used only to collect parent ids; the rows shown
                    // come from getZiHoseList.
                    if ("1".equals(statusType)) {//链表（合租房）
                        // fastjson parses the reply into the generic ResultArray<HouseType>, using
                        // Gson's TypeToken only to build the java.lang.reflect.Type it needs.
                        ResultArray<HouseType> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                        }.getType());

                        // Collects distinct parent ids in first-seen order; entries with parents
                        // A, B, A, C give [A, B, C]. Null entries, and entries whose parent id
                        // fails the StringUtil.isNotEmpty check, are skipped.
                        List<String> parentIds = new ArrayList<String>();
                        // When the reply has no list or an empty one, parentIds stays empty and
                        // loadMore.isComplete is skipped, yet getZiHoseList is still called below
                        // with an empty id list.
                        if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                            List<HouseType> houseTypeList = result.getResult().getList();
                            for (int y = 0; y < houseTypeList.size(); y++) {
                                if (houseTypeList.get(y) != null) {
                                    if (StringUtil.isNotEmpty(houseTypeList.get(y).getParentId())) {
                                        // The scan checks each collected id in turn and appends
                                        // the new one only on reaching the last index without a
                                        // match; the else branch seeds the first id because the
                                        // loop body would not run on an empty list.
                                        if (parentIds.size() != 0) {
                                            for (int x = 0; x < parentIds.size(); x++) {
                                                if (parentIds.get(x).equals(houseTypeList.get(y).getParentId())) {
                                                    break;
                                                }
                                                if (x == parentIds.size() - 1) {
                                                    parentIds.add(houseTypeList.get(y).getParentId());
                                                    break;
                                                }
                                            }
                                        } else {
                                            parentIds.add(houseTypeList.get(y).getParentId());
                                        }
                                    }
                                }
                            }
                            // The raw reply goes to LoadMore, whose state onLoadmore later reads
                            // through isLoad to decide between fetching another page and
                            // completeLoadMore.
                            loadMore.isComplete(content);
                        }
                        // Without a network the child request is skipped and the rows on screen
                        // stay as they were; finishRefresh below still ends the refresh animation.
                        if (Utils.isNetworkAvailable(mContext)) {
                            getZiHoseList(parentIds);
                        }
                    } else {//其他类型（整租房等）
                        ResultArray<HouseType> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                        }.getType());
                        if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                            // houseList now points to the reply's list, but only statusType "2"
                            // hands it to the adapter, so for other types the adapter keeps
                            // showing its earlier rows.
                            houseList = result.getResult().getList();
                            if (StringUtil.isNotEmpty(statusType) && statusType.equals("2")) {
                                houseListAdapter.setNewData(houseList);
                            }
                        }else {
                            // An empty reply clears the old rows so the empty-list background can
                            // appear.
                            houseList.clear();
                            houseListAdapter.notifyDataSetChanged();
                        }
                        loadMore.isComplete(content);
                        setListBackground();
                    }
                } catch (Exception e) {
                    // Any parse or handling error is swallowed here; the refresh still finishes
                    // below.
                    e.toString();
                } finally {
                    // Set in finally so a reply that fails to parse still lets the next pull start
                    // a refresh.
                    getData = true;
                }
                // For type "1" this ends the refresh before the child reply arrives, and
                // getZiHoseList's handler calls finishRefresh again when it does.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // Resetting getData here is what lets the user pull again after a failed request.
                getData = true;
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }

    /**
     * 获取更多列表数据
     */
    private void getMoreListData() {
        // Builds the same body as getListData, but neither clears getData nor calls
        // loadMore.inItData, so pulling up can overlap a refresh and uses the page LoadMore
        // currently holds.
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if ("1".equals(statusType)) {
                url = NetUrl.HEZU_HOUSETYPE_KZ;
                if(StringUtil.isNotEmpty(cityId)) {
                    jsonObject.put("cityId", cityId);
                }
                jsonObject.put("quyuAId", quyuAId);
                if(StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                    jsonObject.put("quyuBId", quyuBId);
                }
                jsonObject.put("houseDepartmentId", buMenId);
                jsonObject.put("houseJJRUserId", houseJJRUserId);
                jsonObject.put("minZujin", mMinZujin);
                jsonObject.put("maxZujin",mMaxZujin);
                jsonObject.put("shi", isType);
                jsonObject.put("label",label);
                if ("0".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "asc");
                } else if ("1".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "desc");
                } else if ("2".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "asc");
                } else if ("3".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "desc");
                } else if ("4".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "asc");
                } else if ("5".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "desc");
                } else if ("6".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "asc");
                } else if ("7".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "desc");
                }
                jsonObject.put("pageSize", "10");
                if(StringUtil.isNotEmpty(houseStatus)) {
                    if (houseStatus.equals("23")){
                        jsonObject.put("houseStatus", "20");
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date curDate =  new Date(System.currentTimeMillis());
                        String str = formatter.format(curDate);
                        jsonObject.put("weiDaoTime",str);
                    }else {
                        jsonObject.put("houseStatus", houseStatus);
                    }
                }
            } else if ("2".equals(statusType)) {
                url = NetUrl.HEZU_HOUSEZHENGZU_KZ;
                if(StringUtil.isNotEmpty(cityId)) {
                    jsonObject.put("cityId", cityId);
                }
                jsonObject.put("label",label);
                jsonObject.put("quyuAId", quyuAId);
                if(StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                    jsonObject.put("quyuBId", quyuBId);
                }
                jsonObject.put("houseDepartmentId", buMenId);
                jsonObject.put("houseJJRUserId", houseJJRUserId);
                if ("0".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "asc");
                } else if ("1".equals(sortId)) {
                    jsonObject.put("sortFields", "ct");
                    jsonObject.put("sortType", "desc");
                } else if ("2".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "asc");
                } else if ("3".equals(sortId)) {
                    jsonObject.put("sortFields", "taizhang");
                    jsonObject.put("sortType", "desc");
                } else if ("4".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "asc");
                } else if ("5".equals(sortId)) {
                    jsonObject.put("sortFields", "kezu_time");
                    jsonObject.put("sortType", "desc");
                } else if ("6".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "asc");
                } else if ("7".equals(sortId)) {
                    jsonObject.put("sortFields", "quyu_c_name");
                    jsonObject.put("sortType", "desc");
                }
                jsonObject.put("pageSize", "10");
                jsonObject.put("houseStatus", houseStatus);
            }
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("likeName", likeName);
            jsonObject.put("shoudingStatus", shoudingStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    if ("1".equals(statusType)) {
                        ResultArray<HouseType> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                        }.getType());

                        // Same parent-id collection as the first-page handler, feeding the
                        // appending child request instead of the replacing one.
                        List<String> parentIds = new ArrayList<String>();
                        if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                            List<HouseType> houseTypeList = result.getResult().getList();
                            for (int y = 0; y < houseTypeList.size(); y++) {
                                if (houseTypeList.get(y) != null) {
                                    if (StringUtil.isNotEmpty(houseTypeList.get(y).getParentId())) {
                                        if (parentIds.size() != 0) {
                                            for (int x = 0; x < parentIds.size(); x++) {
                                                if (parentIds.get(x).equals(houseTypeList.get(y).getParentId())) {
                                                    break;
                                                }
                                                if (x == parentIds.size() - 1) {
                                                    parentIds.add(houseTypeList.get(y).getParentId());
                                                    break;
                                                }
                                            }
                                        } else {
                                            parentIds.add(houseTypeList.get(y).getParentId());
                                        }
                                    }
                                }
                            }
                            loadMore.isComplete(content);
                        }
                        if (Utils.isNetworkAvailable(mContext)) {
                            // getMoreZiHoseList appends the child rows to the adapter instead of
                            // replacing them.
                            getMoreZiHoseList(parentIds);
                        }
                    } else {
                        ResultArray<HouseType> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                        }.getType());
                        if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                            if (statusType.equals("2")) {
                                // New rows are appended through the adapter; for types other than
                                // "2" the page is parsed but not shown.
                                houseListAdapter.addData(result.getResult().getList());
                            }
                        }
                        loadMore.isComplete(content);
                    }
                } catch (Exception e) {
                }
                // Runs after the catch, so the load-more animation ends even when the reply could
                // not be handled.
                srl_rlv_refresh.finishLoadmore();
            }

            @Override
            public void onFailure() {
                srl_rlv_refresh.finishLoadmore();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 获取子房源列表数据
     *
     * @param parentIds 父id
     */
    private void getZiHoseList(List<String> parentIds) {
        // Fetches the rows shown for type "1", keyed by the parent ids from the list reply; the
        // body repeats the list request's houseStatus rewrite and rent and room filters, and ids
        // may be an empty list.
        String URL = NetUrl.HEZU_HOUSEZIJIAN_KZ;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", parentIds);
            if(StringUtil.isNotEmpty(houseStatus)) {
                if (houseStatus.equals("23")){
                    jsonObject.put("houseStatus", "20");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate =  new Date(System.currentTimeMillis());
                    String str = formatter.format(curDate);
                    jsonObject.put("weiDaoTime",str);
                }else {
                    jsonObject.put("houseStatus", houseStatus);
                }
            }
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin",mMaxZujin);
            jsonObject.put("shi", isType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), URL, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Unlike the list handlers there is no try/catch here, so a reply that fails to
                // parse throws out of the callback before finishRefresh is reached.
                ResultArray<HouseType> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                }.getType());
                // Old rows are cleared before the new ones are checked, so a reply with no list
                // leaves the view empty; otherwise houseList is pointed at the reply's list and
                // setNewData shows it.
                houseList.clear();
                houseListAdapter.notifyDataSetChanged();
                if (result.getResult() != null && result.getResult().getList() != null) {
                    List<HouseType> houseLists = result.getResult().getList();
                    houseList = houseLists;
                    houseListAdapter.setNewData(houseList);
                }
                // Background and refresh state are updated after every successful child reply,
                // whether or not it had rows.
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                setListBackground();
            }
        });
    }

    /**
     * 获取更多子房源列表数据
     *
     * @param parentIds 父id
     */
    private void getMoreZiHoseList(List<String> parentIds) {
        // Appending version of getZiHoseList, used by getMoreListData: same body, but its reply is
        // added after the existing rows.
        String URL = NetUrl.HEZU_HOUSEZIJIAN_KZ;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", parentIds);
            if(StringUtil.isNotEmpty(houseStatus)) {
                if (houseStatus.equals("23")){
                    jsonObject.put("houseStatus", "20");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate =  new Date(System.currentTimeMillis());
                    String str = formatter.format(curDate);
                    jsonObject.put("weiDaoTime",str);
                }else {
                    jsonObject.put("houseStatus", houseStatus);
                }
            }
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin",mMaxZujin);
            jsonObject.put("shi", isType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), URL, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<HouseType> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                }.getType());
                // Only a non-empty child list is appended; either way the load-more animation is
                // ended below.
                if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                    List<HouseType> houseLists = result.getResult().getList();
                    houseListAdapter.addData(houseLists);
                }
                srl_rlv_refresh.finishLoadmore();
            }

            @Override
            public void onFailure() {
                srl_rlv_refresh.finishLoadmore();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 完成刷新操作
     */
    public void finishRefresh() {
        // Besides ending the pull-down animation, this clears the layout's no-more-data state so
        // pulling up works again after a refresh.
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);//取消无数据提示
    }

    /**
     * 完成加载操作
     */
    public void completeLoadMore() {
        // Used by onLoadmore when LoadMore reports there is nothing further to fetch; it ends both
        // the adapter's and the layout's load-more state without any request.
        houseListAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is looked up in houseList, so a tap shows the right record only while
        // houseList holds the rows the adapter displays.
        HouseType housingItem = houseList.get(position);
        Bundle bundle = new Bundle();
        // The "biaoshi" flag is added only when the record's zhuangtai key is "有效"; id and
        // parentId are added only when non-empty.
        if (housingItem.getZhuangtai().getKey().equals("有效")) {
            bundle.putSerializable("biaoshi", "1");
        }
        if (StringUtil.isNotEmpty(housingItem.getId())) {
            bundle.putSerializable("id", housingItem.getId());
        }
        if (StringUtil.isNotEmpty(housingItem.getParentId())) {
            bundle.putSerializable("parentId", housingItem.getParentId());
        }
        bundle.putSerializable("housingItem", housingItem);
        // Each type needs its own permission and sends a different "code": type "1" sends "2",
        // type "2" sends "3", type "3" sends "1"; any other statusType opens nothing and shows no
        // message.
        if (statusType.equals("1")) {
            if (Utils.havePermissi("fq_dz_hz_ckxq")) {
                bundle.putSerializable("code", "2");
                startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
            } else {
                Utils.showToast(mContext, "您还没有权限");
            }
        } else if (statusType.equals("2")) {
            if (Utils.havePermissi("fq_dz_zz_ckxq")) {
                bundle.putSerializable("code", "3");
                startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
            } else {
                Utils.showToast(mContext, "您还没有权限");
            }
        } else if (statusType.equals("3")) {
            if (Utils.havePermissi("fq_dz_jz_ckxq")) {
                bundle.putSerializable("code", "1");
                startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
            } else {
                Utils.showToast(mContext, "您还没有权限");
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Offline, only the load-more animation ends; online, LoadMore's isLoad decides between
        // fetching the next page and closing out load-more.
        if (Utils.isNetworkAvailable(mContext)) {
            if (loadMore.isLoad()) {
                getMoreListData();
            } else {
                completeLoadMore();
            }
        } else {
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh runs only when online and no earlier list request is still waiting for its
        // reply; otherwise the pull is just ended.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getListData();
        } else {
            finishRefresh();
        }
    }

    public void toRefresh() {
        // srl_rlv_refresh is null before onCreateView, so a call made earlier is ignored rather
        // than failing.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();//自动刷新
        }
    }
}
