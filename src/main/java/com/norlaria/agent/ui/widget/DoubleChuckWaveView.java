package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 双层水波纹：两条正弦波，随 waveShiftRatio（0~1，属性动画驱动）水平移动一个波长
 */
public class DoubleChuckWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waveShiftRatio;

    public DoubleChuckWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        for (int layer = 0; layer < 2; layer++) {
            paint.setColor(layer == 0 ? Color.argb(80, 255, 255, 255) : Color.argb(140, 255, 255, 255));
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                double angle = 2 * Math.PI * ((double) x / Math.max(w, 1) + waveShiftRatio + layer * 0.25);
                path.lineTo(x, (float) (h * 0.6 + h * 0.1 * Math.sin(angle)));
            }
            path.lineTo(w, h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
