// Stand-in for an AdColony zone.
package com.adcolony.sdk;

public class AdColonyZone {
}
