/*
 * Keeps the drawn pattern as an ordered list of Dot cells: onTouchEvent resets it on a press, and
 * hit grows it as the finger passes over dots. onDraw reads that list, viewMode and the last touch
 * point to paint the lines and dots. Listeners hear onStarted on the press, onProgress after each
 * added dot, onComplete on release and onCleared from resetPattern. They always get a copy of the
 * list, so later touches do not change what they hold.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.norlaria.agent.interfaces.PatternLockViewListenerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：3x3 个点，按下后划过的点依次连起来，抬手时把连成的图案交给监听者。
 * setViewMode(2) 把当前图案显示为错误（红色），resetPattern() 清除图案。
 */
public class PatternLockView extends View {
    private static final int DOT_COUNT = 3;
    private static final int MODE_WRONG = 2;

    private final List<PatternLockViewListenerInterface> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tactileFeedback;
    /**
     * Only MODE_WRONG changes the colour; a new press or resetPattern sets this back to 0.
     */
    private int viewMode;
    /**
     * The last touch position, used by hit and by the line onDraw runs from the last dot to the
     * finger.
     */
    private float touchX, touchY;
    private boolean drawing;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    public void addPatternLockListener(PatternLockViewListenerInterface listener) {
        listeners.add(listener);
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void resetPattern() {
        pattern.clear();
        viewMode = 0;
        drawing = false;
        invalidate();
        for (PatternLockViewListenerInterface l : listeners) l.onCleared();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press always starts a new pattern, dropping any pattern and wrong mode left
                // from before.
                pattern.clear();
                viewMode = 0;
                drawing = true;
                for (PatternLockViewListenerInterface l : listeners) l.onStarted();
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                hit();
                break;
            case MotionEvent.ACTION_UP:
                // The release point is tested too, so a dot reached only in the last event still
                // counts.
                hit();
                drawing = false;
                List<Dot> done = new ArrayList<>(pattern);
                for (PatternLockViewListenerInterface l : listeners) l.onComplete(done);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** 手指落在某个点的圈内且该点还没连过，就把它接到图案后面 */
    private void hit() {
        float cellW = getWidth() / (float) DOT_COUNT, cellH = getHeight() / (float) DOT_COUNT;
        if (cellW <= 0 || cellH <= 0) return;
        // The cast truncates toward zero, so a touch just left of or above the view maps to column
        // or row 0; the circle test below then rejects it.
        int column = (int) (touchX / cellW), row = (int) (touchY / cellH);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) return;
        float dx = touchX - (column + 0.5f) * cellW, dy = touchY - (row + 0.5f) * cellH;
        // Example: a 300 px square gives 100 px cells and a 35 px hit radius; a touch at (140, 60)
        // lands in row 0, column 1, about 14 px from that dot's centre (150, 50), so it is added.
        float radius = Math.min(cellW, cellH) * 0.35f;
        if (dx * dx + dy * dy > radius * radius) return;
        // A dot joins the pattern at most once; passing over it again is ignored.
        for (Dot dot : pattern) {
            if (dot.row == row && dot.column == column) return;
        }
        pattern.add(new Dot(row, column));
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListenerInterface l : listeners) l.onProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) DOT_COUNT, cellH = getHeight() / (float) DOT_COUNT;
        // Dots are drawn with a radius of a tenth of the smaller cell side, well inside the 0.35
        // hit area, and lines are half that radius wide.
        float radius = Math.min(cellW, cellH) * 0.1f;
        int selected = viewMode == MODE_WRONG ? Color.parseColor("#FF4642") : Color.parseColor("#2BBF6A");
        paint.setStrokeWidth(radius / 2);
        paint.setColor(selected);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * cellW, (a.row + 0.5f) * cellH, (b.column + 0.5f) * cellW, (b.row + 0.5f) * cellH, paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine((last.column + 0.5f) * cellW, (last.row + 0.5f) * cellH, touchX, touchY, paint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean on = false;
                for (Dot dot : pattern) on |= dot.row == row && dot.column == column;
                paint.setColor(on ? selected : Color.parseColor("#999999"));
                canvas.drawCircle((column + 0.5f) * cellW, (row + 0.5f) * cellH, radius, paint);
            }
        }
    }

    /** 九宫格上的一个点 */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
