// Stand-in for the AdColony app options.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public AdColonyAppOptions setAppOrientation(int orientation) {
        return this;
    }
}
