package com.telnonex.cameffecteditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.secivres.ecivereSdaolnwoD;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Comparator;
import java.util.stream.Stream;

/** Plays the device's part: runs the sync service, lets time pass, completes downloads. */
public class Device {

    /**
     * Runs the sync service until it stops itself or the time runs out; returns whether it
     * stopped itself, which it does after its last stage.
     */
    public static boolean sync(long millis) throws InterruptedException {
        // Only create() is driven, so the service's onCreate runs and onStartCommand never does.
        ServiceController<ecivereSdaolnwoD> controller = Robolectric.buildService(ecivereSdaolnwoD.class).create();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs the main-looper tasks queued so far; the sleep below gives background threads
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            // Set once the service calls stopSelf.
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Lets the app's clock run with the real one for a while, so that network answers and delayed
     * work (Picasso batches its results) are delivered.
     */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Moves the shadow clock 20 ms at a time, in step with real time, so delayed posts
            // come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Lays the list out at 1000 by 200 pixels, so that its rows exist, and returns one row. */
    public static View row(RecyclerView list, int position) {
        // EXACTLY fixes the list's size. The list only makes rows that fit, so a position beyond
        // them gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list.getChildAt(position);
    }

    /**
     * Does what the device's download manager would for the newest request: fetches its Uri into
     * its destination, marks it successful and sends ACTION_DOWNLOAD_COMPLETE. The context is
     * the one whose download manager the app asked.
     */
    public static void completeLastDownload(Context context) throws Exception {
        ShadowDownloadManager.ShadowRequest request = lastRequest(context);
        File destination = new File(request.getDestination().getPath());
        destination.getParentFile().mkdirs();
        // A real fetch: whatever server the Uri names must answer.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is set before the broadcast, so a receiver that queries the download sees the
        // outcome.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Delivers the broadcast to the registered receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does what the device's download manager would when the newest request fails. */
    public static void failLastDownload(Context context) {
        lastRequest(context).setStatus(DownloadManager.STATUS_FAILED);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowDownloadManager.ShadowRequest lastRequest(Context context) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // Requests are numbered from 0.
        return shadowOf(manager.getRequest(manager.getRequestCount() - 1));
    }

    /** How many receivers still wait for ACTION_DOWNLOAD_COMPLETE. */
    public static long downloadReceivers() {
        // Counts registrations, so a receiver that unregistered itself after handling a completion
        // is not counted.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count();
    }

    /** Binds the list's rows again and counts those whose image view shows an image. */
    public static int shownImages(RecyclerView list, int image) {
        // Rebinding first lets images that arrived since the last bind be counted.
        list.getAdapter().notifyDataSetChanged();
        row(list, 0);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that the 1000 by 200 layout made are counted.
            shown += ((ImageView) list.getChildAt(i).findViewById(image)).getDrawable() != null ? 1 : 0;
        }
        return shown;
    }

    /**
     * Gives every test the same, emptied external storage folder, as a device has one: the app
     * keeps its path in static fields, which outlive a test.
     */
    public static void emptyExternalStorage() throws IOException {
        // Kept under target and deleted each time, so no test sees files from an earlier one.
        Path folder = Paths.get("target", "external-storage").toAbsolutePath();
        if (Files.exists(folder)) {
            delete(folder);
        }
        Files.createDirectories(folder);
        ShadowEnvironment.setExternalStorageDirectory(folder);
    }

    /** Deletes the folder with all that it holds. */
    public static void delete(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            // Reverse order visits children before their folder; File.delete fails on a folder
            // that is not empty.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /**
     * Answers the picture request that the home screen made with the picture, saved as a PNG
     * file; returns the intent of the editor that the home screen then opens.
     */
    public static Intent pick(Activity home, Bitmap picture, File file) throws IOException {
        // Must be the picker's request from pickFromGallery; it is null if none was started.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers with a file Uri, which onActivityResult reads through the content resolver.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The editor that Cat chose; null if Cat is outside 1 to 4 or the picture could not be
        // read.
        return shadowOf(home).getNextStartedActivity();
    }
}
