// Stand-in for Material Menu (com.balysv.materialmenu): three lines morphing between burger, arrow, x and check, written for this app.
package com.balysv.materialmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    /** Each state is three lines (x1, y1, x2, y2) on a 24 x 24 grid. */
    public enum IconState {
        BURGER(3, 6, 21, 6, 3, 12, 21, 12, 3, 18, 21, 18),
        ARROW(3, 12, 12, 3, 3, 12, 21, 12, 3, 12, 12, 21),
        X(5, 5, 19, 19, 12, 12, 12, 12, 5, 19, 19, 5),
        CHECK(4, 13, 9, 18, 9, 18, 9, 18, 9, 18, 20, 7);

        final float[] lines;

        IconState(float... lines) {
            this.lines = lines;
        }
    }

    public enum AnimationState {
        /**
         * Only the burger-to-arrow pair exists in this stub; the library's AnimationState also
         * pairs the other icon states.
         */
        BURGER_ARROW(IconState.BURGER, IconState.ARROW);

        final IconState first, second;

        AnimationState(IconState first, IconState second) {
            this.first = first;
            this.second = second;
        }
    }

    public enum Stroke {
        /**
         * Only THIN exists here; the library also offers REGULAR and EXTRA_THIN strokes.
         */
        THIN(2);

        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    private static final float GRID = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private IconState iconState = IconState.BURGER, from = IconState.BURGER, to = IconState.BURGER;
    private float fraction;
    private ValueAnimator animator;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke.dp * density);
    }

    public IconState getIconState() {
        return iconState;
    }

    public void setIconState(IconState state) {
        stop();
        iconState = state;
        show(state, state, 0);
    }

    public void animateIconState(final IconState state) {
        final IconState start = iconState;
        iconState = state;
        stop();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show(start, state, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Offset 0 is the first state, 1 the second and 2 the first again. */
    public void setTransformationOffset(AnimationState state, float offset) {
        stop();
        float f = offset <= 1 ? offset : 2 - offset;
        iconState = f > 0.5f ? state.second : state.first;
        show(state.first, state.second, f);
    }

    private void stop() {
        if (animator != null) animator.cancel();
    }

    private void show(IconState from, IconState to, float fraction) {
        this.from = from;
        this.to = to;
        this.fraction = fraction;
        invalidateSelf();
    }

    private float at(int i) {
        return from.lines[i] + (to.lines[i] - from.lines[i]) * fraction;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float scale = Math.min(b.width(), b.height()) / GRID;
        float left = b.exactCenterX() - GRID / 2 * scale, top = b.exactCenterY() - GRID / 2 * scale;
        for (int i = 0; i < 12; i += 4) {
            if (at(i) != at(i + 2) || at(i + 1) != at(i + 3))
                canvas.drawLine(left + at(i) * scale, top + at(i + 1) * scale,
                        left + at(i + 2) * scale, top + at(i + 3) * scale, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (GRID * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (GRID * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
