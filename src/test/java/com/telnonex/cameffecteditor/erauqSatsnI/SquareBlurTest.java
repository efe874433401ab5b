package com.telnonex.cameffecteditor.erauqSatsnI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnonex.cameffecteditor.Device;
import com.telnonex.cameffecteditor.Pictures;
import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.ShadowLegacyRequest;
import com.telnonex.cameffecteditor.ShadowMedia;
import com.telnonex.cameffecteditor.erauqSatsnI.seitivitca.FragmentParentActivity;
import com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf.SquareBlurMainFragment;
import com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf.SquareFiltersFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import contentserver.ContentServer;

/**
 * Same setup as the DSLR tests: native drawing, a 360 by 640 dp screen, and the device shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMedia.class, ShadowLegacyRequest.class}, qualifiers = "w360dp-h640dp")
public class SquareBlurTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();
    private ContentServer server;
    private FragmentParentActivity square;

    @Before
    public void setUp() throws Exception {
        Device.emptyExternalStorage();
        server = ContentServer.start(8080, new File("stubs/content"));
        ytitvitcaniam home = Robolectric.buildActivity(ytitvitcaniam.class).setup().get();
        assertTrue(Device.sync(30000));
        // Cat has to be set before the pick; the resulting intent is then checked to open
        // FragmentParentActivity.
        ytitvitcaniam.Cat = 3;
        ytitvitcaniam.pickFromGallery();
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // The plain green photo holds neither the background colours nor the sticker yellow, so
        // those checks can only pass from edits.
        photo.eraseColor(Color.rgb(30, 160, 60));
        Intent intent = Device.pick(home, photo, temporaryFolder.newFile());
        assertEquals(FragmentParentActivity.class.getName(), intent.getComponent().getClassName());
        square = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        Device.idle(600);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Each click is followed by a wait so the panel it opens is in place before the next step.
    private void click(int id) throws InterruptedException {
        square.findViewById(id).performClick();
        Device.idle(600);
    }

    private View row(int list, int position) {
        return Device.row(square.findViewById(list), position);
    }

    private void tap(int list, int position) throws InterruptedException {
        row(list, position).findViewById(R.id.imgPIPFramePreview).performClick();
        Device.idle(600);
    }

    @Test
    public void colourPatternPaddingStickerAndTextThenFilterAndBlendAreSaved() throws Exception {
        click(R.id.LL_BackGround);
        click(R.id.LL_Background_Color);
        tap(R.id.color_recycler_view, 2);
        assertEquals(0xFFE53935, ((ColorDrawable) SquareBlurMainFragment.imageViewBlur.getBackground()).getColor());

        click(R.id.LL_Background_Pattern);
        tap(R.id.background_recycler_view, 0);
        // The first tap only queues the download; once it lands, the second tap applies the
        // pattern.
        Device.completeLastDownload(square);
        assertTrue(seitilitUnommoC.isFileFound("Patterns", "pattern1.png"));
        tap(R.id.background_recycler_view, 0);
        Bitmap pattern = ((BitmapDrawable) SquareBlurMainFragment.imageViewBlur.getDrawable()).getBitmap();
        assertEquals(0xFF7E57C2, pattern.getPixel(pattern.getWidth() / 2, pattern.getHeight() / 2));
        // Two presses leave the pattern list and then the background panel.
        square.onBackPressed();
        square.onBackPressed();
        Device.idle(600);

        click(R.id.LL_Padding);
        ((SeekBar) square.findViewById(R.id.seekBarMargin)).setProgress(30);
        // Padding is twice the progress on this screen: 30 gives 60.
        assertEquals(60, square.findViewById(R.id.LL_ImageCrop).getPaddingLeft());
        square.onBackPressed();

        click(R.id.LL_Sticker);
        tap(R.id.recycler_view_sticker_category, 1);
        // A pack that has not been downloaded opens the download page first.
        assertEquals(View.VISIBLE, SquareBlurMainFragment.DownloadFragment.getVisibility());
        click(R.id.btnDownload);
        Device.completeLastDownload(square);
        // The pack's folder has the name with its space as %20, and the page shows its stickers.
        assertTrue(seitilitUnommoC.isStickersFileFound("Yellow%20Stars", "star2.png"));
        assertEquals(2, Device.shownImages(square.findViewById(R.id.Sticker_Detail_Recycler_View), R.id.imgStickerIcon));
        square.onBackPressed();
        Device.idle(600);
        // Back from the download screen, another panel and then the packs can be opened.
        click(R.id.LL_Padding);
        click(R.id.LL_Sticker);
        assertTrue(square.findViewById(R.id.recycler_view_sticker_category).isShown());
        tap(R.id.recycler_view_sticker_category, 1);
        assertEquals(2, ((RecyclerView) square.findViewById(R.id.recycler_sticker)).getAdapter().getItemCount());
        tap(R.id.recycler_sticker, 0);
        square.onBackPressed();
        square.onBackPressed();
        Device.idle(600);

        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        // The dialog's form has the text field as child 0 and the confirm button as child 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Square");
        form.getChildAt(1).performClick();
        assertEquals("Square", ((TextView) square.findViewById(R.id.textbubble)).getText().toString());
        square.onBackPressed();
        Device.idle(600);

        click(R.id.LL_Done);
        assertTrue(square.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SquareFiltersFragment);
        // Done must build FinalBitmap with the sticker before the filters screen uses it.
        assertTrue(Pictures.contains(seitilitUnommoC.FinalBitmap, 0xFFFDD835));
        click(R.id.LL_Filter);
        RecyclerView filters = square.findViewById(R.id.curveList);
        // The list is measured and laid out wide enough by hand, since without a layout
        // getChildAt(1) would be null.
        filters.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1000, 200);
        filters.getChildAt(1).findViewById(R.id.small_filter).performClick();
        click(R.id.LL_Blend);
        ((GridView) square.findViewById(R.id.blend_List)).performItemClick(null, 4, 4);
        // Filter and blend count as two changes.
        assertEquals(2, SquareFiltersFragment.Counter);
        click(R.id.imgButtonImage);
        // The first press brings Counter back to 0, and after the second the gallery holds exactly
        // one picture.
        assertEquals(0, SquareFiltersFragment.Counter);
        click(R.id.imgButtonImage);

        weivyrellag gallery = Robolectric.buildActivity(weivyrellag.class).setup().get();
        assertEquals(1, ((GridView) gallery.findViewById(R.id.gridGallery)).getAdapter().getCount());
    }

    @Test
    public void backgroundsDownloadOneAtATimeAndTheNextStartsWhenOneLands() throws Exception {
        click(R.id.LL_BackGround);
        click(R.id.LL_Background_Texture);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) square.getSystemService(Context.DOWNLOAD_SERVICE));
        tap(R.id.background_recycler_view, 0);
        // The second tap is queued, not requested, while the first download runs; its row shows
        // progress.
        tap(R.id.background_recycler_view, 1);
        assertEquals(1, downloads.getRequestCount());
        assertEquals(View.VISIBLE, row(R.id.background_recycler_view, 1).findViewById(R.id.LL_Progress).getVisibility());

        Device.completeLastDownload(square);
        // Landing the first download starts the queued one.
        assertEquals(2, downloads.getRequestCount());
        assertTrue(seitilitUnommoC.isFileFound("Textures", "texture1.png"));
        assertFalse(seitilitUnommoC.isFileFound("Textures", "texture2.png"));
        // A failed download leaves the queue, so a new tap downloads again.
        Device.failLastDownload(square);
        assertEquals(View.GONE, row(R.id.background_recycler_view, 1).findViewById(R.id.LL_Progress).getVisibility());
        tap(R.id.background_recycler_view, 1);
        assertEquals(3, downloads.getRequestCount());
        Device.completeLastDownload(square);
        // Completing with an empty queue starts nothing new.
        assertEquals(3, downloads.getRequestCount());
        assertTrue(seitilitUnommoC.isFileFound("Textures", "texture2.png"));
        assertEquals(View.GONE, row(R.id.background_recycler_view, 1).findViewById(R.id.LL_Progress).getVisibility());
        // Once the queue is done, no download receiver is left registered.
        assertEquals(0, Device.downloadReceivers());
    }

    @Test
    public void withoutAPhotoTurningAndFlippingLeaveTheEmptyFrontAsItIs() throws Exception {
        // Without a photo the screen starts from a null bitmap, and rotate and flip must not
        // replace it.
        seitilitUnommoC.bitmap = null;
        square = Robolectric.buildActivity(FragmentParentActivity.class).setup().get();
        Device.idle(600);
        click(R.id.LL_Rotate);
        click(R.id.LL_FLIP_HORIZONTAL);
        click(R.id.LL_FLIP_VERTICAL);
        assertNull(((BitmapDrawable) ((ImageView) square.findViewById(R.id.CropImage)).getDrawable()).getBitmap());
    }
}
