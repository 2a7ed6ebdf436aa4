// Stand-in for the icon handler (com.vansuita.library.Icon): puts a drawable tinted with a colour into an ImageView, written for this app.
package com.vansuita.library;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

public class Icon {
    private final ImageView view;
    private int color;
    private int icon;

    private Icon(ImageView view) {
        this.view = view;
    }

    public static Icon on(ImageView view) {
        return new Icon(view);
    }

    public Icon color(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public Icon icon(@DrawableRes int icon) {
        this.icon = icon;
        return this;
    }

    public void put() {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), icon).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        view.setImageDrawable(drawable);
    }
}
