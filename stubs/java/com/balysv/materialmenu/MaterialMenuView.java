// Stand-in for Material Menu (com.balysv.materialmenu): a view drawing a MaterialMenuDrawable, written for this app.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MaterialMenuView extends View implements MaterialMenu {
    private final MaterialMenuDrawable drawable;

    public MaterialMenuView(Context context) {
        this(context, null);
    }

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour and stroke are fixed here and attrs never reach the drawable, unlike the
        // library's view, which reads them from its mm_ layout attributes.
        drawable = new MaterialMenuDrawable(context, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        drawable.setCallback(this);
    }

    @Override
    public void animateIconState(MaterialMenuDrawable.IconState state) {
        drawable.animateIconState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(drawable.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(drawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }
}
