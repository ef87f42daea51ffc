/*
 * Plain stand-in for AppLovin MAX's revenue listener (not AppLovin's).
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
