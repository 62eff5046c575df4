/*
 * Shows a map that drills down from regions to sub-areas to single communities as the zoom level
 * changes, and opens a paged house list for a tapped community. Each time the map settles,
 * updateMapState recenters it and works out a search radius from the screen. It then posts one of
 * three filter requests, chosen by zoom band (up to 12, above 12 up to 15, above 15). Each
 * successful reply clears the overlays, redraws the position marker and adds one labelled marker
 * per item. Tapping a marker zooms one band deeper or, at community level, opens a bottom popup
 * whose list getReCommunityList and getMoreReCommunityList fill. The public setters store filter
 * fields that the requests read each time one is built.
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
import com.norlaria.agent.base.BaseApplication;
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
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房：按地图缩放级别显示区域、片区或小区点位，点击小区点位弹出房源列表
 */
public class HouseMapFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    //引入布局
    private View view;

    //上下文对象
    private Context mContext;

    //布局id
    private RelativeLayout rl_fmh_housemap;
    /**
     * Hosts the BaiduMap. While the community popup is open its height is reduced by the popup's
     * height, and the close button and onDismiss add that height back.
     */
    private MapView mv_fmh_housemap;
    private ImageView iv_fmh_dwbutton;

    /**
     * These hold the screen point used by updateMapState to measure the search radius: half the
     * screen width, and the screen height minus the map view's height.
     */
    private int mHeight = 0;
    private int mWidth = 0;
    /**
     * The map coordinate under that point, recomputed on every updateMapState call.
     */
    private LatLng coordinateLatLng = null;
    /**
     * Community name from the last opened community marker. Both list requests send it as
     * quyuCName.
     */
    private String quYuCname = "";
    /**
     * Latitude and longitude strings of that community, set together with quYuCname.
     * showBottomRecycler parses them with Double.valueOf to recenter the map.
     */
    private String xQLat = "";
    private String xQLng = "";

    /**
     * Rent range and room filter, sent by every request as minZujin, maxZujin and shi. setMin and
     * setMax assign whatever they get, null included, while setType keeps the old value on null.
     */
    private String mMinZujin, mMaxZujin, isType;
    /**
     * Like most setters here, a null argument is ignored, so the earlier value stays in place.
     */
    public void setLikeName(String likeName) {
        if (likeName != null) {
            this.likeName = likeName;
        }
    }

    public void setSortId(String sortId) {
    }

    /**
     * quyuAId is sent as quyuAId by all three map requests, and getData also uses it to choose the
     * starting zoom.
     */
    public void setQuyuAId(String quyuAId) {
        if (quyuAId != null) {
            this.quyuAId = quyuAId;
        }
    }


    /**
     * Used only by getData, when quyuAId is set and quyuBId is not; it is parsed into the starting
     * map center.
     */
    public void setQuyuALat(String quyuALat) {
        if (quyuALat != null) {
            this.quyuALat = quyuALat;
        }
    }

    /**
     * Sent only by the city-wide region request. Unlike the neighbouring setters, setLabel stores
     * null as well.
     */
    private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setQuyuALng(String quyuALng) {
        if (quyuALng != null) {
            this.quyuALng = quyuALng;

        }
    }

    /**
     * quyuBId is added to requests only when it is non-empty and differs from ISEMPTY. getData
     * zooms to 16 on quyuBLat/quyuBLng when it and quyuAId are both set.
     */
    public void setQuyuBId(String quyuBId) {
        if (quyuBId != null) {
            this.quyuBId = quyuBId;

        }
    }

    public void setMin(String min) {
        mMinZujin = min;
    }

    public void setMax(String max) {
        mMaxZujin = max;
    }

    /**
     * isType goes out under the "shi" key in the map and list requests.
     */
    public void setType(String isShi) {
        if (isShi != null) {
            this.isType = isShi;
        }
    }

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

    /**
     * buMenId is sent in every request under the key houseDepartmentId.
     */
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

    /**
     * Only getCityObtainRegion sends cityId, and only when it is non-empty.
     */
    public void setCityId(String cityId) {
        if (cityId != null) {
            this.cityId = cityId;
        }
    }


    public void setHouseJJRUserId(String houseJJRUserId) {
        if (houseJJRUserId != null) {
            this.houseJJRUserId = houseJJRUserId;
        }
    }

    /**
     * statusType "1" or "2" selects which set of NetUrl endpoints each request posts to. It also
     * decides the "code" extra passed to the detail screen.
     */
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

    public void setShoudingStatus(String shoudingStatus) {
        if (shoudingStatus != null) {
            this.shoudingStatus = shoudingStatus;
        }
    }

    public void setPageIndex(int pagIndex) {
        pageIndex = pagIndex;
    }


    /**
     * Gate for opening a community popup. onMarkerClick clears it when it opens one. It becomes
     * true again when a list request succeeds or fails, or when a refresh is skipped.
     */
    private boolean getList = true;
    /**
     * Last community whose popup was opened. On the next community tap its marker is drawn again
     * with the xiaoquno background before the new one gets xiaoquyes.
     */
    private HouseMapFind historyMorenjuli = null;
    /**
     * Backing list of the popup adapter. A non-empty refresh reply replaces it, and item clicks
     * index into it.
     */
    private List<HouseType> communityList = new ArrayList<>();
    /**
     * Value of quyuBId that the request builders treat like an empty id, so no quyuBId is sent.
     */
    public final String ISEMPTY = "isEmpty";
    /**
     * Gates list refresh and load-more in the popup. When it is false, both just close their
     * indicator.
     */
    private boolean getData = true;

    /**
     * Paging helper. Each list request calls inItData, then sends getPageNo as pageNo, and after a
     * reply calls isComplete(response). onLoadmore checks isLoad before asking for another page.
     */
    private LoadMore loadMore;

    /**
     * Inflates the layout and sets mContext before initView, initData and initOnclickListenter,
     * because setMapStatu uses both the map view and the context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_housemap, container, false);

        mContext = getActivity();

        // Must come before initData, because setMapStatu reads mv_fmh_housemap.
        initView();
        initData();
        initOnclickListenter();

        return view;
    }

    private void initView() {

        rl_fmh_housemap = (RelativeLayout) view.findViewById(R.id.rl_fmh_housemap);
        mv_fmh_housemap = (MapView) view.findViewById(R.id.mv_fmh_housemap);
        iv_fmh_dwbutton = (ImageView) view.findViewById(R.id.iv_fmh_dwbutton);

    }

    private void initData() {

        loadMore = new LoadMore(mContext);

        // Sets mBaiduMap. Every later map call, including the listeners it registers, depends on
        // this having run.
        setMapStatu();
    }


    private void initOnclickListenter() {

        iv_fmh_dwbutton.setOnClickListener(this);

    }


    /**
     * The locate button zooms to 16, which is in the community band. It recenters on
     * Constants.LAT/LNG with num "1", so updateMapState asks for communities with the fixed "5"
     * radius when the network is up.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_fmh_dwbutton://定位按钮
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
                mBaiduMap.setMapStatus(msu);
                updateMapState(new LatLng(Constants.LAT, Constants.LNG), "1");
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int index = position % 2;

    }

    /**
     * Builds the bottom house-list popup for the community just tapped. It needs xQLat and xQLng
     * already set to numeric strings, which onMarkerClick does just before calling it. The popup's
     * callbacks open the detail screen, page the list and restore the map height.
     */
    private void showBottomRecycler(View view, String quyuname, String housenum) {
        //加载布局
        HouseListAdapter recyclerAdapter = new HouseListAdapter(R.layout.houselist_item, communityList);
        recyclerAdapter.setHouseModeState("1");
        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(mContext, recyclerAdapter);
        popupWindow.getHeight();

        // Shrinks the map by the popup's height so the two share the screen. Example: a 1700 px
        // map with a 600 px popup becomes 1100 px.
        ViewGroup.LayoutParams params = mv_fmh_housemap.getLayoutParams();
        params.height = mv_fmh_housemap.getHeight() - popupWindow.getHeight();
        mv_fmh_housemap.setLayoutParams(params);

        // Recenters the reduced map on the tapped community.
        MapStatusUpdate msus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(Double.valueOf(xQLat), Double.valueOf(xQLng))).build());
        mBaiduMap.setMapStatus(msus);
        View vHead = View.inflate(mContext, R.layout.layout_map_header, null);
        // The header close button gives the map back the popup's height before dismissing.
        vHead.findViewById(R.id.iv_lmh_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup.LayoutParams params = mv_fmh_housemap.getLayoutParams();
                params.height = mv_fmh_housemap.getHeight() + popupWindow.getHeight();
                mv_fmh_housemap.setLayoutParams(params);
                popupWindow.dismiss();
            }
        });
        TextView quyu = (TextView) vHead.findViewById(R.id.tv_lmh_communityName);
        TextView housenums = (TextView) vHead.findViewById(R.id.tv_lmh_houseNum);


        // The header shows the community name and the count followed by 套房源, e.g. "12套房源" for
        // housenum "12".
        quyu.setText(quyuname);
        housenums.setText(housenum + "套房源");
        popupWindow.setAlphaValue(1.0F);
        popupWindow.initView(view);
        popupWindow.setParentHeaderView(vHead);
        popupWindow.setOnDialogClickListener(new RecyclerPopupWindow.RecyclerPopupWindowResponse() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes communityList, the list the last successful refresh handed to
                // the adapter.
                HouseType houseType = communityList.get(position);
                Bundle bundle = new Bundle();
                // biaoshi "1" is added only when the item's zhuangtai key equals 有效; id and
                // parentId are added only when non-empty.
                if (houseType.getZhuangtai().getKey().equals("有效"))
                    bundle.putSerializable("biaoshi", "1");
                if (StringUtil.isNotEmpty(houseType.getId()))
                    bundle.putSerializable("id", houseType.getId());
                if (StringUtil.isNotEmpty(houseType.getParentId()))
                    bundle.putSerializable("parentId", houseType.getParentId());
                // Maps statusType to the detail screen's code: "1" gives "2", "2" gives "3", "3"
                // gives "1". Any other value adds no code.
                if (statusType.equals("1")) {
                    bundle.putSerializable("code", "2");
                } else if (statusType.equals("2")) {
                    bundle.putSerializable("code", "3");
                } else if (statusType.equals("3")) {
                    bundle.putSerializable("code", "1");
                }
                // The whole item and the current houseStatus filter are passed along with the ids.
                bundle.putSerializable("housingItem", houseType);
                bundle.putSerializable("status", houseStatus);
                startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A page is requested only with getData true, a network and loadMore.isLoad()
                // true. Every other path just closes the load-more indicator so it does not keep
                // spinning.
                if (getData && Utils.isNetworkAvailable(mContext)) {
                    if (loadMore.isLoad()) {//判断是否还有下一页数据。
                        getMoreReCommunityList(refreshLayout, recyclerAdapter);
                    } else {
                        recyclerAdapter.loadMoreComplete();
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            // Refresh reloads the first page. vHead is passed so the reply can fill in the area
            // label.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network or with getData false, the header is closed at once.
                if (getData && Utils.isNetworkAvailable(mContext)) {
                    getReCommunityList(vHead, refreshLayout, recyclerAdapter);
                } else {
                    // Resetting getList here lets a later community tap open a popup even though
                    // no list request ran.
                    getList = true;
                    refreshLayout.finishRefresh();
                }
            }

            // Dismissing by any route restores the map height that showBottomRecycler took away.
            @Override
            public void onDismiss() {
                ViewGroup.LayoutParams params = mv_fmh_housemap.getLayoutParams();
                params.height = mv_fmh_housemap.getHeight() + popupWindow.getHeight();
                mv_fmh_housemap.setLayoutParams(params);
            }
        });
    }

    /**
     * Size of communityList as it currently stands.
     */
    public int getListSize() {
        return communityList.size();
    }

    /**
     * The MapView must get the host's resume call. The null check covers a resume before
     * onCreateView has set the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        //同步地图生命周期
        if (mv_fmh_housemap != null) {
            mv_fmh_housemap.onResume();
        }
        Log.e("Tag----", "地图找房onResume");

    }

    /**
     * Passes destruction on to the MapView so it can release its map resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //同步地图生命周期
        if (mv_fmh_housemap != null) {
            mv_fmh_housemap.onDestroy();
        }
    }

    private BaiduMap mBaiduMap;

    /**
     * Prepares the map: hides the zoom and scale controls, zooms to 10 and centers on the user's
     * saved coordinates or the Constants position. It then draws the position marker and registers
     * the status listener.
     */
    private void setMapStatu() {

        mBaiduMap = mv_fmh_housemap.getMap();

        mv_fmh_housemap.showZoomControls(false);// 不显示缩放控件
        mv_fmh_housemap.showScaleControl(false);// 不显示比例尺控件
        // Zoom 10 lies in the band up to 12, so updateMapState starts by asking for regions.
        MapStatusUpdate mapStatusUpdatez = MapStatusUpdateFactory.zoomTo(10.0f);
        mBaiduMap.setMapStatus(mapStatusUpdatez);

        //设置默认地图中心点
        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getLat()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getLng())) {
            // Reached when StringUtil.isNotEmpty is true for both of the user's saved coordinates.
            // Otherwise the map centers on the Constants position.
            double lat = Double.valueOf(BaseApplication.getCurrentUser().getLat());
            double lng = Double.valueOf(BaseApplication.getCurrentUser().getLng());
            MapStatusUpdate msus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lng)).build());
            mBaiduMap.setMapStatus(msus);
        } else {
            MapStatusUpdate msus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(Constants.LAT, Constants.LNG)).build());
            mBaiduMap.setMapStatus(msus);
        }


        // The position marker always goes at Constants.LAT/LNG, not the user's coordinates. Each
        // reply handler draws it again after clearing the map.
        setCurrentposition();

        initListener();

    }


    //当前位置图标
    private void setCurrentposition() {

        // The marker is drawn from an inflated view and carries no extraInfo, so onMarkerClick
        // ignores taps on it.
        View view = View.inflate(mContext, R.layout.house_map_position, null);
        BitmapDescriptor markerupIcon = BitmapDescriptorFactory.fromView(view);
        LatLng latLng = new LatLng(Constants.LAT, Constants.LNG);
        MarkerOptions option = new MarkerOptions().icon(markerupIcon).position(latLng);
        mBaiduMap.addOverlay(option);

    }

    //根据返回数据添加点位
    private void initMarkneedle(List<HouseMapFind> houseMapFinds) {

        // For each item with usable coordinates, inflates a map_num_hous view, shows one of its
        // two sub-layouts according to the current zoom, and adds a marker carrying the item under
        // housingMap. A null or empty list draws nothing.
        if (houseMapFinds != null && houseMapFinds.size() > 0) {

            // These carry over between items but are reassigned before each marker is placed,
            // since items without coordinates are skipped.
            double lat = 0.0;//纬度
            double lng = 0.0;//经度

            String quyuName = "";
            String houseNum = "";

            for (int i = 0; i < houseMapFinds.size(); i++) {
                Bundle bundle = new Bundle(); //保存点位信息，通过bundle传递
                quyuName = "";
                houseNum = "";
                // An item is drawn only when StringUtil.isNotEmpty is true for both of its coordinate
                // strings. An item whose coordinate reads "0.0" is skipped.
                if (StringUtil.isNotEmpty(houseMapFinds.get(i).getLat().toString()) && StringUtil.isNotEmpty(houseMapFinds.get(i).getLng().toString())) {
                    if (!"0.0".equals(houseMapFinds.get(i).getLat().toString()) && !"0.0".equals(houseMapFinds.get(i).getLng().toString())) {
                        lat = Double.valueOf(houseMapFinds.get(i).getLat().toString());
                        lng = Double.valueOf(houseMapFinds.get(i).getLng().toString());
                    } else {
                        continue;
                    }
                    // A fresh view per item, so every marker bitmap gets its own label.
                    View viewhous = View.inflate(mContext, R.layout.map_num_hous, null);

                    RelativeLayout qysq = (RelativeLayout) viewhous.findViewById(R.id.rl_mnh_qysq);
                    TextView num = (TextView) viewhous.findViewById(R.id.tv_hous_quyuname);
                    RelativeLayout xiaoqu = (RelativeLayout) viewhous.findViewById(R.id.rl_head_hous_xiaoqu);
                    TextView xiaoqu_num = (TextView) viewhous.findViewById(R.id.tv_head_hous_xiaoqu);
                    // Read per item and split into the same bands as updateMapState and
                    // onMarkerClick. Up to 12 uses region names from getQuyu, above 12 up to 15
                    // uses getDistrict names, and above 15 uses getQuyuCName.
                    float zoom = mBaiduMap.getMapStatus().zoom;

                    // Example: at zoom 11 an item named A with houseNum "30" shows "A", then a
                    // newline, then "30间" in the qysq layout.
                    if (zoom <= 12) {
                        if (houseMapFinds.get(i).getQuyu() != null) {
                            // quyuName and houseNum are reset for each item. When this check
                            // fails, the label shows 暂无.
                            if (StringUtil.isNotEmpty(houseMapFinds.get(i).getQuyu().getName()) && StringUtil.isNotEmpty(houseMapFinds.get(i).getHouseNum())) {
                                quyuName = houseMapFinds.get(i).getQuyu().getName();
                                houseNum = houseMapFinds.get(i).getHouseNum();
                            }
                        }


                        xiaoqu.setVisibility(View.GONE);
                        qysq.setVisibility(View.VISIBLE);

                        //根据数据实现面对应显示
                        if (StringUtil.isNotEmpty(quyuName) && StringUtil.isNotEmpty(houseNum))
                            num.setText(quyuName + "\n" + houseNum + "间");
                        else
                            num.setText("暂无");


                        BitmapDescriptor markerupIcon = BitmapDescriptorFactory.fromView(viewhous);
                        bundle.putSerializable("housingMap", houseMapFinds.get(i));

                        addMarkerOverlay(markerupIcon, new LatLng(lat, lng), bundle);

                    } else if (zoom > 12 && zoom <= 15) {
                        // Example: at zoom 13.5 this branch runs, and the label shows the district
                        // name and count, formatted as in the region band.
                        if (houseMapFinds.get(i).getDistrict() != null) {
                            if (StringUtil.isNotEmpty(houseMapFinds.get(i).getHouseNum()) && StringUtil.isNotEmpty(houseMapFinds.get(i).getDistrict().getName())) {
                                quyuName = houseMapFinds.get(i).getDistrict().getName();
                                houseNum = houseMapFinds.get(i).getHouseNum();
                            }
                        }

                        xiaoqu.setVisibility(View.GONE);
                        qysq.setVisibility(View.VISIBLE);

                        //根据数据实现面对应显示
                        if (StringUtil.isNotEmpty(quyuName) && StringUtil.isNotEmpty(houseNum))
                            num.setText(quyuName + "\n" + houseNum + "间");
                        else
                            num.setText("暂无");

                        BitmapDescriptor markerupIcon = BitmapDescriptorFactory.fromView(viewhous);
                        bundle.putSerializable("housingMap", houseMapFinds.get(i));

                        addMarkerOverlay(markerupIcon, new LatLng(lat, lng), bundle);

                    } else if (zoom > 15) {

                        // Example: at zoom 16 an item named C with houseNum "8" shows "C(8)" in
                        // the xiaoqu layout, with qysq hidden.
                        if (StringUtil.isNotEmpty(houseMapFinds.get(i).getHouseNum()) && StringUtil.isNotEmpty(houseMapFinds.get(i).getQuyuCName())) {
                            quyuName = houseMapFinds.get(i).getQuyuCName();
                            houseNum = houseMapFinds.get(i).getHouseNum();
                        }
                        xiaoqu.setVisibility(View.VISIBLE);

                        qysq.setVisibility(View.GONE);

                        //根据数据实现面对应显示
                        if (StringUtil.isNotEmpty(quyuName) && StringUtil.isNotEmpty(houseNum))
                            xiaoqu_num.setText(quyuName + "(" + houseNum + ")");
                        else
                            xiaoqu_num.setText("暂无");

                        BitmapDescriptor markerupIcon = BitmapDescriptorFactory.fromView(viewhous);
                        bundle.putSerializable("housingMap", houseMapFinds.get(i));

                        addMarkerOverlay(markerupIcon, new LatLng(lat, lng), bundle);
                    }
                }
            }
        }

    }

    //封装添加点位
    private void addMarkerOverlay(BitmapDescriptor markerupIcon, LatLng latLng, Bundle bundle) {

        // The bundle attached as extraInfo is what onMarkerClick later reads back under
        // housingMap.
        MarkerOptions optionmarkerup = new MarkerOptions().icon(markerupIcon).extraInfo(bundle).position(latLng);
        mBaiduMap.addOverlay(optionmarkerup);
        // Runs once per marker but always sets the same listener object, so the map keeps a single
        // click handler.
        initMarkerDate();
    }

    //点位数据点击事件
    private void initMarkerDate() {

        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    //点位数据点击事件监听器
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        // Handles taps on data markers by zoom band. Region and district taps zoom one band deeper
        // and search around the marker. Community taps mark the community and open its house list.
        // Every path returns false.
        @Override
        public boolean onMarkerClick(Marker marker) {

            // Only markers made by addMarkerOverlay carry housingMap, so the position marker and
            // the community markers drawn here fall through.
            if (marker.getExtraInfo() != null && marker.getExtraInfo().getSerializable("housingMap") != null) {
                HouseMapFind housingMap = (HouseMapFind) marker.getExtraInfo().getSerializable("housingMap");

                if (housingMap != null)
                    if (StringUtil.isNotEmpty(housingMap.getLat()) && StringUtil.isNotEmpty(housingMap.getLng())) {
                        double lat = Double.valueOf(housingMap.getLat());
                        double lng = Double.valueOf(housingMap.getLng());

                        float zoom = mBaiduMap.getMapStatus().zoom;
                        // Example: a tap at zoom 11 zooms to 13. updateMapState then falls into
                        // the band above 12 up to 15 and calls getRegionObtainArea with this
                        // region's id.
                        if (zoom <= 12) { //区域
                            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
                            mBaiduMap.setMapStatus(msu);

                            // quyuAId is set only around the call. The request JSON is built
                            // synchronously inside updateMapState, so clearing it afterwards does
                            // not affect that request.
                            quyuAId = housingMap.getQuyuAId();
                            updateMapState(new LatLng(lat, lng), "");
                            quyuAId = "";
                        } else if (zoom > 12 && zoom <= 15) { //片区
                            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
                            mBaiduMap.setMapStatus(msu);

                            quyuBId = housingMap.getQuyuBId();
                            updateMapState(new LatLng(lat, lng), "");
                            quyuBId = "";
                        } else if (zoom > 15) {//通过范围搜索小区
                            // The previously opened community is drawn again with the xiaoquno
                            // background so it stands apart from the new one.
                            if (historyMorenjuli != null) {
                                View viewcell = View.inflate(mContext, R.layout.map_num_hous, null);
                                RelativeLayout qysq = (RelativeLayout) viewcell.findViewById(R.id.rl_mnh_qysq);
                                RelativeLayout xiaoqu = (RelativeLayout) viewcell.findViewById(R.id.rl_head_hous_xiaoqu);
                                TextView num = (TextView) viewcell.findViewById(R.id.tv_head_hous_xiaoqu);
                                xiaoqu.setVisibility(View.VISIBLE);
                                qysq.setVisibility(View.GONE);
                                xiaoqu.setBackgroundResource(R.drawable.xiaoquno);
                                //根据数据实现面对应显示
                                if (StringUtil.isNotEmpty(historyMorenjuli.getQuyuCName()) && StringUtil.isNotEmpty(historyMorenjuli.getHouseNum()))
                                    num.setText(historyMorenjuli.getQuyuCName() + "(" + historyMorenjuli.getHouseNum() + ")");
                                else
                                    num.setText("暂无");

                                BitmapDescriptor markerupcellIcon = BitmapDescriptorFactory.fromView(viewcell);
                                MarkerOptions optionmarkerupcell = new MarkerOptions().icon(markerupcellIcon).position(new LatLng(Double.valueOf(historyMorenjuli.getLat()), Double.valueOf(historyMorenjuli.getLng())));
                                mBaiduMap.addOverlay(optionmarkerupcell);
                            }

                            // A new popup opens only with a network and getList true. getList
                            // stays false until a list request finishes or fails or a refresh is
                            // skipped.
                            if (Utils.isNetworkAvailable(mContext)) {
                                if (getList) {
                                    View viewcell = View.inflate(mContext, R.layout.map_num_hous, null);
                                    RelativeLayout qysq = (RelativeLayout) viewcell.findViewById(R.id.rl_mnh_qysq);
                                    RelativeLayout xiaoqu = (RelativeLayout) viewcell.findViewById(R.id.rl_head_hous_xiaoqu);
                                    TextView num = (TextView) viewcell.findViewById(R.id.tv_head_hous_xiaoqu);
                                    xiaoqu.setVisibility(View.VISIBLE);
                                    qysq.setVisibility(View.GONE);
                                    xiaoqu.setBackgroundResource(R.drawable.xiaoquyes);


                                    //根据数据实现面对应显示
                                    if (StringUtil.isNotEmpty(housingMap.getQuyuCName()) && StringUtil.isNotEmpty(housingMap.getHouseNum()))
                                        num.setText(housingMap.getQuyuCName() + "(" + housingMap.getHouseNum() + ")");
                                    else
                                        num.setText("暂无");

                                    BitmapDescriptor markerupcellIcon = BitmapDescriptorFactory.fromView(viewcell);
                                    MarkerOptions optionmarkerupcell = new MarkerOptions().icon(markerupcellIcon).position(new LatLng(Double.valueOf(housingMap.getLat()), Double.valueOf(housingMap.getLng())));
                                    mBaiduMap.addOverlay(optionmarkerupcell);

                                    // Records the tapped community. showBottomRecycler and the
                                    // list requests read these fields, so they must be set before
                                    // the popup opens.
                                    historyMorenjuli = housingMap;
                                    quYuCname = housingMap.getQuyuCName();
                                    xQLat = housingMap.getLat();
                                    xQLng = housingMap.getLng();
                                    getList = false;
                                    showBottomRecycler(viewcell, quYuCname, housingMap.getHouseNum());

                                }
                            }
                        }
                    }
            }
            // Returning false leaves the tap unconsumed by this handler.
            return false;
        }

    };


    //地图状态改变监听器
    private void initListener() {

        // Of the status callbacks, only onMapStatusChangeFinish acts. It reloads for the settled
        // center with an empty num, so the computed radius is used.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //地图状态改变相关接口
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                LatLng latLng = mapStatus.target;
                updateMapState(latLng, "");
            }

        });
    }

    private String houseProjectId = "";
    private String houseBuilding = "";


    private String cityId = "";
    private String sortId = "1";
    private String houseJJRUserId = "";
    /**
     * Defaults to "1", which selects the first set of NetUrl endpoints.
     */
    private String statusType = "1";
    private String houseStatus = "";
    private String shoudingStatus = "";

    private int pageIndex = -1;
    /**
     * Picks the starting view from the two region ids. One branch zooms to 16 on the quyuB
     * coordinates; another zooms to 13 on the quyuA coordinates. When StringUtil.isNotEmpty is false
     * for both ids, it runs a city-wide region request without moving the map. The coordinates go
     * through Double.valueOf, which throws NumberFormatException on an empty or non-numeric
     * string, including the "" defaults. Without a network nothing happens.
     */
    public void getData() {

        if (Utils.isNetworkAvailable(mContext)) {
            if (StringUtil.isNotEmpty(quyuAId) && StringUtil.isNotEmpty(quyuBId)) {
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
                mBaiduMap.setMapStatus(msu);

                updateMapState(new LatLng(Double.valueOf(quyuBLat), Double.valueOf(quyuBLng)), "");
            } else if (StringUtil.isNotEmpty(quyuAId) && !StringUtil.isNotEmpty(quyuBId)) {
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
                mBaiduMap.setMapStatus(msu);

                updateMapState(new LatLng(Double.valueOf(quyuALat), Double.valueOf(quyuALng)), "");

            } else if (!StringUtil.isNotEmpty(quyuAId) && !StringUtil.isNotEmpty(quyuBId)) {
                getCityObtainRegion();
            }
        }
    }

    private String quyuALat = "";
    private String quyuALng = "";

    private String quyuBLat = "";
    private String quyuBLng = "";
    /**
     * Besides their setters, onMarkerClick sets quyuAId and quyuBId for the length of one
     * updateMapState call.
     */
    private String quyuAId = "";
    private String quyuBId = "";
    private String likeName = "";
    private String buMenId = "";
    /**
     * Recenters on latLngTerm, measures a search radius and posts the request for the current zoom
     * band. num decides, together with network status, whether the community band uses the fixed
     * "5" radius.
     */
    private void updateMapState(LatLng latLngTerm, String num) {

        MapStatusUpdate msus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLngTerm).build());
        mBaiduMap.setMapStatus(msus);

        // Example: with SCREEN_HEIGHT 1920 and a 1700 px map view, y is 220, a point near the top
        // middle.
        mHeight = Constants.SCREEN_HEIGHT - mv_fmh_housemap.getHeight();
        mWidth = Constants.SCREEN_WIDTH / 2;
        Point point = new Point();
        point.x = mWidth;
        point.y = mHeight;

        // Converts that point to a coordinate. Its distance from the center becomes the search
        // radius.
        coordinateLatLng = mBaiduMap.getProjection().fromScreenLocation(point);

        double lat = latLngTerm.latitude;
        double lng = latLngTerm.longitude;

        double lat1 = coordinateLatLng.latitude;
        double lng2 = coordinateLatLng.longitude;
        //当前中心点
        BigDecimal bd = new BigDecimal(lat);
        BigDecimal bigDecimal = bd.setScale(6, RoundingMode.HALF_UP);//6位小数
        double hiddenlat = bigDecimal.doubleValue();
        String hidden = Double.toString(hiddenlat);
        //当前中心点
        BigDecimal lng3 = new BigDecimal(lng);
        BigDecimal lngdecimal = lng3.setScale(6, RoundingMode.HALF_UP);//6位小数
        double hiddenlng = lngdecimal.doubleValue();
        String lngdecima = Double.toString(hiddenlng);

        //屏幕上边中心点
        BigDecimal bd1 = new BigDecimal(lat1);
        BigDecimal bigDecimal1 = bd1.setScale(6, RoundingMode.HALF_UP);//6位小数
        double hiddenlat1 = bigDecimal1.doubleValue();
        String hidden1 = Double.toString(hiddenlat1);
        //屏幕上边中心点
        BigDecimal lng4 = new BigDecimal(lng2);
        BigDecimal lngdecimal1 = lng4.setScale(6, RoundingMode.HALF_UP);//6位小数
        double hiddenlng1 = lngdecimal1.doubleValue();
        String lngdecima1 = Double.toString(hiddenlng1);

        //两点间距离（公里），至少5公里
        String format = new DecimalFormat("0").format(DistanceUtil.getDistance(new LatLng(hiddenlat, hiddenlng), new LatLng(hiddenlat1, hiddenlng1)) / 1000);
        // DecimalFormat("0") gives a whole number of kilometres. Example: 7400 m is 7.4 km,
        // formatted as "7", so a is 7.
        int a = Integer.parseInt(format);
        String km = "";
        // Sets a 5 km floor: a value of 3 becomes "5", while 7 is sent as "7".
        if (5 >= a)
            km = "5";
        else
            km = Integer.toString(a);
        // The region band sends neither center nor radius; only the other two bands use hidden,
        // lngdecima and km.
        float zoom = mBaiduMap.getMapStatus().zoom;
        if (zoom <= 12) {
            if (Utils.isNetworkAvailable(mContext))
                getCityObtainRegion();
        } else if (zoom > 12 && zoom <= 15) {
            if (Utils.isNetworkAvailable(mContext))
                getRegionObtainArea(hidden, lngdecima, km);
        } else if (zoom > 15) {
            // When the network check passes and StringUtil.isNotEmpty(num) is true, the radius is
            // fixed at "5". Otherwise the computed km is sent, and this branch runs even without a
            // network.
            if (Utils.isNetworkAvailable(mContext) && StringUtil.isNotEmpty(num)) {
                getAreaObtainCommunity(hidden, lngdecima, "5");
            } else
                getAreaObtainCommunity(hidden, lngdecima, km);
        }
    }

    /**
     * 根据片区和城市获取区域
     */
    private void getCityObtainRegion() {

        // Builds the filter JSON and picks the URL from statusType. On success it clears all
        // overlays, redraws the position marker and adds region markers. An empty result shows a
        // toast and leaves only the position marker.
        String url = "";
        JSONObject jsObj = new JSONObject();
        try {

            if ("1".equals(statusType)) {
                url = NetUrl.HZ_HOUSE_GETREGION;
            } else if ("2".equals(statusType)) {
                url = NetUrl.ZZ_HOUSE_GETREGION;
            }
            // cityId is added only when StringUtil.isNotEmpty(cityId) is true.
            if (StringUtil.isNotEmpty(cityId))
                jsObj.put("cityId", cityId);
            jsObj.put("houseStatus", houseStatus);
            jsObj.put("shoudingStatus", shoudingStatus);
            jsObj.put("houseJJRUserId", houseJJRUserId);
            jsObj.put("houseDepartmentId", buMenId);
            jsObj.put("quyuAId", quyuAId);
            jsObj.put("minZujin", mMinZujin);
            jsObj.put("maxZujin", mMaxZujin);
            jsObj.put("label", label);
            jsObj.put("shi", isType);
            // quyuBId is sent only when StringUtil.isNotEmpty(quyuBId) is true and it differs from
            // the ISEMPTY string.
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId))
                jsObj.put("quyuBId", quyuBId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsObj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The map is cleared before the reply is parsed, so a reply that fails to parse
                // still removes the old markers.
                mBaiduMap.clear();

                setCurrentposition();

                Log.e("TAG------", "获取房源列表返回：" + response);
                try {

                    // The Gson TypeToken only supplies a java.lang.reflect.Type for
                    // ResultArray<HouseMapFind>, which fastjson's parseObject then uses to bind
                    // the generic list.
                    ResultArray<HouseMapFind> houseMapFindResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseMapFind>>() {
                    }.getType());

                    if (houseMapFindResultArray.getResult() != null && houseMapFindResultArray.getResult().getList() != null && houseMapFindResultArray.getResult().getList().size() > 0) {
                        initMarkneedle(houseMapFindResultArray.getResult().getList());
                    } else
                        Utils.showToast(mContext, "区域内没有符合条件的房源");
                } catch (Exception e) {
                    // Any exception from parsing or drawing is swallowed here. Markers added
                    // before it stay on the map.
                    e.toString();
                }
            }

            // On failure only a toast is shown, and existing markers stay.
            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 根据区域范围获取片区座标
     *
     * @param lat 纬度
     * @param lng 经度
     * @param km  距离数（公里）
     */


    private void getRegionObtainArea(final String lat, final String lng, final String km) {
        // Same flow as getCityObtainRegion, but it also sends the rounded center as lat and lng
        // and the radius as kilometre. It sends neither cityId nor label.
        String url = "";
        JSONObject jsObj = new JSONObject();
        try {
            if ("1".equals(statusType)) {
                url = NetUrl.HZ_HOUSE_GETAREA;
            } else if ("2".equals(statusType)) {
                url = NetUrl.ZZ_HOUSE_GETAREA;
            }
            jsObj.put("houseStatus", houseStatus);
            jsObj.put("shoudingStatus", shoudingStatus);
            jsObj.put("houseJJRUserId", houseJJRUserId);
            jsObj.put("houseDepartmentId", buMenId);
            jsObj.put("quyuAId", quyuAId);
            jsObj.put("minZujin", mMinZujin);
            jsObj.put("maxZujin", mMaxZujin);
            jsObj.put("shi", isType);
            jsObj.put("lat", lat);
            jsObj.put("lng", lng);
            jsObj.put("kilometre", km);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId))
                jsObj.put("quyuBId", quyuBId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsObj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                mBaiduMap.clear();

                setCurrentposition();

                Log.e("TAG------", "获取房源列表返回：" + response);
                try {

                    ResultArray<HouseMapFind> houseMapFindResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseMapFind>>() {
                    }.getType());

                    if (houseMapFindResultArray.getResult() != null && houseMapFindResultArray.getResult().getList() != null && houseMapFindResultArray.getResult().getList().size() > 0) {
                        initMarkneedle(houseMapFindResultArray.getResult().getList());
                    } else
                        Utils.showToast(mContext, "区域内没有符合条件的房源");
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
     * 根据范围获取小区
     *
     * @param lat 纬度
     * @param lng 经度
     * @param km  距离数（公里）
     */
    private void getAreaObtainCommunity(String lat, String lng, String km) {

        // Community search around the rounded center. The flow is as in the other two map
        // requests, but quyuCName and quyuCAddress go out as empty strings.
        String url = "";
        JSONObject jsObj = new JSONObject();
        try {

            if ("1".equals(statusType)) {
                url = NetUrl.HZ_HOUSE_COMMUNTIY;
            } else if ("2".equals(statusType)) {
                url = NetUrl.ZZ_HOUSE_COMMUNTIY;
            }

            jsObj.put("houseStatus", houseStatus);
            jsObj.put("shoudingStatus", shoudingStatus);
            jsObj.put("houseJJRUserId", houseJJRUserId);
            jsObj.put("houseDepartmentId", buMenId);
            jsObj.put("quyuAId", quyuAId);
            jsObj.put("quyuCName", "");
            jsObj.put("minZujin", mMinZujin);
            jsObj.put("maxZujin", mMaxZujin);
            jsObj.put("shi", isType);
            jsObj.put("quyuCAddress", "");
            jsObj.put("lat", lat);
            jsObj.put("lng", lng);
            jsObj.put("kilometre", km);
            if (StringUtil.isNotEmpty(quyuBId) && !ISEMPTY.equals(quyuBId))
                jsObj.put("quyuBId", quyuBId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsObj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                mBaiduMap.clear();

                setCurrentposition();

                Log.e("TAG------", "获取房源列表返回：" + response);
                try {

                    ResultArray<HouseMapFind> houseMapFindResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseMapFind>>() {
                    }.getType());

                    if (houseMapFindResultArray.getResult() != null && houseMapFindResultArray.getResult().getList() != null && houseMapFindResultArray.getResult().getList().size() > 0) {
                        initMarkneedle(houseMapFindResultArray.getResult().getList());
                    } else
                        Utils.showToast(mContext, "区域内没有符合条件的房源");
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
     * 分页加载数据
     *
     * @param refreshLayout
     * @param houseRecyclerAdapter
     */
    private void getMoreReCommunityList(RefreshLayout refreshLayout, HouseListAdapter houseRecyclerAdapter) {
        // Requests the next page of 10 houses for quYuCname, with the same filters, and appends
        // the reply to the adapter. Whether more pages remain is left to loadMore.isComplete.
        loadMore.inItData();
        String url = "";
        if ("1".equals(statusType)) {
            url = NetUrl.HZ_HOUSE_COMMUNTIYLIST;
        } else if ("2".equals(statusType)) {
            url = NetUrl.ZZ_HOUSE_COMMUNTIYLIST;
        }


        JSONObject jsObj = new JSONObject();
        try {

            // pageNo comes from loadMore right after inItData.
            jsObj.put("pageNo", String.valueOf(loadMore.getPageNo()));
            jsObj.put("pageSize", "10");
            jsObj.put("houseStatus", houseStatus);
            jsObj.put("shoudingStatus", shoudingStatus);
            jsObj.put("houseJJRUserId", houseJJRUserId);
            jsObj.put("houseDepartmentId", buMenId);
            jsObj.put("quyuCName", quYuCname);
            jsObj.put("minZujin", mMinZujin);
            jsObj.put("maxZujin", mMaxZujin);
            jsObj.put("shi", isType);
            Log.e("TAG------", "获取房源列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsObj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                Log.e("TAG------", "获取房源列表返回：" + response);
                try {

                    ResultArray<HouseType> houseMapFindResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());

                    // A null list is skipped; an empty list is appended and changes nothing.
                    if (houseMapFindResultArray.getResult() != null && houseMapFindResultArray.getResult().getList() != null) {
                        houseRecyclerAdapter.addData(houseMapFindResultArray.getResult().getList());
                    }
                    // Reopens community taps once a page has arrived.
                    getList = true;
                    loadMore.isComplete(response);
                } catch (Exception e) {
                    e.toString();
                }

                // Runs whether or not parsing succeeded, so the load-more indicator is always
                // closed on success.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure() {
                // The failure path also reopens community taps and closes the indicator.
                getList = true;
                refreshLayout.finishLoadmore();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 刷新
     *
     * @param vHead
     * @param refreshLayout
     * @param houseRecyclerAdapter
     */
    private void getReCommunityList(View vHead, RefreshLayout refreshLayout, HouseListAdapter houseRecyclerAdapter) {
        // Reloads the list for quYuCname with the same filters. A non-empty reply replaces
        // communityList and fills the header's area label; an empty reply keeps the old list.
        loadMore.inItData();
        String url = "";
        if ("1".equals(statusType)) {
            url = NetUrl.HZ_HOUSE_COMMUNTIYLIST;
        } else if ("2".equals(statusType)) {
            url = NetUrl.ZZ_HOUSE_COMMUNTIYLIST;
        }


        JSONObject jsObj = new JSONObject();
        try {

            jsObj.put("pageNo", String.valueOf(loadMore.getPageNo()));
            jsObj.put("pageSize", "10");
            jsObj.put("houseStatus", houseStatus);
            jsObj.put("shoudingStatus", shoudingStatus);
            jsObj.put("houseJJRUserId", houseJJRUserId);
            jsObj.put("houseDepartmentId", buMenId);
            jsObj.put("quyuCName", quYuCname);
            jsObj.put("minZujin", mMinZujin);
            jsObj.put("maxZujin", mMaxZujin);
            jsObj.put("shi", isType);

            Log.e("TAG------", "获取员工列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsObj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                Log.e("TAG------", "获取房源列表返回：" + response);
                try {

                    ResultArray<HouseType> houseMapFindResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());

                    if (houseMapFindResultArray.getResult() != null && houseMapFindResultArray.getResult().getList() != null && houseMapFindResultArray.getResult().getList().size() > 0) {
                        communityList.clear();
                        communityList = houseMapFindResultArray.getResult().getList();
                        // Example: a first item with quyuAName X and quyuBName Y shows "X-Y".
                        TextView quyu = (TextView) vHead.findViewById(R.id.tv_lmh_area_circle);
                        quyu.setText(houseMapFindResultArray.getResult().getList().get(0).getQuyuAName() + "-" + houseMapFindResultArray.getResult().getList().get(0).getQuyuBName());
                        houseRecyclerAdapter.setNewData(communityList);
                    }
                    // Set on every path of this handler, including the catch, so community taps
                    // are open again.
                    getList = true;
                    loadMore.isComplete(response);
                } catch (Exception e) {
                    getList = true;
                    e.toString();
                }

                refreshLayout.finishRefresh();
                // Turns load-more back on after a refresh.
                refreshLayout.setLoadmoreFinished(false);
            }

            @Override
            public void onFailure() {
                getList = true;
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Only valid after onCreateView, since mv_fmh_housemap is null until then.
     */
    public void setMapAlpha(float alpha) {

        mv_fmh_housemap.setAlpha(alpha);
    }


}
