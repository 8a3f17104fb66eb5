// Stand-in for the Adjust SDK (v4): log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, SUPRESS
}
