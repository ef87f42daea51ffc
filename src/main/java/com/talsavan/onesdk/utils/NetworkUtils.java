/*
 * A lazily created singleton that reports whether the device has a connected active network. It
 * reads the context stored by initContext. initContext must run before isNetworkConnected, which
 * otherwise dereferences a null mContext.
 */
package com.talsavan.onesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static NetworkUtils instance;
    private Context mContext;

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    public void initContext(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held by the singleton.
        mContext = context.getApplicationContext();
    }

    /**
     * 当前是否有可用网络
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
