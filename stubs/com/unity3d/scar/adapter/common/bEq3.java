// Stand-in for the Unity SCAR adapter's ad error (obfuscated name kept; not served by any registry);
// v8YV1(metadata) is the "ad not loaded" error.
package com.unity3d.scar.adapter.common;

public class bEq3 {
    private final String message;

    private bEq3(String message) {
        this.message = message;
    }

    public static bEq3 v8YV1(Object metadata) {
        return new bEq3("ad not loaded: " + metadata);
    }

    @Override
    public String toString() {
        return message;
    }
}
