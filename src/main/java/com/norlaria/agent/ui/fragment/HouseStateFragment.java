/*
 * Shows a paged list of housing units in one of three modes, chosen by statusType before the view
 * is created, and opens a side drawer with a grid of units when a row is tapped. The host sets
 * filters through the setters; onCreateView builds the adapter for the mode, and a
 * pull-to-refresh, retry or toRefresh call goes through onRefresh to getListData, which posts the
 * filters and page number to that mode's endpoint. Mode 1 needs two requests: one lists units, and
 * their distinct parentId values are sent to a second endpoint whose results are grouped under
 * those ids; mode 3 groups one large page by floor; mode 2 shows the flat list. Load-more follows
 * the same per-mode split through getMoreListData and is guarded by loadMore.isLoad. The getData
 * flag blocks a new first-page fetch while one is pending, and the host activity must be
 * HouseStateShowActivity, which forwards touch events to a fling detector.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.norlaria.agent.interfaces.MyOnTouchListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HouseStateShowActivity;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.adapter.HorizontalHouseStateAdapter;
import com.norlaria.agent.ui.adapter.HouseStateAdapter;
import com.norlaria.agent.ui.adapter.HouseStateMultipleAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.SortListUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, list-item and refresh/load-more listener, so the retry button, the row
 * adapter and the refresh layout all call back into this one instance.
 */
public class HouseStateFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener{

    /**
     * Set to the host activity in onCreateView and used for adapters, toasts and network checks,
     * so it is null until the view has been created.
     */
    private Context mContext;
    private View view;
    /**
     * Row adapter for modes 1 and 3, which both bind grouped HouseTypeData rows from
     * houseHeJzList; only the adapter matching statusType is created.
     */
    private HouseStateMultipleAdapter heZuJiZhongAdapter;
    /**
     * Flat unit list: the rows of mode 2, and in mode 3 the ungrouped units that are sorted and
     * split into floor groups. A first-page load in either mode replaces it by reference.
     */
    private List<HouseType> houseZzList = new ArrayList<HouseType>();
    /**
     * Grouped rows for modes 1 and 3; onItemClick indexes it by adapter position, so it has to
     * hold the same rows the adapter shows.
     */
    private List<HouseTypeData> houseHeJzList = new ArrayList<HouseTypeData>();
    private HouseStateAdapter zhengZuAdapter;
    /**
     * Marker value for quyuBId; when quyuBId equals it, no quyuBId parameter is sent in any list
     * request.
     */
    public final String ISEMPTY = "isEmpty";//空数据
    private SmartRefreshLayout srl_rlv_refresh;//刷新
    private RecyclerView rv_rlv_recycler;
    /**
     * Gate for first-page fetches: cleared when one starts and set again when it ends by success,
     * caught error or failure, so onRefresh skips a new fetch while one is pending.
     */
    private boolean getData = true;
    private String likeName = "";
    /**
     * When set through setloading before the view is created, initData starts a refresh straight
     * away.
     */
    private boolean loading = false;
    private LoadMore loadMore;//加载
    /**
     * Starts as null, unlike the string filters that default to empty, and is put into every list
     * request as it stands.
     */
    private String shoudingStatus = null;
    private String quyuAId = "";//区域
    private String quyuBId = "";//商圈
    private String buMenId = "";//部门
    private String houseProjectId = "";//项目
    private String houseBuilding = "";//座栋
    private String mMinZujin;//最低租金
    private String mMaxZujin;//最高租金
    private String isType;//户型
    private String cityId = "";//城市
    /**
     * Picks the sortFields/sortType pair in the mode 1 and 2 requests: 0 and 1 sort on ct, 2 and 3
     * on taizhang, 4 and 5 on kongzhiTian, 6 and 7 on quyuCName, with even ids ascending and odd
     * ids descending. Any other value, null included, sends no sort keys.
     */
    private String sortId = "1";//排序方式
    private String houseJJRUserId = "";//经纪人ID
    /**
     * Read by many methods to pick the adapter, list, endpoint and drawer header; it must be 1, 2
     * or 3 before onCreateView, because getAdapter returns null for any other value.
     */
    private String statusType = "1";//房态类型： 合租=1,整租=2,集中式=3
    private String houseStatus = "";
    /**
     * Built in initData after the touch listener that uses it; the listener reads it only when a
     * touch arrives, by which point initData has assigned it.
     */
    private GestureDetector gestureDetector;
    /**
     * Kept as a field so onDestroyView unregisters the same instance that initData registered.
     */
    private MyOnTouchListener onTouchListener;
    /**
     * Set only through setLabel and sent as label by the mode 1 and mode 2 list requests; it stays
     * null until set.
     */
    private String label;//房源标签

    public HouseStateFragment() {
        super();
    }

    /**
     * Like most filter setters here, a null argument is ignored and the previous value kept, so
     * null cannot clear a filter. setMin, setMax, setSortId, setLabel and the boolean setters
     * store whatever they receive.
     */
    public void setLikeName(String likeName) {
        if (likeName != null) {
            this.likeName = likeName;
        }
    }

    public void setShoudingStatus(String shoudingStatus) {
        if (shoudingStatus != null) {
            this.shoudingStatus = shoudingStatus;
        }
    }

    public void setQuyuAId(String quyuAId) {
        if (quyuAId != null) {
            this.quyuAId = quyuAId;
        }
    }

    public void setQuyuBId(String quyuBId) {
        if (quyuBId != null) {
            this.quyuBId = quyuBId;
        }
    }

    public void setBuMenId(String buMenId) {
        if (buMenId != null) {
            this.buMenId = buMenId;
        }
    }

    public void setHouseProjectId(String houseProjectId) {
        if (houseProjectId != null) {
            this.houseProjectId = houseProjectId;
        }
    }

    /**
     * Accepts null, and the value is sent as minZujin with no check against the maximum; setMax
     * below behaves the same for maxZujin.
     */
    public void setMin(String min) {
        this.mMinZujin = min;
    }

    public void setMax(String max) {
        this.mMaxZujin = max;
    }

    /**
     * Stored as isType and sent as shi by the mode 1 and 2 list requests and by both child-unit
     * requests; mode 3 does not send it.
     */
    public void setType(String type) {
        if (type != null) {
            this.isType = type;
        }
    }

    /**
     * Required by mode 3: it is sent as louNo, and without it both mode 3 requests return before
     * posting anything.
     */
    public void setHouseBuilding(String house) {
        if (house != null) {
            this.houseBuilding = house;
        }
    }

    public void setCityId(String cityId) {
        if (cityId != null) {
            this.cityId = cityId;
        }
    }

    /**
     * Accepts null; a null or unknown id just leaves the sort keys out, since the if-chains in the
     * list requests only match 0 to 7.
     */
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setHouseJJRUserId(String houseJJRUserId) {
        if (houseJJRUserId != null) {
            this.houseJJRUserId = houseJJRUserId;
        }
    }

    /**
     * getAdapter and the data methods read statusType on each call, while initData builds the
     * adapter for it only once per view, so it has to be set before onCreateView.
     */
    public void setStatusType(String statusType1) {
        if (statusType1 != null) {
            this.statusType = statusType1;
        }
    }

    public void setHouseStatus(String houseStatus) {
        if (houseStatus != null) {
            this.houseStatus = houseStatus;
        }
    }

    /**
     * When true, a mode 3 refresh with no building shows a prompt; when false it ends quietly. The
     * mode 3 load-more shows the prompt either way.
     */
    public boolean isXm = false;

    public void setHouseXmZd(boolean b){
        this.isXm = b;
    }

    /**
     * Only initData reads this flag, so it takes effect only when called before onCreateView.
     */
    public void setloading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout has to be inflated and mContext set first, since initView and initData look
        // up views through getView(int) and build adapters with the context.
        view = inflater.inflate(R.layout.fragment_housestate, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    /**
     * Caches the refresh layout and list that every data callback later uses.
     */
    private void initView() {
        srl_rlv_refresh = (SmartRefreshLayout) getView(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) getView(R.id.rv_rlv_recycler);
        getView(R.id.ll_fhs_shuju_kz).setVisibility(View.GONE);//房态数据看展隐藏
    }

    /**
     * 设置列表背景
     */
    private void setListBackground() {
        // Passes the current row count from getListSize, with the background and hint views, to
        // Utils.listBackgroundVisible; it is called again after each list replacement or failure
        // so the count is current.
        Utils.listBackgroundVisible(getListSize(), getView(R.id.ll_rlv_background), (TextView) getView(R.id.tv_rlv_tishi), "房态视图");
    }

    private void initData() {
        ((DrawerLayout) getView(R.id.dl_fhs_drawer)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //设置不侧滑打开
        // Created once per view; each first-page fetch resets it with inItData, and its getPageNo
        // supplies the pageNo parameter of every list request.
        loadMore = new LoadMore(mContext);
        // Runs before any data arrives, so the background starts from the empty lists.
        setListBackground();
        //隐藏合租总件数布局
        if (!"1".equals(statusType)) {
            getView(R.id.rela_zongjian).setVisibility(View.GONE);
            // For modes 2 and 3 the total-count header is hidden and ll_fh_kzlview gets a 0.33
            // weight with full width and height instead.
            getView(R.id.ll_fh_kzlview).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.33F));
        }
        // Modes 1 and 3 share HouseStateMultipleAdapter over houseHeJzList, mode 2 uses
        // HouseStateAdapter over houseZzList, and each receives statusType.
        if ("1".equals(statusType)) {
            heZuJiZhongAdapter = new HouseStateMultipleAdapter(statusType, mContext, R.layout.item_housingreportform, houseHeJzList);
        } else if ("2".equals(statusType)) {
            zhengZuAdapter = new HouseStateAdapter(statusType, mContext, R.layout.item_housingreportform, houseZzList);
        } else if ("3".equals(statusType)) {
            heZuJiZhongAdapter = new HouseStateMultipleAdapter(statusType, mContext, R.layout.item_housingreportform, houseHeJzList);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_rlv_recycler.setLayoutManager(manager);
        rv_rlv_recycler.setAdapter(getAdapter());
        srl_rlv_refresh.setEnableRefresh(true);//刷新
        // Only true when setloading(true) was called before the view was created.
        if (loading) {
            srl_rlv_refresh.autoRefresh();
        }

        //向Activity注册触摸监听，交给手势识别处理
        onTouchListener = new MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                gestureDetector.onTouchEvent(ev);
                return false;
            }
        };
        ((HouseStateShowActivity) getActivity()).registerMyOnTouchListener(onTouchListener);

        // 创建GestureDetector对象
        gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A vertical fling longer than FLIP_DISTANCE toggles ll_fhs_shuju: finger moving
                // up shows it, moving down hides it. For example, a fling from y=600 to y=520
                // gives 600-520=80, over 50, so the panel is shown; shorter flings return false.
                if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向上滑...");
                    getView(R.id.ll_fhs_shuju).setVisibility(View.VISIBLE);
                    return true;
                }
                if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向下滑...");
                    getView(R.id.ll_fhs_shuju).setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        // Listeners are attached last, after the adapter exists, since onItemClick and the load
        // callbacks rely on getAdapter.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);//刷新回调
        getAdapter().setOnItemClickListener(this);//列表点击回调
    }

    /**
     * Minimum vertical distance between fling start and end, in the same pixel units as
     * MotionEvent.getY.
     */
    protected static final float FLIP_DISTANCE = 50.0f;

    /**
     * Treats the list as at the bottom when visible extent plus scroll offset reaches the total
     * range; e.g. range 2000, extent 800 and offset 1200 give 2000, so true. A null view gives
     * false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Maps statusType to the adapter built in initData; it returns null before initData has run or
     * for any value other than 1, 2 or 3.
     */
    private BaseQuickAdapter getAdapter() {// 合租=1,整租=2,集中式=3
        if("1".equals(statusType)){
            return heZuJiZhongAdapter;
        } else if (  "2".equals(statusType)){
            return zhengZuAdapter;
        } else if ( "3".equals(statusType)){
            return heZuJiZhongAdapter;
        }
        return null;
    }


    /**
     * Only the retry button of the empty-state view is wired here; its click reaches onClick.
     */
    private void initOnclickListenter() {
        getView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_rlv_again){
            // Goes through autoRefresh rather than getListData, so the retry passes onRefresh's
            // network and getData checks.
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 获取列表items数量 判断是否有内容
     */
    public int getListSize() {
        // Modes 1 and 3 count grouped rows and mode 2 counts units; an empty or unknown statusType
        // counts as 0.
        if (StringUtil.isNotEmpty(statusType)) { // 不为空
            // 合租=1,整租=2,集中式=3
            if (statusType.equals("1") || statusType.equals("3")) {
                return houseHeJzList.size();
            } else if (statusType.equals("2")) {
                return houseZzList.size();
            }
        }
        return 0;
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // Dispatches the first-page fetch for the current mode; an unknown statusType sends
        // nothing.
        if ("1".equals(statusType)) { //合租
            getHeZuListData();
        } else if ("2".equals(statusType)) { //整租
            getZhengZuListData();
        } else if ("3".equals(statusType)) { //集中式
            getJiZhongListData();
        }
    }

    /**
     * 获取合租
     */
    private void getHeZuListData() {
        getData = false;//正在获取数据
        // Resets loadMore for page one before getPageNo is read for the pageNo parameter below.
        loadMore.inItData();//刷新初始化数据
        JSONObject param = new JSONObject();
        String url = NetUrl.HEZU_HOUSETYPE;
        try {
            // cityId is sent only when StringUtil.isNotEmpty(cityId) returns true; quyuBId is handled
            // the same way and is also skipped when it equals ISEMPTY.
            if (StringUtil.isNotEmpty(cityId)) {
                param.put("cityId", cityId);
            }
            // quyuAId, department, agent, likeName and houseStatus are sent even when empty; only
            // cityId and quyuBId are filtered out.
            param.put("quyuAId", quyuAId);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                param.put("quyuBId", quyuBId);
            }
            param.put("houseDepartmentId", buMenId);
            param.put("houseJJRUserId", houseJJRUserId);
            param.put("likeName", likeName);
            param.put("houseStatus", houseStatus);
            param.put("shoudingStatus", shoudingStatus);   //首定状态
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
            param.put("shi", isType);
            param.put("label", label);
            // sortId picks field and direction as described at the field; e.g. the default 1 sends
            // ct with desc.
            if ("0".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "asc");
            } else if ("1".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "desc");
            } else if ("2".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "asc");
            } else if ("3".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "desc");
            } else if ("4".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "asc");
            } else if ("5".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "desc");
            } else if ("6".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "asc");
            } else if ("7".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "desc");
            }
            // Ten units per page, but rows are grouped by parent, so a page of ten units with
            // three distinct parents shows three rows.
            param.put("pageSize", "10");
            param.put("pageNo", loadMore.getPageNo());
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts param and parses the body as ResultArray<HouseType>; the Gson TypeToken only
        // supplies the generic type to fastjson.
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取房源列表返回：" + response);
                try {
                    // Starts empty, so a response without a result list still leads to a child
                    // request with an empty ids list when online.
                    List<String> zhuHouseIdList = new ArrayList<>();
                    // A parse failure or a null rs throws into the catch; the finally still
                    // reopens the gate and finishRefresh below still runs.
                    ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                    if (rs.getResult() != null && rs.getResult().getList() != null) {
                        //获取所有主房源ID
                        List<HouseType> allZhuHouse = rs.getResult().getList();
                        // Collects each parentId once, in first-seen order, for items that pass
                        // the isNotEmpty check. For example, parents A, A, B give [A, B].
                        for (int i = 0; i < allZhuHouse.size(); i++) {
                            if (allZhuHouse.get(i) != null && StringUtil.isNotEmpty(allZhuHouse.get(i).getParentId())) {
                                // The inner loop stops at the first match; if it reaches the last
                                // index without one, the id is appended and the loop broken so the
                                // new entry is not compared with itself.
                                if (zhuHouseIdList.size() != 0) {
                                    for (int j = 0; j < zhuHouseIdList.size(); j++) {
                                        if (zhuHouseIdList.get(j).equals(allZhuHouse.get(i).getParentId())) {//已存在这个id，跳出循环
                                            break;
                                        }
                                        if (j == (zhuHouseIdList.size() - 1)) {//遍历完成还没发现相同的parentId则添加进去
                                            zhuHouseIdList.add(allZhuHouse.get(i).getParentId());
                                            break;
                                        }
                                    }
                                } else {
                                    zhuHouseIdList.add(allZhuHouse.get(i).getParentId());
                                }
                            }
                        }
                        // Called only when the response had a list, so an empty result leaves
                        // loadMore as inItData left it.
                        loadMore.isComplete(response);
                    }
                    // The grouped rows are rebuilt only by the child request, so if this network
                    // check fails the previous rows stay on screen while the refresh still ends.
                    if (Utils.isNetworkAvailable(mContext)) {
                        getZiHoseList(zhuHouseIdList);//获取子房源信息
                    }
                } catch (Exception e) {
                    e.toString();
                } finally {
                    // Reopens the gate once the child request has been posted, not when it
                    // completes.
                    getData = true;
                }
                // Ends the refresh after the first request even though the child request may still
                // be pending; getZiHoseList calls finishRefresh again when it completes.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the gate is reopened, the refresh ended and the background recomputed
                // from the unchanged lists.
                getData = true;
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }

    /**
     * 获取整租列表
     */
    private void getZhengZuListData() {
        // Same gate and page reset as the mode 1 fetch, but a single request fills the flat list.
        getData = false;//正在获取数据
        loadMore.inItData();//刷新初始化数据
        JSONObject param = new JSONObject();
        String url = NetUrl.HEZU_HOUSEZHENGZU;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                param.put("cityId", cityId);
            }
            param.put("quyuAId", quyuAId);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                param.put("quyuBId", quyuBId);
            }
            param.put("houseDepartmentId", buMenId);
            param.put("houseJJRUserId", houseJJRUserId);
            param.put("shoudingStatus", shoudingStatus);   //首定状态
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
            param.put("shi", isType);
            param.put("label", label);
            if ("0".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "asc");
            } else if ("1".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "desc");
            } else if ("2".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "asc");
            } else if ("3".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "desc");
            } else if ("4".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "asc");
            } else if ("5".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "desc");
            } else if ("6".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "asc");
            } else if ("7".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "desc");
            }
            param.put("pageSize", "10");
            param.put("pageNo", loadMore.getPageNo());
            param.put("likeName", likeName);
            param.put("houseStatus", houseStatus);
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取房源列表返回：" + response);
                try {
                    ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                    // The old list is cleared and then replaced by the response list when there is
                    // one, so a response without a list leaves an empty list; the adapter,
                    // onItemClick and getListSize then all use whichever list houseZzList refers
                    // to.
                    houseZzList.clear();
                    if (rs.getResult() != null && rs.getResult().getList() != null) {
                        houseZzList = rs.getResult().getList();
                    }
                    getAdapter().setNewData(houseZzList);
                    setListBackground();
                    // Unlike mode 1, isComplete runs even when the result list is missing.
                    loadMore.isComplete(response);
                } catch (Exception e) {
                    e.toString();
                } finally {
                    getData = true;
                }
                // Ends the refresh here, as mode 2 needs no second request.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                getData = true;
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }

    /**
     * 获取集中式合租列表
     */
    private void getJiZhongListData() {
        getData = false;//正在获取数据
        loadMore.inItData();//刷新初始化数据
        JSONObject param = new JSONObject();
        String url = NetUrl.HOUSE_TYPELIST;
        try {
            // The request is sent only when StringUtil.isNotEmpty(houseBuilding) returns true.
            // Otherwise the gate is reopened so later refreshes are not blocked.
            if (!StringUtil.isNotEmpty(houseBuilding)) {
                getData = true;
                finishRefresh();
                if(isXm){
                    Utils.showToast(mContext, "请选择座栋!");
                }
                return;
            } else {
                // The building goes out as louNo and the project as houseItemId; both are checked
                // before any other parameter is added.
                param.put("louNo", houseBuilding);
            }
            // A missing project always shows a prompt, while a missing building only does when
            // isXm is true; the building check runs first, so at most one prompt appears.
            if (!StringUtil.isNotEmpty(houseProjectId)) {
                getData = true;
                finishRefresh();
                Utils.showToast(mContext, "请选择需要查看的项目!");
                return;
            } else {
                param.put("houseItemId", houseProjectId);
            }
            // Asks for up to 999 units in one page, which the success handler groups by floor;
            // district, city, department, agent, sort, label and shi filters are not sent in this
            // mode.
            param.put("pageSize", "999");
            param.put("pageNo", loadMore.getPageNo());
            param.put("likeName", likeName);
            param.put("houseStatus", houseStatus);
            param.put("shoudingStatus", shoudingStatus);   //首定状态
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取房源列表返回：" + response);
                try {
                    ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                    // Cleared and reassigned as in mode 2, but here it holds the flat units that
                    // feed the grouping, while the rows come from houseHeJzList.
                    houseZzList.clear();
                    if (rs.getResult() != null && rs.getResult().getList() != null) {
                        houseZzList = rs.getResult().getList();//列表

                        //按房号、楼层排序
                        houseZzList = SortListUtil.sort(houseZzList, "fangNo", "asc");
                        // Sorted by fangNo and then by loucengA, both ascending; the last sort is
                        // on floor, which puts the units of one floor next to each other for the
                        // grouping pass below.
                        houseZzList = SortListUtil.sort(houseZzList, "loucengA", "asc");

                        // First pass opens a new group each time the floor differs from the
                        // previous unit's, starting from an empty string; e.g. floors 1, 1, 2 give
                        // groups 1 and 2, each named through setLouCheng.
                        List<HouseTypeData> josnList = new ArrayList<>();
                        String loucengData = "";
                        for (HouseType b : houseZzList) {
                            if (!loucengData.equals(b.getLoucengA())) {
                                loucengData = b.getLoucengA();
                                HouseTypeData housetypeData = new HouseTypeData();
                                List<HouseType> list = new ArrayList<>();
                                housetypeData.setLouCheng(loucengData);
                                housetypeData.setList(list);
                                josnList.add(housetypeData);
                            }
                        }

                        // Second pass puts each unit into every group whose floor equals its
                        // loucengA; with floors 1, 1, 2 this gives group 1 with two units and
                        // group 2 with one.
                        for (HouseTypeData housetypeData : josnList) {
                            for (HouseType b : houseZzList) {
                                if (housetypeData.getLouCheng().equals(b.getLoucengA())) {
                                    housetypeData.getList().add(b);
                                }
                            }
                        }

                        // houseHeJzList is pointed at the new groups so onItemClick and
                        // getListSize see the same rows the adapter was given.
                        houseHeJzList = josnList;
                        getAdapter().setNewData(josnList);

                        // isComplete and the background update run only when the result had a
                        // list.
                        loadMore.isComplete(response);
                        setListBackground();
                    }

                } catch (Exception e) {
                    e.toString();
                } finally {
                    getData = true;
                }
                finishRefresh();
            }

            @Override
            public void onFailure() {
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
        // Dispatches load-more by mode; onLoadmore only calls it when loadMore.isLoad() is true.
        if ("1".equals(statusType)) { //合租
            getMoreHeZuListData();
        } else if ("2".equals(statusType)) { //整租
            getMoreZhengZuListData();
        } else if ("3".equals(statusType)) { //集中式
            getMoreJiZhongListData();
        }
    }

    /**
     * Load-more for shared rental. It sends the same filters as the first page and leaves the
     * refresh gate alone.
     */
    private void getMoreHeZuListData() {
        // pageNo is read from loadMore as it stands, without the reset that the first-page fetch
        // does.
        JSONObject param = new JSONObject();
        String url = NetUrl.HEZU_HOUSETYPE;
        try {
            // Sends the same keys as getHeZuListData, so a change to one filter has to be made in
            // both.
            if (StringUtil.isNotEmpty(cityId)) {
                param.put("cityId", cityId);
            }
            param.put("quyuAId", quyuAId);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                param.put("quyuBId", quyuBId);
            }
            param.put("houseDepartmentId", buMenId);
            param.put("houseJJRUserId", houseJJRUserId);
            param.put("shoudingStatus", shoudingStatus);   //首定状态
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
            param.put("shi", isType);
            param.put("label", label);
            if ("0".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "asc");
            } else if ("1".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "desc");
            } else if ("2".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "asc");
            } else if ("3".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "desc");
            } else if ("4".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "asc");
            } else if ("5".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "desc");
            } else if ("6".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "asc");
            } else if ("7".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "desc");
            }
            param.put("pageSize", "10");
            param.put("pageNo", loadMore.getPageNo());
            param.put("likeName", likeName);
            param.put("houseStatus", houseStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    List<String> zhuHouseIdList = new ArrayList<>();
                    ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                    if (rs.getResult() != null && rs.getResult().getList() != null) {
                        //获取所有主房源ID
                        List<HouseType> allZhuHouse = rs.getResult().getList();
                        // Same first-seen removal of duplicate parentId values as the first page,
                        // limited to this page's units.
                        for (int i = 0; i < allZhuHouse.size(); i++) {
                            if (allZhuHouse.get(i) != null && StringUtil.isNotEmpty(allZhuHouse.get(i).getParentId())) {
                                if (zhuHouseIdList.size() != 0) {
                                    for (int j = 0; j < zhuHouseIdList.size(); j++) {
                                        if (zhuHouseIdList.get(j).equals(allZhuHouse.get(i).getParentId())) {//已存在这个id，跳出循环
                                            break;
                                        }
                                        if (j == (zhuHouseIdList.size() - 1)) {//遍历完成还没发现相同的parentId则添加进去
                                            zhuHouseIdList.add(allZhuHouse.get(i).getParentId());
                                            break;
                                        }
                                    }
                                } else {
                                    zhuHouseIdList.add(allZhuHouse.get(i).getParentId());
                                }
                            }
                        }
                        loadMore.isComplete(response);
                    }
                    // The child request appends groups for this page's parents; it is skipped
                    // offline, though the load-more spinner still ends below.
                    if (Utils.isNetworkAvailable(mContext)) {//获取子房源信息
                        getMoreZiHoseList(zhuHouseIdList);
                    }
                } catch (Exception e) {
                }
                // Ends load-more after the first request; getMoreZiHoseList ends it again when its
                // own request completes.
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
     * Load-more for mode 2: sends the same keys as getZhengZuListData, so filter changes belong in
     * both, and appends the new units to the adapter.
     */
    private void getMoreZhengZuListData() {
        JSONObject param = new JSONObject();
        String url = NetUrl.HEZU_HOUSEZHENGZU;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                param.put("cityId", cityId);
            }
            param.put("quyuAId", quyuAId);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                param.put("quyuBId", quyuBId);
            }
            param.put("houseDepartmentId", buMenId);
            param.put("houseJJRUserId", houseJJRUserId);
            if ("0".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "asc");
            } else if ("1".equals(sortId)) {
                param.put("sortFields", "ct");
                param.put("sortType", "desc");
            } else if ("2".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "asc");
            } else if ("3".equals(sortId)) {
                param.put("sortFields", "taizhang");
                param.put("sortType", "desc");
            } else if ("4".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "asc");
            } else if ("5".equals(sortId)) {
                param.put("sortFields", "kongzhiTian");
                param.put("sortType", "desc");
            } else if ("6".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "asc");
            } else if ("7".equals(sortId)) {
                param.put("sortFields", "quyuCName");
                param.put("sortType", "desc");
            }
            param.put("label", label);
            param.put("pageSize", "10");
            param.put("pageNo", loadMore.getPageNo());
            param.put("likeName", likeName);
            param.put("houseStatus", houseStatus);
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
            param.put("shi", isType);
            param.put("shoudingStatus", shoudingStatus);   //首定状态

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                    if (rs.getResult() != null && rs.getResult().getList() != null) {
                        // Appends this page's units after the rows already shown.
                        getAdapter().addData(rs.getResult().getList());
                    }
                    // isComplete runs even when the result list is missing.
                    loadMore.isComplete(response);
                } catch (Exception e) {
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
     * Load-more for mode 3: same building and project checks and the same keys as
     * getJiZhongListData, but both prompts show regardless of isXm.
     */
    private void getMoreJiZhongListData() {
        JSONObject param = new JSONObject();
        String url = NetUrl.HOUSE_TYPELIST;
        try {
            if (!StringUtil.isNotEmpty(houseBuilding)) {
                Utils.showToast(mContext, "请选择座栋!");
                return;
            } else {
                param.put("louNo", houseBuilding);
            }

            if (!StringUtil.isNotEmpty(houseProjectId)) {
                Utils.showToast(mContext, "请选择需要查看的项目!");
                return;
            } else {
                param.put("houseItemId", houseProjectId);
            }
            param.put("pageSize", "999");
            param.put("pageNo", loadMore.getPageNo());
            param.put("likeName", likeName);
            param.put("houseStatus", houseStatus);
            param.put("shoudingStatus", shoudingStatus);   //首定状态
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                    if (rs.getResult() != null && rs.getResult().getList() != null) {
                        // New units are added to the flat list that already holds earlier pages,
                        // and the whole list is then sorted and regrouped by floor, not just the
                        // new page.
                        houseZzList.addAll(rs.getResult().getList());//列表

                        //按房号、楼层排序
                        houseZzList = SortListUtil.sort(houseZzList, "fangNo", "asc");
                        houseZzList = SortListUtil.sort(houseZzList, "loucengA", "asc");

                        List<HouseTypeData> josnList = new ArrayList<>();
                        String loucengData = "";
                        for (HouseType b : houseZzList) {
                            if (!loucengData.equals(b.getLoucengA())) {
                                loucengData = b.getLoucengA();
                                HouseTypeData housetypeData = new HouseTypeData();
                                List<HouseType> list = new ArrayList<>();
                                housetypeData.setLouCheng(loucengData);
                                housetypeData.setList(list);
                                josnList.add(housetypeData);
                            }
                        }

                        for (HouseTypeData housetypeData : josnList) {
                            for (HouseType b : houseZzList) {
                                if (housetypeData.getLouCheng().equals(b.getLoucengA())) {
                                    housetypeData.getList().add(b);
                                }
                            }
                        }

                        // The groups built from the whole accumulated list are passed to addData.
                        getAdapter().addData(josnList);
                    }
                    // isComplete runs whether or not the page had a list.
                    loadMore.isComplete(response);
                } catch (Exception e) {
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
     * 获取子房源信息（合租）
     *
     * @param zhuHouseIdList 主房源集合
     */
    private void getZiHoseList(final List<String> zhuHouseIdList) {
        // Sends the parent ids with the status, rent range and shi filters; the other list filters
        // such as district, agent and label are not repeated here.
        String url = NetUrl.HEZU_HOUSEZIJIAN;
        JSONObject param = new JSONObject();
        try {
            param.put("ids", zhuHouseIdList);
            param.put("houseStatus", houseStatus);
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
            param.put("shi", isType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                // houseHeJzList is cleared in place, not replaced, and refilled below, so the
                // adapter and onItemClick keep using the same list object.
                houseHeJzList.clear();
                if (rs.getResult() != null && rs.getResult().getList() != null) {
                    //获取所有子房源
                    List<HouseType> allZiHouse = new ArrayList<>();
                    allZiHouse = rs.getResult().getList();
                    // Children are sorted by fangjianName before grouping, so each parent's units
                    // keep that order.
                    allZiHouse = SortListUtil.sort(allZiHouse, "fangjianName", "asc");//排序

                    // One group per parent id, in the order the ids were first seen in the unit
                    // list; the parent id is stored through setLouCheng, the same field mode 3
                    // uses for the floor.
                    for (int i = 0; i < zhuHouseIdList.size(); i++) {
                        HouseTypeData item = new HouseTypeData();
                        List<HouseType> list = new ArrayList<>();
                        item.setLouCheng(zhuHouseIdList.get(i));
                        item.setList(list);
                        houseHeJzList.add(item);
                    }

                    // Each child joins the group whose id equals its parentId; a child whose
                    // parent was not sent joins none, and a parent with no children keeps an empty
                    // group. E.g. ids [A, B] with children a1(A), b1(B), a2(A) give A:[a1, a2] and
                    // B:[b1].
                    for (HouseTypeData item : houseHeJzList) {
                        for (HouseType zhuHouse : allZiHouse) {
                            if (item.getLouCheng().equals(zhuHouse.getParentId())) {
                                item.getList().add(zhuHouse);
                            }
                        }
                    }
                }
                // Runs even when the result had no list, in which case the cleared list is shown
                // as empty.
                getAdapter().setNewData(houseHeJzList);
                setListBackground();
                // This is the second finishRefresh of a mode 1 refresh, made once the rows are in
                // place.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure houseHeJzList has not been cleared, so the previous rows stay.
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                setListBackground();
            }
        });
    }

    /**
     * 获取子房源信息（合租）（加载更多）
     *
     * @param zhuHouseIdList 主房源集合
     */
    private void getMoreZiHoseList(final List<String> zhuHouseIdList) {
        // Same request as getZiHoseList, but the groups go into a fresh list that is appended to
        // the adapter; houseHeJzList is not touched in this method.
        String url = NetUrl.HEZU_HOUSEZIJIAN;
        JSONObject param = new JSONObject();
        try {
            param.put("ids", zhuHouseIdList);
            param.put("houseStatus", houseStatus);
            param.put("minZujin", mMinZujin);    //租金区间
            param.put("maxZujin", mMaxZujin);
            param.put("shi", isType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<HouseType> rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {}.getType());
                if (rs.getResult() != null && rs.getResult().getList() != null) {
                    //获取所有子房源
                    List<HouseType> allZiHouse;
                    List<HouseTypeData> ziHouseIdList = new ArrayList<>();
                    allZiHouse = rs.getResult().getList();
                    allZiHouse = SortListUtil.sort(allZiHouse, "fangjianName", "asc");//排序

                    for (int i = 0; i < zhuHouseIdList.size(); i++) {
                        HouseTypeData item = new HouseTypeData();
                        List<HouseType> list = new ArrayList<>();
                        item.setLouCheng(zhuHouseIdList.get(i));
                        item.setList(list);
                        ziHouseIdList.add(item);
                    }

                    for (HouseTypeData item : ziHouseIdList) {
                        for (HouseType zhuHouse : allZiHouse) {
                            if (item.getLouCheng().equals(zhuHouse.getParentId())) {
                                item.getList().add(zhuHouse);
                            }
                        }
                    }
                    // Appended only when the response has a list; otherwise nothing is added and
                    // only the spinner ends.
                    getAdapter().addData(ziHouseIdList);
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
     * 设置房源标签
     */
    public void setLabel(String label) {
        // Accepts null, unlike most filter setters; the value is used from the next request on.
        this.label = label;
    }


    /**
     * 列表Item点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Modes 1 and 3 pass the tapped group's units to the drawer, and mode 2 wraps the single
        // tapped unit in a list; the first unit supplies the drawer header.
        List<HouseType> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(statusType)) { // 不为空
            // 合租=1,整租=2,集中式=3
            if (statusType.equals("1") || statusType.equals("3")) {
                // position indexes houseHeJzList directly, so it has to line up with the adapter's
                // rows.
                list = houseHeJzList.get(position).getList();
            } else if (statusType.equals("2")) {
                list.add(houseZzList.get(position));
            }
        }
        // An empty or null unit list opens nothing.
        if (list != null && list.size() > 0) {
            openDrawer(list, list.get(0), statusType);
        }
    }

    /**
     * Looks views up in the root inflated by onCreateView, not through Fragment.getView(); this
     * overload takes an id and needs onCreateView to have run.
     */
    private View getView(int layoutId) {
        return view.findViewById(layoutId);
    }

    /**
     * 关闭侧滑
     */
    public void closeDrawer() {
        // Closes the left drawer only when it is open, so calling it while closed does nothing.
        if (((DrawerLayout) getView(R.id.dl_fhs_drawer)).isDrawerOpen((getView(R.id.left_drawer)))) {
            ((DrawerLayout) getView(R.id.dl_fhs_drawer)).closeDrawer(getView(R.id.left_drawer));
        }
    }

    /**
     * 打开左侧抽屉
     *
     * @param item 当前楼层信息
     */
    public void openDrawer(final List<HouseType> list, HouseType item, String type) {
        // With a null item the header is left as it was, but the grid and drawer are still set up
        // from list.
        if (item != null) {

            TextView tv_hmj_housenum = (TextView) getView(R.id.tv_hmj_housenum);
            // Modes 1 and 2 show the taizhang number; when it is empty only the label is written
            // and visibility is left as it was. Mode 3 hides the field with INVISIBLE, which keeps
            // its space.
            if (type.equals("1") || type.equals("2")) { //设置房源编号
                if (StringUtil.isNotEmpty(item.getTaizhang())) {
                    tv_hmj_housenum.setVisibility(View.VISIBLE);
                    tv_hmj_housenum.setText("房源编号：" + item.getTaizhang());
                } else {
                    tv_hmj_housenum.setText("房源编号：");
                }
            } else {
                tv_hmj_housenum.setVisibility(View.INVISIBLE);
            }

            //设置标题
            String title = "";//标题
            String shangquanA = "";//A商圈
            String shangquanB = "";//B商圈
            String shangquanC = "";//C商圈
            String louCheng = "";//楼层  xx楼
            String men = "";// x单元
            String hao = ""; //x号
            if (StringUtil.isNotEmpty(item.getQuyuAName())) {
                shangquanA = item.getQuyuAName();
            }
            if (StringUtil.isNotEmpty(item.getQuyuBName())) {
                shangquanB = item.getQuyuBName();
            }
            if (StringUtil.isNotEmpty(item.getQuyuCName())) {
                shangquanC = item.getQuyuCName();
            }
            if (StringUtil.isNotEmpty(item.getLouNo())) {
                louCheng = item.getLouNo();
            }
            if (StringUtil.isNotEmpty(item.getMen())) {
                men = item.getMen();
            }
            if (StringUtil.isNotEmpty(item.getFangNo())) {
                hao = item.getFangNo();
            }
            // Title parts are added only when non-empty: louNo 5, men 2 and fangNo 301 give
            // 5栋2单元301, and with no louNo it starts at the unit, e.g. 2单元301. The three area names
            // are joined by spaces and the title follows the C area with no space.
            if(StringUtil.isNotEmpty(louCheng))
                title = louCheng + "栋";
            if(StringUtil.isNotEmpty(men))
                title += men + "单元";
            if(StringUtil.isNotEmpty(hao))
                title += hao;

            ((TextView) getView(R.id.tv_hmj_title)).setText(shangquanA + " " + shangquanB + " " + shangquanC + title);
        }

        //设置数据
        HorizontalHouseStateAdapter houseStateAdapter = new HorizontalHouseStateAdapter(type, mContext, R.layout.item_horizontalhousestate, list);
        // Shows the units in a three-column grid inside the drawer, with a new adapter built each
        // time the drawer opens.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        ((RecyclerView) getView(R.id.gv_hmj_allhouse)).setLayoutManager(manager);
        ((RecyclerView) getView(R.id.gv_hmj_allhouse)).setAdapter(houseStateAdapter);
        ((DrawerLayout) getView(R.id.dl_fhs_drawer)).openDrawer(getView(R.id.left_drawer));

        // The click handler reads from list, the same list given to the grid adapter, so position
        // maps to the tapped unit.
        houseStateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseType housingItem = list.get(position);
                // Details open only when StringUtil.isNotEmpty(getId()) returns true. The id is
                // passed both alone and inside the item.
                if (StringUtil.isNotEmpty(housingItem.getId())) {
                    Bundle b = new Bundle();
                    b.putSerializable("id", housingItem.getId());
                    b.putSerializable("housingItem", housingItem);
                    startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(b));
                }
            }
        });
    }

    /**
     * Ends the pull-to-refresh and marks load-more as not finished, so load-more can run again
     * after a new first page.
     */
    public void finishRefresh(){
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * Used when loadMore reports nothing more to load: tells the row adapter its load is complete
     * and ends the layout's load-more.
     */
    public void completeLoadMore(){
        getAdapter().loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Offline, load-more just ends; online it fetches only while loadMore.isLoad() allows,
        // otherwise it completes at once.
        if (Utils.isNetworkAvailable(mContext)) {
            if (loadMore.isLoad()) {//如果可以加载更多
                getMoreListData();
            } else {
                completeLoadMore();
            }
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts a fetch only when online and no first-page fetch is pending; otherwise
        // the animation is ended so the layout does not stay refreshing.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getListData();
        } else {
            finishRefresh();
        }
    }

    /**
     * Public entry for the host; the null check covers calls before onCreateView. Any running
     * refresh is ended and load-more reset before autoRefresh starts a new one through onRefresh.
     */
    public void toRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.finishRefresh();
            srl_rlv_refresh.setLoadmoreFinished(false);
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * Base for scroll listeners: on each scroll it enables load-more only while the list is at the
     * bottom, and reports direction when the absolute dy exceeds the threshold.
     */
    abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
        private int mScrollThreshold;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            //判断能否加载更多
            srl_rlv_refresh.setEnableLoadmore(isSlideToBottom(recyclerView));

            // The threshold starts at 0, so any non-zero dy counts until setScrollThreshold is
            // called; a dy exactly equal to the threshold does not.
            boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;

            if (isSignificantDelta) {
                // Positive dy calls onScrollUp and negative dy calls onScrollDown; e.g. with
                // threshold 10, dy 15 calls onScrollUp, dy -15 calls onScrollDown and dy 5 calls
                // neither.
                if (dy > 0) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
            }

        }
        abstract void onScrollUp();

        abstract void onScrollDown();

        public void setScrollThreshold(int scrollThreshold) {
            mScrollThreshold = scrollThreshold;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the touch listener registered in initData so the activity stops forwarding
        // touches to this view's detector; the cast again requires the host to be
        // HouseStateShowActivity.
        super.onDestroyView();
        ((HouseStateShowActivity)getActivity()).unregisterMyOnTouchListener(onTouchListener);
    }
}
