/*
 * Drives the attendance punch screen: it shows the date, a live clock, the user's avatar and name,
 * a map centred on the position held in Constants, and today's punch records. A pull-to-refresh
 * calls getStyle and getListData together; the policy result fills startTime, endTime and radius,
 * then calls setData. setData also runs every three seconds and sets clockState and clockType from
 * the Wi-Fi BSSID, the distance to the configured addresses and the outside-work flag, which
 * restyles the punch button. Tapping the button runs punchClock, which submits through toClockIn,
 * asks for confirmation first with leaveEarlyShowDialog, or refuses when the user is out of range.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.AddressBean;
import com.norlaria.agent.bean.Clock;
import com.norlaria.agent.bean.ClockStyle;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.bean.WifiData;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.service.TimeService;
import com.norlaria.agent.ui.activity.AttendancePunchClockActivity;
import com.norlaria.agent.ui.activity.AttendanceRecordActivity;
import com.norlaria.agent.ui.adapter.PunchClockAdapter;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.ui.widget.RoundImageView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.DeviceIdUtils;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡界面
 */
public class PunchClockFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView rv_rlv_recycler; //recyclerview
    /**
     * Today's punch records from the server; an empty list combined with a time not yet past 12:00
     * is what marks the next punch as on-duty rather than off-duty.
     */
    private List<Clock> mList = new ArrayList<>();
    private PunchClockAdapter mAdapter; //adapter
    private SmartRefreshLayout srl_rlv_refresh; //刷新
    /**
     * Gate against overlapping refreshes: onRefresh sets it false before sending requests, and
     * finishRefresh sets it back to true.
     */
    private boolean getList = true; //刷新锁 控制网络请求
    /**
     * Kept as "HH:mm", taken from the first five characters of the policy value; endTime is joined
     * to today's date for the early-leave check.
     */
    private String startTime = "00:00"; //上班时间
    private String endTime = "00:00"; //下班时间
    /**
     * Check-in radius in metres, compared with the DistanceUtil distance in isThisAddress and sent
     * with every punch; 0 until a policy supplies one.
     */
    private int radius = 0; //签到范围
    private boolean isToWork = true; //是否为上班打卡
    private MapView mv_fci_map;             //百度地图
    private BaiduMap mBaiduMap;             //百度地图
    /**
     * The address bubble is added to the MapView as a child view, not as an overlay, so it is kept
     * here to be removed before the next one is added.
     */
    private View viewPop;                   //图标上面的气泡
    private String address = ""; //地址
    /**
     * Photo strip of the current confirmation dialog, held in a field so onActivityResult can pass
     * selected photos to it.
     */
    private PhotoHorizontalScrollView hsv_lle_showphoto;
    /**
     * Null until getStyle succeeds; a policy with an empty id counts as no policy and blocks
     * punching.
     */
    private ClockStyle clockStyle; //考勤策略
    /**
     * "1" for a normal punch, "2" for an outside-work punch; sent as the "type" field and used to
     * pick the button label.
     */
    private String clockType = "";//打卡类型
    /**
     * "1" or "2" means normal, "3" outside work, "4" out of range, "" undecided; set by setData
     * and read by punchClock and chooseClock.
     */
    private String clockState = "";	//打卡状态
    private TimeReceiver timeReceiver;

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_punchclock;
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = gSL(R.id.srl_rlv_refresh);
        rv_rlv_recycler = gRV(R.id.rv_rlv_recycler);
        mv_fci_map = (MapView) gV(R.id.mv_fci_map);

    }

    @Override
    protected void initData() {
        //沉浸式状态栏
        Utils.setStatusBar(gV(R.id.v_fci_status_bar));
        //头部
        gTV(R.id.tv_fci_xingqi).setText(DateUtils.getWeek(true));
        String todyString = DateUtils.getThisDate();
        gTV(R.id.tv_fci_nianyue).setText(todyString);
        gTV(R.id.tv_fci_time).setText(DateUtils.getThisTime());
        //打卡模块
        if (BaseApplication.getCurrentUser() != null) {
            //设置头像
            User user = BaseApplication.getCurrentUser();
            // Only a non-empty value that passes the URL check is loaded as an image; otherwise
            // gender "1" gets the male drawable and any other value, null included, gets the other
            // one.
            if (StringUtil.isNotEmpty(user.getPic()) && StringUtil.isUrl(user.getPic())) {
                ImageLoaderUtil.setImageView(user.getPic(), (RoundImageView) gV(R.id.iv_fci_pic));
            } else {
                //性别判断
                if ("1".equals(user.getGender())) {
                    gIV(R.id.iv_fci_pic).setImageResource(R.drawable.pic_man);
                } else {
                    gIV(R.id.iv_fci_pic).setImageResource(R.drawable.qy_item_nvperson);
                }
            }
            //设置姓名
            if (StringUtil.isNotEmpty(user.getNickName())) {
                gTV(R.id.tv_fci_name).setText(user.getNickName());
            } else {
                gTV(R.id.tv_fci_name).setText("未知姓名");
            }
        }
        //百度地图
        mBaiduMap = mv_fci_map.getMap();
        mv_fci_map.showZoomControls(false);
        dingWei();
        //记录模块
        //Recyclerview 设置LayoutManager
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        //获取mAdapter
        mAdapter = new PunchClockAdapter(mContext, R.layout.punchclock_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        //刷新
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        // Triggers onRefresh, which loads the policy and the record list for the first time.
        srl_rlv_refresh.autoRefresh();
        mAdapter.setOnItemClickListener(this);
        //开启计时器，每秒更新时间，每3秒更新一次位置
        handler.postDelayed(setTimeRun, SET_VIEW_TIME);
        handler.postDelayed(setAdrsRun, SET_ADRS_TIME);
        // Starting the location service and registering the receiver are wrapped together, so a
        // failure only prints the trace; onDestroy also tolerates a receiver that was never
        // registered.
        try {
            //开启定位记录时间广播
            Intent intent = new Intent(getActivity(), TimeService.class);
            getActivity().startService(intent);
            //注册广播
            IntentFilter filter = new IntentFilter(getString(R.string.TimeService));
            timeReceiver = new TimeReceiver();
            getActivity().registerReceiver(timeReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.iv_fci_back).setOnClickListener(this);
        gV(R.id.iv_fci_calendar).setOnClickListener(this);
        gV(R.id.ll_fci_button).setOnClickListener(this);
    }

    //关闭定位
    public void closeLocalize() {
        // Stops both repeating runnables and sends the StopTimeService action as an ordered
        // broadcast; onDestroy calls this before the map is torn down.
        handler.removeCallbacks(setTimeRun);
        handler.removeCallbacks(setAdrsRun);
        getActivity().sendOrderedBroadcast(new Intent().setAction(getString(R.string.StopTimeService)), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fci_back:
                ((AttendancePunchClockActivity) getActivity()).finish();
                break;
            case R.id.iv_fci_calendar:
                //获取考勤策略
                if (clockStyle == null || !StringUtil.isNotEmpty(clockStyle.getId())) {
                    getStyle();
                } else {
                    startActivity(new Intent(mContext, AttendanceRecordActivity.class));
                }
                break;
            case R.id.ll_fci_button: //打卡
                // Disabled to block a second submission while one is in flight. It is made
                // clickable again on request success or failure, on dialog dismiss, on the
                // out-of-range case, when the style has to be fetched again, and when there is
                // no network or no position.
                v.setClickable(false);
                punchClock();
                break;
            default:
                break;
        }
    }

    //打卡
    private void punchClock() {
        //判断网络是否可用
        if (!Utils.isNetworkAvailable(mContext)) {
            // With no network the tap ends here, and the button is made clickable again.
            gV(R.id.ll_fci_button).setClickable(true);
            return;
        }
        // The position counts as missing only when both coordinates are 0 and no address is known;
        // for example, LAT 0, LNG 0 and a non-empty address still pass this check.
        if (Constants.LAT == 0 && Constants.LNG == 0 && !StringUtil.isNotEmpty(address)) {
            gV(R.id.ll_fci_button).setClickable(true);
            Utils.showToast(mContext, "未获取到位置，不能打卡!");
            return;
        }
        // A policy with a non-empty id is required, because toClockIn reads clockStyle.getId()
        // without a null check.
        if (clockStyle != null && StringUtil.isNotEmpty(clockStyle.getId())) {
            //获取位置显示在地图中
            dingWei();
            //check打卡类型
            switch (clockState){
                case "1":
                case "2":
                case "3":
                    //判断是否为下班打卡
                    if (mList.size() > 0 || isAfternoon()) {
                        //当前时间小于下班打卡时间，询问是否早退
                        if (DateUtils.timeCompare(DateUtils.getThisDate() + " " + endTime, DateUtils.getThis())) {
                            // A null flag makes the dialog use the early-leave title; the user
                            // then adds a remark and photos before submitting.
                            leaveEarlyShowDialog(null);
                        } else {
                            toClockIn(null, null, null);
                        }
                    } else {
                        //上班打卡
                        toClockIn(null, null, null);
                    }
                    break;
                // Out of range: nothing is sent, the button is re-enabled and a toast explains
                // why.
                case "4":
                    //超出考勤范围
                    gV(R.id.ll_fci_button).setClickable(true);
                    Utils.showToast(mContext, "超出打卡范围，请在允许打卡范围内打卡!");
                    break;
            }

        } else {
            // No policy yet: the button is re-enabled and the policy is fetched, so the user has
            // to tap again once it arrives.
            gV(R.id.ll_fci_button).setClickable(true);
            getStyle();
        }
    }

    /**
     * 获取，并定位当前位置
     */
    private void dingWei() {
        // Called from initData, punchClock and the three-second setData tick; each call clears all
        // overlays, centres on Constants.LAT/LNG at zoom 18, inflates a fresh marker view and
        // disables gestures so the map stays on the user's position.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            //图标的位置
            double lat = Constants.LAT;
            double lng = Constants.LNG;
            LatLng point = new LatLng(lat, lng);
            //设置定位点到地图中心
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
            //缩放
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
            //自定义图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(View.inflate(getActivity(), R.layout.map_localize, null));
            //添加
            addMarkerOverlay(address, bitmap, point);
            //惯性禁止
            mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    /**
     * 根据规则提示弹出框和处理（外勤打卡、早退打卡）
     *
     * @param earlyOut 外勤、早退标识
     */
    private void leaveEarlyShowDialog(String earlyOut) {
        // The dialog's child views only exist after builder.show(), so every findViewById call
        // here comes after it; a flag of "1" gives the outside-work title and any other value,
        // null included, gives the early-leave title.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(R.layout.dialog_earlywithdrawal);
        final AlertDialog dialog = builder.show();
        TextView tv_lle_title = (TextView) dialog.findViewById(R.id.tv_lle_title);
        //初始化图片
        hsv_lle_showphoto = (PhotoHorizontalScrollView) dialog.findViewById(R.id.hsv_lle_showphoto);
        final EditText et_lle_remark = (EditText) dialog.findViewById(R.id.et_lle_remark);
        if ("1".equals(earlyOut)) {
            tv_lle_title.setText("确定要外勤打卡吗？");
        } else {
            tv_lle_title.setText("确定要早退打卡吗？");
        }
        dialog.findViewById(R.id.tv_lle_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = et_lle_remark.getText().toString();
                //处理图片
                if (!hsv_lle_showphoto.isUploadWin()) {
                    Utils.showToast(mContext, "图片正在上传,请稍后");
                } else {
                    toClockIn(remark, hsv_lle_showphoto.getPhotos("140", "1"), dialog);
                }
            }
        });
        hsv_lle_showphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is the value onActivityResult checks to route the chosen photos
                // back to this dialog's strip.
                startActivityForResult(new Intent(getActivity(), PhotoSelectorActivity.class), 2);
            }
        });
        dialog.findViewById(R.id.tv_lle_notClock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Runs on every kind of dismissal (cancel button, back key, or a successful submit), so
        // the punch button is re-enabled in each case.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                gV(R.id.ll_fci_button).setClickable(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2 that carry data are handled; the "photos" extra is read
        // as a Serializable list and passed to the strip only when it is non-empty.
        if (requestCode == 2 && data != null) {
            if (data.getExtras() != null && data.getExtras() != null) {
                List photos = (List) data.getExtras().getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    hsv_lle_showphoto.forAddPhotoCut(photos);
                }
            }
        }

    }

    /**
     * 获取考勤策略
     */
    public void getStyle() {
        // Posts with no body; the Gson TypeToken only supplies the generic Type that fastjson
        // needs to build ResultObj<ClockStyle>.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_CLOCK_IN_STYLE, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String jsonString) {
                ResultObj<ClockStyle> resultObj = JSON.parseObject(jsonString.toString(),
                        new TypeToken<ResultObj<ClockStyle>>() {
                        }.getType());
                if (resultObj.getResult() != null) {
                    clockStyle = resultObj.getResult();
                    ((AttendancePunchClockActivity) getActivity()).setClockStyle(clockStyle);
                    // A policy with an empty id is still stored, which makes punchClock and the
                    // calendar button fetch it again on their next tap.
                    if (!StringUtil.isNotEmpty(clockStyle.getId())) {
                        Utils.showToast(getActivity(), "尚未设置考勤策略!");
                    }
                    //设置上班时间
                    if (StringUtil.isNotEmpty(clockStyle.getStartTime())) {
                        // Keeps the first five characters, so "08:30:00" becomes "08:30"; a value
                        // shorter than five characters throws StringIndexOutOfBoundsException.
                        startTime = clockStyle.getStartTime().substring(0, 5);
                    }

                    //判断下班时间
                    if (StringUtil.isNotEmpty(clockStyle.getEndTime())) {
                        endTime = clockStyle.getEndTime().substring(0, 5);
                    }

                    //显示考勤时间
                    gTV(R.id.tv_fci_work_time).setText(startTime + " - " + endTime);
                    //设置签到范围
                    if (StringUtil.isNotEmpty(clockStyle.getRadius())) {
                        // Integer.parseInt throws NumberFormatException for a radius that is not
                        // an integer.
                        radius = Integer.parseInt(clockStyle.getRadius());
                    }
                    // Recomputes the punch state at once, so the button reflects the new policy
                    // without waiting for the next three-second tick.
                    setData();
                }
            }

            @Override
            public void onFailure() {
                // Failure only shows a toast; releasing the refresh gate is left to getListData.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 获取列表
     */
    private void getListData() {
        // Posts with no body and parses the reply into ResultArray<Clock>; both the result and its
        // list must be non-null, otherwise the previous mList is kept.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_CLOCK_IN_LIST, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String jsonString) {
                ResultArray<Clock> resultArray = JSON.parseObject(jsonString.toString(),
                        new TypeToken<ResultArray<Clock>>() {
                        }.getType());
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    // mList now refers to the server's list object, and that same object is handed
                    // to the adapter below.
                    mList = resultArray.getResult().getList();
                }
                //显示到adapter
                mAdapter.setNewData(mList);
                mAdapter.notifyDataSetChanged();
                // Scrolls to the last record so the newest punch is visible.
                rv_rlv_recycler.scrollToPosition(mAdapter.getItemCount() - 1);
                // Called on success and on failure, so the refresh gate always reopens after a
                // list request.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
            }
        });
    }

    /**
     * 立即打卡 打卡
     *
     * @param note 备注
     */
    private void toClockIn(String note, List<PicUrl> picList, final AlertDialog dialog) {
        // Builds the punch JSON from user, position, policy, device and Wi-Fi data. The user id
        // and name are added only when they are present.
        String url = NetUrl.TO_CLOCK_IN;
        JSONObject object = new JSONObject();
        //获取用户
        if (BaseApplication.getCurrentUser() != null) {
            //用户id
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                object.put("userId", BaseApplication.getCurrentUser().getId());
            }
            //用户名
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                object.put("userName", BaseApplication.getCurrentUser().getNickName());
            }

        }

        //地址
        object.put("address", address);
        //经纬度
        object.put("lat", Constants.LAT);
        object.put("lng", Constants.LNG);
        object.put("radius", radius);
        //考勤策略id
        object.put("configureId", clockStyle.getId());
        //获取用户设备编号
        object.put("equipment", DeviceIdUtils.getDeviceId(mContext));
        //获取WifiName
        WifiInfo wifiInfo = Utils.getWifiInfo(getActivity());
        //判断bssid是否为空
        if (StringUtil.isNotEmpty(wifiInfo.getBSSID())) {
            // The BSSID is sent in upper case, the same case isThisWifi uses when it compares
            // addresses.
            object.put("wifiMacaddress", wifiInfo.getBSSID().toUpperCase());
        }
        object.put("wifi", getWifiName(wifiInfo));
        object.put("type", clockType);
        //判断是否为下班打卡
        if (mList.size() <= 0 && !isAfternoon()) {
            object.put("status", 1);
        } else {
            object.put("status", 2);
        }
        //不为空就添加备注参数
        if (StringUtil.isNotEmpty(note)) {
            object.put("note", note);
        }
        //处理图片
        if (picList != null) {
            object.put("picList", picList);
        }

        AbHttpManager.getInstance().post(getActivity(), url, object, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String jsonString) {
                        //早晚退弹性框
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        gV(R.id.ll_fci_button).setClickable(true);
                        // A successful punch triggers a refresh, so the new record shows in the
                        // list and the label changes to off-duty.
                        srl_rlv_refresh.autoRefresh();
                    }

                    @Override
                    public void onFailure() {
                        gV(R.id.ll_fci_button).setClickable(true);
                    }
                });
    }

    /**
     * 获取wifi名称，去掉SSID两端的引号
     */
    private String getWifiName(WifiInfo wifiInfo) {
        // Android reports many SSIDs wrapped in double quotes; one leading and one trailing quote
        // are removed, so "\"Office\"" becomes "Office".
        String name = wifiInfo.getSSID();
        if (StringUtil.isNotEmpty(name)) {
            if (name.indexOf("\"") == 0) {
                name = name.substring(1, name.length());
            }
            if (name.lastIndexOf("\"") == name.length() - 1) {
                name = name.substring(0, name.length() - 1);
            }
        }
        return name;
    }

    /**
     * 判断是否是指定的wifi
     */
    private boolean isThisWifi() {

        // Matches the current BSSID against each configured Wi-Fi entry without regard to case,
        // skipping entries where either value is empty; the first match returns true.
        WifiInfo wifiInfo = Utils.getWifiInfo(getActivity());
        List<WifiData> wifiList = clockStyle.getOaConfigureWifiList();
        for (WifiData wifi : wifiList) {
            //判断bssid是否为空
            if (StringUtil.isNotEmpty(wifi.getWifiMacaddress()) && StringUtil.isNotEmpty(wifiInfo.getBSSID())) {
                if (wifi.getWifiMacaddress().toUpperCase().equals(wifiInfo.getBSSID().toUpperCase())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 判断是否在指定的地址内
     */
    private boolean isThisAddress() {
        // True as soon as any configured address is strictly closer than radius metres; with
        // radius 200, a distance of 150 passes and 200 fails, and a radius of 0 never passes.
        LatLng thisPS = new LatLng(Constants.LAT, Constants.LNG);
        List<AddressBean> addresList = clockStyle.getOaConfigureAddressList();
        for (AddressBean address : addresList) {
            double lat = address.getLat();
            double lng = address.getLng();
            double distance = DistanceUtil.getDistance(thisPS, new LatLng(lat, lng));
            if (distance < radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否到了下午
     */
    private boolean isAfternoon() {
        //获取当前日期 时间
        String thisDate = DateUtils.getThis();
        // Past noon means a time after 12:00: 12:00 gives false, 12:01 gives true and 11:59 gives
        // false.
        int hour = DateUtils.getHour(thisDate);
        int minute = DateUtils.getMinute(thisDate);
        if (hour > 12) {
            return true;
        } else if (hour == 12 && minute > 0) {
            return true;
        }
        return false;
    }

    /**
     * Adds the marker and, when desc is non-empty, an address bubble anchored at the same
     * geographic point through mapMode layout params.
     */
    private void addMarkerOverlay(String desc, BitmapDescriptor bitmap, LatLng point) {
        //先将上一次的清除掉
        if (viewPop != null) {
            // clear() removes only overlays; the bubble is a child view of the MapView, so it
            // needs its own removeView.
            mBaiduMap.clear();
            mv_fci_map.removeView(viewPop);
        }
        //再添加新的标识
        MarkerOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        ///在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        if (StringUtil.isNotEmpty(desc)) {
            //添加备注
            viewPop = View.inflate(getActivity(), R.layout.map_item_pop, null);
            ((TextView) viewPop.findViewById(R.id.tv_item_mi_pop)).setText(desc);
            MapViewLayoutParams layoutParam = new MapViewLayoutParams.Builder()
                    .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)//设置使用地理坐标定位控件
                    .position(point)//位置
                    .build();
            mv_fci_map.addView(viewPop, layoutParam);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers and the location service are stopped before the MapView is destroyed.
        // Unregistering is wrapped because registration in initData may have failed.
        closeLocalize();
        mv_fci_map.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        try {
            mContext.unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView needs its onResume and onPause called from the host lifecycle.
        mv_fci_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mv_fci_map.onPause();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    //计时器 设置时间
    private int SET_VIEW_TIME = 1000;
    /**
     * A Handler on the main thread, shared by both runnables; closeLocalize removes both from it.
     */
    Handler handler = new Handler();
    Runnable setTimeRun = new Runnable() {
        @Override
        public void run() {
            try {
                // The runnable reschedules itself before updating the clock text, so an exception
                // in the update does not stop the one-second loop.
                handler.postDelayed(this, SET_VIEW_TIME);
                //设定时间
                gTV(R.id.tv_fci_time).setText(DateUtils.getThisTime());
            } catch (Exception ignored) {
            }
        }
    };


    //计时器 设置位置
    private int SET_ADRS_TIME = 3000;
    Runnable setAdrsRun = new Runnable() {
        @Override
        public void run() {
            try {
                // The runnable also reschedules itself first, so setData runs every 3000 ms even
                // after an exception.
                handler.postDelayed(this, SET_ADRS_TIME);
                //获取位置
                setData();
            } catch (Exception e) {
                Log.e("error", "onDestroy--GrayService.class");
            }
        }
    };

    /** 设置数据 */
    private void setData(){
        //设定时间
        gTV(R.id.tv_fci_time).setText(DateUtils.getThisTime());
        //设定位置
        address = Constants.ADDRESS;
        // The address is copied from Constants before the map is redrawn, so the bubble shows the
        // current text.
        dingWei();
        //check打卡类型
        clockState = "";
        if(clockStyle != null && StringUtil.isNotEmpty(clockStyle.getId())){
            if(Constants.LAT != 0 && Constants.LNG != 0){
                // Checks run in order Wi-Fi, address, outside-work, out of range; for example, off
                // the configured Wi-Fi but 150 m from an address with radius 200 gives clockType
                // "1" and clockState "2".
                if(isThisWifi()){ //查看是否在指定的wifi连接（是--正常打卡, 否多走一步）
                    clockType = "1";
                    clockState = "1";
                }else if(isThisAddress()){ //判断是否在指定的地址（是--正常打卡 否多走一步）
                    clockType = "1";
                    clockState = "2";
                }else if("1".equals(clockStyle.getIsOutsideWork())){ // 是否允许外勤打卡(是--外勤打卡 否多走一步)
                    clockType = "2";
                    clockState = "3";
                }else if(!isThisAddress())	{// 超出考勤范围
                    clockType = "1";
                    clockState = "4";
                }
            }
        }
        chooseClock(clockState);
    }

    /** 判断打卡方式 */
    private void chooseClock(String type){
        //打卡状态 1、2.正常打卡 3.外勤打卡 4.超出考勤范围
        switch (type){
            case "1":
            case "2":
                //正常打卡
                gV(R.id.ll_fci_button).setBackgroundResource(R.drawable.sign_green_button);
                break;
            case "3":
                //外勤打卡
                gV(R.id.ll_fci_button).setBackgroundResource(R.drawable.sign_blue_button);
                break;
            case "4":
                //超出考勤范围
                gV(R.id.ll_fci_button).setBackgroundResource(R.drawable.da_ka_gray);
                break;
            default:
                gV(R.id.ll_fci_button).setBackgroundResource(R.drawable.da_ka_gray);
                break;
        }
        //打卡类型：外勤打卡 上班打卡 下班打卡
        if("2".equals(clockType)){
            gTV(R.id.tv_fci_style).setText("外勤打卡");
        }else if(mList.size() <= 0 && !isAfternoon()){
            gTV(R.id.tv_fci_style).setText("上班打卡");
        }else{
            gTV(R.id.tv_fci_style).setText("下班打卡");
        }
    }

    /**
     * 结束数据展示
     */
    public void finishRefresh() {
        // Reopens the refresh gate and stops the refresh spinner.
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //判断网络是否可用
        if (!Utils.isNetworkAvailable(mContext) || !getList) {
            finishRefresh();
            return;
        }
        // Closes the gate, then sends the policy and list requests in parallel; only the list
        // request's callbacks reopen the gate.
        getList = false;
        getStyle();
        getListData();
    }

    /**
     * 定位刷新广播接收器
     */
    private class TimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Handles only the TimeService action with the RefreshTime message; when the
                // current time formats as "00:00" it stops the location service and refreshes, so
                // the list and punch state start the new day.
                if (intent.getAction().equals(getString(R.string.TimeService))) {
                    if (getString(R.string.RefreshTime).equals(intent.getStringExtra("msg"))) {
                        String dateDiff = DateUtils.getString(DateUtils.getThis(), DateStyleUtils.HH_MM);
                        if (dateDiff.equals("00:00")) {
                            //关闭定位
                            context.sendOrderedBroadcast(new Intent().setAction(getString(R.string.StopTimeService)), null);
                            srl_rlv_refresh.autoRefresh();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
