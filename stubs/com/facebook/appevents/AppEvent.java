// Stand-in for the Facebook SDK's app event (the stand-in SDK hands the app none).
package com.facebook.appevents;

public class AppEvent {
    private String name;

    public String getName() {
        return name;
    }
}
