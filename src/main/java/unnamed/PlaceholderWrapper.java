/*
 * Package-private subclass that adds nothing to SimpleAdHolder's behavior.
 */
package unnamed;

class PlaceholderWrapper extends SimpleAdHolder
{
}
