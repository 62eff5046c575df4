// Stand-in for the Baidu map SDK's route line base: one way from start to end, with its travel time
// in seconds.
package com.baidu.mapapi.search.core;

public abstract class RouteLine {

    private final int duration;

    protected RouteLine(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
