// Stand-in for the Baidu map SDK's RoutePlanSearch. There is no route service here: a search answers,
// on the main thread, with one route line along the great-circle path between the two plan nodes, its
// time estimated at a plain average speed for the mode (walking 4.5 km/h, transit 20 km/h, driving
// 30 km/h). A node without a location gives RESULT_NOT_FOUND. A destroyed search answers no more.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class RoutePlanSearch {

    private static final double WALKING_METRES_PER_SECOND = 4500 / 3600.0;
    private static final double TRANSIT_METRES_PER_SECOND = 20000 / 3600.0;
    private static final double DRIVING_METRES_PER_SECOND = 30000 / 3600.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Metres between the nodes, or -1 when one has no location. */
    private static int distance(PlanNode from, PlanNode to) {
        if (from == null || to == null || from.location == null || to.location == null) {
            return -1;
        }
        return (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        int metres = distance(option.from, option.to);
        if (metres >= 0) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.getRouteLines().add(new WalkingRouteLine((int) Math.round(metres / WALKING_METRES_PER_SECOND)));
        }
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        int metres = distance(option.from, option.to);
        if (metres >= 0) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.getRouteLines().add(new TransitRouteLine((int) Math.round(metres / TRANSIT_METRES_PER_SECOND)));
        }
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        int metres = distance(option.from, option.to);
        if (metres >= 0) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.getRouteLines().add(new DrivingRouteLine((int) Math.round(metres / DRIVING_METRES_PER_SECOND)));
        }
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    private boolean answer(final Runnable call) {
        if (destroyed) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    call.run();
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
