// Stand-in for Facebook Audience Network (not served): test-device settings, kept for nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
