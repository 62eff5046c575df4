/*
 * Shows a RecyclerView with pull-to-refresh and load-more in a full-screen PopupWindow at the
 * bottom, dimming the host activity while it is open. The caller builds it with an adapter,
 * optionally sets the height, alpha and dismiss flags, then calls initView, which creates the
 * views, triggers a refresh and shows the window. Item clicks, refresh, load-more and dismissal
 * are forwarded to a single RecyclerPopupWindowResponse, and the caller reports results back
 * through finishRefresh, finishLoadmore and completeLoadMore. The Context must be an Activity,
 * because its window attributes are cast and changed.
 */
package com.norlaria.agent.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.global.Constants;

public class RecyclerPopupWindow implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    private Context mContext;
    private View contenView;
    private BaseQuickAdapter listAdapter;
    private RecyclerView rv_lrp_recycler;
    private SmartRefreshLayout srl_lrp_refresh;
    private LinearLayout listParent;
    private PopupWindow popupWindow;
    /**
     * When true, the window closes after each item click, once the response has handled it.
     */
    private boolean onItemClickDismiss = false;
    private float alphaValue = 0.5f;
    /**
     * Integer division runs first: a SCREEN_HEIGHT of 1920 gives 1920/5 = 384, times 3 = 1152
     * pixels. The value is read once at construction.
     */
    private int height = Constants.SCREEN_HEIGHT/5*3;
    private RecyclerPopupWindowResponse popupWindowResponse;

    public RecyclerPopupWindow(Context context, BaseQuickAdapter listAdapter) {
        this.mContext = context;
        this.listAdapter = listAdapter;
    }

    /**
     * setHeight and setAlphaValue take effect here only if called before. setParentHeaderView,
     * setTouchInterceptorDismiss, dismiss and the finish methods need the views created here.
     */
    public void initView(View view) {
        contenView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerpopupwindow, null);
        srl_lrp_refresh = (SmartRefreshLayout) contenView.findViewById(R.id.srl_lrp_refresh);
        rv_lrp_recycler = (RecyclerView) contenView.findViewById(R.id.rv_lrp_recycler);
        rv_lrp_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_lrp_recycler.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);

        srl_lrp_refresh.setEnableRefresh(true);
        // Triggers a refresh as the window opens, so the first page is requested through onRefresh
        // just like a manual pull.
        srl_lrp_refresh.autoRefresh();
        srl_lrp_refresh.setOnRefreshLoadmoreListener(this);

        listParent = (LinearLayout) contenView.findViewById(R.id.ll_lrp_listParent);
        // Only the list container gets the limited height; the window itself is full screen.
        setParentHeight(height);
        popupWindow = new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) mContext).getWindow().setAttributes(lp);
                if (popupWindowResponse != null) {
                    popupWindowResponse.onDismiss();
                }
            }
        });
        // Dims the activity behind the popup; the dismiss listener above restores alpha to 1.0
        // however the window is closed.
        lp.alpha = alphaValue;
        ((Activity) mContext).getWindow().setAttributes(lp);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The given view only supplies the window to attach to; the popup is placed at that
        // window's bottom-left.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Read only when initView dims the activity, so it must be set before initView.
     */
    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    public int getHeight() {
        return height;
    }

    private void setParentHeight(int height) {
        ViewGroup.LayoutParams layoutParams = listParent.getLayoutParams();
        layoutParams.height = height;
        listParent.setLayoutParams(layoutParams);
    }

    /**
     * Stored only and applied in initView, so calling it afterwards does not resize an open
     * window.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Goes through the adapter, so it works before or after initView.
     */
    public void addListHeaderView(View view) {
        listAdapter.addHeaderView(view);
    }

    /**
     * Inserted at index 0, above anything already in the header; initView must have run first,
     * because contenView is created there.
     */
    public void setParentHeaderView(View view) {
        LinearLayout header = (LinearLayout) contenView.findViewById(R.id.ll_lrp_header);
        header.addView(view, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (popupWindowResponse != null) {
            popupWindowResponse.onItemClick(adapter, view, position);
        }
        if (onItemClickDismiss) {
            dismiss();
        }
    }

    public void setOnItemClickDismiss(boolean ifDismiss) {
        this.onItemClickDismiss = ifDismiss;
    }

    /**
     * Installs the listener only when true; passing false later does not remove one already set.
     * Returning false lets the touch carry on to the view after the window closes.
     */
    public void setTouchInterceptorDismiss(boolean ifDismiss) {
        if (ifDismiss) {
            contenView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return false;
                }
            });
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (popupWindowResponse != null) {
            popupWindowResponse.onLoadmore(refreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (popupWindowResponse != null) {
            popupWindowResponse.onRefresh(refreshLayout);
        }
    }

    /**
     * Clears the no-more-data flag so that loading more is possible again after a refresh.
     */
    public void finishRefresh(){
        srl_lrp_refresh.finishRefresh();
        srl_lrp_refresh.setLoadmoreFinished(false);
    }

    public void finishLoadmore(){
        srl_lrp_refresh.finishLoadmore();
    }

    /**
     * Marks the end of the data: the adapter's load-more is completed, and the layout stops
     * offering load-more until finishRefresh clears the flag.
     */
    public void completeLoadMore() {
        listAdapter.loadMoreComplete();
        srl_lrp_refresh.setLoadmoreFinished(true);
    }

    public void setOnDialogClickListener(RecyclerPopupWindowResponse response) {
        this.popupWindowResponse = response;
    }

    /**
     * Implemented by the caller. Each event is forwarded only when a response is set, and is
     * otherwise dropped.
     */
    public interface RecyclerPopupWindowResponse {
        public void onItemClick(BaseQuickAdapter adapter, View view, int position);

        public void onRefresh(RefreshLayout refreshLayout);

        public void onLoadmore(RefreshLayout refreshLayout);

        public void onDismiss();
    }
}
