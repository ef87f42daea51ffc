/*
 * Hands this application instance to HuntManager when Android creates the application object.
 */
package com.talsavan.onesdk;

import android.app.Application;

import com.talsavan.onesdk.manager.sdk.HuntManager;

public class HuntApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HuntManager.getInstance().initApplication(this);
    }
}
