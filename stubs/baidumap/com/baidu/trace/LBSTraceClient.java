// Stand-in for the Baidu trace SDK's LBSTraceClient (the client the application holds for track
// queries). No trace service runs here and this app records no points through it, so a history query
// answers, on the main thread, with success and an empty track.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;

import java.util.ArrayList;

public class LBSTraceClient {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        // The request is never read: any entity, time span or page gets this same empty answer,
        // whereas the SDK's client queries the trace service.
        final HistoryTrackResponse response = new HistoryTrackResponse(0, "", 0, new ArrayList<TrackPoint>());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }
}
