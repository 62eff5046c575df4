/*
 * Lists rental units for one of three modes picked by statusType ("1", "2" or "3") and opens a
 * side drawer with a 3-column grid of units when a list row is tapped. The host sets the filter
 * fields through the setters before onCreateView, because initData reads statusType once to build
 * the matching adapter. A pull-to-refresh calls getListData and a load-more calls getMoreListData,
 * and both dispatch on statusType to a pair of request methods. Mode "1" makes two requests: the
 * first collects parent ids and getZiHoseList fetches their children, grouped by parent. Mode "2"
 * shows the rows as one flat list, and mode "3" fetches one building's units and groups them by
 * floor. The fragment casts its activity to HouseStateShowAvailableActivity to register and
 * unregister a touch listener, so it only works inside that host.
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
import com.norlaria.agent.ui.activity.HouseStateShowAvailableActivity;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.adapter.HorizontalHouseStateAdapter;
import com.norlaria.agent.ui.adapter.HouseStateAdapter;
import com.norlaria.agent.ui.adapter.HouseStateMultipleAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.SortListUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HouseStateAvailableFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {
    /**
     * A quyuBId equal to this marker is treated the same as an empty one, so the "quyuBId" key is
     * left out of every list request.
     */
    public final String ISEMPTY = "isEmpty";
    private Context mContext;
    private View view;
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    /**
     * Only one of the two adapters is created, in initData, according to statusType; getAdapter
     * picks the same one back, so the other stays null.
     */
    private HouseStateAdapter zhengZuAdapter;
    private HouseStateMultipleAdapter heZuJiZhongAdapter;
    /**
     * Holds flat rows. In mode "2" these are the rows shown. In mode "3" they are the sorted rows
     * that are then grouped by floor. Each first-page response replaces the reference with the
     * list returned by the server.
     */
    private List<HouseType> houseZzList = new ArrayList<>();
    /**
     * Holds the groups shown in modes "1" and "3", and it is what getListSize counts and what
     * onItemClick indexes. Mode "1" refills this same list object in getZiHoseList, while mode "3"
     * assigns it a new list.
     */
    private List<HouseTypeData> houseHeJzList = new ArrayList<>();
    /**
     * Paging helper shared by every request. inItData is called before each first-page request,
     * getPageNo feeds "pageNo", isComplete receives the raw response, and onLoadmore asks isLoad
     * whether to fetch more.
     */
    private LoadMore loadMore;
    /**
     * Set to false while a first-page request is in flight and back to true in its finally block
     * or onFailure. onRefresh starts a new request only while this is true, so refreshes do not
     * overlap.
     */
    private boolean getData = true;
    private String likeName = "";
    private boolean loading = false;
    /* 手动接收参数 */
    private String shoudingStatus = null;
    private String quyuAId = "";
    private String quyuBId = "";
    private String buMenId = "";
    private String houseProjectId = "";
    private String houseBuilding = "";
    private String cityId = "";
    /**
     * The default "1" makes the first request sort by "ct" descending.
     */
    private String sortId = "1";
    private String houseJJRUserId = "";
    /**
     * Picks the mode for the adapter, the requests and the drawer. It must be set before
     * onCreateView, because initData builds the adapter only for the value it sees then.
     */
    private String statusType = "1";        // 房态类型
    private String houseStatus = "";        // 房源状态
    private String isType;                 // 室X厅X类型
    private String mMinZujin;      // 最低租金
    private String mMaxZujin;      // 最高租金
    /**
     * Only controls whether getJiZhongListData shows a toast when no building is chosen;
     * getMoreJiZhongListData shows that toast either way.
     */
    public boolean isXm;
    /**
     * Sent as "label" in the mode "1" and "2" requests and may be null, because setLabel does not
     * filter null.
     */
    private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Like most setters here, a null argument is ignored, so the field keeps its previous value or
     * its default.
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
     * Unlike most setters, this one and setMax store null as given, and the requests then put that
     * null under "minZujin" or "maxZujin".
     */
    public void setMin(String mMinZujin) {
        this.mMinZujin = mMinZujin;
    }

    public void setMax(String mMaxZujin) {
        this.mMaxZujin = mMaxZujin;
    }

    public void setType(String type) {
        if (type != null) {
            this.isType = type;
        }
    }

    public void setHouseBuilding(String houseBuilding) {
        if (houseBuilding != null) {
            this.houseBuilding = houseBuilding;
        }
    }

    public void setCityId(String cityId) {
        if (cityId != null) {
            this.cityId = cityId;
        }
    }

    /**
     * Accepts null or any string. A value outside "0" to "7" matches no sort branch, so no
     * "sortFields" or "sortType" key is sent.
     */
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setHouseJJRUserId(String houseJJRUserId) {
        if (houseJJRUserId != null) {
            this.houseJJRUserId = houseJJRUserId;
        }
    }

    public void setStatusType(String statusType) {
        if (statusType != null) {
            this.statusType = statusType;
        }
    }

    public void setHouseStatus(String houseStatus) {
        if (houseStatus != null) {
            this.houseStatus = houseStatus;
        }
    }


    public void setHouseXmZd(boolean isXm) {
        this.isXm = isXm;
    }

    /**
     * Read once in initData. Setting it to true before onCreateView makes the list refresh as soon
     * as the view is built; setting it later has no effect.
     */
    public void setloading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be inflated first, because getView(int) looks up every child through this
        // field.
        view = inflater.inflate(R.layout.fragment_housestate, container, false);
        // mContext must be set before initData, which uses it to build LoadMore and the adapters.
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }


    /**
     * Hides ll_fhs_shuju when the view is built; nothing else in this class shows it again.
     */
    private void initView() {
        srl_rlv_refresh = (SmartRefreshLayout) getView(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) getView(R.id.rv_rlv_recycler);
        getView(R.id.ll_fhs_shuju).setVisibility(View.GONE);
    }

    /**
     * Shows or hides the empty-list background according to getListSize, so it reflects the list
     * of the current mode.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(getListSize(), getView(R.id.ll_rlv_background),
                (TextView) getView(R.id.tv_rlv_tishi), "房态视图");
    }

    private void initData() {
        ((DrawerLayout) getView(R.id.dl_fhs_drawer)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        loadMore = new LoadMore(mContext);
        setListBackground();
        // Every mode except "1" hides rela_zongjian and gives ll_fh_kzlview a layout weight of
        // 0.33, filling its parent in both directions.
        if (!"1".equals(statusType)) {
            getView(R.id.rela_zongjian).setVisibility(View.GONE);
            getView(R.id.ll_fh_kzlview).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,  (float) 0.33));
        }
        // Modes "1" and "3" both use HouseStateMultipleAdapter over the grouped houseHeJzList,
        // while mode "2" uses HouseStateAdapter over the flat houseZzList. Any other value builds
        // no adapter, and setAdapter then receives null.
        if ("1".equals(statusType)) {
            heZuJiZhongAdapter = new HouseStateMultipleAdapter(statusType, mContext, R.layout.item_housingreportform, houseHeJzList, 1);
        } else if ("2".equals(statusType)) {
            zhengZuAdapter = new HouseStateAdapter(statusType, mContext, R.layout.item_housingreportform, houseZzList, "1");
        } else if ("3".equals(statusType)) {
            heZuJiZhongAdapter = new HouseStateMultipleAdapter(statusType, mContext, R.layout.item_housingreportform, houseHeJzList, 1);
        }
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rlv_recycler.setAdapter(getAdapter());

        srl_rlv_refresh.setEnableRefresh(true);
        // autoRefresh makes SmartRefreshLayout call onRefresh, which starts the first-page request
        // through getListData.
        if (loading) {
            srl_rlv_refresh.autoRefresh();
        }
        //设置 Touch  监听
        onTouchListener=new MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                gestureDetector.onTouchEvent(ev);
                return false;
            }
        };
        ((HouseStateShowAvailableActivity)getActivity()).registerMyOnTouchListener(onTouchListener);

        // Of all the gesture callbacks, only onFling acts; the others return false or do nothing.
        gestureDetector =new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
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
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                //Fling, 翻动意即快速地拖动一下。手指在触屏上迅速移动，并很快离开触摸屏。
                //e1为一个ACTION_DOWN MotionEvent
                //e2为最后一个ACTION_MOVE MotionEvent
                //velocityX为沿X轴的速度
                //velocityY为沿Y轴的速度
                if(e1.getY() - e2.getY() > FLIP_DISTANCE){
                    Log.i("MYTAG", "向上滑...");
                    getView(R.id.ll_fhs_shuju_kz).setVisibility(View.VISIBLE);
                    return true;
                }else if(e2.getY() - e1.getY() > FLIP_DISTANCE){
                    Log.i("MYTAG", "向下滑...");
                    getView(R.id.ll_fhs_shuju_kz).setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        // Listeners are attached only after the adapter exists. For statuses other than "1" to
        // "3", getAdapter returns null here.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        getAdapter().setOnItemClickListener(this);
    }
    /**
     * Minimum vertical fling travel, in the pixel coordinates of MotionEvent.getY, before onFling
     * counts a gesture as up or down.
     */
    protected static final float FLIP_DISTANCE = 50;//至少移动距离
    private GestureDetector gestureDetector;
    private MyOnTouchListener onTouchListener;
    /**
     * Reports the bottom once the visible extent plus the scroll offset reaches the total range.
     * For example, with a range of 2000, an extent of 800 and an offset of 1200, the sum is 2000,
     * which is at least 2000, so it returns true. A null view returns false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * On every scroll, load-more is enabled only while the list is at its bottom. A dy larger in
     * magnitude than mScrollThreshold triggers onScrollUp when positive and onScrollDown when
     * negative. The threshold starts at 0, so any nonzero dy counts. With a threshold of 10, a dy
     * of 15 triggers onScrollUp and a dy of -5 triggers nothing.
     */
    abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
        private int mScrollThreshold;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            srl_rlv_refresh.setEnableLoadmore(isSlideToBottom(recyclerView));
            boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
            if (isSignificantDelta) {
                if (dy > 0) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
            }
        }

        abstract void onScrollDown();

        abstract void onScrollUp();

        public void setScrollThreshold(int scrollThreshold) {
            mScrollThreshold = scrollThreshold;
        }
    }

    /**
     * Returns the adapter that initData built for the same statusType, and null for any status
     * outside "1", "2" and "3".
     */
    private BaseQuickAdapter getAdapter() {
        BaseQuickAdapter adapter = null;
        if ("1".equals(statusType)) {
            adapter = heZuJiZhongAdapter;
        } else if ("2".equals(statusType)) {
            adapter = zhengZuAdapter;
        } else if ("3".equals(statusType)) {
            adapter = heZuJiZhongAdapter;
        }
        return adapter;
    }


    private void initOnclickListenter() {
        getView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button on the empty-list background starts the same pull-to-refresh path
            // as a manual pull.
            case R.id.tv_rlv_again:
                srl_rlv_refresh.autoRefresh();
                break;
        }
    }

    /**
     * Returns 0 unless statusType passes StringUtil.isNotEmpty and is "1", "2" or "3". "1" and "3"
     * count groups in houseHeJzList; "2" counts rooms in houseZzList.
     */
    public int getListSize() {
        int statusSize = 0;
        if (StringUtil.isNotEmpty(statusType)) {
            if (statusType.equals("1") || statusType.equals("3")) {
                statusSize = houseHeJzList.size();
            } else if (statusType.equals("2")) {
                statusSize = houseZzList.size();
            }
        }
        return statusSize;
    }

    /**
     * Statuses other than "1", "2" and "3" send no request. onRefresh still has getData true in
     * that case, so later refreshes keep reaching this point.
     */
    private void getListData() {
        if ("1".equals(statusType)) {
            getHeZuListData();
        } else if ("2".equals(statusType)) {
            getZhengZuListData();
        } else if ("3".equals(statusType)) {
            getJiZhongListData();
        }
    }

    /**
     * First step of mode "1". It requests a page of rows only to learn their parent ids, then
     * hands those ids to getZiHoseList, whose response fills the list. getData stays false until
     * this first response arrives.
     */
    private void getHeZuListData() {
        getData = false;
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();

        String url = NetUrl.HEZU_HOUSETYPE_KZ;
        try {
            // cityId is sent only when StringUtil.isNotEmpty returns true for it, while quyuAId is
            // always sent.
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }

            jsonObject.put("quyuAId", quyuAId);
            // quyuBId is left out when StringUtil.isNotEmpty rejects it or when it equals the
            // ISEMPTY marker.
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                jsonObject.put("quyuBId", quyuBId);
            }
            jsonObject.put("houseDepartmentId", buMenId);
            jsonObject.put("houseJJRUserId", houseJJRUserId);
            jsonObject.put("label", label);
            jsonObject.put("likeName", likeName);
            // A houseStatus of "23" is not sent as is: the request carries "20" plus "weiDaoTime"
            // set to today's date as yyyy-MM-dd in the device's default time zone. Any other
            // non-empty value is sent unchanged, and an empty one sends no key.
            if (StringUtil.isNotEmpty(houseStatus)) {
                if (houseStatus.equals("23")) {
                    jsonObject.put("houseStatus", "20");
                    jsonObject.put("weiDaoTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                } else {
                    jsonObject.put("houseStatus", houseStatus);
                }
            }
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);
            // 排序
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

            // The page size goes out as the string "10", and the page number is read from loadMore
            // right after inItData.
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageNo", loadMore.getPageNo());
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(),url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取房源列表返回：" + response);

                try {
                    List<String> zhuHouseIdList = new ArrayList<>();

                    // fastjson parses the body into a ResultArray typed by the Gson TypeToken. Any
                    // parse or null failure inside this try jumps to the catch, so neither the id
                    // collection nor the second request happens.
                    ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        List<HouseType> houseTypeList = resultArray.getResult().getList();
                        for (int i = 0; i < houseTypeList.size(); i++) {
                            // Collects distinct parent ids in first-seen order, counting only rows
                            // whose parent id passes StringUtil.isNotEmpty. The inner loop stops on a
                            // match and appends only after checking the last entry, so A, B, A, C
                            // gives A, B, C. These ids drive the second request; the rows of this
                            // response are not shown themselves.
                            if (houseTypeList.get(i) != null && StringUtil.isNotEmpty(houseTypeList.get(i).getParentId())) {
                                if (zhuHouseIdList.size() != 0) {
                                    for (int a = 0; a < zhuHouseIdList.size(); a++) {
                                        if (zhuHouseIdList.get(a).equals(houseTypeList.get(i).getParentId())) {
                                            break;
                                        }
                                        if (a == zhuHouseIdList.size() - 1) {
                                            zhuHouseIdList.add(houseTypeList.get(i).getParentId());
                                            break;
                                        }
                                    }
                                } else {
                                    zhuHouseIdList.add(houseTypeList.get(i).getParentId());
                                }
                            }
                        }
                        // isComplete is called only when the response carries a non-null list.
                        loadMore.isComplete(response);
                    }
                    // Without a network the second request is skipped, and the groups already on
                    // screen stay unchanged.
                    if (Utils.isNetworkAvailable(mContext)) {
                        getZiHoseList(zhuHouseIdList);
                    }

                } catch (Exception e) {
                    e.toString();
                } finally {
                    // getData is released here, before the second request answers, so a new
                    // refresh can start while getZiHoseList is still pending.
                    getData = true;
                }
                // This stops the refresh indicator as soon as the first response is handled;
                // getZiHoseList calls finishRefresh again when its own response arrives.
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
     * Mode "2" fetches one page of flat rows. Unlike mode "1", houseStatus is sent exactly as set,
     * with no "23" mapping and no "weiDaoTime".
     */
    private void getZhengZuListData() {
        getData = false;
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();

        String url = NetUrl.HEZU_HOUSEZHENGZU_KZ;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("quyuAId", quyuAId);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                jsonObject.put("quyuBId", quyuBId);
            }
            jsonObject.put("houseDepartmentId", buMenId);
            jsonObject.put("houseJJRUserId", houseJJRUserId);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);
            jsonObject.put("label", label);

            // 排序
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
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("likeName", likeName);
            jsonObject.put("houseStatus", houseStatus);
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取房源列表返回：" + response);
                try {
                    ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());

                    // The list is cleared and then replaced by the response's list. When the
                    // response has no list, the list stays empty, so a failed lookup shows an
                    // empty list rather than stale rows.
                    houseZzList.clear();
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        houseZzList = resultArray.getResult().getList();
                    }
                    // The adapter gets the same list object that getListSize and onItemClick read,
                    // so positions in the adapter match positions in houseZzList.
                    getAdapter().setNewData(houseZzList);
                    setListBackground();
                    loadMore.isComplete(response);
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
     * Mode "3" needs both a building and a project. Missing either one releases getData, stops the
     * refresh and returns before any request is sent; the building toast appears only when isXm is
     * true.
     */
    private void getJiZhongListData() {
        getData = false;
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();

        String url = NetUrl.HOUSE_TYPELIST_KZ;
        try {
            if (!StringUtil.isNotEmpty(houseBuilding)) {
                getData = true;
                if (isXm) {
                    Utils.showToast(mContext, "请选择座栋!");
                }
                finishRefresh();
                return;
            }
            jsonObject.put("louNo", houseBuilding);

            if (!StringUtil.isNotEmpty(houseProjectId)) {
                getData = true;
                Utils.showToast(mContext, "请选择需要查看的项目!");
                finishRefresh();
                return;
            }
            jsonObject.put("houseItemId", houseProjectId);
            // The page size of "999" asks for a whole building in one request.
            jsonObject.put("pageSize", "999");
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("likeName", likeName);
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取房源列表返回：" + response);
                try {
                    ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());

                    houseZzList.clear();
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        houseZzList = resultArray.getResult().getList();
                        // Sorting by fangNo first and then by loucengA leaves the floor as the
                        // main order. Rooms keep their fangNo order within a floor only if
                        // SortListUtil.sort keeps equal elements in their existing order.
                        houseZzList = SortListUtil.sort(houseZzList, "fangNo", "asc");
                        houseZzList = SortListUtil.sort(houseZzList, "loucengA", "asc");

                        // Walking the floor-sorted rows, a new group opens each time loucengA
                        // differs from the previous group's label. For example, floors 1, 1, 2, 2,
                        // 3 give the groups "1", "2" and "3".
                        List<HouseTypeData> houseDataList = new ArrayList<>();
                        String getLoucengA = "";
                        for (HouseType houseType : houseZzList) {
                            if (!getLoucengA.equals(houseType.getLoucengA())) {
                                getLoucengA = houseType.getLoucengA();

                                HouseTypeData houseTypeData = new HouseTypeData();
                                ArrayList<HouseType> typeList = new ArrayList<>();
                                houseTypeData.setLouCheng(getLoucengA);
                                houseTypeData.setList(typeList);
                                houseDataList.add(houseTypeData);
                            }
                        }
                        // A second pass puts into each group every row whose loucengA equals the
                        // group's label, comparing every group against every row.
                        for (HouseTypeData houseTypeData : houseDataList) {
                            for (HouseType houseType : houseZzList) {
                                if (houseTypeData.getLouCheng().equals(houseType.getLoucengA())) {
                                    houseTypeData.getList().add(houseType);
                                }
                            }
                        }
                        // houseHeJzList takes the new group list, so getListSize and onItemClick
                        // follow what the adapter shows. The background is refreshed only inside
                        // this branch, when the response had a list.
                        houseHeJzList = houseDataList;
                        getAdapter().setNewData(houseDataList);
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
     * Load-more dispatches on the same statusType as getListData. These methods neither touch
     * getData nor call inItData, so paging continues from loadMore's current state.
     */
    private void getMoreListData() {
        if ("1".equals(statusType)) {
            getMoreHeZuListData();
        } else if ("2".equals(statusType)) {
            getMoreZhengZuListData();
        } else if ("3".equals(statusType)) {
            getMoreJiZhongListData();
        }
    }

    /**
     * Load-more for mode "1" repeats the first-page filters with loadMore's current page number,
     * then sends the collected parent ids to getMoreZiHoseList, which appends groups instead of
     * replacing them.
     */
    private void getMoreHeZuListData() {
        JSONObject jsonObject = new JSONObject();
        String url = NetUrl.HEZU_HOUSETYPE_KZ;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("quyuAId", quyuAId);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                jsonObject.put("quyuBId", quyuBId);
            }

            jsonObject.put("houseDepartmentId", buMenId);
            jsonObject.put("houseJJRUserId", houseJJRUserId);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);
            jsonObject.put("label", label);
            // 排序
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
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("likeName", likeName);

            if (StringUtil.isNotEmpty(houseStatus)) {
                if (houseStatus.equals("23")) {
                    jsonObject.put("houseStatus", "20");
                    jsonObject.put("weiDaoTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                } else {
                    jsonObject.put("houseStatus", houseStatus);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    List<String> zhuHouseIdList = new ArrayList<>();

                    ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        List<HouseType> houseTypeList = resultArray.getResult().getList();
                        for (int i = 0; i < houseTypeList.size(); i++) {
                            if (houseTypeList.get(i) != null && StringUtil.isNotEmpty(houseTypeList.get(i).getParentId())) {
                                if (zhuHouseIdList.size() != 0) {
                                    for (int a = 0; a < zhuHouseIdList.size(); a++) {
                                        if (zhuHouseIdList.get(a).equals(houseTypeList.get(i).getParentId())) {
                                            break;
                                        }
                                        if (a == zhuHouseIdList.size() - 1) {
                                            zhuHouseIdList.add(houseTypeList.get(i).getParentId());
                                            break;
                                        }
                                    }
                                } else {
                                    zhuHouseIdList.add(houseTypeList.get(i).getParentId());
                                }
                            }
                        }
                        loadMore.isComplete(response);
                    }
                    // As on the first page, the child request runs only with a network, and the
                    // load-more indicator is finished right after it is issued and again when its
                    // response arrives.
                    if (Utils.isNetworkAvailable(mContext)) {
                        getMoreZiHoseList(zhuHouseIdList);
                    }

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
     * Load-more for mode "2" sends the same filters as the first page, with loadMore's current
     * page number.
     */
    private void getMoreZhengZuListData() {
        JSONObject jsonObject = new JSONObject();
        String url = NetUrl.HEZU_HOUSEZHENGZU_KZ;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("quyuAId", quyuAId);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                jsonObject.put("quyuBId", quyuBId);
            }

            jsonObject.put("houseDepartmentId", buMenId);
            jsonObject.put("houseJJRUserId", houseJJRUserId);
            jsonObject.put("label", label);

            // 排序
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
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("likeName", likeName);
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        // addData appends the new rows to the adapter's data. Nothing is appended
                        // when the response has no list, yet isComplete still receives the
                        // response.
                        getAdapter().addData(resultArray.getResult().getList());
                    }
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
     * Load-more for mode "3" checks the same building and project as the first page and shows the
     * building toast regardless of isXm. Leaving early sends no request.
     */
    private void getMoreJiZhongListData() {
        JSONObject jsonObject = new JSONObject();
        String url = NetUrl.HOUSE_TYPELIST_KZ;
        try {
            if (!StringUtil.isNotEmpty(houseBuilding)) {
                Utils.showToast(mContext, "请选择座栋!");
                return;
            }
            jsonObject.put("louNo", houseBuilding);
            if (!StringUtil.isNotEmpty(houseProjectId)) {
                Utils.showToast(mContext, "请选择需要查看的项目!");
                return;
            }
            jsonObject.put("houseItemId", houseProjectId);

            jsonObject.put("pageSize", "999");
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("likeName", likeName);
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());

                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        // The new page is merged into the rows already held, and the whole set is
                        // re-sorted and regrouped from scratch. The adapter data is then replaced,
                        // not appended, so one floor spread across pages ends up as a single
                        // group.
                        houseZzList.addAll(resultArray.getResult().getList());
                        houseZzList = SortListUtil.sort(houseZzList, "fangNo", "asc");
                        houseZzList = SortListUtil.sort(houseZzList, "loucengA", "asc");

                        List<HouseTypeData> houseDataList = new ArrayList<>();
                        String getLoucengA = "";
                        for (HouseType houseType : houseZzList) {
                            if (!getLoucengA.equals(houseType.getLoucengA())) {
                                getLoucengA = houseType.getLoucengA();

                                HouseTypeData houseTypeData = new HouseTypeData();
                                ArrayList<HouseType> typeList = new ArrayList<>();
                                houseTypeData.setLouCheng(getLoucengA);
                                houseTypeData.setList(typeList);
                                houseDataList.add(houseTypeData);
                            }
                        }
                        for (HouseTypeData houseTypeData : houseDataList) {
                            for (HouseType houseType : houseZzList) {
                                if (houseTypeData.getLouCheng().equals(houseType.getLoucengA())) {
                                    houseTypeData.getList().add(houseType);
                                }
                            }
                        }
                        houseHeJzList = houseDataList;
                        getAdapter().setNewData(houseDataList);
                    }
                    // Unlike the first-page path, isComplete runs even when the response has no
                    // list.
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
     * Second step of mode "1". It fetches the child rows for the collected parent ids, builds one
     * group per id in the ids' order with the parent id stored as the group label, then files each
     * child under the group matching its parentId. For example, ids [A, B] with children a1(A),
     * b1(B), a2(A) give A:[a1, a2] and B:[b1], each in fangjianName order.
     */
    private void getZiHoseList(List<String> zhuHouseIdList) {
        String url = NetUrl.HEZU_HOUSEZIJIAN_KZ;
        JSONObject jsonObject = new JSONObject();
        try {
            // The id list is sent whole under "ids"; when it is empty, the request still goes out
            // with an empty list.
            jsonObject.put("ids", zhuHouseIdList);
            if (StringUtil.isNotEmpty(houseStatus)) {
                if (houseStatus.equals("23")) {
                    jsonObject.put("houseStatus", "20");
                    jsonObject.put("weiDaoTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                } else {
                    jsonObject.put("houseStatus", houseStatus);
                }
            }
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                }.getType());
                // houseHeJzList is emptied even when the result list is null; setNewData then
                // shows it empty.
                houseHeJzList.clear();
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    List<HouseType> houseTypeList = resultArray.getResult().getList();
                    // Children are sorted by fangjianName before filing, so each group keeps that
                    // order.
                    houseTypeList = SortListUtil.sort(houseTypeList, "fangjianName", "asc");
                    for (int i = 0; i < zhuHouseIdList.size(); i++) {
                        HouseTypeData houseTypeData = new HouseTypeData();
                        ArrayList<HouseType> typeList = new ArrayList<>();
                        houseTypeData.setLouCheng(zhuHouseIdList.get(i));
                        houseTypeData.setList(typeList);
                        houseHeJzList.add(houseTypeData);
                    }
                    for (HouseTypeData houseTypeData : houseHeJzList) {
                        for (HouseType houseType : houseTypeList) {
                            if (houseTypeData.getLouCheng().equals(houseType.getParentId())) {
                                houseTypeData.getList().add(houseType);
                            }
                        }
                    }
                }
                // The cleared and refilled houseHeJzList is handed back to the adapter, keeping
                // the adapter and onItemClick on the same list object.
                getAdapter().setNewData(houseHeJzList);
                setListBackground();
                // This finishRefresh ends the second step, after the one already called when the
                // first response was handled.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the previous groups are kept, because houseHeJzList is cleared only
                // on success.
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                setListBackground();
            }
        });
    }

    /**
     * Load-more counterpart of getZiHoseList. The groups are built into a fresh list and appended
     * with addData. A parent id seen on an earlier page therefore gets another group here rather
     * than joining the earlier one.
     */
    private void getMoreZiHoseList(List<String> zhuHouseIdList) {
        String url = NetUrl.HEZU_HOUSEZIJIAN_KZ;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", zhuHouseIdList);
            if (StringUtil.isNotEmpty(houseStatus)) {
                if (houseStatus.equals("23")) {
                    jsonObject.put("houseStatus", "20");
                    jsonObject.put("weiDaoTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                } else {
                    jsonObject.put("houseStatus", houseStatus);
                }
            }
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                }.getType());
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    List<HouseType> houseTypeList = resultArray.getResult().getList();
                    List<HouseTypeData> houseDataList = new ArrayList<>();
                    houseTypeList = SortListUtil.sort(houseTypeList, "fangjianName", "asc");
                    for (int i = 0; i < zhuHouseIdList.size(); i++) {
                        HouseTypeData houseTypeData = new HouseTypeData();
                        ArrayList<HouseType> typeList = new ArrayList<>();
                        houseTypeData.setLouCheng(zhuHouseIdList.get(i));
                        houseTypeData.setList(typeList);
                        houseDataList.add(houseTypeData);
                    }
                    for (HouseTypeData houseTypeData : houseDataList) {
                        for (HouseType houseType : houseTypeList) {
                            if (houseTypeData.getLouCheng().equals(houseType.getParentId())) {
                                houseTypeData.getList().add(houseType);
                            }
                        }
                    }
                    getAdapter().addData(houseDataList);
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
     * Picks the units for the drawer. Mode "1" uses every child in the tapped group, and mode "2"
     * uses the tapped row alone. Any other status leaves the list empty, so no drawer opens, and
     * the first unit supplies the drawer header.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<HouseType> houseTypeList = new ArrayList<>();
        if (StringUtil.isNotEmpty(statusType)) {
            if (statusType.equals("1")) {
                houseTypeList = houseHeJzList.get(position).getList();
            } else if (statusType.equals("2")) {
                houseTypeList.add(houseZzList.get(position));
            }
        }
        if (houseTypeList != null && houseTypeList.size() > 0) {
            openDrawer(houseTypeList, houseTypeList.get(0), statusType);
        }
    }

    /**
     * Looks up a child of the inflated view by id. It overloads the framework's no-argument
     * getView, and before onCreateView the view field is null.
     */
    private View getView(int id) {
        return view.findViewById(id);
    }

    /**
     * Closes the drawer only when it is open; the locked-closed mode set in initData still allows
     * this programmatic call.
     */
    public void closeDrawer() {
        if (((DrawerLayout) getView(R.id.dl_fhs_drawer)).isDrawerOpen(getView(R.id.left_drawer))) {
            ((DrawerLayout) getView(R.id.dl_fhs_drawer)).closeDrawer(getView(R.id.left_drawer));
        }
    }

    /**
     * Fills the drawer header from houseType and the grid from houseTypeList, then opens the
     * drawer. A null houseType skips the header but still shows the grid.
     */
    public void openDrawer(List<HouseType> houseTypeList, HouseType houseType, String state) {
        if (houseType != null) {
            TextView tv_hmj_housenum = (TextView) getView(R.id.tv_hmj_housenum);
            // For "1" and "2", the number line shows only its label when
            // StringUtil.isNotEmpty(getTaizhang()) is false, and label plus taizhang otherwise.
            if (state.equals("1") || state.equals("2")) {
                if (!StringUtil.isNotEmpty(houseType.getTaizhang())) {
                    tv_hmj_housenum.setText("房源编号：");
                } else {
                    tv_hmj_housenum.setVisibility(View.VISIBLE);
                    tv_hmj_housenum.setText("房源编号：" + houseType.getTaizhang());
                }
            } else {
                tv_hmj_housenum.setVisibility(View.INVISIBLE);
            }

            // Each address part falls back to "" when StringUtil.isNotEmpty rejects it, so a
            // missing part adds nothing.
            String quyuA = "";
            if (StringUtil.isNotEmpty(houseType.getQuyuAName())) {
                quyuA = houseType.getQuyuAName();
            }
            String quyuB = "";
            if (StringUtil.isNotEmpty(houseType.getQuyuBName())) {
                quyuB = houseType.getQuyuBName();
            }
            String quyuC = "";
            if (StringUtil.isNotEmpty(houseType.getQuyuCName())) {
                quyuC = houseType.getQuyuCName();
            }
            String loucengA = "";
            if (StringUtil.isNotEmpty(houseType.getLouNo())) {
                loucengA = houseType.getLouNo();
            }
            String loucengB = "";
            if (StringUtil.isNotEmpty(houseType.getMen())) {
                loucengB = houseType.getMen();
            }
            String loucengC = "";
            if (StringUtil.isNotEmpty(houseType.getFangNo())) {
                loucengC = houseType.getFangNo();
            }
            // The building and unit numbers get their unit words appended only when present. For
            // example, quyuA "X", quyuB "Y", quyuC "Z", louNo "3", men "2" and fangNo "501" give
            // "X Y Z3栋2单元501". The two spaces between the area names are always written.
            if (StringUtil.isNotEmpty(loucengA)) {
                loucengA = loucengA + "栋";
            }
            if (StringUtil.isNotEmpty(loucengB)) {
                loucengB = loucengB + "单元";
            }
            ((TextView) getView(R.id.tv_hmj_title)).setText(quyuA + " " + quyuB + " " + quyuC + loucengA + loucengB + loucengC);
        }
        // A new grid adapter with three columns is built on every open, over the same list the
        // click handler below indexes.
        HorizontalHouseStateAdapter horizontalHouseStateAdapter = new HorizontalHouseStateAdapter(state, mContext, R.layout.item_horizontalhousestate, houseTypeList);
        GridLayoutManager gmanager = new GridLayoutManager(getActivity(), 3);
        ((RecyclerView) getView(R.id.gv_hmj_allhouse)).setLayoutManager(gmanager);
        ((RecyclerView) getView(R.id.gv_hmj_allhouse)).setAdapter(horizontalHouseStateAdapter);
        ((DrawerLayout) getView(R.id.dl_fhs_drawer)).openDrawer(getView(R.id.left_drawer));

        horizontalHouseStateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the same houseTypeList the grid adapter was built
                // with.
                HouseType houseType = houseTypeList.get(position);
                // A tap does nothing unless StringUtil.isNotEmpty returns true for the id. Each state
                // checks its own permission code before opening HousingDetailsActivity with the id
                // and the whole HouseType, which putSerializable requires to be Serializable.
                if (StringUtil.isNotEmpty(houseType.getId())) {
                    if (state.equals("1")) {
                        if (Utils.havePermissi("fq_dz_hz_ckxq")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", houseType.getId());
                            bundle.putSerializable("housingItem", houseType);
                            startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                        } else {
                            Utils.showToast(getActivity(), "您还没有权限");
                        }
                    } else if (state.equals("2")) {
                        if (Utils.havePermissi("fq_dz_zz_ckxq")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", houseType.getId());
                            bundle.putSerializable("housingItem", houseType);
                            startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                        } else {
                            Utils.showToast(getActivity(), "您还没有权限");
                        }
                    } else if (state.equals("3")) {
                        if (Utils.havePermissi("fq_dz_jz_ckxq")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", houseType.getId());
                            bundle.putSerializable("housingItem", houseType);
                            startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                        } else {
                            Utils.showToast(getActivity(), "您还没有权限");
                        }
                    }
                }
            }
        });
    }

    /**
     * Besides stopping the refresh indicator, this resets the load-more-finished flag, so
     * load-more can run again after each refresh.
     */
    public void finishRefresh() {
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * Used when loadMore reports nothing more to load: it marks the adapter's own load-more as
     * done and stops the layout's indicator without sending a request.
     */
    public void completeLoadMore() {
        getAdapter().loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Without a network the indicator is simply stopped. Otherwise loadMore.isLoad decides between
     * fetching the next page and ending the load-more.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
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

    /**
     * A refresh is skipped, with only its indicator stopped, when there is no network or when a
     * first-page request is still in flight (getData false).
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getListData();
        } else {
            finishRefresh();
        }
    }

    /**
     * srl_rlv_refresh exists only after onCreateView, so calling this earlier does nothing.
     * Otherwise it goes through onRefresh like a manual pull.
     */
    public void toRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((HouseStateShowAvailableActivity)getActivity()).unregisterMyOnTouchListener(onTouchListener);
    }
}
