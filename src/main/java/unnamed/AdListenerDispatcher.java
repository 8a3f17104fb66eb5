/*
 * Fans ad lifecycle events out to two listener lists owned by one controller. Each post method
 * hands its matching notify method to MainThread.post, so listeners run there and not on the
 * caller's thread. Every notify walks loadedListeners first, then waitingListeners, logging each
 * listener through the controller. Failure, close and show failure clear waitingListeners after
 * delivery. Show, click, reward and finish leave both lists as they are. In this class
 * loadedListeners only grows, through addListener.
 */
package unnamed;

import com.sunflower.im.business.BusinessStrings;

import java.util.ArrayList;
import java.util.List;

public class AdListenerDispatcher {
    /**
     * Listeners registered through addListener. No method here removes from this list, so they
     * hear every later event.
     */
    private List<AdEventListener3> loadedListeners;
    AdController2 controller;
    /**
     * Listeners that hear events only until the next failure, close, show failure, reset or
     * clearWaitingListeners. Nothing in this class adds to it, but addListener removes an entry
     * here so the same listener is not kept in both lists.
     */
    private List<AdEventListener3> waitingListeners;

    AdListenerDispatcher(AdController2 controller) {
        this.loadedListeners = new ArrayList();
        this.waitingListeners = new ArrayList();
        this.controller = controller;
    }

    private void notifyAdFail(EventType error) {
        // Looping over a toArray snapshot means a listener that calls addListener during its
        // callback does not change this loop or raise ConcurrentModificationException.
        for (Object listener : this.loadedListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            ((AdEventListener3) listener).onAdFail(error);
        }
        for (Object listener2 : this.waitingListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener2.toString());
            ((AdEventListener3) listener2).onAdFail(error);
        }
        // Cleared only after both loops, so each waiting listener hears this failure once and then
        // nothing more.
        this.waitingListeners.clear();
    }

    private void notifyAdClosed(AdController3 ad) {
        // interstitials may grant a reward on close when the config enables it
        if (ad.getStyle().isInterstitial() && this.controller.getConfig().config.rewardOnClose) {
            // The RewardData carries its defaults, granted true and no data attached. It goes
            // through postAdRewarded, so it is delivered through MainThread.post like any other
            // event rather than inside this close loop.
            postAdRewarded(ad, new RewardData());
        }
        for (Object listener : this.loadedListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            ((AdEventListener3) listener).onAdClosed(ad);
        }
        for (Object listener2 : this.waitingListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener2.toString());
            ((AdEventListener3) listener2).onAdClosed(ad);
        }
        this.waitingListeners.clear();
    }

    private void notifyRewarded(AdController3 ad, RewardData data) {
        for (Object listener : this.loadedListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            ((AdEventListener3) listener).onRewarded(ad, data);
        }
        // Here the log call follows the callback, the reverse of the other loops. A reward does
        // not clear waitingListeners, so those listeners stay for any close or failure that comes
        // later.
        for (Object listener2 : this.waitingListeners.toArray()) {
            ((AdEventListener3) listener2).onRewarded(ad, data);
            this.controller.log(BusinessStrings.decode("") + listener2.toString());
        }
    }

    private void notifyAdClicked(AdController3 ad) {
        for (Object listener : this.loadedListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            ((AdEventListener3) listener).onAdClicked(ad);
        }
        for (Object listener2 : this.waitingListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener2.toString());
            ((AdEventListener3) listener2).onAdClicked(ad);
        }
    }

    private void notifyAdShowed(AdController3 ad) {
        for (Object listener : this.loadedListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            ((AdEventListener3) listener).onAdShowed(ad);
        }
        for (Object listener2 : this.waitingListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener2.toString());
            ((AdEventListener3) listener2).onAdShowed(ad);
        }
    }

    private void notifyAdShowFailed(AdController3 ad, EventType error) {
        for (Object listener : this.loadedListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            ((AdEventListener3) listener).onAdShowFailed(ad, error);
        }
        for (Object listener2 : this.waitingListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener2.toString());
            ((AdEventListener3) listener2).onAdShowFailed(ad, error);
        }
        this.waitingListeners.clear();
    }

    private void notifyAdFinish(AdController3 ad) {
        for (Object listener : this.loadedListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            ((AdEventListener3) listener).onAdFinish(ad);
        }
        for (Object listener2 : this.waitingListeners.toArray()) {
            this.controller.log(BusinessStrings.decode("") + listener2.toString());
            ((AdEventListener3) listener2).onAdFinish(ad);
        }
    }

    /**
     * Drops waiting listeners the same way reset does, but without writing a log line through the
     * controller.
     */
    public void clearWaitingListeners() {
        this.waitingListeners.clear();
    }

    void postAdFinished(AdController3 ad) {
        MainThread.post(() -> notifyAdFinish(ad));
    }

    public void postAdShowed(AdController3 ad) {
        MainThread.post(() -> notifyAdShowed(ad));
    }

    void postAdClicked(AdController3 ad) {
        MainThread.post(() -> notifyAdClicked(ad));
    }

    void postAdRewarded(AdController3 ad, RewardData data) {
        MainThread.post(() -> notifyRewarded(ad, data));
    }

    public void addListener(AdEventListener3 listener) {
        if (listener != null) {
            this.controller.log(BusinessStrings.decode("") + listener.toString());
            // A listener already in the waiting list is moved to the loaded list, not copied. Null
            // is ignored. The contains check, based on equals, keeps loadedListeners free of
            // duplicates when the same listener is added twice.
            this.waitingListeners.remove(listener);
            if (!this.loadedListeners.contains(listener)) {
                this.loadedListeners.add(listener);
            }
        }
    }

    void postAdClosed(AdController3 ad) {
        MainThread.post(() -> notifyAdClosed(ad));
    }

    /**
     * Forgets waiting listeners and keeps loaded ones, so registered listeners outlive a reset.
     */
    void reset() {
        this.controller.log(BusinessStrings.decode(""));
        this.waitingListeners.clear();
    }

    void postAdFail(EventType error) {
        MainThread.post(() -> notifyAdFail(error));
    }

    void postAdShowFailed(AdController3 ad, EventType error) {
        MainThread.post(() -> notifyAdShowFailed(ad, error));
    }
}
