/*
 * Plain stand-in for the AppLovin SDK (not AppLovin's): it only keeps the user id that ads are
 * shown for.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private String userIdentifier;

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        Log.i("AppLovin", "user " + userIdentifier);
    }
}
