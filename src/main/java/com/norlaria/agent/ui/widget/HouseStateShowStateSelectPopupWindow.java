package com.norlaria.agent.ui.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.interfaces.StateSelectListenerInterface;
import com.norlaria.agent.ui.adapter.StateSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房态筛选弹窗：上面按房态选（回调 StateSelectListenerInterface；21 空置、22 转租、24 申退、23 预到期，同首页房态格），
 * 下面按预定情况选（回调 MyListener：""全部、"1"已预定、"0"未预定）。可租房源页（type "1"）只列空置类房态。
 */
public class HouseStateShowStateSelectPopupWindow extends PopupWindow {
    private final Activity activity;
    private final List<ClickBean> states = new ArrayList<>();
    private MyListener myListener;
    private StateSelectListenerInterface selectListener;

    public HouseStateShowStateSelectPopupWindow(Activity activity) {
        this(activity, "");
    }

    public HouseStateShowStateSelectPopupWindow(Activity activity, String type) {
        this.activity = activity;
        states.add(new ClickBean("", "不限"));
        states.add(new ClickBean("21", "空置"));
        states.add(new ClickBean("22", "转租"));
        states.add(new ClickBean("24", "申退"));
        states.add(new ClickBean("23", "预到期"));
        if (!"1".equals(type)) {
            states.add(new ClickBean("10", "配置中"));
            states.add(new ClickBean("30", "已预定"));
            states.add(new ClickBean("40", "已成租"));
            states.add(new ClickBean("50", "不可租"));
        }
    }

    public void setOnListener(MyListener myListener) {
        this.myListener = myListener;
    }

    public HouseStateShowStateSelectPopupWindow setSelectListener(StateSelectListenerInterface selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * 在 anchor 下方弹出，mask 变暗，关闭时恢复
     */
    public void init(View anchor, final View mask) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popup_recycler_view, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_prv_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        StateSelectAdapter adapter = new StateSelectAdapter(R.layout.item_state_select, states);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickBean state = states.get(position);
                selectListener.onSelect(state.getId(), state.getName());
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        LinearLayout reserveRow = new LinearLayout(activity);
        String[][] reserves = {{"", "全部"}, {"1", "已预定"}, {"0", "未预定"}};
        for (final String[] reserve : reserves) {
            TextView textView = new TextView(activity);
            textView.setText(reserve[1]);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 24, 0, 24);
            textView.setTextColor(activity.getResources().getColor(R.color.color_424242));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myListener != null) {
                        myListener.getData(reserve[0]);
                    }
                    dismiss();
                }
            });
            reserveRow.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        ((ViewGroup) view).addView(reserveRow);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        if (mask != null) {
            mask.setBackgroundColor(Color.BLACK);
            mask.setAlpha(0.5f);
            mask.setVisibility(View.VISIBLE);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mask != null) {
                    mask.setVisibility(View.GONE);
                }
                if (selectListener != null) {
                    selectListener.onDismiss();
                }
            }
        });
        showAsDropDown(anchor);
    }

    public interface MyListener {
        void getData(String state);
    }
}
