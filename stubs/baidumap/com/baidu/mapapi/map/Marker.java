// Stand-in for the Baidu map SDK's Marker: a marker on the map, keeping the options it was added with.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {

    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public Bundle getExtraInfo() {
        return options.getExtraInfo();
    }

    MarkerOptions getOptions() {
        return options;
    }
}
