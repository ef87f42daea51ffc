/*
 * Plain stand-in for the Adjust attribution SDK (not Adjust's): it keeps the config it was started
 * with and logs each tracked event, with the tag "Adjust", instead of sending it.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i("Adjust", "started app " + adjustConfig.appToken + " in " + adjustConfig.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w("Adjust", "not started, event dropped: " + event.eventToken);
            return;
        }
        Log.i("Adjust", "event " + event.eventToken
                + (event.currency == null ? "" : " revenue " + event.revenue + " " + event.currency)
                + (event.orderId == null ? "" : " order " + event.orderId)
                + " " + event.callbackParameters);
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
