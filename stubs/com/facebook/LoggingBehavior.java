// Stand-in for the Facebook SDK's logging behaviours (not served by any registry this project reaches).
package com.facebook;

public enum LoggingBehavior { APP_EVENTS }
