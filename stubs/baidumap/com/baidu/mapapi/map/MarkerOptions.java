// Stand-in for the Baidu map SDK's MarkerOptions: picture, position, stacking order and extra data of
// a marker to add. Markers are not dragged in the stand-in map; the draggable switch is kept.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {

    private BitmapDescriptor icon;
    private LatLng position;
    private Bundle extraInfo;
    private int zIndex;
    private boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /** Markers with a higher zIndex are drawn above the others. */
    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    int getZIndex() {
        return zIndex;
    }

    BitmapDescriptor getIcon() {
        return icon;
    }

    LatLng getPosition() {
        return position;
    }

    Bundle getExtraInfo() {
        return extraInfo;
    }
}
