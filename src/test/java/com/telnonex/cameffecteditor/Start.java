package com.telnonex.cameffecteditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import contentserver.ContentServer;

/**
 * The start command (see README): starts the content server, starts the launcher activity in
 * Robolectric, waits for the sync, prints what the home screen shows and each table's row count,
 * writes target/home.png and stops the server. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    /**
     * It runs as a test so that Robolectric provides the Android environment.
     */
    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(8080, new File("stubs/content"));
        try {
            // This first home screen only starts the sync.
            Robolectric.buildActivity(ytitvitcaniam.class).setup();
            // The result is printed, not asserted, so the report still comes out after a failed
            // sync.
            System.out.println("Sync finished: " + Device.sync(30000));
            // Opened again, the home screen lists the apps that the sync stored.
            ytitvitcaniam activity = Robolectric.buildActivity(ytitvitcaniam.class).setup().get();
            // The wait lets the lists fill before the screen is printed.
            Device.idle(1500);
            View screen = activity.getWindow().getDecorView();
            System.out.println("Home screen shows:");
            print(screen);
            DatabaseAdapter database = new DatabaseAdapter(activity);
            for (String table : new String[]{"Directories", "Shimmer", "Backgrounds", "Sticker", "ABCs", "Overlay", "AppMaster", "TodayTrandingMaster"}) {
                System.out.println("  table " + table + ": " + database.getNoOfRecord(table) + " rows");
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // target/ must already exist, or opening the file throws.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } finally {
            // The port is freed even when a step throws.
            server.stop();
        }
    }

    /**
     * Walks the tree depth first, printing non-empty texts in order. An INVISIBLE or GONE view is
     * skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
