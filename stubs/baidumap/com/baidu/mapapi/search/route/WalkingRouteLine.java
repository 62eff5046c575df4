// Stand-in for the Baidu map SDK's WalkingRouteLine: a walking way between two points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {

    WalkingRouteLine(int duration) {
        super(duration);
    }
}
