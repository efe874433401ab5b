package com.telnonex.cameffecteditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.telnonex.cameffecteditor.secivres.ecivereSdaolnwoD;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Runs the sync service as the device would, until it stops itself or the time runs out. */
public class Sync {

    /** Returns whether the service stopped itself, which it does after its last stage. */
    public static boolean run(long millis) throws InterruptedException {
        ServiceController<ecivereSdaolnwoD> controller = Robolectric.buildService(ecivereSdaolnwoD.class).create();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
