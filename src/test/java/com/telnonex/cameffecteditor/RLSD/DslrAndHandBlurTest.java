package com.telnonex.cameffecteditor.RLSD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.telnonex.cameffecteditor.Device;
import com.telnonex.cameffecteditor.MaskableFrameLayout.MaskableFrameLayout;
import com.telnonex.cameffecteditor.Pictures;
import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.RLSD.seitivitca.UPGtuohtiwytivitcarulbdnah;
import com.telnonex.cameffecteditor.RLSD.seitivitca.ytivitcaniamretlifRLSD;
import com.telnonex.cameffecteditor.RLSD.stnemgarf.BrushDrawView;
import com.telnonex.cameffecteditor.RLSD.stnemgarf.tnemgarfsretliFRLSD;
import com.telnonex.cameffecteditor.ShadowLegacyRequest;
import com.telnonex.cameffecteditor.ShadowMedia;
import com.telnonex.cameffecteditor.seitivitxa.weivyrellag;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;

import contentserver.ContentServer;

/**
 * Native graphics mode makes drawn pixels real, so the tests can read colours back from what the
 * screens draw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMedia.class, ShadowLegacyRequest.class}, qualifiers = "w360dp-h640dp")
public class DslrAndHandBlurTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();
    private ContentServer server;
    private ytitvitcaniam home;

    @Before
    public void setUp() throws Exception {
        // Pictures saved by earlier tests would be counted too, and the gallery check at the end
        // expects exactly one.
        Device.emptyExternalStorage();
        // Each test binds port 8080 again, so tearDown has to stop the server.
        server = ContentServer.start(8080, new File("stubs/content"));
        home = Robolectric.buildActivity(ytitvitcaniam.class).setup().get();
        // The setup fails here if the sync does not report success.
        assertTrue(Device.sync(30000));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks a picture of black and white stripes, 4 pixels wide, through the home tile. */
    private Intent pick(int tile) throws Exception {
        home.findViewById(tile).performClick();
        // Column x is black when x / 4 is even, for example x 0 to 3 black and 4 to 7 white. Any
        // blur mixes the two into a grey.
        Bitmap stripes = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 360; x++) {
            for (int y = 0; y < 480; y++) {
                stripes.setPixel(x, y, x / 4 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return Device.pick(home, stripes, temporaryFolder.newFile());
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Taps the image of a row: the filter preview or the pack, letter or sticker image. */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        View row = Device.row(list, position);
        // Filter rows have a small_filter image, and the other rows are tapped through
        // imgPIPFramePreview.
        View image = row.findViewById(R.id.small_filter);
        (image != null ? image : row.findViewById(R.id.imgPIPFramePreview)).performClick();
        Device.idle(600);
    }

    private static void stroke(View view, float... points) {
        // All events share one time. Points come in x, y pairs: the first is DOWN, the rest are
        // MOVE, then UP repeats the last point. A single pair is a tap, and an odd count throws.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, points[i], points[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1], 0));
    }

    /** Whether the pixel is a blurred grey rather than a sharp black or white stripe. */
    private static boolean blurred(Bitmap bitmap, int x, int y) {
        // Black and white stripes have red 0 or 255, so a red value strictly between 40 and 215
        // can only come from mixing.
        int red = Color.red(bitmap.getPixel(x, y));
        return red > 40 && red < 215;
    }

    @Test
    public void dslrShowsThePictureAppliesAFilterALetterAndAPackStickerAndSaves() throws Exception {
        Intent intent = pick(R.id.ll_DSLR);
        assertEquals(ytivitcaniamretlifRLSD.class.getName(), intent.getComponent().getClassName());
        ytivitcaniamretlifRLSD dslr = Robolectric.buildActivity(ytivitcaniamretlifRLSD.class, intent).setup().get();
        Device.idle(600);
        ImageView photo = dslr.findViewById(R.id.imgPhoto);
        assertEquals(360, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        dslr.findViewById(R.id.LL_Filter).performClick();
        Device.idle(600);
        tap(tnemgarfsretliFRLSD.curveList, 2);
        // Pixel (5, 1) lies in a white stripe, where red equals blue until a filter tints it.
        int sepia = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 1);
        assertNotEquals(Color.red(sepia), Color.blue(sepia));
        dslr.findViewById(R.id.LL_Blend).performClick();
        ((GridView) dslr.findViewById(R.id.blend_List)).performItemClick(null, 2, 2);
        assertNotEquals(Color.TRANSPARENT, ytivitcaniamretlifRLSD.bmpBlend.getPixel(32, 32));

        dslr.findViewById(R.id.LL_ABC).performClick();
        Device.idle(600);
        tap(tnemgarfsretliFRLSD.ABCsCategory, 1);
        tap(tnemgarfsretliFRLSD.ABCs, 2);
        // The letter's file is on disk only after the queued download is completed.
        Device.completeLastDownload(dslr);
        assertTrue(seitilitUnommoC.isABCsFileFound("Gold", "C.png"));

        dslr.findViewById(R.id.LL_Sticker).performClick();
        Device.idle(600);
        tap(tnemgarfsretliFRLSD.Sticker_Category_recycler_view, 1);
        dslr.findViewById(R.id.btnDownload).performClick();
        Device.completeLastDownload(dslr);
        assertTrue(seitilitUnommoC.isStickersFileFound("Yellow Stars", "star1.png"));
        // Bound again, the pack's rows show the two stickers from their unzipped files.
        assertEquals(2, Device.shownImages(dslr.findViewById(R.id.Sticker_Detail_Recycler_View), R.id.imgStickerIcon));
        dslr.onBackPressed();
        Device.idle(600);
        tap(tnemgarfsretliFRLSD.Sticker_Category_recycler_view, 1);
        tap(tnemgarfsretliFRLSD.Sticker_recycler_view, 0);
        dslr.onBackPressed();
        Device.idle(600);
        dslr.onBackPressed();
        Device.idle(600);

        // The stripes have only black and white, so 0xFFFDD835 in the saved file comes from what
        // was added on the screen.
        dslr.findViewById(R.id.imgButtonImage).performClick();
        weivyrellag gallery = Robolectric.buildActivity(weivyrellag.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridGallery);
        // One file, because setUp emptied external storage.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(Pictures.contains(BitmapFactory.decodeFile(((File) grid.getAdapter().getItem(0)).getPath()), 0xFFFDD835));
    }

    @Test
    public void handBlurStrokesUndoShapesAndSaveToTheDslrScreen() throws Exception {
        // A brush view made in code before any brush exists loads the 400-pixel brush.
        Field context = BrushDrawView.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        seitilitUnommoC.mBitmapBrush = null;
        new BrushDrawView(RuntimeEnvironment.getApplication());
        // A delta of 0 means exactly 400.
        assertEquals(400, BrushDrawView.mBitmapBrushDimensions.x, 0);

        Intent intent = pick(R.id.ll_HandBlur);
        assertEquals(UPGtuohtiwytivitcarulbdnah.class.getName(), intent.getComponent().getClassName());
        UPGtuohtiwytivitcarulbdnah handBlur = Robolectric.buildActivity(UPGtuohtiwytivitcarulbdnah.class, intent).setup().get();
        // The parent is drawn so that the picture and the blur layer are composed together.
        View editing = (View) handBlur.findViewById(R.id.imgBlur).getParent();
        View drawingView = handBlur.findViewById(R.id.drawingView);
        // Every check draws twice and reads only the second picture.
        draw(editing);
        assertTrue(!blurred(draw(editing), 180, 240));

        // Two short diagonal strokes, one near the top left and one near the bottom right.
        stroke(drawingView, 60, 60, 70, 70);
        stroke(drawingView, 300, 400, 310, 410);
        draw(editing);
        Bitmap painted = draw(editing);
        assertTrue(blurred(painted, 62, 62));
        // The 256-pixel hand brush is centred on the touch, so it reaches 100 pixels to the right.
        assertTrue(blurred(painted, 160, 60));
        assertTrue(blurred(painted, 305, 405));
        // x 300 is well past the 100 pixels the brush reaches from the first stroke.
        assertTrue(!blurred(painted, 300, 60));

        // Undo removes only the later stroke; the first one stays blurred.
        handBlur.findViewById(R.id.LL_Undo).performClick();
        draw(editing);
        Bitmap undone = draw(editing);
        assertTrue(blurred(undone, 62, 62));
        assertTrue(!blurred(undone, 305, 405));

        // A shape, sized by the seek bar, keeps the picture sharp inside it and blurs it around.
        handBlur.findViewById(R.id.LL_Square).performClick();
        ((SeekBar) handBlur.findViewById(R.id.seekbar)).setProgress(10);
        // One point is a tap, which places the shape at the centre of the picture.
        stroke(drawingView, 180, 240);
        draw(editing);
        Bitmap square = draw(editing);
        assertTrue(!blurred(square, 180, 240));
        assertTrue(blurred(square, 5, 5));

        // Saving opens the DSLR screen with the edited picture.
        handBlur.findViewById(R.id.LL_Save).performClick();
        Intent next = shadowOf(handBlur).getNextStartedActivity();
        assertEquals(ytivitcaniamretlifRLSD.class.getName(), next.getComponent().getClassName());
        ytivitcaniamretlifRLSD dslr = Robolectric.buildActivity(ytivitcaniamretlifRLSD.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) dslr.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap();
        assertTrue(!blurred(shown, shown.getWidth() / 2, shown.getHeight() / 2));
        assertTrue(blurred(shown, 5, 5));

        // A second screen leaves nothing of the last one: sharp before a touch, then a hand stroke.
        handBlur = Robolectric.buildActivity(UPGtuohtiwytivitcarulbdnah.class, pick(R.id.ll_HandBlur)).setup().get();
        editing = (View) handBlur.findViewById(R.id.imgBlur).getParent();
        draw(editing);
        Bitmap fresh = draw(editing);
        // The picture fills the frame inside a 2-pixel border.
        for (int x = 5; x < 355; x += 10) {
            for (int y = 5; y < 540; y += 10) {
                assertTrue(!blurred(fresh, x, y));
            }
        }
        // A horizontal stroke at y 60; the point (330, 450) is far below it.
        stroke(handBlur.findViewById(R.id.drawingView), 60, 60, 300, 60);
        draw(editing);
        Bitmap stroked = draw(editing);
        assertTrue(blurred(stroked, 62, 62));
        assertTrue(!blurred(stroked, 330, 450));
    }

    @Test
    public void maskModeFiveKeepsInsideTheMaskAndSixTakesItAway() {
        // A 20 by 10 layout whose red child fills it.
        MaskableFrameLayout layout = new MaskableFrameLayout(RuntimeEnvironment.getApplication(), null);
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.RED);
        layout.addView(child);
        layout.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 20, 10);
        Bitmap left = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // The default Paint is opaque, so the mask covers the left half (x 0 to 9) and leaves the
        // right half transparent.
        new Canvas(left).drawRect(0, 0, 10, 10, new android.graphics.Paint());
        layout.setMask(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), left));

        // The mode is a static field, so it has to be set before each draw.
        MaskableFrameLayout.mPorterDuffXferMode = MaskableFrameLayout.getModeFromInteger(5);
        Bitmap five = draw(layout);
        assertEquals(Color.RED, five.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, five.getPixel(15, 5));

        MaskableFrameLayout.mPorterDuffXferMode = MaskableFrameLayout.getModeFromInteger(6);
        Bitmap six = draw(layout);
        assertEquals(Color.TRANSPARENT, six.getPixel(5, 5));
        assertEquals(Color.RED, six.getPixel(15, 5));
    }
}
