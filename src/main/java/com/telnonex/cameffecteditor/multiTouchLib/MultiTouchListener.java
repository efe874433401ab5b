package com.telnonex.cameffecteditor.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

/** Moves the view it is set on with one finger and scales it with two. */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, lastSpan;

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates, since the view itself moves under the finger.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The span is measured as the second finger lands, so the first pinch move scales
                // from there.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // A span of 0 would divide by zero, so the scale is skipped. A span going from
                    // 100 to 200 doubles the scale.
                    if (lastSpan > 0) {
                        view.setScaleX(view.getScaleX() * span / lastSpan);
                        view.setScaleY(view.getScaleY() * span / lastSpan);
                    }
                    lastSpan = span;
                } else {
                    // One finger moves the view by the raw distance since the previous event.
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
