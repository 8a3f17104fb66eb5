/*
 * Adds no behaviour; the constructor passes the type and name straight to EventBuilder.
 */
package unnamed;

/** The event builder under the name the dispatcher's callbacks use. */
public class ActionEvent extends EventBuilder {
    public ActionEvent(int type, String name) {
        super(type, name);
    }
}
