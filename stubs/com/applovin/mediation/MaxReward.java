// Stand-in for the reward AppLovin MAX grants after a rewarded ad (not served by any registry).
package com.applovin.mediation;

public class MaxReward {
}
