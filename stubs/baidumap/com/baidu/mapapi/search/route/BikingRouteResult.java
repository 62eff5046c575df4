// Stand-in for the Baidu map SDK's BikingRouteResult: the answer type of a search the app never makes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
