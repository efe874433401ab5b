package com.telnonex.cameffecteditor.MaskableFrameLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays a mask over its children in mPorterDuffXferMode: mode 5 (the shape brushes) keeps the
 * children only inside the mask, mode 6 (the hand brush) takes them away under it.
 */
public class MaskableFrameLayout extends FrameLayout {

    /**
     * Static, so one mode is shared by every instance. It starts at 6, which gives DST_OUT.
     */
    public static PorterDuffXfermode mPorterDuffXferMode = getModeFromInteger(6);
    private Drawable mask;
    private final Paint maskPaint = new Paint();

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PorterDuffXfermode getModeFromInteger(int index) {
        // Only 5 gives DST_IN. Every other value, 6 included, gives DST_OUT.
        return new PorterDuffXfermode(index == 5 ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.DST_OUT);
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children go into an offscreen layer, so the mask's xfermode combines only with them
        // and not with what lies behind this view.
        int children = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (mask != null) {
            maskPaint.setXfermode(mPorterDuffXferMode);
            // The mask gets its own layer with maskPaint. Restoring that layer blends it onto the
            // children's layer in mPorterDuffXferMode.
            int masked = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(canvas);
            canvas.restoreToCount(masked);
        }
        canvas.restoreToCount(children);
    }
}
