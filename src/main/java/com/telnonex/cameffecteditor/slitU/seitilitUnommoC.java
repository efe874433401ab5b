package com.telnonex.cameffecteditor.slitU;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.telnonex.cameffecteditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * What the screens hand to each other (the picture, its blurred copy, the brush), where the
 * downloads go, and the small helpers that they share.
 */
public class seitilitUnommoC {

    /** The app's folder on external storage; the editors save there and the downloads land there. */
    public static String SDCardPath = "/CamEffectEditor/";
    /** URL parts of the sticker packs and letters, after sferPppA.getALLDataURL(). */
    public static String Stickers = "Stickers/";
    public static String ABC = "ABCs/";
    /** This app's id in the server's app list: More Apps shows AppMaster rows of this DAID. */
    public static int DAID = 1;
    /** The settings address; the sync service appends amid=N. */
    public static String SettingUrl = "http://127.0.0.1:8080/settings?";

    public static String TestDeviceID = "TEST_DEVICE_ID";
    public static String TestDeviceFB = "TEST_DEVICE_FB";
    public static String BG_Native_KEY = "BG_NATIVE_KEY";
    public static String BG_Intertitial_KEY = "BG_INTERSTITIAL_KEY";
    public static String AM_BANNER_ON_HOME = "AM_BANNER_ON_HOME";
    public static String AM_INTERTITIAL = "AM_INTERSTITIAL";
    public static String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";

    /**
     * Shared between screens through static fields: each successful pick replaces bitmap and
     * BlurBitmap.
     */
    public static Bitmap bitmap;
    public static Bitmap BlurBitmap;
    public static Bitmap FinalBitmap;
    public static Bitmap mBitmapBrush;
    public static int currentBrush;
    public static int imageBlurResourse = R.drawable.img1;

    /**
     * Scales the picture by scale, then blurs it with a box of the given radius, across and then
     * down. A radius below 1 leaves the scaled picture sharp.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        // Example: 1000 by 600 at scale 0.25 gives 250 by 150; Math.max keeps at least one pixel
        // on each side.
        int width = Math.max(1, Math.round(sentBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(sentBitmap.getHeight() * scale));
        // The copy is mutable ARGB_8888, so setPixels is allowed and getPixels yields 32-bit ARGB
        // values.
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        // The first pass runs along rows (step 1, rows width apart); the second swaps the roles
        // and runs down columns (step width). The second pass writes back into pixels, which
        // setPixels then uses.
        boxBlur(pixels, blurred, width, height, radius, 1, width);
        boxBlur(blurred, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction (step) in every
     * line (lineStep), keeping running sums as the window slides.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            // One long sum per channel: alpha, red, green, blue.
            long[] sum = new long[4];
            int count = 0;
            // The window starts with pixels 0 to radius, clamped to the line. Edges average fewer
            // pixels, with no padding: with radius 2, pixel 0 averages pixels 0 to 2 and pixel 5
            // averages 3 to 7.
            for (int k = 0; k <= Math.min(length - 1, radius); k++) {
                add(sum, in[start + k * step], 1);
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Every average is 0 to 255, so the four shifted channels never overlap.
                out[start + i * step] = (int) (sum[0] / count) << 24 | (int) (sum[1] / count) << 16
                        | (int) (sum[2] / count) << 8 | (int) (sum[3] / count);
                // After writing i, the window moves to i+1-radius to i+1+radius. It always holds
                // pixel i, so count never reaches 0.
                if (i + radius + 1 < length) {
                    add(sum, in[start + (i + radius + 1) * step], 1);
                    count++;
                }
                if (i - radius >= 0) {
                    add(sum, in[start + (i - radius) * step], -1);
                    count--;
                }
            }
        }
    }

    private static void add(long[] sum, int pixel, int sign) {
        // >>> keeps alpha within 0 to 255; a signed shift would make it negative for opaque
        // pixels.
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * ((pixel >> 16) & 0xff);
        sum[2] += sign * ((pixel >> 8) & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    public static int getPixelsFromDPs(int dps, Activity activity) {
        // Example: 10 dp at density 2.0 gives 20 px.
        return Math.round(dps * activity.getResources().getDisplayMetrics().density);
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Example: densityDpi 320 over the default 160 is 2, so 30 px gives 15 dp.
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    private static boolean isFound(String path) {
        // Paths are relative to the app's folder under external storage.
        return new File(Environment.getExternalStorageDirectory() + SDCardPath + path).exists();
    }

    public static boolean isFileFound(String folder, String fileName) {
        return isFound(folder + "/" + fileName);
    }

    public static boolean isStickersFileFound(String pack, String fileName) {
        return isFound("Stickers/" + pack + "/" + fileName);
    }

    public static boolean isABCsFileFound(String category, String fileName) {
        return isFound("ABCs/" + category + "/" + fileName);
    }

    /** Writes every entry of the zip into the folder, making its sub-folders. */
    public static void unzip(File zipFile, String targetDirectory) throws IOException {
        File target = new File(targetDirectory);
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                File file = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Creates the parent folders for entries whose folders have no entry of their own.
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }

    /** Saves the picture that the view shows as a PNG in the app's folder, and says so. */
    public static void savePicture(Context context, View view) {
        // The view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        File folder = new File(Environment.getExternalStorageDirectory() + SDCardPath);
        folder.mkdirs();
        File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(context, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Could not save the picture", Toast.LENGTH_LONG).show();
        }
    }

    /** Opens the store's list of the publisher's apps. */
    public static void moreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Telnonex")));
    }
}
