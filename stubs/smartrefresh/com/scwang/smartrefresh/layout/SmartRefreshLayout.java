// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout):
// a FrameLayout around a list. Pulling the list down past its top refreshes, pulling it up past
// its end (or scrolling a RecyclerView to its end) loads the next page; autoRefresh and
// autoLoadmore do the same from code. Listeners are called posted, never from inside the call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Pulling only shifts the children by half the drag, and no header or footer is drawn; the library
 * shows them while the list is pulled and while it refreshes or loads.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0, DRAG_REFRESH = 1, DRAG_LOADMORE = 2;

    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private int mDragMode = DRAG_NONE;
    private View mTarget;
    private RecyclerView mWatchedList;

    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    /** Starts a refresh as if the user had pulled down: onRefresh runs posted. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        // The listener is read when the refresh starts, so one set right after this call is used.
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    mRefreshing = false;
                }
            }
        });
        return true;
    }

    /** Asks for the next page as if the user had pulled up at the end: onLoadmore runs posted. */
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mLoadmoreFinished || mRefreshing || mLoading || mLoadmoreListener == null) {
            return false;
        }
        mLoading = true;
        post(new Runnable() {
            @Override
            public void run() {
                mLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        RecyclerView list = findList(child);
        if (list != null && mWatchedList == null) {
            mWatchedList = list;
            list.addOnScrollListener(mEndListener);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The scrolling view under the point, else the first child. */
    private View findTarget(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child instanceof RecyclerView || child instanceof AbsListView || child instanceof ScrollView
                    || child instanceof NestedScrollView || child instanceof WebView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View inner = findTarget((ViewGroup) child, x - child.getLeft() + child.getScrollX(),
                        y - child.getTop() + child.getScrollY());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                mTarget = findTarget(this, ev.getX(), ev.getY());
                if (mTarget == null && getChildCount() > 0) {
                    mTarget = getChildAt(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTarget == null || mRefreshing || mLoading) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !mTarget.canScrollVertically(-1)) {
                    mDragMode = DRAG_REFRESH;
                } else if (dy < -mTouchSlop && mEnableLoadmore && !mLoadmoreFinished && mLoadmoreListener != null
                        && !mTarget.canScrollVertically(1)) {
                    mDragMode = DRAG_LOADMORE;
                }
                break;
            default:
                break;
        }
        return mDragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragMode == DRAG_NONE) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float shift = mDragMode == DRAG_REFRESH ? Math.max(0, dy) : Math.min(0, dy);
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationY(shift / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).animate().translationY(0).setDuration(200).start();
                }
                boolean far = Math.abs(dy) / 2 >= mTriggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (far && mDragMode == DRAG_REFRESH) {
                    autoRefresh();
                } else if (far && mDragMode == DRAG_LOADMORE) {
                    autoLoadmore();
                }
                mDragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        return true;
    }
}
