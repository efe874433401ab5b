package com.telnonex.cameffecteditor.seitivitxa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.Device;
import com.telnonex.cameffecteditor.exit.SettingActivity;
import com.telnonex.cameffecteditor.exit.services.Common;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.secivres.ecivereSdaolnwoD;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.telnonex.cameffecteditor.stnemgarf.MainFragment;
import com.telnonex.cameffecteditor.stnemgarf.SettingFragment;
import com.telnonex.cameffecteditor.stnemgarf.tnemgarFyciloPycavirP;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.stream.Stream;

import contentserver.ContentServer;

/**
 * Tests of the home screen, its sync and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();
    private File content;
    private ContentServer server;
    private ytitvitcaniam home;

    @Before
    public void setUp() throws Exception {
        // Each test syncs against its own copy of stubs/content, so appending to apps.tsv or
        // deleting Directories leaves the shared files as they are. Files.walk visits a folder
        // before its contents, so each folder exists before its files are copied. Copying a folder
        // creates only an empty one, and REPLACE_EXISTING lets the root land on the empty folder
        // newFolder made.
        content = temporaryFolder.newFolder("content");
        Path source = new File("stubs/content").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, content.toPath().resolve(source.relativize(file).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // These static fields outlive a test in the same JVM, so they are reset before home
        // starts.
        Common.allAppsArrayList.clear();
        seitilitUnommoC.bitmap = null;
        home = Robolectric.buildActivity(ytitvitcaniam.class).setup().get();
    }

    @After
    public void tearDown() {
        // The server exists only in tests that called syncWithServer.
        if (server != null) {
            server.stop();
        }
    }

    private void syncWithServer() throws Exception {
        // The server starts once per test, and later syncs reuse it.
        if (server == null) {
            server = ContentServer.start(8080, content);
        }
        assertTrue(Device.sync(30000));
    }

    /**
     * The counts come in table order: index 0 is Directories and index 5 is AppMaster.
     */
    private int[] counts() {
        DatabaseAdapter database = new DatabaseAdapter(home);
        String[] tables = {"Directories", "Shimmer", "Backgrounds", "Sticker", "ABCs", "AppMaster", "TodayTrandingMaster"};
        int[] counts = new int[tables.length];
        for (int i = 0; i < tables.length; i++) {
            counts[i] = database.getNoOfRecord(tables[i]);
        }
        return counts;
    }

    private Object shown() {
        // Idling the main looper commits pending fragment transactions before the container is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    @Test
    public void launcherShowsHomeAndStartsTheSync() {
        assertTrue(shown() instanceof MainFragment);
        Intent service = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(ecivereSdaolnwoD.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void syncFillsTheTablesOnceAndThenAppendsOnlyNewApps() throws Exception {
        syncWithServer();
        int[] first = counts();
        // These counts match the rows in stubs/content; the last app id is 3.
        assertEquals("[3, 1, 8, 4, 5, 3, 1]", java.util.Arrays.toString(first));
        assertEquals("3", new sferPppA(home).getLastAMID());

        syncWithServer();
        // A second sync of unchanged content must add no rows.
        assertEquals(java.util.Arrays.toString(first), java.util.Arrays.toString(counts()));

        // This appends a tab-separated app row with id 4. The next sync should store only that row
        // and move the last id to 4.
        Files.write(new File(content, "apps.tsv").toPath(),
                "4\t1\tcom.example.newapp\tNew App\ticons/app1.png\ticons/app1.png\tPhoto\t1\n".getBytes(), StandardOpenOption.APPEND);
        // A category that the server now sends empty keeps its rows, and the stages after it still store.
        Device.delete(new File(content, "Directories").toPath());
        syncWithServer();
        // Directories keeps its 3 rows even though the server now sends it empty.
        assertEquals(first[0], counts()[0]);
        assertEquals(first[5] + 1, counts()[5]);
        assertEquals("4", new sferPppA(home).getLastAMID());
    }

    @Test
    public void syncWithTheServerDownLeavesTheTablesAsTheyWere() throws Exception {
        syncWithServer();
        int[] before = counts();
        server.stop();
        server = null;
        // With the server down, the sync must still finish within 3 s and change no table.
        assertTrue(Device.sync(3000));
        assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(counts()));
    }

    @Test
    public void moreAppsListsTheStoredAppsAndATapOpensTheStorePage() throws Exception {
        syncWithServer();
        home.findViewById(R.id.ll_MoreApp).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().startsWith("market://search"));
        assertTrue(shown() instanceof SettingFragment);
        assertEquals(View.GONE, home.findViewById(R.id.closeDialog).getVisibility());

        RecyclerView grid = home.findViewById(R.id.AppAddRecyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The RecyclerView has no parent to lay it out, so it is measured and laid out by hand to
        // create its rows. The 1500 ms wait lets the icons load.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        Device.idle(1500);
        ImageView icon = grid.getChildAt(0).findViewById(R.id.AddIcon);
        // Picasso's drawable class is not public, so it is matched by its simple name.
        assertEquals("PicassoDrawable", icon.getDrawable().getClass().getSimpleName());
        icon.performClick();
        // Newest first: the list is reversed, so the trending app comes last.
        assertEquals("market://details?id=com.example.collagemaker", shadowOf(home).getNextStartedActivity().getData().toString());
    }

    @Test
    public void moreAppsWithExitListsOpensTheSettingScreen() {
        // Any entry in the list, even null, sends More Apps to SettingActivity instead.
        Common.allAppsArrayList.add(null);
        home.findViewById(R.id.ll_MoreApp).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The "Exit Dialog" extra makes the setting screen show its close dialog.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent.putExtra("Exit Dialog", "onBack")).setup().get();
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof SettingFragment);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.closeDialog).getVisibility());
    }

    @Test
    public void backOnHomeAsksToCloseNoReturnsAndYesCloses() {
        home.onBackPressed();
        assertTrue(shown() instanceof SettingFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.closeDialog).getVisibility());
        home.findViewById(R.id.btnNo).performClick();
        assertTrue(shown() instanceof MainFragment);

        home.onBackPressed();
        // This idles so the dialog's buttons exist before Yes is clicked.
        shown();
        home.findViewById(R.id.btnYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void privacyPolicyOpensAndBackReturnsHome() {
        home.findViewById(R.id.txtPrivacy).performClick();
        assertTrue(shown() instanceof tnemgarFyciloPycavirP);
        home.onBackPressed();
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void galleryListsSavedPicturesNewestFirstAndBackReturnsHome() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath);
        File old = new File(folder, "old.png");
        File newer = new File(folder, "newer.png");
        // mkdirs also creates the pictures folder that the writes below need. The Stickers folder
        // inside it must not count as a picture, as the count of 2 shows.
        new File(folder, "Stickers").mkdirs();
        Files.write(old.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{1});
        // Modified times of 1000 and 2000 ms make newer.png the first item.
        old.setLastModified(1000);
        newer.setLastModified(2000);

        home.findViewById(R.id.ll_MyGallery).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(weivyrellag.class.getName(), intent.getComponent().getClassName());
        assertTrue(home.isFinishing());

        weivyrellag gallery = Robolectric.buildActivity(weivyrellag.class, intent).setup().get();
        GridView grid = gallery.findViewById(R.id.gridGallery);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(View.GONE, gallery.findViewById(R.id.txtNoPictures).getVisibility());

        gallery.onBackPressed();
        assertEquals(ytitvitcaniam.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());

        old.delete();
        newer.delete();
        // With both files gone, only the Stickers folder is left, and the empty-gallery text
        // shows.
        gallery = Robolectric.buildActivity(weivyrellag.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txtNoPictures).getVisibility());
    }

    @Test
    public void aPickedPictureIsKeptAndACancelledPickLeavesHome() throws Exception {
        home.findViewById(R.id.ll_PhotoEditor).performClick();
        assertEquals(4, ytitvitcaniam.Cat);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The picker is wrapped in a chooser; its EXTRA_INTENT carries the GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(seitilitUnommoC.bitmap);
        assertTrue(shown() instanceof MainFragment);

        File picture = temporaryFolder.newFile("picture.png");
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(seitilitUnommoC.bitmap);
        // The blur copy is a quarter of the picked width; a 200 px wide picture gives 50.
        assertEquals(seitilitUnommoC.bitmap.getWidth() / 4, seitilitUnommoC.BlurBitmap.getWidth());
    }
}
