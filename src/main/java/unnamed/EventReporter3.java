/*
 * Both reporting entry points have empty bodies, so calls return without acting on their
 * arguments.
 */
package unnamed;

public final class EventReporter3 {
    public static void trackSimple(AdEventListener3 adEventListener3, AdController3 adController3) {
    }

    public static void report(AdEventListener3 adEventListener3, AdController3 adController3, EventType eventType) {
    }
}
