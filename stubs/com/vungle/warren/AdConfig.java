// Stand-in for the Vungle per-request ad options (none are used).
package com.vungle.warren;

public class AdConfig {
}
