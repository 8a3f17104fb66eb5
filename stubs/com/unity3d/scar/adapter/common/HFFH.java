// Stand-in for the Unity SCAR adapter's rewarded listener wrapper (obfuscated name kept; not served by any registry).
package com.unity3d.scar.adapter.common;

public interface HFFH {
}
