// Stand-in for the Baidu map SDK's TransitRouteLine: a transit way between two points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {

    TransitRouteLine(int duration) {
        super(duration);
    }
}
