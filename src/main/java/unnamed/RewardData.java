/*
 * Reward payload that starts out granted and carries an optional object, set through a chainable
 * setData.
 */
package unnamed;

public class RewardData {
    Object data;
    private boolean granted;

    public RewardData() {
        this.granted = true;
    }

    public RewardData setData(Object data) {
        this.data = data;
        return this;
    }
}
