package com.telnonex.cameffecteditor.rotidEotohP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.telnonex.cameffecteditor.rotidEotohP.seitivitca.EditorActivity;
import com.telnonex.cameffecteditor.rotidEotohP.stnemgarf.tnemsdfdrvdrfer;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import contentserver.ContentServer;

/**
 * Native graphics mode makes filters draw real pixels on the photo, which photoPixel and
 * Pictures.contains then read. The qualifiers fix the screen at 360x640 dp so layouts measure the
 * same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMedia.class, ShadowLegacyRequest.class}, qualifiers = "w360dp-h640dp")
public class EditorTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();
    private ContentServer server;
    private EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        // Storage is emptied first so letters, packs and saved pictures from an earlier test are
        // not found. The gallery count of 1 below depends on this.
        Device.emptyExternalStorage();
        // Port 8080 is bound per test, and tearDown stops the server so the next setUp can bind it
        // again.
        server = ContentServer.start(8080, new File("stubs/content"));
        ytitvitcaniam home = Robolectric.buildActivity(ytitvitcaniam.class).setup().get();
        assertTrue(Device.sync(30000));
        home.findViewById(R.id.ll_PhotoEditor).performClick();
        // The photo is one solid colour with red 200 and green 40, 160 apart. A grey filter is
        // seen once they come within 2 of each other.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 40));
        Intent intent = Device.pick(home, photo, temporaryFolder.newFile());
        // This checks the pick leads to the editor before the editor is built from that intent.
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The wait is a fixed 600 ms after every click, so posted work and loads finish before the
    // asserts.
    private static void idle() throws InterruptedException {
        Device.idle(600);
    }

    private void click(int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        idle();
    }

    // This reads the centre pixel, (100, 50) for the 200x100 photo. It assumes the view holds a
    // BitmapDrawable; any other drawable makes the cast throw.
    private int photoPixel() {
        ImageView photo = editor.findViewById(R.id.imgPhoto);
        Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void backClosesTheOpenPanelThenItsParentThenAsksToReset() throws Exception {
        click(R.id.LL_Filter);
        assertEquals(View.VISIBLE, tnemsdfdrvdrfer.curveList.getVisibility());
        click(R.id.LL_Text);
        assertEquals(View.GONE, tnemsdfdrvdrfer.curveList.getVisibility());
        click(R.id.LL_FontStyle);
        // The test expects Counter 7 with the font list open, 6 with the text panel under it, and
        // 0 with no panel.
        assertEquals(7, tnemsdfdrvdrfer.Counter);
        assertEquals(View.VISIBLE, tnemsdfdrvdrfer.LL_Fonts.getVisibility());
        assertEquals(View.GONE, tnemsdfdrvdrfer.LL_TextMainLayout.getVisibility());

        editor.onBackPressed();
        idle();
        assertEquals(6, tnemsdfdrvdrfer.Counter);
        assertEquals(View.GONE, tnemsdfdrvdrfer.LL_Fonts.getVisibility());
        assertEquals(View.VISIBLE, tnemsdfdrvdrfer.LL_TextMainLayout.getVisibility());
        editor.onBackPressed();
        idle();
        assertEquals(0, tnemsdfdrvdrfer.Counter);
        assertEquals(View.GONE, tnemsdfdrvdrfer.LL_TextMainLayout.getVisibility());
        assertEquals(View.GONE, tnemsdfdrvdrfer.imgTextClose.getVisibility());

        // With no panel open, back shows a dialog and leaves the editor running.
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void filterBlurBlendLetterPackStickerAndTextAreSavedAsAPictureThatTheGalleryLists() throws Exception {
        click(R.id.LL_Filter);
        Device.row(tnemsdfdrvdrfer.curveList, 1).findViewById(R.id.small_filter).performClick();
        int grey = photoPixel();
        // The delta of 2 lets red and green differ slightly after the filter.
        assertEquals(Color.red(grey), Color.green(grey), 2);
        click(R.id.LL_Blur);
        ((SeekBar) editor.findViewById(R.id.seekBarBlur)).setProgress(5);
        // Blurring a photo of one flat colour leaves its centre pixel unchanged, so the grey must
        // survive.
        assertEquals(grey, photoPixel());
        click(R.id.LL_Blend);
        ((GridView) editor.findViewById(R.id.blend_List)).performItemClick(null, 3, 3);
        assertNotEquals(Color.TRANSPARENT, EditorActivity.bmpBlend.getPixel(32, 32));

        // A letter that is not on the device is downloaded first, then added as a sticker.
        click(R.id.LL_ABC);
        Device.row(tnemsdfdrvdrfer.ABCsCategory, 0).findViewById(R.id.imgPIPFramePreview).performClick();
        idle();
        // Tapping two letters that are not on the device queues two downloads. The first
        // completion stores A.png.
        Device.row(tnemsdfdrvdrfer.ABCs, 0).findViewById(R.id.imgPIPFramePreview).performClick();
        Device.row(tnemsdfdrvdrfer.ABCs, 1).findViewById(R.id.imgPIPFramePreview).performClick();
        Device.completeLastDownload(editor);
        assertTrue(seitilitUnommoC.isABCsFileFound("Blue", "A.png"));
        // The next letter's download fails and leaves the queue, so a new tap downloads it again.
        Device.failLastDownload(editor);
        Device.row(tnemsdfdrvdrfer.ABCs, 1).findViewById(R.id.imgPIPFramePreview).performClick();
        // The failed request left the queue, so the re-tap makes a third request.
        assertEquals(3, shadowOf((DownloadManager) editor.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        Device.completeLastDownload(editor);
        // A.png is on the device now, so this tap adds it without another request.
        Device.row(tnemsdfdrvdrfer.ABCs, 0).findViewById(R.id.imgPIPFramePreview).performClick();

        // A pack that is not on the device opens the download page; its zip lands unzipped.
        click(R.id.LL_Sticker);
        Device.row(tnemsdfdrvdrfer.Sticker_Category_recycler_view, 0).findViewById(R.id.imgPIPFramePreview).performClick();
        idle();
        // The test expects Counter 9 while the download page is shown, and 10 once the pack is on
        // the device.
        assertEquals(9, tnemsdfdrvdrfer.Counter);
        assertEquals(View.VISIBLE, tnemsdfdrvdrfer.DownloadFragment.getVisibility());
        click(R.id.btnDownload);
        Device.completeLastDownload(editor);
        assertTrue(seitilitUnommoC.isStickersFileFound("Red Hearts", "heart2.png"));
        assertEquals(2, Device.shownImages(editor.findViewById(R.id.Sticker_Detail_Recycler_View), R.id.imgStickerIcon));
        // Every download receiver must be unregistered once the pack has landed.
        assertEquals(0, Device.downloadReceivers());
        editor.onBackPressed();
        idle();
        Device.row(tnemsdfdrvdrfer.Sticker_Category_recycler_view, 0).findViewById(R.id.imgPIPFramePreview).performClick();
        idle();
        assertEquals(10, tnemsdfdrvdrfer.Counter);
        assertEquals(2, Device.shownImages(tnemsdfdrvdrfer.Sticker_recycler_view, R.id.imgPIPFramePreview));
        Device.row(tnemsdfdrvdrfer.Sticker_recycler_view, 0).findViewById(R.id.imgPIPFramePreview).performClick();

        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        // The dialog form holds the EditText first and its confirm button second; a change to that
        // order breaks these indexes.
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Hello");
        form.getChildAt(1).performClick();
        assertEquals("Hello", ((TextView) editor.findViewById(R.id.textbubble)).getText().toString());

        // With a panel open the button closes it; with none it saves.
        click(R.id.imgButtonImage);
        assertEquals(0, tnemsdfdrvdrfer.Counter);
        click(R.id.imgButtonImage);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved"));

        // The gallery is built after the save, so it lists only what the save wrote.
        weivyrellag gallery = Robolectric.buildActivity(weivyrellag.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridGallery);
        assertEquals(1, grid.getAdapter().getCount());
        Bitmap saved = BitmapFactory.decodeFile(((File) grid.getAdapter().getItem(0)).getPath());
        assertTrue(Pictures.contains(saved, 0xFF1E88E5));
        assertTrue(Pictures.contains(saved, 0xFFE53935));
    }
}
