// Stand-in for the Baidu map SDK's MapStatus: what the map shows (centre point, zoom level, and the
// screen point where the centre point is drawn). A Builder leaves unset parts as the map has them.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;
    public final float zoom;
    /** Screen point where target is drawn; null means the middle of the map view. */
    public final Point targetScreen;

    MapStatus(LatLng target, float zoom, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
    }

    public static class Builder {

        private LatLng target;
        private Float zoom;
        private Point targetScreen;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder targetScreen(Point point) {
            this.targetScreen = point;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom == null ? Float.NaN : zoom, targetScreen);
        }
    }
}
