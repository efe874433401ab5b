/*
 * Lets the user blur parts of a photo by painting. The original image is shown next to a blurred
 * copy, and strokes recorded by BrushDrawView become the mask of a MaskableFrameLayout. Each tool
 * button swaps three things: the brush bitmap, the mask's mode number, and whether the seek bar
 * may resize the brush. Undo trims the shared stroke lists. Saving flattens the masked layer over
 * the blurred one into the shared bitmap and opens the filter screen. Brush, strokes and mode live
 * in static fields, so init resets them each time this screen opens.
 */
package com.telnonex.cameffecteditor.RLSD.seitivitca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telnonex.cameffecteditor.MaskableFrameLayout.MaskableFrameLayout;
import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.RLSD.stnemgarf.BrushDrawView;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.AddOptimization;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class UPGtuohtiwytivitcarulbdnah extends Activity implements View.OnClickListener {
    ImageView imgBroder;
    /**
     * Public static so other classes can reach the current drawing view and mask layer; each
     * onCreate overwrites them with this screen's views.
     */
    public static BrushDrawView drawingView;
    /**
     * currentProgress holds the last seek bar value taken in a shape mode. Shape brushes are built
     * at ten times it, so the default 50 gives a 500 by 500 pixel brush.
     */
    int currentProgress = 50, Counter = 0, bCounter = 0;
    /**
     * True in the hand brush mode, where seek bar moves are ignored and the brush stays 256 pixels
     * square; every shape mode sets it false.
     */
    public static boolean drawingFlag = true;
    public static MaskableFrameLayout maskableFrameLayout;
    LinearLayout LL_Square,LL_Ripple, LL_Undo, LL_Brush, LL_Linear, LL_Save;
    private static Context mContext;
    Bitmap OriginalBitmap;
    DiscreteSeekBar seekbar;
    ImageView imgOriginal, imgBlur;
    TextView txtApplied;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hand_blur);
        mContext = this;
        init();
        new AddOptimization(this);
        AddOptimization.loadADAudiounce();
    }

    /**
     * Finds the views, wires the listeners, and builds the brush and both image layers from the
     * shared bitmap; it relies on setContentView having already loaded the hand_blur layout.
     */
    private void init() {
        txtApplied = findViewById(R.id.txtApplied);
        imgBlur = findViewById(R.id.imgBlur);
        // The drawing cache is enabled because Save reads getDrawingCache from this view and from
        // the mask frame.
        imgBlur.setDrawingCacheEnabled(true);
        imgBlur.buildDrawingCache();
        LL_Undo = findViewById(R.id.LL_Undo);
        LL_Undo.setOnClickListener(this);
        imgOriginal = findViewById(R.id.imgOriginal);
        imgBroder = findViewById(R.id.imgBorder);
        seekbar = findViewById(R.id.seekbar);
        seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {
                // Resizing applies only in the shape modes; in the hand brush mode the value is
                // dropped and currentProgress keeps its old value. A value of 30, for example,
                // decodes the current brush and scales it to 300 by 300 pixels.
                if (!drawingFlag) {
                    currentProgress = value;
                    seitilitUnommoC.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), seitilitUnommoC.currentBrush), value *10, value * 10, false);
                    // The new size centres the brush on the next touch.
                    BrushDrawView.initBrushDimensions();
                    drawingView.redrawView();
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });

        // Starts in the hand brush mode with the plain brush drawable at a fixed 256 by 256,
        // independent of the seek bar.
        seitilitUnommoC.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brush), 256, 256, false);
        // The drawing view was made before this brush, so its dimensions follow it here.
        BrushDrawView.initBrushDimensions();
        // The strokes and mode are static, so each screen starts them afresh in the hand brush mode.
        BrushDrawView.mPositions.clear();
        BrushDrawView.arListUndoPositions.clear();
        drawingFlag = true;
        // Same mode number as the LL_Brush case, so the mask starts out in the hand brush setting.
        MaskableFrameLayout.mPorterDuffXferMode = MaskableFrameLayout.getModeFromInteger(6);
        LL_Save = findViewById(R.id.LL_Save);
        LL_Save.setOnClickListener(this);

        // Both layers come from the shared bitmap: the original view shows it as is, and the
        // blurred view shows a fastblur result of it.
        OriginalBitmap = seitilitUnommoC.bitmap;
        imgOriginal.setImageBitmap(OriginalBitmap);
        imgBlur.setImageBitmap(seitilitUnommoC.fastblur(seitilitUnommoC.bitmap, 1, 10));
        maskableFrameLayout = findViewById(R.id.imgMaskableFrameLayout);
        // Cached like imgBlur so Save can read the masked layer's pixels.
        maskableFrameLayout.setDrawingCacheEnabled(true);
        maskableFrameLayout.buildDrawingCache();
        drawingView = findViewById(R.id.drawingView);
        LL_Square = findViewById(R.id.LL_Square);
        LL_Ripple = findViewById(R.id.LL_Ripple);
        LL_Brush = findViewById(R.id.LL_Brush);
        LL_Linear = findViewById(R.id.LL_Linear);

        LL_Square.setOnClickListener(this);
        LL_Brush.setOnClickListener(this);
        LL_Ripple.setOnClickListener(this);
        LL_Linear.setOnClickListener(this);
    }

    /**
     * Starts this activity with the given Uri as the intent data.
     */
    public static void startWithUri(Context context, Uri _uri) {
        Intent intent = new Intent(context, UPGtuohtiwytivitcarulbdnah.class);
        intent.setData(_uri);
        context.startActivity(intent);
    }

    /**
     * Back asks for confirmation first; Yes drops this screen and opens ytitvitcaniam, No only
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new SweetAlertDialog(UPGtuohtiwytivitcarulbdnah.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("You want to Reset All Changes ...!")
                .setCancelText("No")
                .setConfirmText("Yes")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                        startActivity(new Intent(UPGtuohtiwytivitcarulbdnah.this, ytitvitcaniam.class));
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                })
                .show();

    }

    /**
     * Every mode case keeps the same order: new brush bitmap, then initBrushDimensions, then the
     * mask from BrushDrawView.maskDrawable, then redraw. The mask is therefore set only after the
     * new brush and its dimensions are in place.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_Save:
                // merge paints the blurred cache first and the mask frame's cache over it at the
                // origin. The saved image is the blurred picture with the painted layer on top,
                // sized to the blurred view.
                seitilitUnommoC.bitmap = Bitmap.createBitmap(merge(maskableFrameLayout.getDrawingCache(), imgBlur.getDrawingCache()));
                finish();
                // The filter screen is started only after the merged result has been stored in the
                // shared bitmap.
                startActivity(new Intent(UPGtuohtiwytivitcarulbdnah.this, ytivitcaniamretlifRLSD.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.LL_Undo:
                // Any exception while trimming is caught and dropped, and the view is then not
                // redrawn.
                try {
                    //remove the positions of the latest path
                    if (!BrushDrawView.mPositions.isEmpty() && !BrushDrawView.arListUndoPositions.isEmpty()) {
                        if (BrushDrawView.arListUndoPositions.size() > 1) {
                            // Removes from the end of mPositions down to the second-last boundary.
                            // With 30 positions and boundaries [0, 12, 30], it removes indices 29
                            // down to 12 and leaves 12 positions; the last boundary is then
                            // dropped, giving [0, 12].
                            for (int i = BrushDrawView.mPositions.size() - 1; i >= BrushDrawView.arListUndoPositions.get(BrushDrawView.arListUndoPositions.size() - 2); i--) {
                                BrushDrawView.mPositions.remove(i);
                            }
                            txtApplied.setText("UNDO");
                            txtApplied.setTextColor(Color.WHITE);
                            SingleflyIn(txtApplied);
                        } else {
                            // With a single boundary there is no earlier stroke to keep, so every
                            // position goes, and no UNDO label is shown.
                            BrushDrawView.mPositions.clear();
                        }

                        //remove latest path from list
                        BrushDrawView.arListUndoPositions.remove(BrushDrawView.arListUndoPositions.size() - 1);

                        drawingView.redrawView();
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.LL_Square:
                txtApplied.setText("SQUARE MODE");
                txtApplied.setTextColor(Color.WHITE);
                SingleflyIn(txtApplied);

                // Switching to a shape keeps only the newest position when there are several, so
                // earlier strokes are discarded; the Ripple and Linear cases repeat this step.
                if (BrushDrawView.mPositions.size() > 1) {
                    BrushDrawView.Vector2 bs = BrushDrawView.mPositions.get(BrushDrawView.mPositions.size() - 1);
                    BrushDrawView.mPositions.clear();
                    BrushDrawView.mPositions.add(bs);

                }
                drawingFlag = false;
                seitilitUnommoC.currentBrush = R.drawable.squarebrush;
                // Shape brushes follow the seek bar, so at the default 50 this is 500 by 500
                // pixels until the slider moves.
                seitilitUnommoC.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), seitilitUnommoC.currentBrush), currentProgress * 10, currentProgress * 10, false);
                BrushDrawView.initBrushDimensions();
                // All three shape cases use mode number 5, while the hand brush uses 6.
                MaskableFrameLayout.mPorterDuffXferMode = MaskableFrameLayout.getModeFromInteger(5);
                maskableFrameLayout.setMask(BrushDrawView.maskDrawable);
                drawingView.redrawView();
                Counter = 1;
                break;

            case R.id.LL_Ripple:
                txtApplied.setText("RIPPLE MODE");
                txtApplied.setTextColor(Color.WHITE);
                SingleflyIn(txtApplied);
                if (BrushDrawView.mPositions.size() > 1) {
                    BrushDrawView.Vector2 bs = BrushDrawView.mPositions.get(BrushDrawView.mPositions.size() - 1);
                    BrushDrawView.mPositions.clear();
                    BrushDrawView.mPositions.add(bs);

                }
                drawingFlag = false;
                seitilitUnommoC.currentBrush = R.drawable.shape80;
                seitilitUnommoC.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), seitilitUnommoC.currentBrush), currentProgress * 10, currentProgress * 10, false);
                BrushDrawView.initBrushDimensions();
                MaskableFrameLayout.mPorterDuffXferMode = MaskableFrameLayout.getModeFromInteger(5);
                maskableFrameLayout.setMask(BrushDrawView.maskDrawable);
                drawingView.redrawView();
                Counter = 1;
                break;

            case R.id.LL_Brush:

                txtApplied.setText("HAND BLUR MODE");
                txtApplied.setTextColor(Color.WHITE);
                SingleflyIn(txtApplied);

                drawingFlag = true;
                seitilitUnommoC.currentBrush = R.drawable.brush;
                // Returning to the hand brush restores the fixed 256 by 256 size and, unlike the
                // shape cases, keeps every stored position.
                seitilitUnommoC.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), seitilitUnommoC.currentBrush), 256, 256, false);
                BrushDrawView.initBrushDimensions();
                MaskableFrameLayout.mPorterDuffXferMode = MaskableFrameLayout.getModeFromInteger(6);
                maskableFrameLayout.setMask(BrushDrawView.maskDrawable);
                drawingView.redrawView();
                bCounter = 1;

                break;

            case R.id.LL_Linear:
                txtApplied.setText("LINEAR MODE");
                txtApplied.setTextColor(Color.WHITE);

                SingleflyIn(txtApplied);
                if (BrushDrawView.mPositions.size() > 1) {
                    BrushDrawView.Vector2 bs = BrushDrawView.mPositions.get(BrushDrawView.mPositions.size() - 1);
                    BrushDrawView.mPositions.clear();
                    BrushDrawView.mPositions.add(bs);

                }
                drawingFlag = false;
                seitilitUnommoC.currentBrush = R.drawable.linearbrush;
                seitilitUnommoC.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), seitilitUnommoC.currentBrush), currentProgress * 10, currentProgress * 10, false);
                BrushDrawView.initBrushDimensions();
                MaskableFrameLayout.mPorterDuffXferMode = MaskableFrameLayout.getModeFromInteger(5);
                maskableFrameLayout.setMask(BrushDrawView.maskDrawable);
                drawingView.redrawView();
                Counter = 2;
                break;
        }
    }

    /**
     * Shows the label with the zoo_out animation. Then, 500 ms after that animation ends, it hands
     * the label to SingleflyOut, so each mode or undo message appears briefly and then leaves.
     */
    private void SingleflyIn(final View view) {
        view.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoo_out);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the listener and clearing the animation leaves the view at rest before
                // the delayed exit starts.
                animation.setAnimationListener(null);
                view.clearAnimation();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SingleflyOut(view);
                    }
                }, 500);
            }
        });
    }

    /**
     * Plays right_out and sets the view to GONE when done; SingleflyIn reverses this by making it
     * VISIBLE first.
     */
    public void SingleflyOut(final View view) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Draws bitmapback at full size, then bitmapmain at the origin without scaling, into a new
     * ARGB_8888 bitmap the size of bitmapback. Any part of bitmapmain beyond that area is cut off:
     * with a 1080 by 1080 back and a 1080 by 1200 main, the bottom 120 rows of main are lost.
     */
    public static Bitmap merge(Bitmap bitmapmain, Bitmap bitmapback) {
        Bitmap bmOverlay = Bitmap.createBitmap(bitmapback.getWidth(), bitmapback.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        // An identity Matrix draws bitmapback unchanged at the origin.
        canvas.drawBitmap(bitmapback, new Matrix(), null);
        canvas.drawBitmap(bitmapmain, 0, 0, null);
        Log.i("TAG", "Image Created");
        return bmOverlay;
    }

}
