// Plain stand-in for the Google Play Billing Library, not the real one; used so the app runs on this machine.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
