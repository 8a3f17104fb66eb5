/*
 * Package-private subclass of Comparables that adds no members.
 */
package unnamed;

class SimpleAdHolder extends Comparables {
}
