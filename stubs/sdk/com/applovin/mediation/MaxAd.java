/*
 * Plain stand-in for AppLovin MAX's ad (not AppLovin's).
 */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    double getRevenue();
}
