/*
 * Clips a RelativeLayout and everything it draws to a rounded rectangle. The corner radius comes
 * from the RoundLayout styleable attribute and defaults to 14 px. onLayout sizes the rectangle to
 * the measured size and rebuilds the path, and draw clips the canvas to that path before the
 * children are drawn. A radius of 0 or less skips clipping.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.norlaria.agent.R;

public class RoundLayout extends RelativeLayout {

    private Path roundPath;
    private RectF rectF;
    private float roundLayoutRadius = 14;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // Reads index 0 of the styleable and falls back to 14 when the attribute is absent.
        roundLayoutRadius = typedArray.getDimensionPixelSize(0, (int) roundLayoutRadius);
        typedArray.recycle();

        init();
    }

    private void init() {
        setWillNotDraw(false);// 加上这行代码才会调用绘制方法
        roundPath = new Path();
        rectF = new RectF();
    }


    /**
     * 单独抽出来设置圆角矩形的Path
     */
    private void setRoundPath() {
        roundPath.reset();
        // Uses the same radius on both axes, so a 200 by 100 view with radius 14 gets circular 14
        // px corners.
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }


    /**
     * 设置圆角的半径
     */
    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        // Rebuilds the path with the current rectF, which is empty until the first layout.
        setRoundPath();
        postInvalidate();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Uses local coordinates from 0,0, since the canvas passed to draw is already positioned
        // at this view.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        setRoundPath();
    }


    @Override
    public void draw(Canvas canvas) {
        //半径大于0时才裁剪圆角
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }

}
