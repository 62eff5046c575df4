// Stand-in for the Baidu map SDK's MapViewLayoutParams: places a child view of a MapView at a
// coordinate (mapMode: the view's bottom centre on the point); other children sit at the top left.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        mapMode, absoluteMode
    }

    final ELayoutMode layoutMode;
    final LatLng position;

    private MapViewLayoutParams(ELayoutMode layoutMode, LatLng position) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.layoutMode = layoutMode;
        this.position = position;
    }

    public static class Builder {

        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        private LatLng position;

        public Builder layoutMode(ELayoutMode mode) {
            layoutMode = mode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(layoutMode, position);
        }
    }
}
