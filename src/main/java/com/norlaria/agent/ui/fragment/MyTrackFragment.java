/*
 * Shows on a Baidu map the staff whose latest tracked position is less than ten minutes old. On
 * creation the map is centred, a position query runs if the network is up, and a handler timer
 * repeats that query every 60000 ms until the view is destroyed. Each successful query stores the
 * entities in mRealtimeLocationList. Then either onGetName refetches all users (when mShowAllUsers
 * is set) or the current selection is reused. setStaffInfoData joins users to entities by id,
 * keeps the fresh ones in mOnlinePeopleList, and onItemDrawerClick redraws one marker each and
 * recentres. openDrawer lets the user narrow mCompanyUserList to a department or a person.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.EntitiesBean;
import com.norlaria.agent.bean.LatingBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.UserPicBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyTrackFragment extends Fragment implements View.OnClickListener {


    private Context mContext;
    private View view;

    private RelativeLayout rl_frl_wzsear;
    private TextView tv_frl_wzygname;
    private ImageView iv_frl_wzygdetle;

    private MapView mv_frl_mapview;  //定位地图
    private BaiduMap mBaiduMap;
    /**
     * Latest tracked entities from the last position query. Each successful parse replaces the
     * whole list, and it is cleared first, so a response without an entities array leaves it
     * empty.
     */
    private List<EntitiesBean> mRealtimeLocationList = new ArrayList<>();
    private List<LatingBean> mOnlinePeopleList = new ArrayList<>();//所有用户地址点（在线使用）
    /**
     * Users whose positions may be shown: the whole company after onGetName, or the department or
     * person picked in openDrawer. setStaffInfoData joins it with mRealtimeLocationList by id.
     */
    private List<UserPicBean> mCompanyUserList = new ArrayList<>();
    /**
     * True while no department or person is selected. It decides whether each position result
     * refetches the user list or reuses the current selection.
     */
    private boolean mShowAllUsers = true;

    //百度鹰眼
    private int TIME = 60000;// 1分钟
    /**
     * The handler and the runnable form the repeating timer. A no-argument Handler is bound to the
     * looper of the thread that creates it, so each query is started there.
     */
    Handler handler = new Handler();
    /**
     * Re-posts itself before querying, so an exception thrown from onQueryList is only logged and
     * the next run 60000 ms later is still scheduled.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                // handler自带方法实现定时器
                handler.postDelayed(this, TIME);
                //百度鹰眼
                onQueryList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mytrack, container, false);
        mContext = getActivity();
        // initView must come first, because initData reads the map view it finds and the click
        // wiring needs the icon view.
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer. Without this the runnable would keep re-posting itself and querying
        // after the view and the map are gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    private void initView() {
        rl_frl_wzsear = (RelativeLayout) view.findViewById(R.id.rl_frl_wzsear);
        tv_frl_wzygname = (TextView) view.findViewById(R.id.tv_frl_wzygname);
        iv_frl_wzygdetle = (ImageView) view.findViewById(R.id.iv_frl_wzygdetle);
        mv_frl_mapview = (MapView) view.findViewById(R.id.mv_frl_mapview);
    }

    /**
     * Centres the map and runs a first query only when the network is up. The timer then starts
     * either way, so an offline start still gets a query one minute later.
     */
    private void initData() {

        //百度地图
        mBaiduMap = mv_frl_mapview.getMap();
        //初始化页面当前位置定位
        setUserMapCenter();
        //开启定时器1分钟查询在线
        if (Utils.isNetworkAvailable(mContext)) {
            //百度鹰眼
            onQueryList();
        }
        handler.postDelayed(runnable, TIME);

    }

    private void initOnclickListenter() {
        iv_frl_wzygdetle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frl_wzygdetle:
                // Adds a marker for each online person on top of the overlays already on the map,
                // without clearing them. The zoom ends at 6 once the loop has run at least once;
                // with an empty list only the label and the icon change.
                tv_frl_wzygname.setText("所有员工");
                iv_frl_wzygdetle.setVisibility(View.GONE);
                //所有人只展示坐标点
                if (mOnlinePeopleList != null && mOnlinePeopleList.size() > 0) {
                    for (int i = 0; i < mOnlinePeopleList.size(); i++) {
                        View viewh = View.inflate(mContext, R.layout.map_head_pic, null);
                        TextView tv_item_mi_popi =
                                (TextView) viewh.findViewById(R.id.tv_item_mi_popi);
                        tv_item_mi_popi.setText(mOnlinePeopleList.get(i).getName());

                        BitmapDescriptor bmHead =
                                BitmapDescriptorFactory.fromView(viewh);
                        Double lat = mOnlinePeopleList.get(i).getLatitude();
                        Double lng = mOnlinePeopleList.get(i).getLongitude();
                        LatLng markPoint = new LatLng(lat, lng);
                        MarkerOptions options = new MarkerOptions()
                                .position(markPoint)
                                .icon(bmHead)
                                .zIndex(3)
                                .draggable(true);
                        mBaiduMap.addOverlay(options);

                        MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomTo(6.0f);
                        mBaiduMap.setMapStatus(msu2);
                    }
                }
                break;
        }
    }

    /**
     * 区域选择选框
     */
    public void openDrawer() {
        // Picking a department or a person narrows mCompanyUserList and redraws at once from the
        // positions already held. Choosing all sets mShowAllUsers and refetches the full user
        // list; backing out or picking any department only relabels.
        DepartmentAndPersonSelectPopupWindow mMoreWindow = new DepartmentAndPersonSelectPopupWindow(mContext, 0, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean departmentBean) {
                mShowAllUsers = false;
                mCompanyUserList.clear();
                // With an empty department the list stays empty, so setStaffInfoData below clears
                // every marker after the toast.
                if (departmentBean.getPersonList() != null && departmentBean.getPersonList().size() > 0) {
                    for (int i = 0; i < departmentBean.getPersonList().size(); i++) {
                        UserPicBean bean = new UserPicBean();
                        bean.setId(departmentBean.getPersonList().get(i).getId());
                        bean.setNickName(departmentBean.getPersonList().get(i).getNickName());
                        mCompanyUserList.add(bean);
                    }
                } else {
                    Utils.showToast(mContext, "该部门下没有人员！");
                }
                setStaffInfoData();
                tv_frl_wzygname.setText(departmentBean.getDepartmentName());
                tv_frl_wzygname.setTextColor(mContext.getResources().getColor(R.color.green_style));
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean departmentBean) {
                mShowAllUsers = false;
                mCompanyUserList.clear();
                UserPicBean bean = new UserPicBean();
                bean.setId(departmentBean.getPersonId());
                bean.setNickName(departmentBean.getPersonName());
                mCompanyUserList.add(bean);
                tv_frl_wzygname.setText(departmentBean.getPersonName());
                tv_frl_wzygname.setTextColor(mContext.getResources().getColor(R.color.green_style));
                setStaffInfoData();
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean departmentBean) {
                tv_frl_wzygname.setText(departmentBean.getDepartmentName());
                tv_frl_wzygname.setTextColor(mContext.getResources().getColor(R.color.green_style));
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean departmentBean) {
                tv_frl_wzygname.setText(departmentBean.getDepartmentName());
                tv_frl_wzygname.setTextColor(mContext.getResources().getColor(R.color.green_style));
            }

            @Override
            public void onClickAllDepartment() {
                mShowAllUsers = true;
                mCompanyUserList.clear();
                onGetName();
                tv_frl_wzygname.setText("所有人员");
                tv_frl_wzygname.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            @Override
            public void onDismiss() {
            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_department_and_person, null);
        mMoreWindow.init(rl_frl_wzsear, view);
    }

    //百度鹰眼
    private void onQueryList() {
        //10分钟前的时间（秒）
        long phoneTime = (System.currentTimeMillis() - 600000L) / 1000L;
        //再往前推1分钟作为活跃起始时间
        long startTime = phoneTime - 60L;
        // 鹰眼实体检索，按定位时间倒序
        String url = OtherNetUrl.YINGYAN_ENTITY_SEARCH + "?ak=YOUR_BAIDU_AK&service_id=YOUR_SERVICE_ID&page_size=1000&mcode=YOUR_MCODE;com.norlaria.agent&page_index=1&sortby=loc_time:desc&active_time=" + startTime;
        // active_time is in seconds and lies eleven minutes back: for a clock of 1700000000000 ms,
        // phoneTime is 1699999400 and startTime is 1699999340. A failed request leaves the earlier
        // positions and markers as they were.
        AbHttpManager.getInstance().get(mContext.getApplicationContext(), url, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                // Cleared before parsing, so a response without entities, or one that fails to
                // parse, leaves no positions and no redraw follows.
                mRealtimeLocationList.clear();
                JSONObject map;
                try {
                    map = JSON.parseObject(result);
                    if (map.getJSONArray("entities") != null) {
                        // The entities array that fastjson parsed is written back to a JSON string
                        // so that Gson can read it into a typed List<EntitiesBean>.
                        String jsonEntitiesBean = JSONObject.toJSONString(map.getJSONArray("entities"),
                                SerializerFeature.WriteClassName);
                        Gson gson = new Gson();
                        mRealtimeLocationList = gson.fromJson(jsonEntitiesBean,
                                new TypeToken<List<EntitiesBean>>() {
                                }.getType());
                        // While all users are shown, each successful position query also refetches
                        // the user list and the merge runs in that callback. Otherwise the current
                        // selection is matched again here.
                        if (mShowAllUsers) {
                            onGetName();
                        } else {
                            setStaffInfoData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //获取所有人的信息
    public void onGetName() {
        // Posts with no parameters. On success the company list becomes the server's list, or
        // stays empty when the result or its list is missing, and the redraw that follows then
        // clears the map. A failure changes nothing.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_ALL_AGENT, null, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String result) {
                mOnlinePeopleList.clear();
                mCompanyUserList.clear();
                ResultArray u = JSON.parseObject(result.toString(), new TypeToken<ResultArray<UserPicBean>>() {
                }.getType());
                if (u.getResult() != null) {
                    if (u.getResult().getList() != null) {
                        mCompanyUserList = u.getResult().getList();
                    }
                }
                //业务逻辑
                setStaffInfoData();

            }

            @Override
            public void onFailure() {

            }
        });
    }

    //员工地址信息处理
    private void setStaffInfoData() {
        // Rebuilds the shown list from scratch by matching each user's id against each
        // entity_name. Every match with a fresh enough fix becomes one entry, so a user with
        // several matching entities gets several markers. Any exception, such as from a null id,
        // skips the redraw.
        try {
            mOnlinePeopleList.clear();
            //数据处理
            for (UserPicBean bean : mCompanyUserList) {
                for (EntitiesBean entitiesBean : mRealtimeLocationList) {
                    if (bean.getId().equals(entitiesBean.getEntity_name())) {
                        //判断在线
                        //距当前时间10分钟内为在线
                        String thisTimer = String.valueOf(System.currentTimeMillis() - 1000 * 60 * 10).substring(0, String.valueOf(System.currentTimeMillis() - 1 * 1000 * 60 * 10).length() - 3);
                        Log.e("TAG-----", "人员在线时间：" + DateUtils.timeStampToStringDate(Long.toString(entitiesBean.getLatest_location().getLoc_time()), null));
                        if (Long.valueOf(thisTimer) < entitiesBean.getLatest_location().getLoc_time()) {
                            //在线
                            LatingBean latingBean = new LatingBean();
                            // Every entry built here is marked online, so onItemDrawerClick draws
                            // it with the online colour and icon.
                            latingBean.setOnline(true);
                            latingBean.setId(bean.getId());
                            latingBean.setName(bean.getNickName());
                            latingBean.setLatitude(entitiesBean.getLatest_location().getLatitude());
                            latingBean.setLongitude(entitiesBean.getLatest_location().getLongitude());
                            mOnlinePeopleList.add(latingBean);
                        }
                    }
                }
            }

            // The redraw and the recentring run on every call, also when nothing matched.
            onItemDrawerClick();
        } catch (Exception e) {
        }
    }

    /**
     * A non-empty list clears earlier overlays and adds one marker per person. An empty list
     * clears every overlay. In both cases the view is then recentred.
     */
    private void onItemDrawerClick() {
        //地图显示人员分布嘻嘻
        if (mOnlinePeopleList != null && mOnlinePeopleList.size() > 0) {
            // Clearing first stops markers from earlier queries from piling up, since this runs
            // after every successful position query.
            mBaiduMap.clear();
            for (int i = 0; i < mOnlinePeopleList.size(); i++) {

                // Each marker icon is a view inflated per person and turned into a bitmap. It
                // shows the name over a background chosen by the online flag.
                View viewh = View.inflate(mContext, R.layout.map_head_pic, null);
                TextView tv_item_mi_popi =
                        (TextView) viewh.findViewById(R.id.tv_item_mi_popi);
                ImageView iv_head_background =
                        (ImageView) viewh.findViewById(R.id.iv_head_background);

                if (mOnlinePeopleList.get(i).isOnline()) {
                    tv_item_mi_popi.setTextColor(mContext.getResources().
                            getColor(R.color.Gradient_right));
                    iv_head_background.setImageDrawable(mContext.getResources().
                            getDrawable(R.drawable.icon_start));
                } else {
                    tv_item_mi_popi.setTextColor(mContext.getResources().
                            getColor(R.color.hui9f9f9f));
                    iv_head_background.setImageDrawable(mContext.getResources().
                            getDrawable(R.drawable.icon_end));
                }
                tv_item_mi_popi.setText(mOnlinePeopleList.get(i).getName());

                BitmapDescriptor bmHead =
                        BitmapDescriptorFactory.fromView(viewh);
                Double lat = mOnlinePeopleList.get(i).getLatitude();
                Double lng = mOnlinePeopleList.get(i).getLongitude();
                LatLng markPoint = new LatLng(lat, lng);
                MarkerOptions options = new MarkerOptions()
                        .position(markPoint)
                        .icon(bmHead)
                        .zIndex(3)
                        .draggable(true);
                mBaiduMap.addOverlay(options);
            }
        } else {
            mBaiduMap.clear();
        }
        //初始化页面当前位置定位
        setUserMapCenter();
    }


    //加载地图中心点
    private void setUserMapCenter() {
        try {
            LatLng latLngg = null;
            // Uses the coordinates in Constants when neither is 0.0, otherwise the current user's
            // stored strings, and with neither the target stays null. A string that does not parse
            // throws; the exception is logged and the map keeps its view.
            if (0.0 != Constants.LAT && 0.0 != Constants.LNG) {
                latLngg = new LatLng(Constants.LAT, Constants.LNG);
            } else {
                if (BaseApplication.getCurrentUser() != null) {
                    if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getLat()) &&
                            StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getLng())) {
                        double lat =
                                Double.parseDouble(BaseApplication.getCurrentUser().getLat());
                        double lng =
                                Double.parseDouble(BaseApplication.getCurrentUser().getLng());
                        latLngg = new LatLng(lat, lng);
                    }
                }
            }
            // Zoom 10 here, so every redraw also resets the zoom of 6 set by the click handler.
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLngg).zoom(10).build());
            mBaiduMap.setMapStatus(msu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
