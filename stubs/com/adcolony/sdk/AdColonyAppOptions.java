// Stand-in for the AdColony app options: keeps the orientation.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    int orientation;

    public AdColonyAppOptions setAppOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }
}
