/*
 * Shows one person's recorded route on a Baidu map for a recent time window that the user picks.
 * When the fragment becomes visible, it defaults to the current user and the last 24 hours.
 * Picking a person through SelectPersonActivity, or a window through the options picker, resets
 * endTime and startTime and calls setMapinit. setMapinit clears the map, sets processing options
 * and starts a paged queryHistoryTrack. The track listener splits returned points into segments
 * wherever two neighbouring points are 500 metres or more apart, draws each segment, and asks for
 * the next page while the total exceeds the points fetched so far.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.api.analysis.DrivingBehaviorResponse;
import com.baidu.trace.api.analysis.OnAnalysisListener;
import com.baidu.trace.api.analysis.StayPointResponse;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.bigkoo.pickerview.OptionsPickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.activity.SelectPersonActivity;
import com.norlaria.agent.utils.BaiDuMapUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

//历史轨迹查询
public class HistoricalTrackFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Context mContext;

    private LinearLayout ll_fmr_gjsear;// 轨迹查询选择项的线性布局
    private TextView tv_fmr_gjygname;// 轨迹查询选择项的员工姓名
    private TextView tv_fmr_gjygtime;// 轨迹查询选择项的查询时间
    private MapView mv_fmr_mapview;// 地图

    /**
     * Holds the chosen person's id, sent as the request's entity name; it stays empty until a user
     * or person with a non-empty id is set.
     */
    private String entityName = "";// 查询的实体名
    /**
     * In seconds, always derived as endTime minus the chosen window length.
     */
    private long startTime = 0;// 开始时间
    /**
     * Times are in seconds, not milliseconds. endTime is set to the current time whenever a
     * new range is chosen, and the picker measures its ranges back from this value.
     */
    private long endTime = System.currentTimeMillis() / 1000;// 结束时间
    /**
     * One-based page number, reset to 1 by setMapinit and advanced by the track listener while
     * more points remain.
     */
    private int pageIndex = 1; //  页码索引
    private ArrayList<String> mList; // 存放查询时间的数据列表
    Personnel user; //存放人员信息
    /**
     * initRequest takes the next value from this counter, so every request sent gets a new tag.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger(); //请求标识

    /**
     * A single request object is reused for every query and page, so each call overwrites the
     * fields set before.
     */
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(); // 历史轨迹请求对象
    private OnTrackListener mTrackListener = null; //轨迹监听
    private OnAnalysisListener mAnalysisListener = null; //分析监听

    /**
     * Points of the segment currently being built; onDestroy sets it to null, which the listener
     * checks for.
     */
    private List<LatLng> trackPoints = new ArrayList<>(); // 轨迹坐标点
    private BaiDuMapUtil baiDuMapUtil = null;// 地图实例

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_historicaltrack, container, false);
        mContext = getActivity();
        // initView must run before initData, because initData passes the map view to
        // BaiDuMapUtil.init and builds the listener that every query uses.
        initView();// 加载布局
        initData();// 获取数据
        initOnclickListenter();// 为控件添加监听
        return view;
    }

    // 初始化各个控件
    private void initView() {
        ll_fmr_gjsear = view.findViewById(R.id.ll_fmr_gjsear);
        tv_fmr_gjygname = view.findViewById(R.id.tv_fmr_gjygname);
        tv_fmr_gjygtime = view.findViewById(R.id.tv_fmr_gjygtime);
        mv_fmr_mapview = view.findViewById(R.id.mv_fmr_mapview);

    }

    // 加载数据
    private void initData() {
        baiDuMapUtil = BaiDuMapUtil.getInstance();// 获取地图实例
        baiDuMapUtil.init(mv_fmr_mapview);
        initListener();//初始化监听
        // The order of these labels must match the switch in getQuery: index 0 is 24 hours, 1 is
        // 12, 2 is 6, 3 is 3 and 4 is 1 hour.
        mList = new ArrayList<>();// 初始化时间段数据
        mList.add("查询之前24小时内");
        mList.add("查询之前12小时内");
        mList.add("查询之前6小时内");
        mList.add("查询之前3小时内");
        mList.add("查询之前1小时内");

    }

    // 设置点击监听事件
    private void initOnclickListenter() {
        tv_fmr_gjygname.setOnClickListener(this);
        tv_fmr_gjygtime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fmr_gjygname:// 选择员工
                Intent ii = new Intent(mContext, SelectPersonActivity.class);
                // Request code 2 is the one onActivityResult checks for.
                startActivityForResult(ii, 2);
                break;
            case R.id.tv_fmr_gjygtime: // 选择查询时间
                getQuery();
                break;
        }
    }
    private void setMapinit() {
        // Clearing both the overlays and the point list keeps a new query from joining or mixing
        // with the previous route.
        mv_fmr_mapview.getMap().clear();// 地图清空
        trackPoints.clear();// 坐标点数据清空
        // 前处理
        ProcessOption option = new ProcessOption();
        // 精度过滤阈值
        option.setRadiusThreshold(300);
        // Walking mode is used both here and in the supplement mode set below.
        option.setTransportMode(TransportMode.walking);
        option.setNeedDenoise(true);// 去噪
        option.setNeedVacuate(true);// 抽稀
        option.setNeedMapMatch(true);// 绑路
        historyTrackRequest.setProcessOption(option);
        // 纠偏处理
        historyTrackRequest.setSupplementMode(SupplementMode.walking);
        historyTrackRequest.setProcessed(true);
        // Every new query restarts at the first page.
        pageIndex = 1;
        queryHistoryTrack();//轨迹查询
    }
    /**
     * 回调函数——人员选择
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //结果处理
        if (requestCode == 2) {
            // If the result carries no bundle or no staff info, user keeps its earlier value; if
            // that is non-null, the picker still opens for it.
            if (data != null && data.getBundleExtra("bundle") != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle.getSerializable("staffInfo")!=null){
                    user = (Personnel) bundle.getSerializable("staffInfo");
                }

            }
            if (user != null) {
                // 填充人员信息
                if (StringUtil.isNotEmpty(user.getNickName())) {
                    tv_fmr_gjygname.setText(user.getNickName());
                }
                if (StringUtil.isNotEmpty(user.getId())) {
                    entityName = user.getId();
                }
                // Choosing a person only opens the time picker; the query runs when a time window
                // is picked.
                getQuery();// 选中人员后请求轨迹
            }
        }
    }

    /**
     * 为了控制碎片是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // 轨迹页显示时，自动锁定到当前位置

            // The map is recentred only when the stored global coordinates are not the zero point.
            if (!Utils.isZeroPoint(Constants.LAT, Constants.LNG)) {
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(Constants.LAT, Constants.LNG)).build());
                mv_fmr_mapview.getMap().setMapStatus(update);
            }
            // Each time the fragment becomes visible, this resets to the current user and a
            // 24-hour window and queries again, replacing a person chosen earlier.
            getUserInFo();// 获取用户信息
            Log.e("tag", "A```````````11111111111111");
        }
    }

    // 获取用户信息和设置用户信息初始数据
    private void getUserInFo() {
        if (BaseApplication.getCurrentUser() != null) {
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) { //昵称
                tv_fmr_gjygname.setText(BaseApplication.getCurrentUser().getNickName());
            }
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                entityName = BaseApplication.getCurrentUser().getId();
            }
            endTime = System.currentTimeMillis() / 1000;
            // 24 * 60 * 60 is 86,400 seconds; for example, an endTime of 1,000,000 gives a
            // startTime of 913,600.
            startTime = endTime - 24 * 60 * 60;
            tv_fmr_gjygtime.setText("查询之前24小时内");
            setMapinit();// 地图相关初始化
        }
    }
    // 历史轨迹的查询条件的选择
    private void getQuery() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String tx = mList.get(options1);
                tv_fmr_gjygtime.setText(tx);
                // endTime is refreshed at the moment of picking, so the window always ends now.
                endTime = System.currentTimeMillis() / 1000;
                switch (options1) {
                    case 0://24小时
                        startTime = endTime - 24 * 60 * 60;
                        setMapinit();
                        break;
                    case 1://12小时
                        startTime = endTime - 12 * 60 * 60;
                        setMapinit();
                        break;
                    case 2: //6小时
                        startTime = endTime - 6 * 60 * 60;
                        setMapinit();
                        break;
                    case 3://3小时
                        startTime = endTime - 3 * 60 * 60;
                        setMapinit();
                        break;
                    case 4: //1小时
                        startTime = endTime - 60 * 60;
                        setMapinit();
                        break;
                }
            }
        }).setTitleText("时间段选择")
                .setDividerColor(Color.parseColor("#666666"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(mList);//一级选择器
        pvOptions.show();
    }

    /**
     * 初始化请求参数
     */
    public void initRequest(BaseRequest request) {
        // 请求标识
        request.setTag(mSequenceGenerator.incrementAndGet());
        // 服务id（占位值）
        request.setServiceId(0L);
    }

    // 查询轨迹
    private void queryHistoryTrack() {
        // initRequest runs first, so every page request carries a new tag.
        initRequest(historyTrackRequest);//加工请求数据
        historyTrackRequest.setEntityName(entityName);//设置entity标识
        historyTrackRequest.setStartTime(startTime);//开始时间
        historyTrackRequest.setEndTime(endTime);//结束时间
        historyTrackRequest.setPageIndex(pageIndex);//页码
        // A page size of 5000 matches the 5000 used in the listener's check for more pages.
        historyTrackRequest.setPageSize(1000 * 5);//单页大小
        if (BaseApplication.getInstance() != null) {
            // If there is no application instance, no request is sent and nothing is shown.
            BaseApplication.getInstance().mClient.queryHistoryTrack(historyTrackRequest, mTrackListener);//历史轨迹请求
        }
    }

    //轨迹监听器
    private void initListener() {
        mTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // After onDestroy, trackPoints is null; a late callback returns here without
                // drawing or requesting more pages.
                if (trackPoints == null) {
                    return;
                }
                int total = response.getTotal();// 轨迹点总数
                // A non-zero status means the query failed; its message is shown and no points are
                // drawn, but the paging check below still runs.
                if (response.getStatus() != 0) {
                    Utils.showToast(mContext, response.getMessage());
                } else {
                    if (total == 0) {
                        Utils.showToast(mContext, "未查询到轨迹");
                    } else {
                        // 轨迹点
                        List<TrackPoint> points = response.getTrackPoints();
                        if (points != null) {
                            for (int i = 0; i < points.size(); i++) {
                                // Zero points are skipped and never added to a segment.
                                if (Utils.isZeroPoint(points.get(i).getLocation().getLatitude(), points.get(i).getLocation().getLongitude())) {
                                    continue;
                                }
                                // The first point of a page has no predecessor, so it is added
                                // without a distance check.
                                if (i == 0) {
                                    trackPoints.add(new LatLng(points.get(i).getLocation().latitude, points.get(i).getLocation().longitude));
                                } else {
                                    // 与上一点相距500米以上时，先画出已有的一段轨迹
                                    if (500 <= DistanceUtil.getDistance(new LatLng(points.get(i).getLocation().latitude, points.get(i).getLocation().longitude), new LatLng(points.get(i - 1).getLocation().latitude, points.get(i - 1).getLocation().longitude))) {
                                        //地图连带添加Marker，并画轨迹线
                                        baiDuMapUtil.drawHistoryTrack(trackPoints, SortType.asc, getActivity());//画轨迹
                                        // After a segment is drawn, the list restarts with the
                                        // current point, so the gap is not drawn as a line; for
                                        // example, with A, then B 10 m away, then C 800 m from B,
                                        // [A, B] is drawn and [C] begins a new segment.
                                        trackPoints.clear();
                                        trackPoints.add(new LatLng(points.get(i).getLocation().latitude, points.get(i).getLocation().longitude));
                                    } else {
                                        trackPoints.add(new LatLng(points.get(i).getLocation().latitude, points.get(i).getLocation().longitude));
                                    }
                                }
                            }
                            //地图连带添加Marker，并画轨迹线
                            if (!trackPoints.isEmpty()) {
                                // Draws the last open segment of the page; the list is not cleared
                                // here, so a further page appends to it.
                                baiDuMapUtil.drawHistoryTrack(trackPoints, SortType.asc, getActivity());
                            }
                        }
                    }
                }
                // For a total of 12,000: after page 1, 12,000 > 5,000 asks for page 2; after page
                // 2, 12,000 > 10,000 asks for page 3; after page 3, 12,000 > 15,000 is false and
                // paging stops.
                if (total > pageIndex * 5000) {
                    //没查完的时候
                    historyTrackRequest.setPageIndex(++pageIndex);
                    queryHistoryTrack();
                }
            }

            @Override
            public void onDistanceCallback(DistanceResponse response) {
                // The distance and latest-point callbacks just defer to the base listener.
                super.onDistanceCallback(response);
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
            }
        };
        //分析
        mAnalysisListener = new OnAnalysisListener() {
            @Override
            public void onStayPointCallback(StayPointResponse response) {

            }

            @Override
            public void onDrivingBehaviorCallback(DrivingBehaviorResponse response) {

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared and then set to null, so any track callback arriving later stops at
        // its null check.
        if (trackPoints != null) {
            trackPoints.clear();
        }
        trackPoints = null;
        // The map helper is cleared last, after the point list has been released.
        baiDuMapUtil.clear();
    }

}
