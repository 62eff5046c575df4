/*
 * Builds an underlined white skip label for a highlight-guide library through its Component
 * interface, and reports taps to a SkipClickListenerInterface. getView positions the label by
 * negative translation. y is first reduced by the status bar height, when both status-bar flags in
 * Constants are set, and then by 45 dp.
 */
package com.norlaria.agent.ui.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guoqi.highlightview.Component;
import com.norlaria.agent.R;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.utils.Utils;

public class SkipComponent implements Component {
    /**
     * May be null, in which case taps do nothing.
     */
    private SkipClickListenerInterface skipClickListenerInterface;
    /**
     * x and y are applied as negative translations in getView; they default to 0 with the shorter
     * constructors.
     */
    private float x;
    private float y;

    public SkipComponent() {

    }

    public SkipComponent(SkipClickListenerInterface skipClickListenerInterface) {
        this.skipClickListenerInterface = skipClickListenerInterface;
    }

    public SkipComponent(float x, float y, SkipClickListenerInterface skipClickListenerInterface) {
        this.x = x;
        this.y = y;
        this.skipClickListenerInterface = skipClickListenerInterface;
    }

    public void setOnDialogClickListener(SkipClickListenerInterface skipClickListenerInterface) {
        this.skipClickListenerInterface = skipClickListenerInterface;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        final TextView skip = new TextView(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        skip.setLayoutParams(params);
        skip.setMinimumHeight(Utils.dip2px(inflater.getContext(), 45));
        skip.setMinimumWidth(Utils.dip2px(inflater.getContext(), 60));
        skip.setText(inflater.getContext().getString(R.string.skip));
        skip.setGravity(Gravity.CENTER_VERTICAL);
        skip.setTextColor(Color.WHITE);
        skip.setTextSize(15);
        skip.setPadding(Utils.dip2px(inflater.getContext(), 15), 0, 0, 0);
        skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skipClickListenerInterface != null) {
                    // Disables the label after the first reported tap, so the listener fires at
                    // most once per created view.
                    skip.setClickable(false);
                    skipClickListenerInterface.onClickSkip();
                }
            }
        });

        // Example: with y=300, STATUS_BAR_HEIGHT 60 and Utils.dip2px returning 135 for 45, y
        // becomes 300-60-135=105 and the label moves up by 105.
        if (Constants.STATUS_BAR_CAN_TRANSPARENT && Constants.STATUS_BAR_IS_TRANSPARENT) {
            y -= Constants.STATUS_BAR_HEIGHT;
        }
        // y is reduced in the field itself, so the reduced value is what remains after getView
        // returns.
        y -= Utils.dip2px(inflater.getContext(), 45);
        skip.setTranslationY(-y);
        skip.setTranslationX(-x);
        return skip;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    public interface SkipClickListenerInterface {
        void onClickSkip();
    }
}
