/*
 * Plain stand-in for Adjust's log levels (not Adjust's).
 */
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
