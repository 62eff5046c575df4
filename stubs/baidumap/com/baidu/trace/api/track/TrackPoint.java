// Stand-in for the Baidu trace SDK's TrackPoint: one recorded position of a track.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {

    private final LatLng location;

    public TrackPoint(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
