/*
 * Shows rental listings as markers on a Baidu map, loading a different level of detail for each
 * zoom band: regions at zoom 12 or below, business areas above 12 up to 15, and communities above
 * 15. Every finished camera move goes through updateMapState, which derives a search radius and
 * picks the request for the current band. Each successful response clears the map and draws one
 * marker per entry, with the entry stored in the marker's Bundle. Tapping a marker zooms one band
 * deeper with an id filter, or, at the deepest band, opens a popup list of that community's
 * listings. Public setters fill the request filters, and getData starts a search from them.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseMapFind;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.adapter.HouseListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.RecyclerPopupWindow;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图获取房源
 */
public class HouseMapAvailableFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up the child views through it.
     */
    private View view;
    private RelativeLayout rl_fmh_housemap;
    /**
     * The MapView's lifecycle is forwarded from onResume and onDestroy.
     */
    private MapView mv_fmh_housemap;
    /**
     * Obtained in setMapStatu, so any drawing or camera change needs onCreateView to have run
     * first.
     */
    private BaiduMap mBaiduMap;
    private Context mContext;
    private ImageView iv_fmh_dwbutton;
    /**
     * mHeight and mWidth are the screen point that updateMapState turns into a map coordinate;
     * they are recomputed on every call.
     */
    private int mHeight = 0;
    private int mWidth = 0;
    /**
     * Map position of that screen point; it is measured against the map centre to size the search
     * radius.
     */
    private LatLng coordinateLatLng = null;
    /**
     * Name of the last community opened in the popup; both list requests send it as quyuCName.
     */
    private String  quYuCname = "";
    /**
     * xQLat and xQLng hold the tapped community's coordinates as strings. showBottomRecycler
     * parses them with Double.valueOf, so they must be numeric before it runs.
     */
    private String  xQLat     = "";
    private String  xQLng     = "";
    private String  label;
    private String  mMinZujin;//最小租金
    private String  mMaxZujin;//最大租金
    private String  isType;//室数据
    /**
     * Gates the popup: a deepest-band marker tap opens it only while this is true. It is set false
     * when the popup opens and set true again when a list request ends or a refresh finds no
     * network.
     */
    private boolean getList   = true;
    /**
     * Last community opened. The next deepest-band tap redraws it with the xiaoquno background and
     * no extraInfo.
     */
    private HouseMapFind       historyMorenjuli = null;
    /**
     * Backs the popup adapter. Item clicks read it by position, and a refresh replaces the
     * reference with the response list.
     */
    private List<HouseType>    communityList    = new ArrayList<>();
    /**
     * Paging helper: list requests call inItData, read getPageNo and report with isComplete;
     * load-more asks isLoad.
     */
    private LoadMore           loadMore;
    /**
     * A quyuBId equal to this marker counts as no filter, so the three map requests leave quyuBId
     * out.
     */
    public final  String       ISEMPTY         = "isEmpty";
    /**
     * Load-more and refresh in the popup send requests only while this is true.
     */
    private       boolean      getData         = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView has to run before initData, because setMapStatu reads the MapView looked up
        // there.
        view = inflater.inflate(R.layout.fragment_housemap, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        rl_fmh_housemap = (RelativeLayout) this.view.findViewById(R.id.rl_fmh_housemap);
        mv_fmh_housemap = (MapView) this.view.findViewById(R.id.mv_fmh_housemap);
        iv_fmh_dwbutton = (ImageView) this.view.findViewById(R.id.iv_fmh_dwbutton);
    }

    private void initData() {
        // Created before the map setup, so the paging helper exists before any popup can call it.
        loadMore = new LoadMore(mContext);
        //地图分布
        setMapStatu();
    }

    private void initOnclickListenter() {
        // The location button is the only view wired to onClick.
        iv_fmh_dwbutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single case; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.iv_fmh_dwbutton://点击回到当前位置
                // Zooms to 16, the community band, then recentres on the fixed position in
                // Constants. Passing gz "1" makes updateMapState use a fixed 5 km radius in that
                // band when the network is up.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16.0f);
                mBaiduMap.setMapStatus(mapStatusUpdate);
                updateMapState(new LatLng(Constants.LAT, Constants.LNG), "1");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = position % 2;
    }

    /**
     * house list adapter and swipe pull
     */
    private void showBottomRecycler(View header, String areaName, String houseCount) {
        //请求刷新加载事件
        final HouseListAdapter houseRecyclerAdapter = new HouseListAdapter(R.layout.houselist_item, communityList);
        // The popup and its adapter share communityList. Refresh replaces the adapter's data and
        // load-more appends to it.
        final RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(mContext, houseRecyclerAdapter);
        // Shrinks the map by the popup's height so both stay visible. The close button and
        // onDismiss add that height back.
        int popupWindowHeight = popupWindow.getHeight();
        ViewGroup.LayoutParams layoutParams1= mv_fmh_housemap.getLayoutParams();
        layoutParams1.height = mv_fmh_housemap.getHeight() - popupWindowHeight;
        mv_fmh_housemap.setLayoutParams(layoutParams1);
        //将点击的位置移到到屏幕中央
        MapStatus build = new MapStatus.Builder().target(new LatLng(Double.valueOf(xQLat), Double.valueOf(xQLng))).build();
        // Recentres on the tapped community, whose coordinates the marker listener stored just
        // before this call.
        MapStatusUpdate mapStatusUpdate1 = MapStatusUpdateFactory.newMapStatus(build);
        mBaiduMap.setMapStatus(mapStatusUpdate1);
        //add header
        final View vHead = View.inflate(mContext, R.layout.layout_map_header, null);
        //close popuwindow
        vHead.findViewById(R.id.iv_lmh_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup.LayoutParams layoutParams2 = mv_fmh_housemap.getLayoutParams();
                // Restores the map height before dismissing the popup.
                layoutParams2.height = mv_fmh_housemap.getHeight() + popupWindow.getHeight();
                mv_fmh_housemap.setLayoutParams(layoutParams2);
                popupWindow.dismiss();
            }
        });
        // Header text is the community name and its listing count, e.g. name "A" and count "12"
        // show "A" and "12套房源".
        TextView communityNameTv = vHead.findViewById(R.id.tv_lmh_communityName);
        TextView houseNumTv = vHead.findViewById(R.id.tv_lmh_houseNum);
        communityNameTv.setText(areaName);
        houseNumTv.setText(houseCount + "套房源");
        // Full alpha keeps the popup opaque. header is the highlighted marker view passed in by
        // the marker listener, and vHead becomes the parent header.
        popupWindow.setAlphaValue(1.0f);
        popupWindow.initView(header);
        popupWindow.setParentHeaderView(vHead);
        popupWindow.setOnDialogClickListener(new RecyclerPopupWindow.RecyclerPopupWindowResponse() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看详情
                HouseType houseType = communityList.get(position);
                // Extras for the detail screen. Ids are added only when present, and the whole
                // HouseType always goes in as housingItem.
                Bundle bundle = new Bundle();
                // biaoshi "1" is set only when the status key is exactly "有效". getZhuangtai must
                // not return null here.
                if (houseType.getZhuangtai().getKey().equals("有效")) {
                    bundle.putSerializable("biaoshi", "1");
                }
                if (StringUtil.isNotEmpty(houseType.getId())) {
                    bundle.putSerializable("id", houseType.getId());
                }
                if (StringUtil.isNotEmpty(houseType.getParentId())) {
                    bundle.putSerializable("parentId", houseType.getParentId());
                }
                bundle.putSerializable("housingItem", houseType);
                // statusType selects the permission key and the code extra: "1" sends code "2",
                // "2" sends "3", and "3" sends "1". Any other value opens nothing. A missing
                // permission shows a toast instead.
                if (statusType.equals("1")){
                    if(Utils.havePermissi("fq_dz_hz_ckxq")){
                        bundle.putSerializable("status", houseStatus);
                        bundle.putSerializable("code", "2");
                        startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                    }else{
                        Utils.showToast(mContext,"您还没有权限");
                    }

                }else if (statusType.equals("2")){
                    if(Utils.havePermissi("fq_dz_zz_ckxq")){
                        bundle.putSerializable("status", houseStatus);
                        bundle.putSerializable("code", "3");
                        startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                    }else{
                        Utils.showToast(mContext,"您还没有权限");
                    }

                }else if (statusType.equals("3")){
                    if(Utils.havePermissi("fq_dz_jz_ckxq")){
                        bundle.putSerializable("status", houseStatus);
                        bundle.putSerializable("code", "1");
                        startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                    }else{
                        Utils.showToast(mContext,"您还没有权限");
                    }
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A page is requested only when getData is true, the network is up and
                // loadMore.isLoad() allows it. Every other path still calls finishLoadmore, so the
                // spinner always stops.
                if (getData) {
                    if(Utils.isNetworkAvailable(mContext)) {
                        if (loadMore.isLoad()) {
                            //load more data
                            getMoreReCommunityList(refreshlayout, houseRecyclerAdapter);
                        } else {
                            houseRecyclerAdapter.loadMoreComplete();
                            refreshlayout.finishLoadmore();
                        }
                    }else {
                        refreshlayout.finishLoadmore();
                    }
                } else {
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // As with load-more, a refresh without network calls finishRefresh.
                if (getData) {
                    if(Utils.isNetworkAvailable(mContext)) {
                        // With a network, the list is reloaded and the header's area line is
                        // rewritten from the first result.
                        getReCommunityList(vHead, refreshlayout, houseRecyclerAdapter);
                    }else {
                        getList = true;
                        refreshlayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onDismiss() {
                // Gives the popup's height back to the map when the popup closes by any route.
                ViewGroup.LayoutParams layoutParams3 = mv_fmh_housemap.getLayoutParams();
                layoutParams3.height = mv_fmh_housemap.getHeight() + popupWindow.getHeight();
                mv_fmh_housemap.setLayoutParams(layoutParams3);
            }
        });
    }

    public int getListSize() {
        // Reads the current reference, so after a refresh it counts the newest response list.
        return communityList.size();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks guard the MapView in case the view was never created.
        if (mv_fmh_housemap != null) {
            mv_fmh_housemap.onResume();
        }
        Log.e("Tag----", "地图找房onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mv_fmh_housemap != null) {
            mv_fmh_housemap.onDestroy();
        }
    }

    private void setMapStatu() {
        //获取地图实例
        mBaiduMap = mv_fmh_housemap.getMap();
        //去掉地图上缩放比例尺
        mv_fmh_housemap.showZoomControls(false);
        mv_fmh_housemap.showScaleControl(false);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(10.0f);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // Draws the position marker, then registers the camera listener, so later camera moves
        // trigger loads.
        setCurrentposition();
        initListener();
    }

    /**
     * 定位点
     */
    private void setCurrentposition() {
        // The position marker carries no extraInfo, so the marker click listener ignores it. Each
        // map response redraws it after clearing the map.
        View view = View.inflate(mContext, R.layout.house_map_position, null);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions overlayOptions = new MarkerOptions().icon(bitmapDescriptor).position(new LatLng(Constants.LAT, Constants.LNG));
        mBaiduMap.addOverlay(overlayOptions);
    }

    /**
     * 根据返回数据在地图上添加标注
     */
    private void initMarkneedle(List<HouseMapFind> housingMapList) {
        // 定义Maker坐标点
        String   quyuCname   = "";//区域名字
        // Name and count are cleared at the start of each entry, so an entry that fails its checks
        // shows "暂无". An entry without usable coordinates is skipped.
        String   houseNum    = "";//房源数量
        // houseLat and houseLng are overwritten for each entry that gets drawn, so a marker never
        // reuses the previous entry's position.
        double   houseLng    = 0.0;//经度
        double   houseLat    = 0.0;//纬度

        // A null or empty list draws nothing, which leaves only the position marker from the
        // caller.
        if (housingMapList != null && housingMapList.size() > 0) {
            for (int i = 0; i < housingMapList.size(); i++) {
                quyuCname = "";
                houseNum = "";
                // Each entry gets its own Bundle. The click listener reads the entry back from it
                // under the key housingMap.
                Bundle bundle = new Bundle();
                // Entries whose lat or lng text is empty are skipped entirely.
                if (StringUtil.isNotEmpty(housingMapList.get(i).getLat().toString()) && StringUtil.isNotEmpty(housingMapList.get(i).getLng().toString())) {
                    // Coordinates equal to the string "0.0" are not copied, and such an entry is
                    // not drawn.
                    if (!"0.0".equals(housingMapList.get(i).getLat().toString()) && !"0.0".equals(housingMapList.get(i).getLng().toString())) {
                        // Double.valueOf throws on non-numeric text. The exception reaches the
                        // caller's catch in onSuccess, which ends the loop, so markers drawn
                        // before it stay on the map.
                        houseLat = Double.valueOf(housingMapList.get(i).getLat().toString());
                        houseLng = Double.valueOf(housingMapList.get(i).getLng().toString());
                    } else {
                        continue;
                    }
                    // Each marker inflates its own view, because BitmapDescriptorFactory.fromView
                    // makes a bitmap from the view as it is at that moment.
                    View           view1     = View.inflate(mContext, R.layout.map_num_hous, null);//包含小区的view
                    RelativeLayout rltrhhous = view1.findViewById(R.id.rl_mnh_qysq);
                    TextView       tvuaneme  = view1.findViewById(R.id.tv_hous_quyuname);
                    RelativeLayout xiaoquhou = view1.findViewById(R.id.rl_head_hous_xiaoqu);
                    TextView       tvsshous  = view1.findViewById(R.id.tv_head_hous_xiaoqu);
                    //获取当前地图等级

                    float zoom = mBaiduMap.getMapStatus().zoom;
                    // The zoom is read for each entry. At zoom 12 or below, the label is the
                    // region name with the count, e.g. name "A" and count "30" show "A", a line
                    // break, then "30间".
                    if (zoom <= 12) {
                        if (housingMapList.get(i).getQuyu() != null && StringUtil.isNotEmpty(housingMapList.get(i).getQuyu().getName()) && StringUtil.isNotEmpty(housingMapList.get(i).getHouseNum())) {
                            quyuCname = housingMapList.get(i).getQuyu().getName();
                            houseNum = housingMapList.get(i).getHouseNum();
                        }
                        xiaoquhou.setVisibility(View.GONE);
                        rltrhhous.setVisibility(View.VISIBLE);
                        if (StringUtil.isNotEmpty(quyuCname) && StringUtil.isNotEmpty(houseNum)) {
                            tvuaneme.setText(quyuCname + "\n" + houseNum + "间");
                        } else {
                            tvuaneme.setText("暂无");
                        }
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view1);
                        bundle.putSerializable("housingMap", housingMapList.get(i));
                        addMarkerOverlay(bitmapDescriptor, new LatLng(houseLat, houseLng), bundle);
                    } else if (zoom > 12 && zoom <= 15) {
                        // Above 12 up to 15, the same bubble uses the district name. A zoom of
                        // 14.5, for example, takes this branch.
                        if (housingMapList.get(i).getDistrict() != null && StringUtil.isNotEmpty(housingMapList.get(i).getHouseNum()) && StringUtil.isNotEmpty(housingMapList.get(i).getDistrict().getName())) {
                            quyuCname = housingMapList.get(i).getDistrict().getName();
                            houseNum = housingMapList.get(i).getHouseNum();
                        }
                        xiaoquhou.setVisibility(View.GONE);
                        rltrhhous.setVisibility(View.VISIBLE);
                        if (StringUtil.isNotEmpty(quyuCname) && StringUtil.isNotEmpty(houseNum)) {
                            tvuaneme.setText(quyuCname + "\n" + houseNum + "间");
                        } else {
                            tvuaneme.setText("暂无");
                        }
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view1);
                        bundle.putSerializable("housingMap", housingMapList.get(i));
                        addMarkerOverlay(bitmapDescriptor, new LatLng(houseLat, houseLng), bundle);
                    } else if (zoom > 15) {
                        // Above 15, the community bubble replaces the region bubble and shows
                        // "name(count)", e.g. "A(4)".
                        if (StringUtil.isNotEmpty(housingMapList.get(i).getHouseNum()) && StringUtil.isNotEmpty(housingMapList.get(i).getQuyuCName())) {
                            quyuCname = housingMapList.get(i).getQuyuCName();
                            houseNum = housingMapList.get(i).getHouseNum();
                        }
                        xiaoquhou.setVisibility(View.VISIBLE);
                        rltrhhous.setVisibility(View.GONE);
                        if (StringUtil.isNotEmpty(quyuCname) && StringUtil.isNotEmpty(houseNum)) {
                            tvsshous.setText(quyuCname + "(" + houseNum + ")");
                        } else {
                            tvsshous.setText("暂无");
                        }
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view1);
                        bundle.putSerializable("housingMap", housingMapList.get(i));
                        addMarkerOverlay(bitmapDescriptor, new LatLng(houseLat, houseLng), bundle);
                    }
                }
            }
        }
    }

    private void addMarkerOverlay(BitmapDescriptor bitmapDescriptor, LatLng latLng, Bundle bundle) {
        // The entry's Bundle is attached as extraInfo, which is how a tap finds the entry again.
        MarkerOptions overlayOptions = new MarkerOptions()
                .icon(bitmapDescriptor)
                .extraInfo(bundle)
                .position(latLng);
        mBaiduMap.addOverlay(overlayOptions);
        // Sets the same click listener once per marker. Each call replaces the previous
        // registration with the same object.
        initMarkerDate();
    }

    private void initMarkerDate() {
        // Registers the shared listener field onMarkerClickListener.
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    /**
     * Handles taps on markers whose Bundle holds housingMap; all other markers, such as the
     * position and highlight markers, fall through. Entries with empty coordinates are also
     * ignored.
     */
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker.getExtraInfo() != null && marker.getExtraInfo().getSerializable("housingMap") != null) {
                HouseMapFind houseMapFind = (HouseMapFind) marker.getExtraInfo().getSerializable("housingMap");
                if (houseMapFind != null && StringUtil.isNotEmpty(houseMapFind.getLat()) && StringUtil.isNotEmpty(houseMapFind.getLng())) {
                    double houseLat = Double.valueOf(houseMapFind.getLat());
                    double houseLng = Double.valueOf(houseMapFind.getLng());

                    // Checks the same zoom bands used for drawing, so a tap always moves one band
                    // deeper.
                    float zoom = mBaiduMap.getMapStatus().zoom;
                    if (zoom <= 12) {
                        // Moves from the region band to zoom 13. quyuAId is set only for the
                        // duration of updateMapState, so a request built inside that call carries
                        // it, and it is then cleared.
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(13.0f);
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                        quyuAId = houseMapFind.getQuyuAId();
                        updateMapState(new LatLng(houseLat, houseLng), "");
                        quyuAId = "";
                    } else if (zoom > 12 && zoom <= 15) {

                        // Moves from the business-area band to zoom 16, with quyuBId set and
                        // cleared around the call in the same way.
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16.0f);
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                        quyuBId = houseMapFind.getQuyuBId();
                        updateMapState(new LatLng(houseLat, houseLng), "");
                        quyuBId = "";
                    } else if (zoom > 15) {
                        // Redraws the previously opened community with the xiaoquno background and
                        // no extraInfo, so that marker is not tappable.
                        if (historyMorenjuli != null) {
                            View           view          = View.inflate(mContext, R.layout.map_num_hous, null);//包含小区的view
                            RelativeLayout rltrhhous     = view.findViewById(R.id.rl_mnh_qysq);
                            RelativeLayout xiaoquhou     = view.findViewById(R.id.rl_head_hous_xiaoqu);
                            TextView       tvsshous      = view.findViewById(R.id.tv_head_hous_xiaoqu);
                            xiaoquhou.setVisibility(View.VISIBLE);
                            rltrhhous.setVisibility(View.GONE);
                            xiaoquhou.setBackgroundResource(R.drawable.xiaoquno);
                            if (StringUtil.isNotEmpty(historyMorenjuli.getQuyuCName()) && StringUtil.isNotEmpty(historyMorenjuli.getHouseNum())) {
                                tvsshous.setText(historyMorenjuli.getQuyuCName() + "(" + historyMorenjuli.getHouseNum() + ")");
                            } else {
                                tvsshous.setText("暂无");
                            }
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                            MarkerOptions    overlayOptions   = new MarkerOptions()
                                    .icon(bitmapDescriptor)
                                    .position(new LatLng(Double.valueOf(historyMorenjuli.getLat()), Double.valueOf(historyMorenjuli.getLng())));
                            mBaiduMap.addOverlay(overlayOptions);
                        }
                        // Opens the popup only when the network is up and getList is true, so a
                        // second tap cannot open another popup while the first list is still
                        // pending.
                        if (Utils.isNetworkAvailable(mContext) && getList) {
                            View           view      = View.inflate(mContext, R.layout.map_num_hous, null);//包含小区的view
                            RelativeLayout rltrhhous = view.findViewById(R.id.rl_mnh_qysq);
                            RelativeLayout xiaoquhou = view.findViewById(R.id.rl_head_hous_xiaoqu);
                            TextView       tvsshous  = view.findViewById(R.id.tv_head_hous_xiaoqu);
                            xiaoquhou.setVisibility(View.VISIBLE);
                            rltrhhous.setVisibility(View.GONE);
                            // The tapped community is redrawn with the xiaoquyes background. This
                            // view also becomes the popup's header.
                            xiaoquhou.setBackgroundResource(R.drawable.xiaoquyes);
                            if (StringUtil.isNotEmpty(houseMapFind.getQuyuCName()) && StringUtil.isNotEmpty(houseMapFind.getHouseNum())) {
                                tvsshous.setText(houseMapFind.getQuyuCName() + "(" + houseMapFind.getHouseNum() + ")");
                            } else {
                                tvsshous.setText("暂无");
                            }
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                            MarkerOptions    overlayOptions   = new MarkerOptions()
                                    .icon(bitmapDescriptor)
                                    .position(new LatLng(Double.valueOf(houseMapFind.getLat()), Double.valueOf(houseMapFind.getLng())));
                            mBaiduMap.addOverlay(overlayOptions);

                            // These assignments feed the next highlight redraw, the quyuCName sent
                            // by list requests, and the recentring in showBottomRecycler.
                            historyMorenjuli = houseMapFind;

                            quYuCname = houseMapFind.getQuyuCName();
                            xQLat = houseMapFind.getLat();
                            xQLng = houseMapFind.getLng();

                            // Cleared before the popup opens. It returns to true only when a list
                            // request finishes or fails, or when a refresh finds no network.
                            getList = false;
                            showBottomRecycler(view, quYuCname, houseMapFind.getHouseNum());
                        }
                    }
                }
            }
            return false;
        }
    };

    private void initListener() {
        //设置地图改变状态监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The centre where the camera stopped drives the next load, and the empty gz means
                // the computed radius is used in the deepest band.
                LatLng target = mapStatus.target;
                //加载数据标记
                updateMapState(target, "");
            }
        });
    }

    private void updateMapState(LatLng latLng, String gz) {
        // Recentres on latLng, then works out the search radius and picks the request from the
        // zoom.
        MapStatus build = new MapStatus.Builder().target(latLng).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(build);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // The reference point is half the screen width across, and as far down as the screen
        // height minus the map height. Constants.SCREEN_HEIGHT and SCREEN_WIDTH must already hold
        // the screen size.
        mHeight = Constants.SCREEN_HEIGHT - mv_fmh_housemap.getHeight();
        mWidth = Constants.SCREEN_WIDTH / 2;
        Point point = new Point();
        point.x = mWidth;
        point.y = mHeight;
        coordinateLatLng = mBaiduMap.getProjection().fromScreenLocation(point); //将屏幕坐标转化为地理坐标
        //获取滑动后的中心地理坐标
        double latitude  = latLng.latitude;
        double longitude = latLng.longitude;
        double xlat      = coordinateLatLng.latitude;
        double xlng      = coordinateLatLng.longitude;
        //经纬度保留六位小数
        BigDecimal geog1    = new BigDecimal(latitude);
        BigDecimal geogMin1 = geog1.setScale(6, BigDecimal.ROUND_HALF_UP);
        double     pattMin1 = geogMin1.doubleValue();
        String     jing     = Double.toString(pattMin1);

        BigDecimal geog2    = new BigDecimal(longitude);
        BigDecimal geogMin2 = geog2.setScale(6, BigDecimal.ROUND_HALF_UP);
        double     pattMin2 = geogMin2.doubleValue();
        String     wei      = Double.toString(pattMin2);
        //屏幕参考点坐标
        BigDecimal geog3    = new BigDecimal(xlat);
        BigDecimal geogMin3 = geog3.setScale(6, BigDecimal.ROUND_HALF_UP);
        double     pattMin3 = geogMin3.doubleValue();
        String     xjing    = Double.toString(pattMin3);

        BigDecimal geog4    = new BigDecimal(xlng);
        BigDecimal geogMin4 = geog4.setScale(6, BigDecimal.ROUND_HALF_UP);
        double     pattMin4 = geogMin4.doubleValue();
        String     xwei     = Double.toString(pattMin4);
        //获取中心坐标与屏幕坐标的距离
        LatLng latlng1 = new LatLng(pattMin1, pattMin2);
        LatLng latlng2 = new LatLng(pattMin3, pattMin4);
        // Distance in metres between the rounded centre and the reference point.
        double distance = DistanceUtil.getDistance(latlng1, latlng2);

        // DecimalFormat("0") rounds half-even to whole kilometres: 7400 m gives "7", 5500 m gives
        // "6" and 4500 m gives "4".
        DecimalFormat df   = new DecimalFormat("0");//格式化小数
        String        s    = df.format(distance / 1000);//返回的是String类型 千米
        int           km   = Integer.parseInt(s);
        String        kilometre; //查询半径
        // Anything up to 5 becomes "5", so 2300 m also searches a 5 km radius, while 7400 m
        // searches 7 km.
        if (5 >= km) {//距离太小，取5KM
            kilometre = "5";
        } else {
            kilometre = Integer.toString(km);
        }
        float zoom = mBaiduMap.getMapStatus().zoom;
        // The zoom read after recentring picks the request. The two lower bands send nothing when
        // the network is down.
        if (zoom <= 12) {
            if (Utils.isNetworkAvailable(mContext)) {
                //获取城市区域
                getCityObtainRegion();
            }
        } else if (zoom > 12 && zoom <= 15) {
            if (Utils.isNetworkAvailable(mContext)) {
                //获取区域内商圈__根据经纬度查询
                getRegionObtainArea(jing, wei, kilometre);
            }
        } else if (zoom > 15) {
            // A non-empty gz with network forces a 5 km radius. Every other case, including no
            // network, requests with the computed radius.
            if (Utils.isNetworkAvailable(mContext) && StringUtil.isNotEmpty(gz)) {
                //获取商圈下小区列表
                getAreaObtainCommunity(jing, wei, "5");
            } else {
                getAreaObtainCommunity(jing, wei, kilometre);
            }
        }
    }

    //接收fragment传过来的值
    public void setLikeName(String likeName) {
        // A null argument leaves the previous value. Values set here are read the next time a
        // request is built.
        if (likeName != null) {
            this.likeName = likeName;
        }
    }

    public void setQuyuAId(String quyuAId) {
        if (quyuAId != null) {
            this.quyuAId = quyuAId;
        }
    }

    /**
     * getData parses quyuALat and quyuALng with Double.valueOf when quyuAId is set, so they must
     * be numeric.
     */
    public void setQuyuALat(String quyuALat) {
        if (quyuALat != null) {
            this.quyuALat = quyuALat;
        }
    }

    public void setQuyuALng(String quyuALng) {
        if (quyuALng != null) {
            this.quyuALng = quyuALng;
        }
    }

    public void setQuyuBId(String quyuBId) {
        if (quyuBId != null) {
            this.quyuBId = quyuBId;
        }
    }

    public void setMin(String min) {
        // Unlike most setters, setMin and setMax also store null, and that value is sent as
        // minZujin or maxZujin.
        this.mMinZujin = min;
    }

    public void setMax(String max) {
        this.mMaxZujin = max;
    }

    public void setType(String type) {
        if (type != null) {
            this.isType = type;
        }
    }


    /**
     * getData parses quyuBLat and quyuBLng with Double.valueOf when both ids are set.
     */
    public void setQuyuBLat(String quyuBLat) {
        if (quyuBLat != null) {
            this.quyuBLat = quyuBLat;
        }
    }

    public void setQuyuBLng(String quyuBLng) {
        if (quyuBLng != null) {
            this.quyuBLng = quyuBLng;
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

    public void setSortId(String sortId) {
    }

    public void setHouseJJRUserId(String houseJJRUserId) {
        if (houseJJRUserId != null) {
            this.houseJJRUserId = houseJJRUserId;
        }
    }

    public void setStatusType(String statusType) {
        // "1" and "2" choose the request URLs; "3" only changes which detail permission and code
        // are used.
        if (statusType != null) {
            this.statusType = statusType;
        }
    }

    public void setHouseStatus(String houseStatus) {
        // Sent as a filter in every request and passed to the detail screen as the status extra.
        if (houseStatus != null) {
            this.houseStatus = houseStatus;
        }
    }

    public void setShoudingStatus(String shoudingStatus) {
        if (shoudingStatus != null) {
            this.shoudingStatus = shoudingStatus;
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private String    likeName      = "";//模糊名称
    /**
     * Besides the setter, the marker listener sets quyuAId briefly during a business-area tap.
     */
    private String    quyuAId       = "";//商圈
    private String    quyuALat      = "";//商圈
    private String    quyuALng      = "";//商圈
    /**
     * An empty value, or one equal to ISEMPTY, is left out of the map requests.
     */
    private String    quyuBId       = "";//小区
    private String    quyuBLat      = "";//小区
    private String    quyuBLng      = "";//小区
    private String    buMenId       = "";//部门
    private String    houseProjectId   = "";//类型楼盘公寓
    private String    houseBuilding    = "";//楼栋
    private String    cityId           = "";//城市
    private String    sortId           = "0";//排序
    private String    houseJJRUserId   = "";//经纪人
    /**
     * Defaults to "1", so a search before setStatusType is called uses the first URL set.
     */
    private String    statusType       = "1";//出租类型
    private String    houseStatus      = "";//状态
    private String    shoudingStatus   = "";//首定状态
    private int pageIndex = -1;

    /**
     * 根据城市id和区域id，获取房源数据
     */
    private void getCityObtainRegion() {
        JSONObject jsonObjectt = new JSONObject();
        String     urll        = "";
        //根据出租类型选择接口
        try {
            // Any statusType other than "1" or "2" leaves the URL empty.
            if ("1".equals(statusType)) {
                urll = NetUrl.HZ_HOUSE_GETREGION_KZ;
            } else if ("2".equals(statusType)) {
                urll = NetUrl.ZZ_HOUSE_GETREGION_KZ;
            }
            // cityId is sent only when non-empty, but the other filters are sent even when empty
            // or null.
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObjectt.put("cityId", cityId);
            }
            jsonObjectt.put("houseStatus", houseStatus);
            jsonObjectt.put("shoudingStatus", shoudingStatus);
            jsonObjectt.put("houseJJRUserId", houseJJRUserId);
            jsonObjectt.put("houseDepartmentId", buMenId);
            jsonObjectt.put("quyuAId", quyuAId);
            jsonObjectt.put("minZujin", mMinZujin);
            jsonObjectt.put("maxZujin", mMaxZujin);
            jsonObjectt.put("shi", isType);//室
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                jsonObjectt.put("quyuBId", quyuBId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), urll, jsonObjectt, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                // Clears every overlay before parsing, so the old band's markers disappear even
                // when the response is empty or fails to parse. The position marker is then
                // redrawn.
                mBaiduMap.clear();
                setCurrentposition();
                Log.e("TAG------", "获取房源列表返回：" + json);
                try {
                    // fastjson parses the reply using the generic type taken from a Gson
                    // TypeToken. Any exception is swallowed and the map stays cleared.
                    ResultArray<HouseMapFind> data = JSON.parseObject(json.toString(), new TypeToken<ResultArray<HouseMapFind>>() {
                    }.getType());
                    if (data.getResult() != null && data.getResult().getList() != null && data.getResult().getList().size() > 0) {
                        initMarkneedle(data.getResult().getList());
                    } else {
                        // An empty or missing result list shows the no-listings toast.
                        Utils.showToast(mContext, "区域内没有符合条件的房源");
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public void onFailure() {
                // On a failed request the map keeps its previous markers and a toast is shown.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 根据经纬度查找区域内的商圈
     */
    private void getRegionObtainArea(String regionLat, String regionLng, String kilometre) {
        // Same request shape as the region request, plus the centre coordinates and radius from
        // updateMapState.
        JSONObject jsonObjectt = new JSONObject();
        String     urll        = "";
        //根据出租类型选择接口
        try {
            if ("1".equals(statusType)) {
                urll = NetUrl.HZ_HOUSE_GETAREA_KZ;
            } else if ("2".equals(statusType)) {
                urll = NetUrl.ZZ_HOUSE_GETAREA_KZ;
            }
            jsonObjectt.put("houseStatus", houseStatus);
            jsonObjectt.put("shoudingStatus", shoudingStatus);
            jsonObjectt.put("houseJJRUserId", houseJJRUserId);
            jsonObjectt.put("houseDepartmentId", buMenId);
            jsonObjectt.put("quyuAId", quyuAId);
            jsonObjectt.put("minZujin", mMinZujin);
            jsonObjectt.put("maxZujin", mMaxZujin);
            jsonObjectt.put("shi", isType);//室
            jsonObjectt.put("lat", regionLat);
            jsonObjectt.put("lng", regionLng);
            // The radius is a whole number of kilometres, never below "5".
            jsonObjectt.put("kilometre", kilometre);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                jsonObjectt.put("quyuBId", quyuBId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), urll, jsonObjectt, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                // As with regions, the map is cleared and the position marker redrawn before the
                // new business-area markers are drawn.
                mBaiduMap.clear();
                setCurrentposition();
                Log.e("TAG------", "获取房源列表返回：" + json);
                try {
                    ResultArray<HouseMapFind> data = JSON.parseObject(json.toString(), new TypeToken<ResultArray<HouseMapFind>>() {
                    }.getType());
                    if (data.getResult() != null && data.getResult().getList() != null && data.getResult().getList().size() > 0) {
                        initMarkneedle(data.getResult().getList());
                    } else {
                        Utils.showToast(mContext, "区域内没有符合条件的房源");
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 商圈内根据经纬度获取小区列表
     */
    private void getAreaObtainCommunity(String areaLat, String areaLng, String kilometre) {

        // Community request: quyuCName and quyuCAddress are always sent empty, so the position and
        // radius define the search.
        JSONObject jsonObjectt = new JSONObject();
        String     urll        = "";
        //根据出租类型选择接口
        try {
            if ("1".equals(statusType)) {
                urll = NetUrl.HZ_HOUSE_COMMUNTIY_KZ;
            } else if ("2".equals(statusType)) {
                urll = NetUrl.ZZ_HOUSE_COMMUNTIY_KZ;
            }
            jsonObjectt.put("houseStatus", houseStatus);
            jsonObjectt.put("shoudingStatus", shoudingStatus);
            jsonObjectt.put("houseJJRUserId", houseJJRUserId);
            jsonObjectt.put("houseDepartmentId", buMenId);
            jsonObjectt.put("quyuAId", quyuAId);
            jsonObjectt.put("quyuCName", "");
            jsonObjectt.put("minZujin", mMinZujin);
            jsonObjectt.put("maxZujin", mMaxZujin);
            jsonObjectt.put("shi", isType);//室
            jsonObjectt.put("quyuCAddress", "");
            jsonObjectt.put("lat", areaLat);
            jsonObjectt.put("lng", areaLng);
            jsonObjectt.put("kilometre", kilometre);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId)) {
                jsonObjectt.put("quyuBId", quyuBId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), urll, jsonObjectt, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                // Clears the map, so any highlighted community marker is removed as well.
                mBaiduMap.clear();
                setCurrentposition();
                Log.e("TAG------", "获取房源列表返回：" + json);
                try {
                    ResultArray<HouseMapFind> data = JSON.parseObject(json.toString(), new TypeToken<ResultArray<HouseMapFind>>() {
                    }.getType());
                    if (data.getResult() != null && data.getResult().getList() != null && data.getResult().getList().size() > 0) {
                        initMarkneedle(data.getResult().getList());
                    } else {
                        Utils.showToast(mContext, "区域内没有符合条件的房源");
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 点击搜索后获取房源列表
     */
    public void getData() {
        // The branch taken depends on quyuAId and quyuBId as judged by StringUtil.isNotEmpty. The
        // first two branches jump to zoom 16 or 13 and recentre, so the zoom band picks the
        // request. The last branch loads regions at the current zoom. The remaining combination
        // requests nothing. The coordinates used must hold numbers, or Double.valueOf throws.
        if (Utils.isNetworkAvailable(mContext)) {
            // When both ids are set, the search centres on the community coordinates at zoom 16.
            if (StringUtil.isNotEmpty(quyuAId) && StringUtil.isNotEmpty(quyuBId)) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16.0f);
                mBaiduMap.setMapStatus(mapStatusUpdate);
                updateMapState(new LatLng(Double.valueOf(quyuBLat), Double.valueOf(quyuBLng)), "");
            } else if (StringUtil.isNotEmpty(quyuAId) && !StringUtil.isNotEmpty(quyuBId)) {
                // When only quyuAId is set, the search centres on the business-area coordinates at
                // zoom 13.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(13.0f);
                mBaiduMap.setMapStatus(mapStatusUpdate);
                updateMapState(new LatLng(Double.valueOf(quyuALat), Double.valueOf(quyuALng)), "");
            } else if (!StringUtil.isNotEmpty(quyuAId) && !StringUtil.isNotEmpty(quyuBId)) {
                //获取城市区域
                getCityObtainRegion();
            }
        }
    }

    /**
     * 获取小区房源列表
     */
    private void getMoreReCommunityList(RefreshLayout refreshLayout, HouseListAdapter recyclerAdapter) {
        // loadMore.inItData runs before the page number is read, and pages hold 10 items filtered
        // by quYuCname.
        loadMore.inItData();
        String url = "";
        if ("1".equals(statusType)) {
            // Any statusType other than "1" or "2" sends the list request to an empty URL.
            url = NetUrl.HZ_HOUSE_COMMUNTIYLIST_KZ;
        } else if ("2".equals(statusType)) {
            url = NetUrl.ZZ_HOUSE_COMMUNTIYLIST_KZ;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", String.valueOf(loadMore.getPageNo()));
            jsonObject.put("pageSize", "10");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("houseJJRUserId", houseJJRUserId);
            jsonObject.put("houseDepartmentId", buMenId);
            jsonObject.put("quyuCName", quYuCname);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);//室
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String json) {
                        Log.e("TAG------", "获取房源列表返回：" + json);
                        try {
                            ResultArray<HouseType> data = JSON.parseObject(json.toString(), new TypeToken<ResultArray<HouseType>>() {
                            }.getType());
                            if (data.getResult() != null) {
                                if (data.getResult().getList() != null) {
                                    // Appends the page to the adapter's data.
                                    recyclerAdapter.addData(data.getResult().getList());
                                }
                            }
                            // getList is reset only when the response parses or the request
                            // fails.
                            getList = true;
                            // isComplete reads the raw JSON to update the paging state that isLoad
                            // checks next time.
                            loadMore.isComplete(json);
                        } catch (Exception e) {
                            e.toString();
                        }
                        // Runs after the try, so the load-more spinner stops even when parsing
                        // fails.
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailure() {
                        getList = true;
                        refreshLayout.finishLoadmore();
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }

    private void getReCommunityList(View vHead, RefreshLayout refreshLayout, HouseListAdapter recyclerAdapter) {
        // Same request body as load-more, but the result replaces the list instead of appending to
        // it.
        loadMore.inItData();
        String url = "";
        if ("1".equals(statusType)) {
            url = NetUrl.HZ_HOUSE_COMMUNTIYLIST_KZ;
        } else if ("2".equals(statusType)) {
            url = NetUrl.ZZ_HOUSE_COMMUNTIYLIST_KZ;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", String.valueOf(loadMore.getPageNo()));
            jsonObject.put("pageSize", "10");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("houseJJRUserId", houseJJRUserId);
            jsonObject.put("houseDepartmentId", buMenId);
            jsonObject.put("quyuCName", quYuCname);
            jsonObject.put("minZujin", mMinZujin);
            jsonObject.put("maxZujin", mMaxZujin);
            jsonObject.put("shi", isType);//室
            Log.e("TAG------", "获取员工列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String json) {
                        Log.e("TAG------", "获取房源列表返回：" + json);
                        try {
                            ResultArray<HouseType> data = JSON.parseObject(json.toString(), new TypeToken<ResultArray<HouseType>>() {
                            }.getType());
                            if (data.getResult() != null) {
                                if (data.getResult().getList() != null && data.getResult().getList().size() > 0) {
                                    // The old list is cleared, then the field is pointed at the
                                    // response list, which the adapter and item clicks use from
                                    // then on.
                                    communityList.clear();
                                    communityList = data.getResult().getList();
                                    TextView tv_lmh_area_circle = vHead.findViewById(R.id.tv_lmh_area_circle);
                                    if (data.getResult().getList() != null && data.getResult().getList().size() > 0) {
                                        // The header's area line becomes the first item's
                                        // quyuAName and quyuBName, e.g. "A-B".
                                        tv_lmh_area_circle.setText(data.getResult().getList().get(0).getQuyuAName() + "-" + data.getResult().getList().get(0).getQuyuBName());
                                    }
                                    recyclerAdapter.setNewData(communityList);
                                }
                            }
                            // getList is reset here, in the catch below when parsing fails, and
                            // in onFailure.
                            getList = true;
                            loadMore.isComplete(json);
                        } catch (Exception e) {
                            getList = true;
                            e.toString();
                        }
                        // Stops the refresh and re-enables load-more whether or not parsing
                        // succeeded.
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                    }

                    @Override
                    public void onFailure() {
                        // On failure, the popup can be reopened, the refresh and load-more states
                        // are reset, and a toast is shown.
                        getList = true;
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }

    /**
     * 设置透明度
     *
     * @param alpha
     */
    public void setMapAlpha(float alpha) {
        // Changes only the map view's alpha; the popup and markers are drawn as before.
        mv_fmh_housemap.setAlpha(alpha);
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
