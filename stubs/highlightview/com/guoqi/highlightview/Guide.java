// Stand-in for the highlight guide library (com.guoqi.highlightview.Guide): an overlay laid over
// the activity's window that darkens everything but the target view and shows the components
// beside it; dismiss removes it.
package com.guoqi.highlightview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Guide implements View.OnClickListener {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** true (default): show() does nothing while the target lies outside the window. */
    public void setShouldCheckLocInWindow(boolean check) {
        this.shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Rect target = new Rect();
        View view = builder.targetView;
        if (view != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            view.getLocationInWindow(at);
            decor.getLocationInWindow(origin);
            target.set(at[0] - origin[0], at[1] - origin[1],
                    at[0] - origin[0] + view.getWidth(), at[1] - origin[1] + view.getHeight());
            target.inset(-builder.padding, -builder.padding);
            if (shouldCheckLocInWindow && !target.intersects(0, 0, decor.getWidth(), decor.getHeight())) {
                return;
            }
        }
        mask = new MaskView(activity, target, builder);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            mask.addComponent(component, component.getView(inflater));
        }
        mask.setOnClickListener(this);
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mask != null) {
            ViewGroup parent = (ViewGroup) mask.getParent();
            if (parent != null) {
                parent.removeView(mask);
            }
            mask = null;
        }
    }

    /** A tap on the mask: closes the guide when the builder says auto dismiss. */
    @Override
    public void onClick(View v) {
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private static class MaskView extends FrameLayout {
        private final Rect target;
        private final int corner;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final List<Component> components = new ArrayList<>();

        MaskView(Context context, Rect target, GuideBuilder builder) {
            super(context);
            this.target = target;
            this.corner = builder.corner;
            paint.setColor(builder.alpha << 24);
            setWillNotDraw(false);
            setClickable(true);
        }

        void addComponent(Component component, View view) {
            components.add(component);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            MarginLayoutParams margins = lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            addView(view, new LayoutParams(margins));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!target.isEmpty()) {
                path.addRoundRect(new RectF(target), corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount() && i < components.size(); i++) {
                View child = getChildAt(i);
                Component c = components.get(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                int x, y;
                boolean vertical = c.getAnchor() == Component.ANCHOR_TOP || c.getAnchor() == Component.ANCHOR_BOTTOM;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT: x = target.left - w - lp.rightMargin; y = 0; break;
                    case Component.ANCHOR_RIGHT: x = target.right + lp.leftMargin; y = 0; break;
                    case Component.ANCHOR_TOP: y = target.top - h - lp.bottomMargin; x = 0; break;
                    case Component.ANCHOR_BOTTOM: y = target.bottom + lp.topMargin; x = 0; break;
                    default: x = target.centerX() - w / 2; y = target.centerY() - h / 2; break;
                }
                if (c.getAnchor() != Component.ANCHOR_OVER) {
                    int fit = c.getFitPosition();
                    if (vertical) {
                        x = fit == Component.FIT_END ? target.right - w - lp.rightMargin
                                : fit == Component.FIT_CENTER ? target.centerX() - w / 2 : target.left + lp.leftMargin;
                    } else {
                        y = fit == Component.FIT_END ? target.bottom - h - lp.bottomMargin
                                : fit == Component.FIT_CENTER ? target.centerY() - h / 2 : target.top + lp.topMargin;
                    }
                }
                x += c.getXOffset();
                y += c.getYOffset();
                child.layout(x, y, x + w, y + h);
            }
        }
    }
}
