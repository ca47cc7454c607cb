// Stand-in for the shape-ripple library's ShapeRipple view (com.rodolfonavalon.shaperipplelibrary),
// which no registry here serves: only what Fragment_Love calls. It keeps drawing ripples of its
// shape, each growing from the view's centre to its smaller side while it fades out.
package com.rodolfonavalon.shaperipplelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.rodolfonavalon.shaperipplelibrary.model.Image;

public class ShapeRipple extends View {

    private Image rippleShape;
    private boolean enableSingleRipple = true;
    /** How long one ripple lives, in milliseconds. */
    private int rippleDuration = 1500;
    /** The gap between the starts of two ripples, in seconds. */
    private float rippleInterval = 1;
    private long startTime = -1;

    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRippleShape(Image rippleShape) {
        this.rippleShape = rippleShape;
        invalidate();
    }

    /** With true, a ripple starts only once the last one has faded. */
    public void setEnableSingleRipple(boolean enableSingleRipple) {
        this.enableSingleRipple = enableSingleRipple;
    }

    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    public void setRippleInterval(float rippleInterval) {
        this.rippleInterval = rippleInterval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rippleShape == null || rippleDuration <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        long elapsed = now - startTime;
        long gap = Math.max(1, (long) (rippleInterval * 1000));
        if (enableSingleRipple) {
            gap = Math.max(gap, rippleDuration);
        }
        float largest = Math.min(getWidth(), getHeight());
        // The ripples still alive started at the multiples of gap less than rippleDuration ago.
        for (long start = elapsed - elapsed % gap; start >= 0 && elapsed - start < rippleDuration; start -= gap) {
            float fraction = (elapsed - start) / (float) rippleDuration;
            rippleShape.draw(canvas, getWidth() / 2f, getHeight() / 2f, largest * fraction, (int) (255 * (1 - fraction)));
        }
        postInvalidateOnAnimation();
    }
}
