// Stand-in for Facebook's SDK (sign-in and analytics service, not served): does nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
