// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to the map status; parts it does not
// name stay as they are.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng target = change.target != null ? change.target : current.target;
        float zoom = Float.isNaN(change.zoom) ? current.zoom : Math.max(3f, Math.min(21f, change.zoom));
        return new MapStatus(target, zoom, change.targetScreen != null ? change.targetScreen : current.targetScreen);
    }
}
