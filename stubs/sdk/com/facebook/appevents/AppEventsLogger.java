// Plain stand-in for the Facebook Android SDK, not the real one; used so the app runs on this machine.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Writes each event as one log line instead of sending it anywhere. */
public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        StringBuilder pairs = new StringBuilder();
        if (parameters != null) {
            List<String> keys = new ArrayList<>(parameters.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (pairs.length() > 0) {
                    pairs.append(' ');
                }
                pairs.append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i("AppEvents", eventName + " " + valueToSum + " " + pairs);
    }
}
