/*
 * A lazily created shared helper that holds one BaiduMap taken from a MapView. init must run
 * before drawHistoryTrack will draw anything, and clear drops the map again. Drawing adds one
 * marker per point and then centres the map on the track's end.
 */
package com.norlaria.agent.utils;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.SortType;
import com.norlaria.agent.R;

import java.util.List;

/**
 * 地图工具：在地图上画历史轨迹（起点、途经点、终点）
 */
public class BaiDuMapUtil {
    private static BaiDuMapUtil instance;
    private BaiduMap baiduMap;

    public static BaiDuMapUtil getInstance() {
        if (instance == null) {
            instance = new BaiDuMapUtil();
        }
        return instance;
    }

    public void init(MapView view) {
        baiduMap = view.getMap();
    }

    /**
     * 画一段轨迹：按 sortType 定起终点，起点、终点用起止图标，途经点用小点，地图移到终点
     */
    public void drawHistoryTrack(List<LatLng> points, SortType sortType, Activity activity) {
        // Without init, or with no points, nothing is drawn and the map is not moved.
        if (baiduMap == null || points == null || points.isEmpty()) {
            return;
        }
        // For ascending order the first point is the start. For any other sort type the list is
        // read backwards, so the last point is the start.
        LatLng start = sortType == SortType.asc ? points.get(0) : points.get(points.size() - 1);
        LatLng end = sortType == SortType.asc ? points.get(points.size() - 1) : points.get(0);
        for (LatLng point : points) {
            // Icons are picked by object identity, not by equal coordinates. With a single point,
            // start and end are the same object, so it gets the start icon.
            int icon = point == start ? R.drawable.icon_start : point == end ? R.drawable.icon_end : R.drawable.blue_dots;
            baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(icon)));
        }
        // Centres on the end point at zoom level 16.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(end).zoom(16).build()));
    }

    /**
     * Removes all overlays and forgets the map, so a later draw needs another init.
     */
    public void clear() {
        if (baiduMap != null) {
            baiduMap.clear();
        }
        baiduMap = null;
    }
}
