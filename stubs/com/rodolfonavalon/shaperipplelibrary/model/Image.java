// Stand-in for the shape-ripple library's Image shape (com.rodolfonavalon.shaperipplelibrary), which
// no registry here serves: a ripple shape that draws a drawable.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

public class Image {

    private final Drawable drawable;

    public Image(Context context, @DrawableRes int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
    }

    /** Draws the drawable size pixels wide and high, centred on (centerX, centerY), at alpha 0..255. */
    public void draw(Canvas canvas, float centerX, float centerY, float size, int alpha) {
        int half = (int) (size / 2);
        drawable.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
