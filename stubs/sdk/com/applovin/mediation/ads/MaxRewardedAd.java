/*
 * Plain stand-in for AppLovin MAX's rewarded ad (not AppLovin's), so that the app's ad code runs
 * here. A configured ad unit id loads; a missing one ("0" or empty) fails with no fill. Showing a
 * loaded ad displays it, pays its revenue, grants its reward and hides it, each through the
 * listeners on the main thread, and the ad must then be loaded again.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd implements MaxAd, MaxReward {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        handler.post(() -> {
            // Any id but null, empty or "0" fills here without a request, while AppLovin loads
            // from its networks and can fail for other ids.
            if (adUnitId == null || adUnitId.isEmpty() || adUnitId.equals("0")) {
                Log.i("AppLovin", "load failed: no ad unit id");
                listener.onAdLoadFailed(adUnitId, error(204, "No fill"));
            } else {
                ready = true;
                Log.i("AppLovin", "loaded " + adUnitId);
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        handler.post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(this, error(-24, "Ad not ready"));
                return;
            }
            // Nothing appears on screen here: the displayed, revenue, reward and hidden callbacks
            // fire back to back in one posted task.
            ready = false;
            Log.i("AppLovin", "showing " + adUnitId);
            listener.onAdDisplayed(this);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(this);
            }
            listener.onUserRewarded(this, this);
            listener.onAdHidden(this);
        });
    }

    private static MaxError error(int code, String message) {
        return new MaxError() {
            public int getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        };
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "Stand-in network";
    }

    public String getPlacement() {
        return "rewarded";
    }

    public double getRevenue() {
        // The same revenue for every impression here, while AppLovin reports each impression's
        // own.
        return 0.0125;
    }

    public String getLabel() {
        return "coins";
    }

    public int getAmount() {
        // The reward is always 10 coins here, not one set for the ad unit as in AppLovin.
        return 10;
    }
}
