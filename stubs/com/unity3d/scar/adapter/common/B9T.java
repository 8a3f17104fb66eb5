// Stand-in for the Unity SCAR adapter's error handler (obfuscated name kept; not served by any registry).
package com.unity3d.scar.adapter.common;

public interface B9T {
    void handleError(bEq3 error);
}
