package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guoqi.highlightview.Component;
import com.norlaria.agent.R;

/**
 * Highlight-guide component: a white prompt with an "I see" button under it, shown above (top())
 * or below (bottom(), the default) the highlighted view. setGravity aligns it inside a block at
 * least as wide as the target; the margins (dp) keep it off the screen edges.
 */
public class MyComponent implements Component {
    private String text;
    private ISeeClickListenerInterface iSeeClickListenerInterface;
    private int gravity = Gravity.CENTER_HORIZONTAL;
    /**
     * In pixels, used as is for the layout's minimum width; the margins below are in dp and are
     * converted in getView.
     */
    private int targetWidth;
    private int anchor = Component.ANCHOR_BOTTOM;
    private int marginLeft;
    private int marginRight;

    public MyComponent(String text) {
        this.text = text;
    }

    public MyComponent setOnDialogClickListener(ISeeClickListenerInterface iSeeClickListenerInterface) {
        this.iSeeClickListenerInterface = iSeeClickListenerInterface;
        return this;
    }

    public MyComponent setGravity(int gravity, int targetWidth) {
        this.gravity = gravity;
        this.targetWidth = targetWidth;
        return this;
    }

    public MyComponent top() {
        anchor = Component.ANCHOR_TOP;
        return this;
    }

    public MyComponent bottom() {
        anchor = Component.ANCHOR_BOTTOM;
        return this;
    }

    public MyComponent setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public MyComponent setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(gravity);
        layout.setMinimumWidth(targetWidth);
        layout.setPadding(dp(context, marginLeft), dp(context, 10), dp(context, marginRight), dp(context, 10));

        TextView prompt = new TextView(context);
        prompt.setText(text);
        prompt.setTextColor(Color.WHITE);
        // Text sizes here are in sp, the default unit of setTextSize.
        prompt.setTextSize(16);
        prompt.setGravity(gravity);
        layout.addView(prompt);

        TextView iSee = new TextView(context);
        iSee.setText(context.getString(R.string.cw_i_see));
        iSee.setTextColor(Color.WHITE);
        iSee.setTextSize(15);
        iSee.setPadding(dp(context, 16), dp(context, 6), dp(context, 16), dp(context, 6));
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(context, 16));
        border.setStroke(dp(context, 1), Color.WHITE);
        iSee.setBackground(border);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, 12);
        iSee.setLayoutParams(params);
        iSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after getView still takes
                // effect; with none set, the tap does nothing here.
                if (iSeeClickListenerInterface != null) {
                    iSeeClickListenerInterface.onClickISee();
                }
            }
        });
        layout.addView(iSee);
        return layout;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        // Only the horizontal part of gravity counts: RIGHT maps to FIT_END, LEFT to FIT_START,
        // and anything else, including the default CENTER_HORIZONTAL, to FIT_CENTER; for example,
        // RIGHT | TOP masks to RIGHT.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.RIGHT ? Component.FIT_END : horizontal == Gravity.LEFT ? Component.FIT_START : Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels with the display density and truncates: at density 1.5, 1 dp gives
        // 1.5 and becomes 1 px, while 10 dp becomes 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface ISeeClickListenerInterface {
        void onClickISee();
    }
}
