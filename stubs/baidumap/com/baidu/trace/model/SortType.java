// Stand-in for the Baidu trace SDK's SortType: the time order of track points.
package com.baidu.trace.model;

public enum SortType {
    asc, desc
}
