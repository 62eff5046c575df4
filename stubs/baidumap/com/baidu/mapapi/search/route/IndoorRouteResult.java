// Stand-in for the Baidu map SDK's IndoorRouteResult: the answer type of a search the app never makes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
