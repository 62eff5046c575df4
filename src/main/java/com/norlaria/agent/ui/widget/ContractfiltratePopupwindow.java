/*
 * Shows a full-width filter panel under a parent view, with three four-column grids of selectable
 * dictionary entries and two date fields, while fading an optional backdrop view in and out. The
 * constructor does all the setup: it configures the window, builds two fixed option lists,
 * inflates the layout, binds one adapter per grid, and wires the date pickers and the dismiss
 * animation. All three adapters share one click listener, which tells them apart by the type
 * string each adapter was created with. Callers construct the panel, then call show to display it.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.adapter.PublicAndPrivateTenantSelectAdapter;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ContractfiltratePopupwindow extends PopupWindow {
    private Context mContext;
    private View view;
    private final RecyclerView mContract;
    private final RecyclerView mSource;
    private final RecyclerView mDemand;
    private final TextView mReset;
    private final Button mScreen;
    private final static String SOURCE = "source";
    private final static String SOURCE_TYPE = "source_type";
    private final static String DEMAND_TYPE = "demand_type";
    private ArrayList<DictionaryBean> sourceList = new ArrayList<>();
    private final RelativeLayout mAddress;
    private final TextView mStart;
    private final TextView mStop;

    /**
     * source fills the first grid and is handed to the adapter as given. background is optional:
     * when it is null there is no dimming and no dismiss listener.
     */
    public ContractfiltratePopupwindow(Context context, final View background, List<DictionaryBean> source) {
        Context context1 = context;
        this.mContext = context1;
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//获取焦点
        this.setTouchable(true); //设置PopupWindow可触摸
        this.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        // A BitmapDrawable with a null bitmap gives the window an empty but non-null background
        // drawable.
        this.setBackgroundDrawable(new BitmapDrawable(context1.getResources(), (Bitmap) null));
        // The backdrop starts black at alpha 0 and animates to 0.5 over 350ms, so it fades in as
        // the panel opens instead of appearing at once.
        if (background != null) {
            background.setBackgroundColor(Color.BLACK);
            background.setAlpha(0f);
            background.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(background, "alpha", 0f, 0.5f).setDuration(350).start();
        }
        // Fixed options for the second grid, built here rather than passed in by the caller.
        List<DictionaryBean> typeList = new ArrayList<>();
        typeList.add(new DictionaryBean("正常退租", "2"));
        typeList.add(new DictionaryBean("非正常退租", "1"));

        // Fixed three options for the third grid.
        List<DictionaryBean> demandList=new ArrayList<>();
        demandList.add(new DictionaryBean("待审批", "1"));
        demandList.add(new DictionaryBean("已审批", "2"));
        demandList.add(new DictionaryBean("已驳回", "3"));

        view = LayoutInflater.from(context).inflate(R.layout.item_contract_filtrate_popupwindow, null);
        this.setContentView(view);
        mAddress = view.findViewById(R.id.rl_fhs_address);
        mStart = view.findViewById(R.id.tv_hp_checkInTime);
        mStop = view.findViewById(R.id.tv_hp_inputTime);
        // Grids are matched by view id, not by field name: rv_hp_sourceType shows the passed
        // source list, rv_hp_source shows typeList, and rv_hp_demandType shows demandList.
        mContract = view.findViewById(R.id.rv_hp_sourceType);
        mSource = view.findViewById(R.id.rv_hp_source);
        mDemand = view.findViewById(R.id.rv_hp_demandType);
        mReset = view.findViewById(R.id.tv_hp_reset);
        mScreen = view.findViewById(R.id.tv_hp_screen);
        // Forces the content to be at least Constants.SCREEN_WIDTH wide, so the panel spans the
        // screen even if the layout measures narrower.
        view.setMinimumWidth(Constants.SCREEN_WIDTH);//设置最小宽
        // Repeats the outside-touch setting made above through the chainable setter; both calls
        // set it to true.
        this.setCanceledOnTouchOutside(true);

        // Each grid lays its items out in 4 columns, and each decoration below is built with the
        // same column count.
        mContract.setLayoutManager(new GridLayoutManager(mContext,4));
        mSource.setLayoutManager(new GridLayoutManager(mContext,4));
        mDemand.setLayoutManager(new GridLayoutManager(mContext,4));


        mContract.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        mSource.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        mDemand.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));

        // Each adapter gets a distinct type tag, which the shared click listener reads back
        // through getType to know which grid was tapped.
        PublicAndPrivateTenantSelectAdapter s1 = new PublicAndPrivateTenantSelectAdapter(mContext, SOURCE, R.layout.item_button_text, source);
        PublicAndPrivateTenantSelectAdapter s2 = new PublicAndPrivateTenantSelectAdapter(mContext, SOURCE_TYPE, R.layout.item_button_text, typeList);
        PublicAndPrivateTenantSelectAdapter s3 = new PublicAndPrivateTenantSelectAdapter(mContext, DEMAND_TYPE, R.layout.item_button_text, demandList);

        s1.setOnItemClickListener(resourceScreeningOnItemClickListener);
        s2.setOnItemClickListener(resourceScreeningOnItemClickListener);
        s3.setOnItemClickListener(resourceScreeningOnItemClickListener);

        mContract.setAdapter(s1);
        mSource.setAdapter(s2);
        mDemand.setAdapter(s3);

        //设置时间监听
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date fields use the same picker, and the chosen date is written only into
                // the field that was tapped.
                chooseScreeningTime(mStart, "");
            }
        });
        mStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseScreeningTime(mStop, "");
            }
        });
        if (background != null) {

            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Reverse fade from 0.5 to 0 over 250ms. The backdrop is set GONE only in
                    // onAnimationEnd, so it keeps covering the screen until the fade finishes.
                    // Adding the listener right after start still catches the end, because the
                    // animation runs over later frames.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(background, "alpha", 0.5f, 0f);
                    anim.setDuration(250);
                    anim.start();
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            background.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a new picker on every call, showing year, month and day only. A chosen date is
     * formatted as yyyy-MM-dd and written to target unless the formatted text contains 1900; in
     * that case the field keeps its previous text.
     */
    private void chooseScreeningTime(final TextView target, String start) {
        TimePickerView pvCustomLunar = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String checkInTime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!checkInTime.contains("1900")) {
                    target.setText(checkInTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(mContext.getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvCustomLunar.returnData();
        // Resets the wheels to the current time each time the picker opens, so the field's earlier
        // value is not used as the starting point.
        pvCustomLunar.setDate(Calendar.getInstance());//弹出选择器时重新设置为当前时间
        pvCustomLunar.show();
    }

    /**
     * Shared by all three adapters. The cast to PublicAndPrivateTenantSelectAdapter holds because
     * only those adapters register this listener.
     */
    private PublicAndPrivateTenantSelectAdapter.OnItemClickListener resourceScreeningOnItemClickListener = new PublicAndPrivateTenantSelectAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PublicAndPrivateTenantSelectAdapter newAdapter = (PublicAndPrivateTenantSelectAdapter) adapter;
            // Records the tapped position as selected, then refreshes the whole list so every row
            // re-binds against the new selection.
            newAdapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // getData is the adapter's backing list, so position indexes the same entry that was
            // tapped.
            DictionaryBean lable = (DictionaryBean) adapter.getData().get(position);
            String type = newAdapter.getType();
            switch (type) {
                case SOURCE:
                    break;
                case SOURCE_TYPE:
                    break;
                case DEMAND_TYPE:
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns this for chaining; only the outside-touch flag changes.
     */
    public ContractfiltratePopupwindow setCanceledOnTouchOutside(boolean touch) {
        this.setOutsideTouchable(touch);
        return this;
    }

    public ContractfiltratePopupwindow show(View parentView) {
        // The animation style is set before showAsDropDown so that it applies as the window opens.
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.showAsDropDown(parentView);
        return this;
    }
}
