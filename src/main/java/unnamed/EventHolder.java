/*
 * Keeps a UnityAdapter reference; its onComplete method has an empty body.
 */
package unnamed;

public class EventHolder {

    private UnityAdapter adapter;

    public EventHolder(UnityAdapter adapter) {
        this.adapter = adapter;
    }

    public void onComplete() {
    }

}
