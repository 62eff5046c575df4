/*
 * Shows a full-width popup list of text items in a RecyclerView driven by TextMenuAdapter. Callers
 * chain addItem, setSelectId and setShowIcon, then call one of the show methods, which either pins
 * the list to the bottom of the screen or drops it below an anchor view. An optional background
 * view fades to half-opaque black while the popup is up and back out on dismiss, and only then is
 * the listener's onDismiss called. Tapping an item reports its id, name and position to the same
 * listener and closes the popup.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.ui.adapter.TextMenuAdapter;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TextMenuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    private String selectId;
    /**
     * Handed to the adapter at construction; addItem appends here and the show methods refresh the
     * adapter so new rows appear.
     */
    private List<ClickBean> mList = new ArrayList<>();
    private TextMenuAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ListListenerInterface listListenerInterface;

    private View view;

    public TextMenuPopupWindow(final Context context, final View background, ListListenerInterface listListenerInterface) {
        this.mContext = context;
        this.listListenerInterface = listListenerInterface;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty bitmap background lets touches outside the popup dismiss it without drawing
        // anything behind the list.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        if (background != null) {
            background.setBackgroundColor(Color.BLACK);
            background.setAlpha(0);
            background.setVisibility(View.VISIBLE);
            // The fade to 50% black over 350 ms starts as soon as the popup is constructed, not
            // when it is shown.
            ObjectAnimator animator = ObjectAnimator.ofFloat(background, "alpha", 0f, 0.5f);
            animator.setDuration(350);
            animator.start();
        }
        view = LayoutInflater.from(context).inflate(R.layout.layout_popup_recycler_view, null);
        setContentView(view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_prv_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // selectId is still null at this point; setSelectId and both show methods pass the current
        // value to the adapter later.
        mAdapter = new TextMenuAdapter(context, selectId, R.layout.item_text, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        view.setMinimumWidth(Constants.SCREEN_WIDTH);
        setCanceledOnTouchOutside(true);
        // Without a background view no dismiss listener is installed, so
        // listListenerInterface.onDismiss is never called in that case.
        if (background != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(background, "alpha", 0.5f, 0.0f);
                    animator.setDuration(250);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator a) {
                        }

                        @Override
                        public void onAnimationEnd(Animator a) {
                            background.setVisibility(View.GONE);
                            // Reads the field at the moment the fade ends, so a listener swapped
                            // in through setOnDismissListener's sibling setOnDialogClickListener
                            // is the one notified.
                            TextMenuPopupWindow.this.listListenerInterface.onDismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animator a) {
                        }

                        @Override
                        public void onAnimationStart(Animator a) {
                        }
                    });
                }
            });
        }
    }

    public TextMenuPopupWindow setSelectId(String id) {
        selectId = id;
        mAdapter.setSelectId(id);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public TextMenuPopupWindow setShowIcon(boolean isShow) {
        mAdapter.isShowIcon(isShow);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Wraps setOutsideTouchable so it can be chained.
     */
    public TextMenuPopupWindow setCanceledOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        return this;
    }

    /**
     * Appends rather than replaces; the same id can appear more than once.
     */
    public TextMenuPopupWindow addItem(List<ClickBean> clickBean) {
        mList.addAll(clickBean);
        return this;
    }

    public TextMenuPopupWindow addItem(String name, String id) {
        ClickBean clickBean = new ClickBean(id, name);
        mList.add(clickBean);
        return this;
    }

    public TextMenuPopupWindow addItem(String name, String id, boolean enable) {
        ClickBean clickBean = new ClickBean(id, name, enable);
        mList.add(clickBean);
        return this;
    }

    /**
     * Pinned at the bottom-left with no offset; because the popup is full width it spans the
     * screen.
     */
    public TextMenuPopupWindow show(View view, boolean center) {
        this.setAnimationStyle(R.style.AnimBottom);
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        mAdapter.setSelectId(selectId);
        mAdapter.notifyDataSetChanged();
        // More than six items caps the list at 240 dp so it scrolls, e.g. ten items give a 240 dp
        // list while six keep their natural height.
        if (mAdapter.getData().size() > 6) {
            this.view.getLayoutParams().height = Utils.dip2px(mContext, 240);
        }
        return this;
    }

    /**
     * Drops the popup directly below the anchor view, with the same six-item height cap applied
     * after showing.
     */
    public TextMenuPopupWindow show(View view) {
        mAdapter.setSelectId(selectId);
        mAdapter.notifyDataSetChanged();
        setAnimationStyle(R.style.popwin_anim_style);
        showAsDropDown(view);
        if (mAdapter.getData().size() > 6) {
            this.view.getLayoutParams().height = Utils.dip2px(mContext, 240);
        }
        return this;
    }

    public void setOnDialogClickListener(ListListenerInterface listListenerInterface) {
        this.listListenerInterface = listListenerInterface;
    }

    /**
     * Takes the tapped bean from the adapter's data, reports it, then dismisses, which in turn
     * starts the background fade-out.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        ClickBean clickBean = (ClickBean) adapter.getData().get(position);
        listListenerInterface.onItemClick(clickBean.getId(), clickBean.getName(), position);
        dismiss();
    }
}
