/*
 * Shows one property's location on a map, with the straight-line distance and three travel times
 * from the device location held in Constants.LAT, Constants.LNG and Constants.ADDRESS. initView
 * binds the views and initData reads the destination extras. initData then computes the distance,
 * starts the route searches, zooms the map and drops a marker. The shared listener fills the
 * transit, walking and driving texts as results arrive asynchronously, and destroys the search
 * object each handled result came from. Tapping the go button opens a MapDialog with the same
 * destination.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.utils.MapDialog;
import com.norlaria.agent.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class HousingMapActivity extends BaseActivity {

    /**
     * Destination label from the intent, shown under the map and passed on to MapDialog.
     */
    private String location;
    private MapView mv_house_distribution_ditu;
    /**
     * Destination coordinates as decimal strings from the intent; they are parsed separately for
     * the distance, the routes, the marker and the dialog.
     */
    private String lat = "";
    private String lng = "";
    private TextView mBaiduDistance;
    private TextView mBusText;
    private TextView mTakeText;
    private TextView mWalkText;
    private TextView mLocationView;

    /**
     * One search object per travel mode, so each callback can destroy only the search that
     * produced its result.
     */
    private RoutePlanSearch mSearchTransit;
    private RoutePlanSearch mSearchWalking;
    private RoutePlanSearch mSearchDriving;

    private BaiduMap mBaiduMap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(R.layout.activity_housingmap);
        mv_house_distribution_ditu = (MapView) findViewById(R.id.mv_house_distribution_ditu);
        mBusText = (TextView) findViewById(R.id.baidu_bus_text);
        mTakeText = (TextView) findViewById(R.id.baidu_take_taxi);
        mWalkText = (TextView) findViewById(R.id.baidu_walk);
        mLocationView = (TextView) findViewById(R.id.loaction);
        mBaiduDistance = (TextView) findViewById(R.id.baidu_distance);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("房源位置");
    }

    @Override
    protected void initData() {
        try {
            getIntent().getExtras();
            lat = (String) getIntent().getSerializableExtra("lat");
            lng = (String) getIntent().getSerializableExtra("lng");
            location = (String) getIntent().getSerializableExtra("location");
        } catch (Exception e) {
        }
        mLocationView.setText(location);
        // The no-location case needs all three conditions: both coordinates exactly 0.0 and an
        // empty address. If any one is set, the else branch runs and uses the coordinates as they
        // are.
        if (Constants.LAT == 0.0 && Constants.LNG == 0.0 && TextUtils.isEmpty(Constants.ADDRESS)) {
            mBaiduDistance.setText("未获取到定位数据");
            // Hiding this panel and skipping getNavigationTime means no route search is made
            // without a start point.
            findViewById(R.id.baidu_ll).setVisibility(View.GONE);
        } else {
            LatLng SrcLatLng = new LatLng(Constants.LAT, Constants.LNG);
            // lat and lng must parse as numbers here; a null or empty extra makes parseDouble
            // throw before the map is set up.
            LatLng DesLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            // getDistance gives metres, so dividing by 1000 gives kilometres; for example, 3456 m
            // becomes 3.456.
            double distance = DistanceUtil.getDistance(SrcLatLng, DesLatLng) / 1000;
            // "##.##" keeps at most two decimals and drops trailing zeros, so 3.456 shows as
            // "3.46" and 2.0 shows as "2".
            DecimalFormat df = new DecimalFormat("##.##");
            mBaiduDistance.setText(df.format(distance) + "Km");
            getNavigationTime();
        }
        mBaiduMap = mv_house_distribution_ditu.getMap();
        mv_house_distribution_ditu.showZoomControls(false);
        // The zoom is set first; addMarkerOverlay only recentres the map, so level 17 is kept.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(u);
        // This runs in both branches, so the marker appears even when no device location exists,
        // provided lat and lng are non-empty.
        initMarker(lat, lng);
    }

    /**
     * Turns milliseconds into day, hour and minute text, dropping the seconds. A larger unit
     * forces the smaller ones to show even when they are zero. For example, 5,400,000 ms gives 0
     * days, 1 hour and 30 minutes, so the hours-and-minutes form is returned. Anything under
     * 60,000 ms gives the zero-minutes form.
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        if (days != 0) {
            return days + "天" + hours + " 小时 " + minutes + " 分钟 ";
        } else if (hours != 0) {
            return hours + " 小时 " + minutes + " 分钟 ";
        } else {
            return minutes + " 分钟 ";
        }
    }

    /**
     * Each request uses the device location as the start and the property as the end. Only the
     * transit option needs a city, and it takes it from Constants.ADDRESS.
     */
    private void getNavigationTime() {
        mSearchTransit = RoutePlanSearch.newInstance();
        mSearchTransit.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode = PlanNode.withLocation(new LatLng(Constants.LAT, Constants.LNG));
        PlanNode enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        mSearchTransit.transitSearch(new TransitRoutePlanOption().from(stNode).city(Constants.ADDRESS).to(enNode));

        mSearchWalking = RoutePlanSearch.newInstance();
        mSearchWalking.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode1 = PlanNode.withLocation(new LatLng(Constants.LAT, Constants.LNG));
        PlanNode enNode1 = PlanNode.withLocation(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        mSearchWalking.walkingSearch((new WalkingRoutePlanOption()).from(stNode1).to(enNode1));

        mSearchDriving = RoutePlanSearch.newInstance();
        mSearchDriving.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode2 = PlanNode.withLocation(new LatLng(Constants.LAT, Constants.LNG));
        PlanNode enNode2 = PlanNode.withLocation(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        mSearchWalking.walkingSearch((new WalkingRoutePlanOption()).from(stNode1).to(enNode1));
        mSearchDriving.drivingSearch(new DrivingRoutePlanOption().from(stNode2).to(enNode2));
    }

    /**
     * Each handled callback reads only the first route line's duration, in seconds, and multiplies
     * it by 1000 to fit formatDuring's milliseconds. An error code or an empty line list shows the
     * fallback text instead.
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<WalkingRouteLine> lines = walkingRouteResult.getRouteLines();
                if (lines != null && lines.size() > 0) {
                    int duration = walkingRouteResult.getRouteLines().get(0).getDuration();
                    mWalkText.setText(formatDuring(duration * 1000));
                    mSearchWalking.destroy();
                } else {
                    mWalkText.setText("未获取到数据");
                    mSearchWalking.destroy();
                }
            } else {
                mWalkText.setText("未获取到数据");
                mSearchWalking.destroy();
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<TransitRouteLine> lines = transitRouteResult.getRouteLines();
                if (lines != null && lines.size() > 0) {
                    int duration = transitRouteResult.getRouteLines().get(0).getDuration();
                    mBusText.setText(formatDuring(duration * 1000));
                    mSearchTransit.destroy();
                } else {
                    mBusText.setText("未获取到数据");
                    mSearchTransit.destroy();
                }
            } else {
                mBusText.setText("未获取到数据");
                mSearchTransit.destroy();
            }
        }

        // Mass-transit, indoor and biking searches are never requested here, so these callbacks do
        // nothing.
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<DrivingRouteLine> lines = drivingRouteResult.getRouteLines();
                if (lines != null && lines.size() > 0) {
                    int duration = drivingRouteResult.getRouteLines().get(0).getDuration();
                    // The driving duration is written to the taxi text view.
                    mTakeText.setText(formatDuring(duration * 1000));
                    mSearchDriving.destroy();
                } else {
                    mTakeText.setText("未获取到数据");
                    mSearchDriving.destroy();
                }
            } else {
                mTakeText.setText("未获取到数据");
                mSearchDriving.destroy();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    @Override
    protected void initOnclickListenter() {
        findViewById(R.id.baidu_goto).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baidu_goto:
                // The dialog gets the same parsed destination and label as the marker. builder()
                // must run before show().
                MapDialog mapDialog = new MapDialog(mContext, Double.parseDouble(lat), Double.parseDouble(lng), location);
                mapDialog.builder();
                mapDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * The marker is added only when both StringUtil.isNotEmpty checks pass. Double.valueOf then
     * parses the strings.
     */
    private void initMarker(String lat, String lng) {
        if (StringUtil.isNotEmpty(lat) && StringUtil.isNotEmpty(lng)) {
            double latitude = Double.valueOf(lat);
            double longitude = Double.valueOf(lng);
            LatLng point = new LatLng(latitude, longitude);
            // The marker uses the red rent-pin drawable.
            addMarkerOverlay(BitmapDescriptorFactory.fromResource(R.drawable.pin_red_rent), point);
        }
    }

    private void addMarkerOverlay(BitmapDescriptor bitmapDescriptor, LatLng center) {
        // Moving the centre keeps the current zoom level, so the level-17 zoom from initData still
        // applies.
        final MapStatusUpdate myself = MapStatusUpdateFactory.newLatLng(center);
        mBaiduMap.setMapStatus(myself);
        MarkerOptions markerOverlayOptions = new MarkerOptions().icon(bitmapDescriptor).position(center);
        mBaiduMap.addOverlay(markerOverlayOptions);
    }

    private void forBack() {
        finish();
    }
}
