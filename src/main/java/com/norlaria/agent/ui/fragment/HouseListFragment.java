/*
 * Shows a pull-to-refresh, paged list of housing records for one of three status types and opens a
 * detail screen when a row is tapped. The host sets filters through the setters. A pull, the retry
 * text or toRefresh reaches onRefresh, which calls getListData; onLoadmore calls getMoreListData.
 * Both post a JSON body built from the same fields through AbHttpManager. For statusType "1" the
 * first reply only yields distinct parentId values, and getZiHoseList or getMoreZiHoseList then
 * fetches the rows shown, while the getData flag blocks a second refresh during a pending one.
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
import com.norlaria.agent.bean.HouseTypeData;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.adapter.HouseListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.SortListUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**列表：房源、租房、房间、合租
 */

public class HouseListFragment extends Fragment implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * Root view inflated in onCreateView; the private getView(int) looks children up inside it, so
     * nothing that calls getView(int) may run before onCreateView.
     */
    private View view;
    /**
     * Host activity, set in onCreateView and used for toasts, network checks, the layout manager
     * and the detail-screen intent.
     */
    private Context mContext;

    private HouseListAdapter houseListAdapter;
    /**
     * Rows the adapter is built with and that onItemClick indexes by position; refresh handlers
     * reassign it and hand the new list to the adapter through setNewData, and getListSize reads
     * its size for the empty view.
     */
    private List<HouseType> houseList=new ArrayList<>();
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;

    /**
     * Paging helper: getPageNo supplies pageNo in every list request, isComplete is given the raw
     * reply, and isLoad decides in onLoadmore whether another page is requested.
     */
    private LoadMore loadMore;
    /**
     * When quyuBId equals this marker, or is empty, quyuBId is left out of the request body.
     */
    public final String ISEMPTY="isEmpty";
    /**
     * Cleared when getListData starts and set back on every way a refresh ends; onRefresh only
     * starts a request while it is true, so pulls during a pending refresh just close the header.
     */
    private boolean getData=true;

    /**
     * Search text sent as likeName in every list request; an empty string is the cleared state,
     * since setLikeName ignores null.
     */
    private String likeName="";
    private String isType;  //室
    private String mMinZujin;  //最小租金过滤
    private String mMaxZujin;  //最大租金过滤
    private String label;

    private boolean loading=false;

    /**
     * Region and department filters sent for statusType "1" and "2"; their setters ignore null, so
     * callers clear them with an empty string.
     */
    private String quyuAId="";
    private String quyuBId="";
    private String buMenId="";

    /**
     * Project and building are both required for statusType "3"; if either is empty the request is
     * not sent and a toast asks for a selection.
     */
    private String houseProjectId="";
    private String houseBuilding="";

    /**
     * Sent only when StringUtil.isNotEmpty accepts it.
     */
    private String cityId="";
    /**
     * Default "1" sorts by ct descending in the request builders.
     */
    private String sortId="1";
    private String houseJJRUserId="";
    /**
     * Selects endpoint, reply handling and the detail-screen code; the default "1" runs the
     * two-step flow through getZiHoseList.
     */
    private String statusType="1";
    /**
     * houseStatus and shoudingStatus go into every list request; houseStatus is also sent with the
     * sub-room request.
     */
    private String houseStatus="";
    private String shoudingStatus="";

    public HouseListFragment() {

    }

    /**
     * Null is ignored so the current filter stays. Filters are read when a request is built, so
     * set them before toRefresh for them to apply.
     */
    public void setLikeName(String likeName) {
        if (likeName != null)
            this.likeName =likeName;

    }

    /**
     * Unlike the null-guarded setters, null is stored; the value is sent as minZujin for
     * statusType "1" and in the sub-room request.
     */
    public void setMin(String mMinZujin)
    {
        this.mMinZujin=mMinZujin;
    }
    /**
     * Null is stored as well; the value is sent as maxZujin alongside minZujin.
     */
    public void setMax(String mMaxZujin){
        this.mMaxZujin=mMaxZujin;
    }
    public void setType(String type) {
        if (type != null)
            this.isType=type;
    }
    /**
     * Null is stored; label is sent for statusType "1" and "2" only.
     */
    public void setLabel(String label) {
        this.label=label;
    }

    public void setQuyuAId(String quyuAId) {
        if (quyuAId != null)
            this.quyuAId = quyuAId;

    }
    public void setQuyuBId(String quyuBId) {
        if (quyuBId != null)
            this.quyuBId = quyuBId;

    }

    public void setBuMenId(String buMenId) {
        if (buMenId != null)
            this.buMenId = buMenId;
    }

    public void setHouseProjectId(String houseProjectId) {
        if (houseProjectId != null)
            this.houseProjectId = houseProjectId;
    }


    public void setHouseBuilding(String houseBuilding) {
        if (houseBuilding != null)
            this.houseBuilding = houseBuilding;
    }

    /**
     * Null is stored; the value only reaches the body when StringUtil.isNotEmpty accepts it.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * "0" to "7" pick a sort field in pairs, even for asc and odd for desc; any other value sends
     * no sortFields or sortType.
     */
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setHouseJJRUserId(String houseJJRUserId) {
        if (houseJJRUserId  != null)
            this.houseJJRUserId = houseJJRUserId;

    }

    /**
     * After changing the type, call toRefresh so endpoint, reply handling and onItemClick codes
     * match the shown rows.
     */
    public void setStatusType(String statusType) {
        if (statusType != null)
            this.statusType = statusType;
    }
    public void setHouseStatus(String houseStatus){
        if (houseStatus != null)
            this.houseStatus=houseStatus;

    }
    public void setShoudingStatus(String shoudingStatus){
        if (shoudingStatus != null)
            this.shoudingStatus=shoudingStatus;
    }

    public void setloading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because initData and initOnclickListenter configure the views it
        // finds. No request is made here; the list stays empty until a refresh is triggered.
        view = inflater.inflate(R.layout.recycle_list_view, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView(){
        srl_rlv_refresh= (SmartRefreshLayout) getView(R.id.srl_rlv_refresh);
        rv_rlv_recycler= (RecyclerView) getView(R.id.rv_rlv_recycler);

    }
    //设置空视图
    private void setListBackground() {
        // Passes the current row count with the background and hint views to
        // Utils.listBackgroundVisible; called again after refresh results so the views track the
        // list size.
        Utils.listBackgroundVisible(getListSize(), getView(R.id.ll_rlv_background), (TextView) getView(R.id.tv_rlv_tishi), "房源列表");
    }

    private void initData(){
        setListBackground();
        loadMore=new LoadMore(mContext);

        // The adapter starts with the same houseList instance the fragment holds, so position
        // lookups in onItemClick line up with the rows shown.
        houseListAdapter =new HouseListAdapter(R.layout.houselist_item,houseList);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rlv_recycler.setAdapter(houseListAdapter);
        srl_rlv_refresh.setEnableRefresh(true) ;
        // One listener covers both gestures: pull-down reaches onRefresh and pull-up reaches
        // onLoadmore.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        houseListAdapter.setOnItemClickListener(this);
    }
    private void initOnclickListenter(){ getView(R.id.tv_rlv_again).setOnClickListener(this); }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // autoRefresh shows the refresh header and fires onRefresh, which only fetches when
            // getData and the network allow.
            case R.id.tv_rlv_again:srl_rlv_refresh.autoRefresh();  break;   //背景重新加载
            default:break;

        }
    }
    /***********获取布局中View的实例*********/
    private View getView( int id){return view.findViewById(id);}


    public int getListSize(){ return houseList.size(); }
    //房源列表
    private void getListData(){
        // getData is cleared before any early return so onRefresh ignores further pulls;
        // loadMore.inItData runs before getPageNo is read for pageNo.
        getData=false;
        loadMore.inItData();
        String url="";
        JSONObject obj = new JSONObject();
        try {
            // statusType "1" asks HEZU_HOUSETYPE with region, department, agent, rent range, shi
            // and label filters.
            if("1".equals(statusType)){
                url= NetUrl.HEZU_HOUSETYPE;
                if (StringUtil.isNotEmpty(cityId)){
                    obj.put("cityId",cityId);
                }
                obj.put("quyuAId", quyuAId);
                // quyuBId is omitted when empty or equal to ISEMPTY, while quyuAId is always put,
                // even as an empty string.
                if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)){
                    obj.put("quyuBId", quyuBId);
                }
                obj.put("houseDepartmentId", buMenId);
                obj.put("houseJJRUserId",houseJJRUserId);
                obj.put("minZujin", mMinZujin);
                obj.put("maxZujin",mMaxZujin);
                obj.put("shi", isType);
                obj.put("label", label);

                // Example: sortId "5" is odd and in the kongzhiTian pair, so the body gets
                // sortFields kongzhiTian and sortType desc; "6" gives quyuCName asc.
                if ("0".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "asc");
                }else if ("1".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "desc");
                }else if ("2".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "asc");
                }else if ("3".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "desc");
                }else if ("4".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "asc");
                }else if ("5".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "desc");
                }else if ("6".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "asc");
                }else if ("7".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "desc");
                }
                // Page size travels as the string "10"; the same value is used by getMoreListData
                // so pages line up.
                obj.put("pageSize", "10");
            }
            else if("2".equals(statusType))
            {
                // statusType "2" sends the same region, agent and sort keys but no rent range or
                // shi.
                url=NetUrl.HEZU_HOUSEZHENGZU;

                if (StringUtil.isNotEmpty(cityId)){
                    obj.put("cityId",cityId);
                }
                obj.put("quyuAId", quyuAId);
                if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)){
                    obj.put("quyuBId", quyuBId);
                }
                obj.put("houseDepartmentId", buMenId);
                obj.put("houseJJRUserId",houseJJRUserId);

                if ("0".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "asc");
                }else if ("1".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "desc");
                }else if ("2".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "asc");
                }else if ("3".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "desc");
                }else if ("4".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "asc");
                }else if ("5".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "desc");
                }else if ("6".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "asc");
                }else if ("7".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "desc");
                }
                obj.put("label", label);
                obj.put("pageSize", "10");
            }
            else if("3".equals(statusType))
            {
                url=NetUrl.HOUSE_TYPELIST;
                // Each early return must set getData back and end the refresh; otherwise onRefresh
                // would stay blocked and the header would not close.
                if (!StringUtil.isNotEmpty(houseBuilding)){
                    getData=true; finishRefresh(); Utils.showToast(mContext, "请选择座栋!");  return;
                }
                obj.put("louNo",houseBuilding);
                if (!StringUtil.isNotEmpty(houseProjectId)){
                    getData=true; finishRefresh(); Utils.showToast(mContext, "请选择需要查看的项目!");  return;
                }
                obj.put("houseItemId",houseProjectId);
                // The room list asks for pages of 999 rows, against 10 for the other types.
                obj.put("pageSize", "999");
            }
            // pageNo, likeName, houseStatus and shoudingStatus are sent for every status type.
            obj.put("pageNo", loadMore.getPageNo());
            obj.put("likeName", likeName);
            obj.put("houseStatus", houseStatus);
            obj.put("shoudingStatus", shoudingStatus);   //首定状态
            Log.e("TAG------","获取房源列表URL："+url);

        }catch (JSONException e){ e.printStackTrace();}
        // The reply arrives asynchronously, and the handlers read statusType at that moment, not
        // at send time.
        AbHttpManager.getInstance().post(getActivity(),url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------","获取房源列表返回："+content);
                try {
                    if("1".equals(statusType)){
                        //合租：收集parentId后获取子间列表
                        ResultArray<HouseType> rArray=JSON.parseObject(content.toString(),new TypeToken<ResultArray<HouseType>>(){}.getType());
                        // Collects each distinct non-empty parentId from this page, in first-seen
                        // order.
                        List<String> list = new ArrayList<>();
                        if (rArray.getResult() != null && rArray.getResult().getList() != null && rArray.getResult().getList().size()>0 ) {
                            List<HouseType> listz = rArray.getResult().getList();
                            for (int i = 0; i <listz.size() ; i++) {
                                if (listz.get(i)!=null){
                                    if (StringUtil.isNotEmpty(listz.get(i).getParentId())){
                                        // Duplicate check by scan: with list ["a","b"] and
                                        // parentId "b", j=0 differs but is not the last index, j=1
                                        // matches and breaks; with "c", j=1 is the last index, so
                                        // "c" is appended.
                                        if (list.size() != 0){
                                            for (int j = 0; j < list.size(); j++) {
                                                if(list.get(j).equals(listz.get(i).getParentId())){
                                                    break;
                                                }else {
                                                    if (j == list.size()-1){
                                                        list.add(listz.get(i).getParentId());
                                                        break;
                                                    }
                                                }
                                            }
                                        }else {
                                            list.add(listz.get(i).getParentId());
                                        }
                                    }
                                }

                            }
                            // For statusType "1", isComplete is only told about pages that had
                            // rows.
                            loadMore.isComplete(content);
                        }
                        // The sub-room request runs even when no parentId was found, sending an
                        // empty ids list.
                        if (Utils.isNetworkAvailable(mContext)) {
                            getZiHoseList(list);
                        }
                    }else {
                        ResultArray<HouseType> rArray=JSON.parseObject(content.toString(),new TypeToken<ResultArray<HouseType>>(){}.getType());
                        if (rArray.getResult() != null && rArray.getResult().getList() != null && rArray.getResult().getList().size()>0 ) {
                            // The field now points at the reply's list; setNewData below keeps the
                            // adapter on the same instance.
                            houseList = rArray.getResult().getList();
                            if (StringUtil.isNotEmpty(statusType)){
                                //租房
                                if (statusType.equals("2")){
                                    houseListAdapter.setNewData(houseList);
                                }else if (statusType.equals("3")){
                                    //需要对集合里的数据进行排序
                                    houseList = SortListUtil.sort(houseList, "fangNo", "asc"); //fang
                                    houseList = SortListUtil.sort(houseList, "loucengA", "asc");//louceng
                                    // Builds one HouseTypeData per run of equal loucengA in the
                                    // sorted list, then fills each with the rows whose loucengA
                                    // matches its louCheng.
                                    List<HouseTypeData> newList = new ArrayList<>();
                                    String str="";
                                    for (HouseType type :houseList){
                                        if (!str.equals(type.getLoucengA())){
                                            str=type.getLoucengA();
                                            HouseTypeData data=new HouseTypeData();
                                            ArrayList<HouseType> sList=new ArrayList<>();
                                            data.setLouCheng(str);
                                            data.setList(sList);
                                            newList.add(data);
                                        }
                                    }
                                    for (HouseTypeData data :newList){
                                        for (HouseType type : houseList){
                                            if (data.getLouCheng().equals(type.getLoucengA())){
                                                data.getList().add(type);
                                            }
                                        }
                                    }
                                    houseListAdapter.setNewData(houseList);
                                }

                            }
                        }else {
                            // An empty or missing result clears the shared list in place, so the
                            // adapter and the empty view both see zero rows.
                            houseList.clear();
                            houseListAdapter.notifyDataSetChanged();
                        }
                        loadMore.isComplete(content);
                        setListBackground();
                    }

                }catch (Exception e){ e.toString();}finally {  getData=true;  }
                // For statusType "1" this ends the header before the sub-room reply; getZiHoseList
                // ends it again when that reply arrives.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // Failure also sets getData back, so the retry text or another pull can start a
                // new request.
                getData=true;
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }
    //加载更多房源列表
    private void getMoreListData(){
        // Builds the same body as getListData but leaves getData alone and does not call
        // loadMore.inItData, so pageNo comes from loadMore's current state.
        String url="";
        JSONObject obj = new JSONObject();
        try {
            if("1".equals(statusType)){
                url= NetUrl.HEZU_HOUSETYPE;
                if (StringUtil.isNotEmpty(cityId)){
                    obj.put("cityId",cityId);
                }
                obj.put("quyuAId", quyuAId);
                if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)){
                    obj.put("quyuBId", quyuBId);
                }
                obj.put("houseDepartmentId", buMenId);
                obj.put("houseJJRUserId",houseJJRUserId);
                obj.put("minZujin", mMinZujin);
                obj.put("maxZujin",mMaxZujin);
                obj.put("shi", isType);
                obj.put("label", label);

                if ("0".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "asc");
                }else if ("1".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "desc");
                }else if ("2".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "asc");
                }else if ("3".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "desc");
                }else if ("4".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "asc");
                }else if ("5".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "desc");
                }else if ("6".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "asc");
                }else if ("7".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "desc");
                }
                obj.put("pageSize", "10");
            }
            else if("2".equals(statusType))
            {
                url=NetUrl.HEZU_HOUSEZHENGZU;
                if (StringUtil.isNotEmpty(cityId)){
                    obj.put("cityId",cityId);
                }
                obj.put("quyuAId", quyuAId);
                if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)){
                    obj.put("quyuBId", quyuBId);
                }
                obj.put("houseDepartmentId", buMenId);
                obj.put("houseJJRUserId",houseJJRUserId);

                obj.put("label", label);

                if ("0".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "asc");
                }else if ("1".equals(sortId)){
                    obj.put("sortFields", "ct");
                    obj.put("sortType", "desc");
                }else if ("2".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "asc");
                }else if ("3".equals(sortId)){
                    obj.put("sortFields", "taizhang");
                    obj.put("sortType", "desc");
                }else if ("4".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "asc");
                }else if ("5".equals(sortId)){
                    obj.put("sortFields", "kongzhiTian");
                    obj.put("sortType", "desc");
                }else if ("6".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "asc");
                }else if ("7".equals(sortId)){
                    obj.put("sortFields", "quyuCName");
                    obj.put("sortType", "desc");
                }
                obj.put("pageSize", "10");
            }
            else if("3".equals(statusType))
            {
                url=NetUrl.HOUSE_TYPELIST;
                // Returns with a toast and sends nothing when building or project is missing.
                if (!StringUtil.isNotEmpty(houseBuilding)){
                    Utils.showToast(mContext, "请选择座栋!");  return;
                }
                obj.put("louNo",houseBuilding);
                if (!StringUtil.isNotEmpty(houseProjectId)){
                    Utils.showToast(mContext, "请选择需要查看的项目!");  return;
                }
                obj.put("houseItemId",houseProjectId);
                obj.put("pageSize", "999");
            }
            obj.put("pageNo", loadMore.getPageNo());
            obj.put("likeName", likeName);
            obj.put("houseStatus", houseStatus);
            obj.put("shoudingStatus", shoudingStatus);   //首定状态

        }catch (JSONException e){ e.printStackTrace();}
        // Reply handling appends where getListData replaces.
        AbHttpManager.getInstance().post(getActivity(),url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    if("1".equals(statusType)){
                        //合租：收集parentId后获取子间列表
                        ResultArray<HouseType> rArray=JSON.parseObject(content.toString(),new TypeToken<ResultArray<HouseType>>(){}.getType());
                        List<String> list = new ArrayList<>();
                        // Same parentId collection as in getListData, applied to the next page
                        // only.
                        if (rArray.getResult() != null && rArray.getResult().getList() != null && rArray.getResult().getList().size()>0 ) {
                            List<HouseType> listz = rArray.getResult().getList();
                            for (int i = 0; i <listz.size() ; i++) {
                                if (listz.get(i)!=null){
                                    if (StringUtil.isNotEmpty(listz.get(i).getParentId())){
                                        if (list.size() != 0){
                                            for (int j = 0; j < list.size(); j++) {
                                                if(list.get(j).equals(listz.get(i).getParentId())){
                                                    break;
                                                }else {
                                                    if (j == list.size()-1){
                                                        list.add(listz.get(i).getParentId());
                                                        break;
                                                    }
                                                }
                                            }
                                        }else {
                                            list.add(listz.get(i).getParentId());
                                        }
                                    }
                                }

                            }
                            loadMore.isComplete(content);
                        }

                        if (Utils.isNetworkAvailable(mContext)) {
                            // Fetches rooms for this page's parents and appends them instead of
                            // replacing the list.
                            getMoreZiHoseList(list);
                        }
                    }else {
                        ResultArray<HouseType> rArray=JSON.parseObject(content.toString(),new TypeToken<ResultArray<HouseType>>(){}.getType());
                        if (rArray.getResult() != null && rArray.getResult().getList() != null && rArray.getResult().getList().size()>0 ) {
                            if (statusType.equals("2")){
                                // statusType "2" appends to the adapter's data; statusType "3"
                                // appends to houseList, re-sorts everything and hands the whole
                                // list back with setNewData.
                                houseListAdapter.addData(rArray.getResult().getList());
                            }else if (statusType.equals("3")){
                                houseList.addAll(rArray.getResult().getList());
                                //需要对集合里的数据进行排序
                                houseList = SortListUtil.sort(houseList, "fangNo", "asc"); //fang
                                houseList = SortListUtil.sort(houseList, "loucengA", "asc");//louceng
                                List<HouseTypeData> newList = new ArrayList<>();
                                String str="";
                                for (HouseType type :houseList){
                                    if (!str.equals(type.getLoucengA())){
                                        str=type.getLoucengA();
                                        HouseTypeData data=new HouseTypeData();
                                        ArrayList<HouseType> sList=new ArrayList<>();
                                        data.setLouCheng(str);
                                        data.setList(sList);
                                        newList.add(data);
                                    }
                                }
                                for (HouseTypeData data :newList){
                                    for (HouseType type : houseList){
                                        if (data.getLouCheng().equals(type.getLoucengA())){
                                            data.getList().add(type);
                                        }
                                    }
                                }
                                houseListAdapter.setNewData(houseList);
                            }
                        }
                        // For statusType "2" and "3", isComplete is called even when the page came
                        // back empty.
                        loadMore.isComplete(content);
                    }
                }catch (Exception e){ }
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
     * Second step of a statusType "1" refresh: posts the collected parentIds as ids with status,
     * rent and shi filters, and replaces the list with the rooms returned.
     */
    private void getZiHoseList(List<String> list){
        String url= NetUrl.HEZU_HOUSEZIJIAN;
        JSONObject obj = new JSONObject();
        try {
            obj.put("ids", list);
            obj.put("houseStatus", houseStatus);
            obj.put("minZujin", mMinZujin);
            obj.put("maxZujin",mMaxZujin);
            obj.put("shi", isType);
        }catch (JSONException e){ e.printStackTrace();}
        AbHttpManager.getInstance().post(getActivity(),url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<HouseType> rArray=JSON.parseObject(content.toString(),new TypeToken<ResultArray<HouseType>>(){}.getType());
                // Cleared before the null check, so a reply without a list leaves an empty list
                // and shows the empty view.
                houseList.clear();
                houseListAdapter.notifyDataSetChanged();
                if (rArray.getResult() != null && rArray.getResult().getList() != null  ) {
                    List<HouseType> listz = rArray.getResult().getList();
                    //设置排序
                    houseList = SortListUtil.sort(listz, "fangjianName", "asc");
                    houseListAdapter.setNewData(houseList);
                }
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
     * Load-more counterpart of getZiHoseList: rooms of the new parents are sorted by fangjianName
     * within this batch only, then appended after the existing rows.
     */
    private void getMoreZiHoseList(List<String> list){
        String url= NetUrl.HEZU_HOUSEZIJIAN;
        JSONObject obj = new JSONObject();
        try {
            obj.put("ids", list);
            obj.put("houseStatus", houseStatus);
            obj.put("minZujin", mMinZujin);
            obj.put("maxZujin",mMaxZujin);
            obj.put("shi", isType);
        }catch (JSONException e){ e.printStackTrace();}
        AbHttpManager.getInstance().post(getActivity(),url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<HouseType> rArray=JSON.parseObject(content.toString(),new TypeToken<ResultArray<HouseType>>(){}.getType());
                if (rArray.getResult() != null && rArray.getResult().getList() != null && rArray.getResult().getList().size()>0  ) {
                    List<HouseType> listz = rArray.getResult().getList();
                    //设置排序
                    listz = SortListUtil.sort(listz, "fangjianName", "asc");
                    houseListAdapter.addData(listz);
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

    /**********下拉刷新完成*********/
    public void finishRefresh(){
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false) ;//解除不可再上拉加载操作
    }
    /**********上拉加载更多完成**********/
    public void completeLoadMore(){
        // Used when loadMore.isLoad reports no further pages: closes both the adapter's and the
        // layout's load-more state without a request.
        houseListAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes houseList, which relies on the adapter showing that same list instance.
        HouseType type=houseList.get(position);
        Bundle bundle = new Bundle();
        // Only items whose zhuangtai key is "有效" get biaoshi "1"; otherwise the key is absent from
        // the bundle.
        if (type.getZhuangtai().getKey().equals("有效")){
            //如果是有效状态
            bundle.putSerializable("biaoshi","1");
        }
        if (StringUtil.isNotEmpty(type.getId())){
            bundle.putSerializable("id",type.getId());
        }
        if (StringUtil.isNotEmpty(type.getParentId())){
            bundle.putSerializable("parentId",type.getParentId());
        }

        // The detail screen gets a code per type: "1" sends "2", "2" sends "3", "3" sends "1";
        // other types send no code.
        if (statusType.equals("1")){
            //合租
            bundle.putSerializable("code","2");
        }else if (statusType.equals("2")){
            //租房
            bundle.putSerializable("code","3");
        }else if (statusType.equals("3")){
            //房间
            bundle.putSerializable("code","1");
        }
        // The whole HouseType goes in the bundle too, alongside id and parentId when they are
        // non-empty.
        bundle.putSerializable("housingItem", type);
        startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refresh) {
        // Without network, or while a refresh is pending, the header is closed right away so it
        // does not spin.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getListData();
        }else {
            finishRefresh();
        }
    }

    /**
     * 加载
     */
    @Override
    public void onLoadmore(RefreshLayout refresh) {
        // Without network the footer is closed on the passed layout; with network, isLoad picks
        // between a page request and completeLoadMore.
        if (Utils.isNetworkAvailable(mContext)) {
            if (loadMore.isLoad()){
                getMoreListData();
            }else {
                completeLoadMore();
            }
        } else {
            refresh.finishLoadmore();
        }
    }

    /**
     * Public entry to reload after filters change; the null check covers calls made before
     * onCreateView has found the views, in which case nothing happens.
     */
    public void toRefresh(){
        if (srl_rlv_refresh!=null){
            srl_rlv_refresh.finishRefresh();
            // Clearing the no-more-data state before autoRefresh lets load-more work again for the
            // new result set.
            srl_rlv_refresh.setLoadmoreFinished(false) ;//解除不可再上拉加载操作
            srl_rlv_refresh.autoRefresh();
        }

    }
}
