package com.telnonex.cameffecteditor.slitU;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "app_setting" preferences: where the content server is, the catalogue's file name, and the
 * last AMID that the sync stored. The defaults point at the content server on this machine.
 */
public class sferPppA {

    /**
     * Both bases fall back to the same server until the preferences hold other values.
     */
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";
    private final SharedPreferences preferences;

    public sferPppA(Context context) {
        preferences = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
    }

    /** The base of the catalogue and of the background, texture, pattern and gradient images. */
    public String getDownloadURL() {
        return preferences.getString("DownloadURL", DEFAULT_SERVER);
    }

    public String getFileName() {
        return preferences.getString("FileName", "catalogue.json");
    }

    /** The base of the sticker packs and letters. */
    public String getALLDataURL() {
        return preferences.getString("ALLDataURL", DEFAULT_SERVER);
    }

    public String getLastAMID() {
        // Empty until setLastAMID stores a value.
        return preferences.getString("LastAMID", "");
    }

    public void setLastAMID(String lastAMID) {
        // apply writes to disk in the background; getLastAMID sees the new value at once.
        preferences.edit().putString("LastAMID", lastAMID).apply();
    }
}
