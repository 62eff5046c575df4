// Stand-in for the Baidu map SDK's Projection: converts between screen points of the map view and
// coordinates, with a Web Mercator world of 256 * 2^zoom pixels around the status target.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus status;
    private final int viewWidth;
    private final int viewHeight;

    Projection(MapStatus status, int viewWidth, int viewHeight) {
        this.status = status;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    private double worldSize() {
        return 256 * Math.pow(2, status.zoom);
    }

    private double worldX(double lng) {
        return (lng + 180) / 360 * worldSize();
    }

    private double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private Point anchor() {
        return status.targetScreen != null ? status.targetScreen : new Point(viewWidth / 2, viewHeight / 2);
    }

    /**
     * This stub places a point using only the zoom, the centre point and targetScreen. It has no
     * rotation or overlook, both of which the SDK's map status carries and its projection takes
     * into account.
     */
    public Point toScreenLocation(LatLng point) {
        Point anchor = anchor();
        return new Point((int) Math.round(anchor.x + worldX(point.longitude) - worldX(status.target.longitude)),
                (int) Math.round(anchor.y + worldY(point.latitude) - worldY(status.target.latitude)));
    }

    public LatLng fromScreenLocation(Point point) {
        Point anchor = anchor();
        double x = worldX(status.target.longitude) + point.x - anchor.x;
        double y = worldY(status.target.latitude) + point.y - anchor.y;
        double lng = x / worldSize() * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
        return new LatLng(lat, lng);
    }
}
