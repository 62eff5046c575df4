// Stand-in for the Baidu trace SDK's OnAnalysisListener: receives the answers of track analyses; each
// callback does nothing unless overridden.
package com.baidu.trace.api.analysis;

public abstract class OnAnalysisListener {

    public void onStayPointCallback(StayPointResponse response) {
    }

    public void onDrivingBehaviorCallback(DrivingBehaviorResponse response) {
    }
}
