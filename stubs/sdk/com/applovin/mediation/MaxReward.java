/*
 * Plain stand-in for AppLovin MAX's reward (not AppLovin's).
 */
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
