/*
 * Builds a drop-down menu popup with one clickable row per title, sized to a fraction of the
 * screen width, and dims the host Activity's window while it is open. Each constructor stores the
 * titles (and an optional icon list), then inflates the rows and configures the window. Listeners
 * are added afterwards through the chainable setters. The row click handlers read the listener
 * fields at click time, so the setters may be called any time before a tap. showAtBottom places
 * the popup under an anchor view, and dismissing it restores full window opacity.
 */
package com.norlaria.agent.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlaria.agent.R;

import java.util.List;

public class ConfirmPopupWindow extends PopupWindow {
    private List<Integer> icon;
    private ConfirmPopWindow.onPositionListener positionListener;
    private ConfirmPopWindow.onContentListener contentListener;
    private List<String> titles;
    private Context context;
    private View ll_chat, ll_friend;

    public ConfirmPopupWindow(Context context, List<String> titles) {
        super(context);
        this.context = context;
        this.titles = titles;
        initalize();
    }

    public ConfirmPopupWindow(Context context, List<String> titles, List<Integer> icon) {
        super(context);
        this.context = context;
        this.titles = titles;
        this.icon = icon;
        initalize();
    }

    /**
     * Builds the rows from titles, so titles must be non-null when a constructor runs; an empty
     * list yields a popup with no rows. Window setup runs last, after every row has been added.
     */
    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);//布局
        setContentView(view);
        LinearLayout poppupwindow_item = view.findViewById(R.id.ll_pw_item);
        // Clears any children already in the inflated layout so that only the generated rows
        // remain.
        poppupwindow_item.removeAllViews();

        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so each click handler reports its own row position rather
            // than the loop variable.
            final int index = i;
            // Inflated with the container as parent but not attached, so the row gets layout
            // params from the container; addView below attaches it.
            View popItem = LayoutInflater.from(context).inflate(R.layout.item_popupwindows, poppupwindow_item, false);
            TextView title = popItem.findViewById(R.id.tv_home_title);
            ImageView iv = popItem.findViewById(R.id.iv_pw_image);
            title.setText(titles.get(i));

            // Without an icon list the image is hidden and the text shrinks to 13sp. The container
            // background is set white on every pass, which gives the same result as setting it
            // once.
            if (icon == null) {
                iv.setVisibility(View.GONE);
                poppupwindow_item.setBackgroundColor(Color.WHITE);
                title.setTextSize(13f);
            }

            String titleP = titles.get(i);
            popItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position listener fires before the content listener. The popup dismisses
                    // itself only when a content listener is set, so a caller that uses only the
                    // position listener must dismiss it.
                    if (positionListener != null) {
                        positionListener.OnPositionListener(index);
                    }
                    if (contentListener != null) {
                        contentListener.OnContentListener(titleP);
                        dismiss();
                    }

                }
            });

            poppupwindow_item.addView(popItem);

        }
        initWindow();
    }

    private void initWindow() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//屏幕尺寸
        // Width is 27% of the screen width in pixels, truncated: a 1080px-wide screen gives (int)
        // 291.6 = 291px.
        setWidth((int) (dm.widthPixels * 0.27));
        //设置弹窗宽高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//设置PopupWindow可获得焦点
        setOutsideTouchable(true);//设置PopupWindow外部可触摸
        update();
        // 0x0000 is an ARGB value with zero alpha, so the window background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x0000);
        setBackgroundDrawable(dw);
        // Requires the context to be an Activity; any other Context throws ClassCastException here
        // and again in the dismiss listener.
        backgroundAlpha((Activity) context, 0.8f);//设置背景半透明

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on every dismiss, including dismissal by an outside touch,
                // so the dim does not outlive the popup.
                backgroundAlpha((Activity) context, 1f);
            }

        });
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole Activity window, not of the popup. FLAG_DIM_BEHIND is
        // added on each call and is not cleared here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    //在指定anchor位置显示弹窗
    public ConfirmPopupWindow showAtBottom(View anchor) {

        // Drops the popup below the anchor with no offset and returns this, so it can be chained
        // after the setters.
        showAsDropDown(anchor, 0, 0);
        return this;
    }

    //条目点击监听
    public ConfirmPopupWindow setPositionListener(ConfirmPopWindow.onPositionListener listener) {
        this.positionListener = listener;
        return this;
    }

    public ConfirmPopupWindow setContentListener(ConfirmPopWindow.onContentListener listener) {
        this.contentListener = listener;
        return this;
    }
    //条目位置回调接口
    public interface onPositionListener {
        void OnPositionListener(int position);
    }
    //条目内容回调接口
    public interface onContentListener {
        void OnContentListener(String tag);

    }

}
