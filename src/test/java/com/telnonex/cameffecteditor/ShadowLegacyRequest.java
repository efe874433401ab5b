package com.telnonex.cameffecteditor;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * A download request as on a device with legacy external storage, which this app's target SDK
 * (28) has: any folder of external storage may be the destination, not only the standard ones.
 */
@Implements(DownloadManager.Request.class)
public class ShadowLegacyRequest extends ShadowDownloadManager.ShadowRequest {
    /**
     * The shadowed request is returned so that calls can still be chained.
     */
    @RealObject
    DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        // On a device the public folder of a type is that folder of external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), dirType);
        // The result is ignored; the folder may already exist.
        folder.mkdirs();
        setDestinationFromBase(folder, subPath);
        return request;
    }
}
