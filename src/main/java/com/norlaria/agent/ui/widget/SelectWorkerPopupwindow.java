/*
 * Shows a full-width dropdown listing the workers the server returns, lets the user toggle each
 * one, select all or clear all, and hands the list back on confirm. init sets up the window, fades
 * in an optional dimming view, inflates the layout, starts the request, shows the window below the
 * anchor, and then wires the RecyclerView and the buttons. The loaded list clRenList is shared by
 * the request callback and every click handler. Selection is held in each Ren's own click flag, so
 * the confirm callback gets the whole list with its flags and not only the chosen entries.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.ZHSelectWorkerAdapter;

import java.util.List;

public class SelectWorkerPopupwindow extends PopupWindow {

    /**
     * Receives the list when the confirm button is pressed; it must be set through
     * setOnClickPopupWindowItem before that happens.
     */
    private OnClickPopupWindowItem onClickPopupWindowItem;

    /**
     * Inflated root of the popup; the list and the three buttons are looked up from it.
     */
    private View contenView;

    private Context mContext;

    private RecyclerView mRvParentDep;
    private Button bt_fhs_reset;
    private Button bt_fhs_ok;
    private Button bt_select_all;

    private ZHSelectWorkerAdapter zhSelectWorkerAdapter;
    /**
     * True when every entry in clRenList is flagged; it is recomputed on each item tap and picks
     * the select-all button's style.
     */
    private boolean isShow ;
    /**
     * Stays null until the request returns a non-empty list; the adapter is given this same list
     * object, so flag changes appear after a notify.
     */
    private List<Ren> clRenList;


    /**
     * Only stores the context; nothing is built or shown until init is called.
     */
    public SelectWorkerPopupwindow(Context context) {
        mContext = context;
    }

    /**
     * Returns this for chaining; background may be null, in which case no dimming or fade-out is
     * done.
     */
    public SelectWorkerPopupwindow init(View anchorView, final View background) {
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可点击
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A BitmapDrawable with no bitmap gives the window a non-null background that draws
        // nothing, which PopupWindow uses to handle outside touches.
        BitmapDrawable dw = new BitmapDrawable(mContext.getResources(), (Bitmap) null);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        // The dimming view is made black, fully transparent and visible, then animated to half
        // opacity over 350 ms; the dismiss listener below reverses this.
        if (background != null) {
            background.setBackgroundColor(Color.BLACK);
            background.setAlpha(0.0f);
            background.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(background, "alpha", 0.0f, 0.5f)
                    .setDuration(350).start();
        }

        contenView = LayoutInflater.from(mContext).inflate(
                R.layout.select_worker_list, null);
        setContentView(contenView);
        // The response handler writes to zhSelectWorkerAdapter, which is only created further down
        // in this method, so it depends on the response arriving after init returns.
        getGrList();
        // 设置弹出窗体显示时的动画
        setAnimationStyle(R.style.popwin_anim_style);
        // 设置好参数之后再show
        showAsDropDown(anchorView);

        setCanceledOnTouchOutside(true);
        mRvParentDep = (RecyclerView) contenView.findViewById((R.id.lv_fhs_parentDep));
        bt_fhs_reset = (Button) contenView.findViewById(R.id.bt_fhs_reset);
        bt_fhs_ok = (Button) contenView.findViewById(R.id.bt_fhs_ok);
        bt_select_all = (Button) contenView.findViewById(R.id.bt_select_all);

        mRvParentDep.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with no data; getGrList fills it once the list arrives.
        zhSelectWorkerAdapter = new ZHSelectWorkerAdapter(R.layout.item_select_worger, null);
        mRvParentDep.setAdapter(zhSelectWorkerAdapter);
        // 点击条目时切换选中状态
        zhSelectWorkerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped entry's flag, so a second tap deselects it.
                if (clRenList.get(position).isClick()) {
                    clRenList.get(position).setClick(false);

                } else {
                    clRenList.get(position).setClick(true);
                }

                // Stops at the first unflagged entry: for flags true, false, true, i=0 sets isShow
                // true, then i=1 sets it false and breaks. All flagged gives true. An empty list
                // leaves isShow as it was.
                for (int i = 0; i < clRenList.size(); i++) {
                    if (!clRenList.get(i).isClick()) {
                        isShow = false;
                        break;
                    } else {
                        isShow = true;
                    }
                }

                // When everything is selected the button gets the gray border with black text,
                // otherwise green with white text, matching the styles set by select-all and
                // reset.
                if (isShow) {
                    bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_border_gray_home));
                    bt_select_all.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_round_green_butoon));
                    bt_select_all.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                // Hands the same list back and notifies so every row redraws its flag.
                zhSelectWorkerAdapter.setNewData(clRenList);
                zhSelectWorkerAdapter.notifyDataSetChanged();
            }
        });

        bt_fhs_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the list has loaded there is nothing to clear.
                if (clRenList == null) {
                    return;
                }
                for (int i=0;i<clRenList.size();i++){
                    clRenList.get(i).setClick(false);
                }
                bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_round_green_butoon));
                bt_select_all.setTextColor(mContext.getResources().getColor(R.color.white));
                zhSelectWorkerAdapter.setNewData(clRenList);
                zhSelectWorkerAdapter.notifyDataSetChanged();

            }
        });

        bt_fhs_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list, selected or not, so the listener must filter on isClick;
                // dismiss then triggers the fade-out listener when one was set.
                onClickPopupWindowItem.onClickPopupWindowItem(clRenList);
                dismiss();
            }
        });

        // Flags every entry and switches the button to the gray style used for the all-selected
        // state.
        bt_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clRenList == null) {
                    return;
                }
                for (int i=0;i<clRenList.size();i++){
                    clRenList.get(i).setClick(true);
                }
                bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_border_gray_home));
                bt_select_all.setTextColor(mContext.getResources().getColor(R.color.black));
                zhSelectWorkerAdapter.setNewData(clRenList);
                zhSelectWorkerAdapter.notifyDataSetChanged();
            }
        });



        if (background != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fades the dimming view from 0.5 back to 0 over 250 ms. The listener is
                    // attached after start, but the animation runs on later frames, so
                    // onAnimationEnd still fires and hides the view.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(background,
                            "alpha", 0.5f, 0.0f);
                    anim.setDuration(250);
                    anim.start();
                    anim.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            background.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                    });
                }
            });
        }

        return this;
    }

    /**
     * Posts an empty JSON object to NetUrl.GET_WORKERS_LIST and fills the list from the response;
     * a failure is ignored and leaves the list unchanged.
     */
    public void getGrList(){
        JSONObject jsonObject = new JSONObject();
        // 获取自己可添加的人
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_WORKERS_LIST, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // The Gson TypeToken only supplies the full generic type ResultArray<Ren>, which
                // fastjson's parseObject uses to build Ren objects.
                ResultArray<Ren> resultArray = JSON.parseObject(data.toString(), new TypeToken<ResultArray<Ren>>() {
                }.getType());
                // A missing or empty result leaves clRenList as it was, so reset and select-all
                // stay no-ops until some data arrives.
                if (resultArray.getResult() != null) {
                    if (resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                        clRenList= resultArray.getResult().getList();
                        zhSelectWorkerAdapter.setNewData(clRenList);
                    }
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Sets only outside-touchability and returns this for chaining.
     */
    public SelectWorkerPopupwindow setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        setOutsideTouchable(canceledOnTouchOutside);
        return this;
    }

    public void setOnClickPopupWindowItem(OnClickPopupWindowItem onClickPopupWindowItem) {
        this.onClickPopupWindowItem = onClickPopupWindowItem;
    }

    public interface OnClickPopupWindowItem {
    void onClickPopupWindowItem(List<Ren> checkRen);

    }
}
