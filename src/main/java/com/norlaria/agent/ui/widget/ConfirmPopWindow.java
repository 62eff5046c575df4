/*
 * Popup menu with one tappable row per title, each optionally with an icon, that dims the host
 * activity while it is open and reports a tap through position and content listeners. The
 * constructors store the lists and call initalize, which builds the rows and then calls
 * initWindow, which sizes the window and dims the activity at once, before showAtBottom is ever
 * called. Dismissal restores full opacity. The context must be an Activity, since both the dimming
 * and its undo cast it.
 */
package com.norlaria.agent.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class ConfirmPopWindow extends PopupWindow {

    private Context context;
    private View ll_friend;
    private View ll_chat;
    private List<String> titles;
    private List<Integer> icon;
    private onPositionListener positionListener;
    private onContentListener contentListener;

    /**
     * When icons are given, the list needs a drawable id for each title, matched by index.
     */
    public ConfirmPopWindow(Context context, List<String> titles, List<Integer> icon) {
        super(context);
        this.context = context;
        this.titles = titles;
        this.icon = icon;
        initalize();
    }

    /**
     * Without icons the icon field stays null, so every row hides its image and the list gets a
     * white background.
     */
    public ConfirmPopWindow(Context context, List<String> titles) {
        super(context);
        this.context = context;
        this.titles = titles;
        initalize();
    }

    /**
     * 初始化
     */
    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
        this.setContentView(view);
        LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.ll_pw_item);
        llTitle.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into final locals so each row's click listener keeps its own index and title.
            final int finalI = i;
            View popview = LayoutInflater.from(context).inflate(R.layout.item_popupwindows, llTitle, false);
            TextView iTitle = (TextView) popview.findViewById(R.id.tv_home_title);
            ImageView iIcon = (ImageView) popview.findViewById(R.id.iv_pw_image);
            iTitle.setText(titles.get(i));
            if (icon == null) {
                iIcon.setVisibility(View.GONE);
                llTitle.setBackgroundColor(Color.WHITE);

            } else {
                llTitle.setBackground(context.getResources().getDrawable(R.drawable.brag));
                // Padding is in pixels and is set again with the same values on every iteration.
                llTitle.setPadding(0, 30, 0, 20);
                iIcon.setImageDrawable(context.getResources().getDrawable(icon.get(i)));
            }
            final String finalE = titles.get(i);
            popview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners fire when both are set, each followed by dismiss; with
                    // neither set a tap does nothing and the popup stays open.
                    if (null != positionListener) {
                        positionListener.OnPositionListener(finalI);
                        dismiss();
                    }
                    if (null != contentListener) {
                        contentListener.OnContentListener(finalE);
                        dismiss();
                    }

                }
            });
            llTitle.addView(popview);
        }
        initWindow();
    }

    /**
     * 设置宽与高
     */
    private void initWindow() {
        // A 1080 px wide screen gives a 378 px wide popup.
        this.setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.35));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Transparent background, so only the inflated layout is visible around the rows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        //设置背景半透明
        backgroundAlpha((Activity) context, 0.8f);

        //添加pop窗口关闭事件
        this.setOnDismissListener(new poponDismissListener());
    }


    /**
     * 设置背景半透明
     */

    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Sets the alpha of the whole host window: 0.8 while the popup is open and 1 on dismiss.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);


    }


    /**
     * 添加pop窗口关闭事件
     */

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Undoes the 0.8 alpha set in initWindow.
            backgroundAlpha((Activity) context, 1f);

        }

    }


    /**
     * 显示popupWindow
     */

    public ConfirmPopWindow showAtBottom(View parent) {
        // For a 600 px parent and a 378 px popup, the offset is 111. The offset is negative
        // when the popup is wider than the parent, so the popup stays centred.
        int xPos = (parent.getWidth() - this.getWidth()) / 2;
        // Drops the popup 10 px below the parent's bottom edge; returning this lets calls be
        // chained.
        this.showAsDropDown(parent, xPos, 10);
        return this;

    }

    /**
     * 监听
     */
    public interface onPositionListener {
        void OnPositionListener(int position);
    }

    /**
     * Set before a row is tapped so the index is reported; returns this for chaining.
     */
    public ConfirmPopWindow setPositionListener(onPositionListener positionListener) {
        this.positionListener = positionListener;
        return this;
    }

    public interface onContentListener {
        void OnContentListener(String content);
    }

    /**
     * Receives the tapped row's title string; returns this for chaining.
     */
    public ConfirmPopWindow setContentListener(onContentListener contentListener) {
        this.contentListener = contentListener;
        return this;
    }

}
