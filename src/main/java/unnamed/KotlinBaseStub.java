/*
 * Empty subclass of Kotlin's PlatformImplementations that adds no behavior of its own.
 */
package unnamed;

import kotlin.internal.PlatformImplementations;

public class KotlinBaseStub extends PlatformImplementations {
}
