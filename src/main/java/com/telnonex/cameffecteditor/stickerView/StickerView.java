package com.telnonex.cameffecteditor.stickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the stickers given to addSticker, each new one in the middle; a touch drags the sticker
 * under the finger, the top one first.
 */
public class StickerView extends View {

    /**
     * Parallel to positions: the same index in both lists is one sticker, and both are only ever
     * added together.
     */
    private final ArrayList<Bitmap> stickers = new ArrayList<>();
    private final ArrayList<PointF> positions = new ArrayList<>();
    private int dragged = -1;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Bitmap bitmap) {
        stickers.add(bitmap);
        // Centred by the view's current size: a 200 by 100 sticker in a 1000 by 800 view goes to
        // (400, 350). Before layout the size is 0, so the position becomes negative.
        positions.add(new PointF((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), positions.get(i).x, positions.get(i).y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                // Searches from the end, the last-drawn sticker on top, and stops at the first
                // hit.
                for (int i = stickers.size() - 1; i >= 0 && dragged < 0; i--) {
                    PointF p = positions.get(i);
                    if (x >= p.x && x <= p.x + stickers.get(i).getWidth() && y >= p.y && y <= p.y + stickers.get(i).getHeight()) {
                        dragged = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    // Moves by the distance since the previous event.
                    positions.get(dragged).offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Updated on every event, so the first move is measured from the down point.
        lastX = x;
        lastY = y;
        // Returning false on a down that hits nothing declines the gesture, and the view gets no
        // further events from it.
        return dragged >= 0;
    }
}
