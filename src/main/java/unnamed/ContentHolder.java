/*
 * Wraps the shared request pool from AdSdkManager for one controller, using that controller as the
 * key to store, fetch, count and clear its loaded items.
 */
package unnamed;

public class ContentHolder {

    AdController2 key;

    RequestPool store;

    ContentHolder(AdController2 controller) {
        key = controller;
        AdSdkManager mgr = AdSdkManager.getInstance();
        store = mgr.getRequestPool();
    }

    boolean hasContent() {
        return loadContent() != null;
    }

    void removeContent() {
        store.clearAll(key);
    }

    void saveContent(AdController3 content) {
        content.setLoaded(true);
        store.add(content);
    }

    public void updateContent(AdController3 content) {
        store.remove(key, content);
    }

    /**
     * Returns null when the pool holds nothing for this controller; hasContent relies on this.
     */
    AdController3 loadContent() {
        if (store.size(key) == 0) {
            return null;
        }
        return store.get(key);
    }
}
