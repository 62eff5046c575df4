// Stand-in for the Baidu map SDK's MapView (usable in XML layouts): a plain background (no tiles) with
// the map's markers drawn at their coordinates and child views placed by MapViewLayoutParams. A drag
// moves the map centre (telling the status listener), a tap on a marker tells the marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;

public class MapView extends ViewGroup {

    private final BaiduMap map = new BaiduMap(this);
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(236, 232, 222));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub; the SDK's MapView resumes its map rendering here when the host activity
     * resumes.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub; the SDK's MapView pauses its map rendering here when the host activity
     * pauses.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * This stub only stores the flag and never draws a scale bar; the SDK's MapView shows or hides
     * its scale control.
     */
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    /**
     * This stub only stores the flag and never draws zoom buttons; the SDK's MapView shows or
     * hides its zoom controls.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    void mapChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            MapViewLayoutParams params = child.getLayoutParams() instanceof MapViewLayoutParams
                    ? (MapViewLayoutParams) child.getLayoutParams() : null;
            if (params != null && params.layoutMode == MapViewLayoutParams.ELayoutMode.mapMode && params.position != null) {
                Point p = projection.toScreenLocation(params.position);
                child.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
            } else {
                child.layout(0, 0, w, h);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.getMarkers()) {
            MarkerOptions options = marker.getOptions();
            if (options.getPosition() == null || options.getIcon() == null) {
                continue;
            }
            Bitmap icon = options.getIcon().getBitmap();
            Point p = projection.toScreenLocation(options.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        BaiduMap.OnMapStatusChangeListener listener = map.getStatusChangeListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!map.getUiSettings().isScrollGesturesEnabled()) {
                    return true;
                }
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onMapStatusChangeStart(map.getMapStatus());
                    }
                }
                if (dragging) {
                    moveBy(lastX - event.getX(), lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    if (listener != null) {
                        listener.onMapStatusChange(map.getMapStatus());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (listener != null) {
                        listener.onMapStatusChangeFinish(map.getMapStatus());
                    }
                } else {
                    tapAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the centre so that the content shifts by (-dx, -dy) pixels. */
    private void moveBy(float dx, float dy) {
        Projection projection = map.getProjection();
        Point centre = projection.toScreenLocation(map.getMapStatus().target);
        centre.offset(Math.round(dx), Math.round(dy));
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(projection.fromScreenLocation(centre)));
    }

    /** Tells the marker listener about the topmost marker whose picture holds the point. */
    private void tapAt(float x, float y) {
        BaiduMap.OnMarkerClickListener listener = map.getMarkerClickListener();
        if (listener == null) {
            return;
        }
        Projection projection = map.getProjection();
        List<Marker> markers = map.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            MarkerOptions options = markers.get(i).getOptions();
            if (options.getPosition() == null || options.getIcon() == null) {
                continue;
            }
            Bitmap icon = options.getIcon().getBitmap();
            Point p = projection.toScreenLocation(options.getPosition());
            if (x >= p.x - icon.getWidth() / 2f && x <= p.x + icon.getWidth() / 2f && y >= p.y - icon.getHeight() && y <= p.y) {
                listener.onMarkerClick(markers.get(i));
                return;
            }
        }
    }
}
