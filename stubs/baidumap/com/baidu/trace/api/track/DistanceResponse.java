// Stand-in for the Baidu trace SDK's DistanceResponse: the answer to a distance query, which the app
// never makes.
package com.baidu.trace.api.track;

public class DistanceResponse {
}
