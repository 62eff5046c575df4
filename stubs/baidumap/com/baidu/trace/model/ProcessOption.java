// Stand-in for the Baidu trace SDK's ProcessOption: how a track is cleaned before it is returned
// (accuracy threshold, transport mode, denoise, thin out, match to roads).
package com.baidu.trace.model;

public class ProcessOption {

    private int radiusThreshold;
    private TransportMode transportMode;
    private boolean needDenoise;
    private boolean needVacuate;
    private boolean needMapMatch;

    public void setRadiusThreshold(int metres) {
        radiusThreshold = metres;
    }

    public void setTransportMode(TransportMode mode) {
        transportMode = mode;
    }

    public void setNeedDenoise(boolean need) {
        needDenoise = need;
    }

    public void setNeedVacuate(boolean need) {
        needVacuate = need;
    }

    public void setNeedMapMatch(boolean need) {
        needMapMatch = need;
    }
}
