// Stand-in for a Pangle SDK internal type (its ad material model), named by AdTrackerFactory: type only.
package com.bytedance.sdk.openadsdk.core.f;

public class l {
}
