// Stand-in for the Unity SCAR adapter's dispatch group (obfuscated name kept; not served by any registry):
// v8YV1() enters a task, bEq3(Runnable) runs the runnable at once when no task is entered (the copy that uses it
// never leaves one).
package com.unity3d.scar.adapter.common;

public class v8YV1 {
    private int entered;

    public synchronized void v8YV1() {
        entered++;
    }

    public synchronized void bEq3(Runnable runnable) {
        if (entered <= 0) {
            runnable.run();
        }
    }
}
