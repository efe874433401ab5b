/*
 * Builds a brush mask from touch input. Touch events record brush top-left positions in the static
 * list mPositions. Each draw stamps the shared brush bitmap at every recorded position onto a new
 * transparent bitmap the size of the canvas, and that bitmap becomes the mask of
 * UPGtuohtiwytivitcarulbdnah.maskableFrameLayout. When UPGtuohtiwytivitcarulbdnah.drawingFlag is
 * false, only the latest point is kept, so the mask shows a single stamp; when it is true, points
 * build up into strokes. The positions, mask and brush size are static, so every instance shares
 * them.
 */
package com.telnonex.cameffecteditor.RLSD.stnemgarf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.RLSD.seitivitca.UPGtuohtiwytivitcarulbdnah;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;

import java.util.ArrayList;
import java.util.List;

public class BrushDrawView extends View {

    /**
     * Immutable 2D point, used for brush top-left positions and for the brush's width and height.
     */
    public static final class Vector2 {
        public final float x, y;
        public Vector2(final float argX, final float argY) {
            x = argX;
            y = argY;
        }
    }

    /**
     * Brush top-left corners in touch order. Being static, the recorded strokes outlive any single
     * view instance.
     */
    public static List<Vector2> mPositions = new ArrayList<>(100);
    public static Drawable maskDrawable;
    public static Bitmap maskBitmap;
    /**
     * Brush width and height in pixels, set by initBrushDimensions. onTouchEvent reads it to
     * centre stamps, so it must be set before the first touch.
     */
    public static BrushDrawView.Vector2 mBitmapBrushDimensions;
    /**
     * Holds the index in mPositions of the last point of each finished stroke, with one entry
     * added on every ACTION_UP.
     */
    public static ArrayList<Integer> arListUndoPositions = new ArrayList<Integer>();

    Canvas singleUseCanvas = new Canvas();

    /**
     * The constructors assign this static context before calling initBrushDimensions, because that
     * static method reads it to load the brush resource.
     */
    static private Context context= null;
    public BrushDrawView(Context context) {
        super(context);
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        this.context=context;
        initBrushDimensions();
    }

    public BrushDrawView(final Context argContext, final AttributeSet attrs) {
        super(argContext, attrs);
        this.context=argContext;
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        initBrushDimensions();
    }

    public void redrawView() {
        invalidate();
    }

    /**
     * Decodes the brush drawable only when seitilitUnommoC.mBitmapBrush is still null and scales
     * it to 400x400 without filtering, so later calls reuse the shared bitmap. It then records the
     * brush's actual size, which is 400x400 when it was loaded here.
     */
    public static final void initBrushDimensions() {
        if (seitilitUnommoC.mBitmapBrush==null) {
            final Resources res = context.getResources();
            seitilitUnommoC.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.brush), 400, 400, false);
        }

        mBitmapBrushDimensions = new Vector2(seitilitUnommoC.mBitmapBrush.getWidth(), seitilitUnommoC.mBitmapBrush.getHeight());
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction();

        // Brush positions are offset by half the brush size so the brush is centred on the touch point.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float eventX = event.getX();
                final float eventY = event.getY();
                try {
                // With drawingFlag set, the point extends the stroke; otherwise the list is
                // cleared first. Example: a touch at (500,300) with a 400x400 brush stores
                // (300,100).
                if (UPGtuohtiwytivitcarulbdnah.drawingFlag) {
                    mPositions.add(new Vector2(
                            eventX - mBitmapBrushDimensions.x / 2,
                            eventY - mBitmapBrushDimensions.y / 2));
                } else {
                    mPositions.clear();
                    mPositions.add(new Vector2(
                            eventX - mBitmapBrushDimensions.x / 2,
                            eventY - mBitmapBrushDimensions.y / 2));
                }
                // Schedules onDraw, which rebuilds the whole mask from mPositions.
                this.invalidate();

                }catch (Exception ex){

                }
                Log.e("Action", "down");
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                Log.e("Action", "Move");
                final float eventX = event.getX();
                final float eventY = event.getY();
                try {
                    if (UPGtuohtiwytivitcarulbdnah.drawingFlag) {
                        mPositions.add(new Vector2(
                                eventX - mBitmapBrushDimensions.x / 2,
                                eventY - mBitmapBrushDimensions.y / 2));
                    } else {
                        mPositions.clear();
                        mPositions.add(new Vector2(
                                eventX - mBitmapBrushDimensions.x / 2,
                                eventY - mBitmapBrushDimensions.y / 2));
                    }
                    this.invalidate();
                }catch (Exception ex){

                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.e("Action", "up");
                // Records where the stroke ends. After 12 points this adds 11; with an empty list
                // it adds -1.
                arListUndoPositions.add(mPositions.size() - 1);
                break;
            }
        }

        // Returning true consumes ACTION_DOWN, so the view keeps receiving MOVE and UP events for
        // the gesture.
        return true;
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        try {
            Canvas singleUseCanvas = new Canvas();
            // The mask starts fully transparent on every draw, so only stamped areas are opaque in
            // it.
            maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            singleUseCanvas.setBitmap(maskBitmap);

            // Stamps are drawn in recording order with a null paint, so overlapping brush pixels
            // composite by the brush's own alpha.
            for (final Vector2 position : mPositions) {
                singleUseCanvas.drawBitmap(seitilitUnommoC.mBitmapBrush, position.x, position.y, null);
            }

            maskDrawable = new BitmapDrawable(getResources(), maskBitmap);
            // The new mask replaces the previous one on the shared frame layout; nothing is drawn
            // on this view's own canvas.
            UPGtuohtiwytivitcarulbdnah.maskableFrameLayout.setMask(maskDrawable);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
