package com.telnonex.cameffecteditor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** MediaStore's getBitmap as on a device: the real picture behind the Uri. */
@Implements(MediaStore.Images.Media.class)
public class ShadowMedia {
    /**
     * The stream is closed even if decoding throws. A failure to open reaches the caller as an
     * IOException.
     */
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            // Data that cannot be decoded gives null, not an exception.
            return BitmapFactory.decodeStream(in);
        }
    }
}
