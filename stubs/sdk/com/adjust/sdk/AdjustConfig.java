/*
 * Plain stand-in for Adjust's configuration (not Adjust's).
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    final String appToken;
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    /**
     * Ignored here, while Adjust's applies this log level.
     */
    public void setLogLevel(LogLevel logLevel) {
    }
}
