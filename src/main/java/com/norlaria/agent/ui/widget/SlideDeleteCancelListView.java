/*
 * ListView that shows a popup with delete and cancel buttons beside a row when the user swipes
 * left on it. dispatchTouchEvent records the row under the finger on down and decides on move
 * whether the gesture is a horizontal left swipe. While that flag is set, onTouchEvent shows the
 * popup to the right of the row and wires both buttons to report that row's position. A down touch
 * while the popup is visible only dismisses it and returns false, so the list gets nothing more of
 * that gesture.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norlaria.agent.R;

public class SlideDeleteCancelListView extends ListView {
    private static final String TAG = "SlideDelListView";
    private LayoutInflater mInflater = null;

    /**
     * Touch coordinates relative to this view, truncated to whole pixels.
     */
    private int xDown,yDown, xMove, yMove;

    /**
     * The system's scaled touch slop in pixels, used as the threshold for both the horizontal and
     * the vertical test.
     */
    private int touchSlop;
    /**
     * Set in dispatchTouchEvent on a left swipe and cleared only on ACTION_UP in onTouchEvent.
     */
    private boolean isSliding;
    /**
     * Measured once in the constructor; the height is used to center the popup vertically on the
     * row.
     */
    private int mPopupWindowHeight;
    private int mPopupWindowWidth;


    private DelButtonClickListener mDelListener = null;
    private CancelButtonClickListener mCancelListener = null;

    private PopupWindow mPopupWindow = null;
    private Button mDelBtn = null;
    private Button mCancelBtn = null;

    /**
     * Row view under the finger at the last down event; null when the touch hit no row.
     */
    private View mCurrentView;
    private int mCurrentViewPos;

    /**
     * 外部引用接口申明
     */
    public interface DelButtonClickListener {
        public void onDelClick(int position);
    }

    public interface CancelButtonClickListener {
        public void onCancelClick(int position);
    }

    /**
     * 外部引用程序调用的接口
     */

    public void setDelButtonClickListener(DelButtonClickListener listener) {
        mDelListener = listener;
    }

    public void setCancelButtonClickListener(CancelButtonClickListener listener) {
        mCancelListener = listener;
    }

    public SlideDeleteCancelListView(Context context, AttributeSet attr) {
        super(context, attr);
        mInflater = LayoutInflater.from(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // One button layout and one popup are shared by all rows; each swipe only moves the popup
        // and rebinds the buttons.
        View localView = mInflater.inflate(R.layout.layout_deletecancel_btn,
                null);
        mDelBtn = (Button) localView.findViewById(R.id.id_item_btn);
        mCancelBtn=(Button) localView.findViewById(R.id.id_item_cancel_btn);

        mPopupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A measure spec of 0 means UNSPECIFIED with size 0, so the layout reports its natural
        // size before it is ever shown.
        localView.measure(0, 0);
        mPopupWindowHeight = localView.getMeasuredHeight();
        mPopupWindowWidth = localView.getMeasuredWidth();

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is compared without masking, so secondary-pointer actions match no case and
        // pass straight to the ListView.
        int action = ev.getAction();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                xDown = x;
                yDown = y;
                if (mPopupWindow.isShowing()) {
                    dismissPopWindow();
                    return false;
                }
                //得到当前的InbxListItem并得到Poisiont
                mCurrentViewPos = pointToPosition(xDown, yDown);
                mCurrentView = getChildAt(mCurrentViewPos
                        - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                int dx,dy;
                xMove = x;
                yMove = y;
                dx = xMove - xDown;
                dy = yMove - yDown;
                // 记录触摸点坐标，并判断用户是否有滑动动机，若有则屏蔽通过partent转经的点击时间
                if (mCurrentView != null && xMove < xDown && Math.abs(dx) > touchSlop
                        && Math.abs(dy) < touchSlop) {
                    Log.e(TAG, "touchslop = " + touchSlop + " , dx = " + dx
                            + " , dy = " + dy);
                    isSliding = true;
                }
                break;
        }

        // Every event still goes to ListView, which routes it on to onTouchEvent below.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // While sliding, every event is consumed and returns true, so the list neither scrolls nor
        // reports an item click.
        if (isSliding) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    int[] location = new int[2];
                    mCurrentView.getLocationOnScreen(location);
                    mPopupWindow.update();
                    // The popup's left edge sits at the row's right edge on screen, centered
                    // vertically: row top 400, height 120 and popup height 80 give 400+60-40=420.
                    mPopupWindow.showAtLocation(mCurrentView,
                            Gravity.LEFT | Gravity.TOP, location[0]
                                    + mCurrentView.getWidth(), location[1]
                                    + mCurrentView.getHeight() / 2
                                    - mPopupWindowHeight / 2);
                    /**
                     * 获取删除按钮与Cancel的点击事件，并回调响应函数
                     * 并提供InbxListItem的position信息
                     */
                    mDelBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /**
                             * 传入当前的ListView的位置
                             */
                            mDelListener.onDelClick(mCurrentViewPos);
                            mPopupWindow.dismiss();
                        }
                    });
                    mCancelBtn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mCancelListener.onCancelClick(mCurrentViewPos);
                            mPopupWindow.dismiss();
                        }
                    });
                    Log.e(TAG, "mPopupWindow.getHeight()="
                            + mPopupWindowHeight);
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the finger ends the swipe, but the popup stays until a button is
                    // pressed or the next down touch dismisses it.
                    isSliding = false;
                    break;

            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏删除按钮
     */
    private void dismissPopWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

}
