// Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar.RatingBar): a row of five drawn stars
// showing a rating in half-star steps. Once an OnRatingChangeListener is set, tapping or dragging
// across the stars changes the rating and reports it.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float starGap;
    private float rating;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Star size, gap and count are fixed in this stub and the layout's attributes are not
        // read, whereas hedgehog RatingBar takes them from its starImageSize, starPadding and
        // starCount attributes.
        starSize = 20 * density;
        starGap = 4 * density;
        // The stars are drawn as paths in fixed colours here, whereas hedgehog RatingBar draws the
        // empty, full and half star images that its attributes name.
        fill.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        empty.setColor(Color.rgb(0xD0, 0xD0, 0xD0));
    }

    /** Shows this many stars (0 to 5, half steps). */
    public void setStar(float starCount) {
        rating = Math.max(0, Math.min(STAR_COUNT, Math.round(starCount * 2) / 2f));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, getPaddingTop());
            canvas.drawPath(star, empty);
            float part = Math.max(0, Math.min(1, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + starSize * part, getPaddingTop() + starSize);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float r = starSize / 2, cx = left + r, cy = top + r;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float stars = x / (starSize + starGap);
            float newRating = Math.max(0.5f, Math.min(STAR_COUNT, (float) Math.ceil(stars * 2) / 2f));
            if (newRating != rating) {
                rating = newRating;
                invalidate();
                listener.onRatingChange(rating);
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
