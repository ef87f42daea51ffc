/*
 * Plain stand-in for AppLovin MAX's error (not AppLovin's).
 */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
