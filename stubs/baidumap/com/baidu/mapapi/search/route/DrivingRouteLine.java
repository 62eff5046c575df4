// Stand-in for the Baidu map SDK's DrivingRouteLine: a driving way between two points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(int duration) {
        super(duration);
    }
}
