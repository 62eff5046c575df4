// Stand-in for the Baidu trace SDK's OnTrackListener: receives the answers of track queries; each
// callback does nothing unless overridden.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {

    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onDistanceCallback(DistanceResponse response) {
    }

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
