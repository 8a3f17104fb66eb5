/*
 * Runs the game's ad calls through the SdkCenter singleton on a started GameActivity and checks
 * the callbacks and counters the game sees. GameCallback records each event as a string per
 * placement; waitFor drives the main looper and real time together because ad work also runs on a
 * worker thread. The later tests change placement settings (daily limit, delay) or the request
 * pool directly to reach the limits the ad calls rely on, and put the settings back in finally
 * blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dralaza.caslot.GameActivity;
import com.selterix.SdkCenter;
import com.selterix.interf.ISdkAdCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game's ad calls through SdkCenter on the started app, then the placement limits they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    /** The game's side of the ad callback: records each event as "name:pos". */
    static class GameCallback implements ISdkAdCallback {
        final List<String> events = new ArrayList<>();

        public void onAdShowed(int pos) { events.add("showed:" + pos); }

        public void onAdClicked(int pos) { events.add("clicked:" + pos); }

        public void onAdClosed(int pos) { events.add("closed:" + pos); }

        /**
         * onAdFinish is the load-complete callback, so it is recorded as "loaded".
         */
        public void onAdFinish(int pos) { events.add("loaded:" + pos); }

        public void onRewarded(int pos) { events.add("rewarded:" + pos); }

        /**
         * Only the position and code are recorded; the message is ignored.
         */
        public void onAdFail(int pos, int code, String message) { events.add("failed:" + pos + ":" + code); }

        public void onAdShowFailed(int pos, int code, String message) { events.add("showFailed:" + pos + ":" + code); }
    }

    /**
     * Every test shares this one SdkCenter, so listeners and counters set by one call are seen by
     * the next.
     */
    private final SdkCenter sdk = SdkCenter.sInstance;
    private final GameCallback game = new GameCallback();
    private Activity activity;

    @Before
    public void startApp() throws InterruptedException {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The pause is real time, not looper time, so the placement's once-a-second rule sees a
        // second pass before a test's first call.
        Thread.sleep(1100); // a placement takes one load or show call a second
    }

    /** Runs the main looper (its clock too) until the callbacks have heard `count` events each, at most 8 s. */
    private void waitFor(int count, GameCallback... callbacks) throws InterruptedException {
        // 80 rounds give 8 s of looper time but only about 4 s of real time; on timeout it returns
        // quietly and the assertions that follow fail.
        for (int i = 0; i < 80; i++) {
            boolean all = true;
            for (GameCallback callback : callbacks) all &= callback.events.size() >= count;
            if (all) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private AdController2 placement(int pos) {
        // The placement controller for a game position, whose config holds the group id and
        // settings used below.
        return AdSdkManager.getInstance().getAdByPlacement(pos);
    }

    @Test
    public void onGameInitPreloadsEveryPlacement() throws Exception {
        // The connectivity check asks for a permission and a service under hidden names, so the app counts itself
        // offline before the ad-group request: each placement's own failure path tells the game.
        GameCallback game1201 = new GameCallback();
        sdk.AddAdListener(1001, game);
        sdk.AddAdListener(1201, game1201);
        sdk.OnGameInit();
        waitFor(1, game, game1201);
        // Loading reports ready even though every placement's load failed.
        assertTrue(sdk.IsLoadingReady());
        assertEquals("failed:1001:" + EventType.TYPE_FIVE.getCode(), game.events.get(0));
        assertEquals("failed:1201:" + EventType.TYPE_FIVE.getCode(), game1201.events.get(0));
    }

    @Test
    public void aNetworkAdLoadedForThePlacementIsShownWithItsEventsAndCounts() throws Exception {
        // the tail of the load: the ad-group config names the MAX rewarded network for placement 1001
        AdConfig3 item = AdConfig3.parse(new JSONObject("{\"style\":\"max_rewards_video\",\"id\":\"unit-1\"}"), 0);
        // The listener is the placement's dispatcher, so the loaded ad ends up in the cache the
        // game's ShowRewardAd reads.
        AdRequestBuilder request = new AdRequestBuilder(activity).setActivity(activity).setPriority(1001)
                .setCount(placement(1001).getConfig().adRecord.groupId).setListener(AdManager.getInstance().dispatcher(1001));
        new RewardedAdController().setRequest(request).setItem(item).start();
        for (int i = 0; i < 80 && !sdk.HadCache(1001); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50); // the SDK start and the load run partly on the worker thread
        }
        assertTrue(sdk.HadCache(1001));
        int rewarded = sdk.GetRewardAdTimes();
        // Showing passes the game callback, which then hears show, reward and close in that order.
        assertTrue(sdk.ShowRewardAd(1001, "{}", game));
        waitFor(3, game);
        assertEquals(Arrays.asList("showed:1001", "rewarded:1001", "closed:1001"), game.events);
        // Showing takes the ad out of the cache, and only the reward counter goes up.
        assertFalse(sdk.HadCache(1001));
        assertEquals(rewarded + 1, sdk.GetRewardAdTimes());
        assertEquals(0, sdk.GetFullAdTimes());
    }

    @Test
    public void aResetPlacementLetsGoOfItsStaleAdWithoutShowingIt() throws Exception {
        AdController2 controller = placement(1001);
        RequestPool pool = AdSdkManager.getInstance().getRequestPool();
        boolean[] shown = {false};
        // The no-op loadAd keeps this controller from loading anything; it exists only to sit in
        // the pool.
        AdController3 stale = new AdController3(new AdComponentBase() {
            protected void loadAd() { }
        }.setRequest(new AdRequestBuilder(activity).setCount(controller.getConfig().adRecord.groupId)));
        stale.attachAd(AdConfig3.parse(new JSONObject("{\"style\":\"max_rewards_video\",\"id\":\"unit-1\"}"), 0),
                new AdTask<Object>(new Object()) {
                    // Flips the flag if anything tries to show the stale ad.
                    public void show() { shown[0] = true; }
                }, 0);
        stale.markFinished(); // shown once already: no longer available
        pool.add(stale);
        // Resetting the placement must drop the finished controller from the pool without calling
        // show.
        controller.reset();
        assertFalse(shown[0]);
        assertFalse(pool.remove(controller, stale)); // already gone
    }

    @Test
    public void adPageShowAndClickReportThePagesEventsWithTheGamesParameters() {
        List<AnalyticEvent> seen = new CopyOnWriteArrayList<>();
        AnalyticsHub.getInstance().getDispatcher().addListener(new MessageListener() {
            public boolean accepts(int type, String name) { return true; }

            public void onEvent(AnalyticEvent event) {
                // Keeps only events carrying the game's page parameter, so other events on the
                // shared dispatcher do not count.
                if ("shop".equals(event.getParams().getString("page"))) seen.add(event);
            }

            public void onResult(AnalyticEvent event) { }

            public void onJson(TaskEvent taskEvent, JSONObject payload) { }
        });
        sdk.AdPageShow(1001, "{\"page\":\"shop\"}");
        // The page-show event arrives before any idling, while the click event needs the main
        // looper to run.
        assertEquals(1, seen.size());
        sdk.AdPageClick(1001, "{\"page\":\"shop\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, seen.size());
    }

    @Test
    public void luckyGoldPositionsAreRefusedWhileTheSwitchIsOff() {
        // Both calls are refused outright and, even after idling, no callback fires.
        assertFalse(sdk.ShowAd(1001, "{}", game));
        assertFalse(sdk.ShowOpenAd(1201, "{}", game));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.events.isEmpty());
    }

    @Test
    public void aPlacementOverItsDailyCapIsRefused() throws Exception {
        AdSettings settings = placement(1201).getConfig().config;
        // The cap is lowered to 1 so that a single reported show fills it.
        settings.dailyLimit = 1;
        try {
            // a network reports a shown ad: the placement's daily count reaches its cap
            AdManager.getInstance().dispatcher(1201).onAdShowed(new AdController3(null));
            sdk.Load2ShowRewardAd(1201, "{}", game);
            waitFor(1, game);
            assertEquals(1, game.events.size());
            // The load is refused with a single failure carrying the custom error code, and no
            // other event follows.
            assertEquals("failed:1201:" + EventType.custom("").getCode(), game.events.get(0));
        } finally {
            // Restored even when an assertion fails, since later calls read the same settings
            // object.
            settings.dailyLimit = -1;
        }
    }

    @Test
    public void aShowStartsTheIntervalThatHoldsTheNextOne() {
        AdController2 controller = placement(1001);
        AdSession session = controller.getConfig();
        session.config.delay = 2;
        try {
            assertFalse(sdk.ShowRewardAd(1001, "{}", game)); // nothing loaded; the interval is now 2 s
            // The reported show starts the 2 s hold; 1.5 s of looper time is inside it and 3.5 s
            // is past it.
            controller.state.onAdShown(new AdController3(null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertFalse(session.checkLoadAllowed());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(session.checkLoadAllowed());
        } finally {
            // Put back to 0 in finally so the interval does not hold later loads.
            session.config.delay = 0;
        }
    }
}
