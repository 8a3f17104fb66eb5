/*
 * Runs each ad style's adapter through the same path a placement's request takes: a response lists
 * styles and unit ids, the waterfall builds the first adapter and starts it, and the adapter loads
 * through its SDK. The Placement listener records every event, keeping the loaded controller so
 * the test can show it and wait for the closing event. Tests compare the full event order, so an
 * extra or missing callback from an adapter fails the test. Adapters that fail their SDK check
 * pass the request to the next style in the waterfall, as the last test shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralaza.caslot.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad networks' adapters (AppLovin, MAX, Unity, IronSource, Mintegral, Pangle, Vungle, Chartboost, AdColony) as the
 * placement's request runs them: the waterfall builds the adapter of each style, the adapter inits and loads through
 * its SDK, the loaded ad is shown, and the placement hears each event.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    /** The placement's side of an adapter's events. */
    static class Placement implements AdEventListener3 {
        final List<String> events = new ArrayList<>();
        /**
         * Set by onAdFinish and used afterwards to show or place the ad.
         */
        AdController3 loaded;

        public void onAdClicked(AdController3 ad) { events.add("clicked"); }

        public void onAdClosed(AdController3 ad) { events.add("closed"); }

        public void onAdFail(EventType error) { events.add("failed"); }

        /**
         * Records the style name so a test can tell which adapter in the waterfall finished
         * loading.
         */
        public void onAdFinish(AdController3 ad) { loaded = ad; events.add("loaded:" + ad.getStyle()); }

        public void onAdShowFailed(AdController3 ad, EventType error) { events.add("showFailed"); }

        public void onAdShowed(AdController3 ad) { events.add("showed"); }

        public void onRewarded(AdController3 ad, RewardData reward) { events.add("rewarded"); }
    }

    private GameActivity activity;
    private final Placement placement = new Placement();

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Runs the main looper (and its clock) until the placement has heard `last` (any event if null), 5 s at most. */
    private void waitFor(String last) throws InterruptedException {
        // 100 rounds give 5 s of looper time and about 2 s of real time; a null target waits for
        // the first event of any kind.
        for (int i = 0; i < 100 && (last == null ? placement.events.isEmpty() : !placement.events.contains(last)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle runs callbacks posted at the moment the awaited event arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The placement's request: a waterfall of these styles, its first adapter started; waits for loaded or failed. */
    private void load(Style... styles) throws Exception {
        JSONArray items = new JSONArray();
        for (Style style : styles) {
            // Each style becomes one waterfall entry with a unit id derived from its name, e.g.
            // "unit-max_full".
            items.put(new JSONObject().put("style", style.name()).put("id", "unit-" + style.name()));
        }
        // the entries sit under the key AdResponse reads them from
        AdResponse response = AdResponse.fromJson(new JSONObject().put(AdStrings.text(""), items));
        // Adapters that show full-screen ads read the current Activity from AdRuntime, so it is
        // set before starting.
        AdRuntime.setCurrentActivity(activity);
        AdWaterfall waterfall = new AdWaterfall(new AdRequestBuilder(activity).setActivity(activity).setListener(placement));
        waterfall.setConfig(response);
        // Only the first adapter is started; later entries run only when an earlier one fails.
        waterfall.nextAd().start();
        waitFor(null);
    }

    /** Loads a waterfall of one style, shows the ad and returns what the placement heard. */
    private List<String> loadAndShow(Style style) throws Exception {
        load(style);
        // Before showing, the only event must be the load, so a premature show or failure is
        // caught here.
        assertEquals(Arrays.asList("loaded:" + style), placement.events);
        // tryShowAd returns true when the loaded ad was handed to its SDK to show.
        assertTrue(placement.loaded.tryShowAd());
        waitFor("closed");
        return placement.events;
    }

    @Test
    public void maxFullLoadsShowsClosesAndReportsRevenue() throws Exception {
        int logged = FirebaseAnalytics.getInstance(activity).getLoggedNames().size();
        assertEquals(Arrays.asList("loaded:max_full", "showed", "closed"), loadAndShow(Style.max_full));
        // Revenue reporting is checked by the Firebase logged-name count going up, not by event
        // name.
        assertTrue(FirebaseAnalytics.getInstance(activity).getLoggedNames().size() > logged);
    }

    @Test
    public void maxBannerShowsInTheGamesContainerAndReportsRevenue() throws Exception {
        int logged = FirebaseAnalytics.getInstance(activity).getLoggedNames().size();
        load(Style.max_banner);
        assertEquals(Arrays.asList("loaded:max_banner"), placement.events);
        // A banner has to be placed in the game's container before it can be shown; position 0
        // puts it first.
        placement.loaded.showIn(activity.getAdContainer(), 0);
        assertTrue(placement.loaded.tryShowAd());
        waitFor("showed");
        // A banner fires no close, so the wait is for "showed".
        assertEquals(Arrays.asList("loaded:max_banner", "showed"), placement.events);
        assertEquals(1, activity.getAdContainer().getChildCount());
        assertTrue(FirebaseAnalytics.getInstance(activity).getLoggedNames().size() > logged);
    }

    @Test
    public void maxBannerLoadedAgainInAnotherActivityIsTheNewActivitysView() throws Exception {
        load(Style.max_banner);
        // A second game Activity; the banner loaded for it must attach to that Activity's own
        // container.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        placement.events.clear();
        load(Style.max_banner);
        assertEquals("loaded:max_banner", placement.events.get(0));
        placement.loaded.showIn(activity.getAdContainer(), 0);
        assertEquals(1, activity.getAdContainer().getChildCount());
    }

    @Test
    public void appLovinInterstitialLoadsShowsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:applovin_interstitial", "showed", "closed"),
                loadAndShow(Style.applovin_interstitial));
    }

    @Test
    public void appLovinRewardedVideoShowsOnlyWhenShownThenRewardsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:applovin_rewards_vedio", "showed", "rewarded", "closed"),
                loadAndShow(Style.applovin_rewards_vedio));
    }

    @Test
    public void appLovinRewardedVideoHiddenBeforeItsRewardIsVerifiedRewardsNothing() throws Exception {
        load(Style.applovin_rewards_vedio);
        // the SDK hides the ad without verifying a reward: the player closed it early
        ((AppLovinAdHolder) placement.loaded.getAdInstance()).displayListener.adHidden(null);
        assertEquals(Arrays.asList("loaded:applovin_rewards_vedio", "closed"), placement.events);
    }

    @Test
    public void unitySdkInitFailureFailsTheLoad() throws Exception {
        // The adapter's SDK check names its class by a hidden string, so this starts at its SDK init. Without the app's
        // context the ad config reads empty: no game id, and Unity's init fails.
        Field appContext = AdSdkManager.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        Object context = appContext.get(AdSdkManager.getInstance());
        // With the app context nulled the adapter's config reads empty and Unity's init fails; the
        // finally block restores it before the assertion runs.
        appContext.set(AdSdkManager.getInstance(), null);
        try {
            UnityAdapter adapter = (UnityAdapter) new UnityRewardedAd()
                    .setRequest(new AdRequestBuilder(activity).setActivity(activity).setListener(placement))
                    .setItem(AdConfig3.parse(new JSONObject().put("style", "unity_rewards_vedio").put("id", "unit-1"), 0));
            // Starts the adapter at its SDK init and schedules the load for when init completes,
            // skipping the start path and its SDK class check.
            adapter.runWhenInitialized(adapter::scheduleLoad);
            shadowOf(Looper.getMainLooper()).idle(); // the SDK answers on the main thread
        } finally {
            appContext.set(AdSdkManager.getInstance(), context);
        }
        assertEquals(Arrays.asList("failed"), placement.events);
    }

    @Test
    public void ironSourceFullInitialisesOnAnActivityLoadsShowsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:ironsource_full", "showed", "closed"), loadAndShow(Style.ironsource_full));
    }

    @Test
    public void ironSourceRewardedVideoLoadsShowsRewardsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:ironsource_rewards_video", "showed", "rewarded", "closed"),
                loadAndShow(Style.ironsource_rewards_video));
    }

    @Test
    public void vungleVideoInitialisesLoadsShowsRewardsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:vungle_video", "showed", "rewarded", "closed"), loadAndShow(Style.vungle_video));
    }

    @Test
    public void chartboostFullStartsTheSdkLoadsShowsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:chartboost_full", "showed", "closed"), loadAndShow(Style.chartboost_full));
    }

    @Test
    public void chartboostRewardedVideoLoadsShowsRewardsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:chartboost_rewards_video", "showed", "rewarded", "closed"),
                loadAndShow(Style.chartboost_rewards_video));
    }

    @Test
    public void adColonyFullConfiguresTheSdkLoadsShowsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:adcolony_full", "showed", "closed"), loadAndShow(Style.adcolony_full));
    }

    @Test
    public void adColonyRewardedVideoLoadsShowsRewardsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:adcolony_rewards_video", "showed", "rewarded", "closed"),
                loadAndShow(Style.adcolony_rewards_video));
    }

    @Test
    public void pangleFullVideoLoadsShowsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:pangle_full_video", "showed", "closed"), loadAndShow(Style.pangle_full_video));
    }

    @Test
    public void pangleRewardedVideoLoadsShowsRewardsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded:pangle_rewards_video", "showed", "rewarded", "closed"),
                loadAndShow(Style.pangle_rewards_video));
    }

    @Test
    public void mintegralStylesStopAtTheirSdkCheckAndTheWaterfallGoesOn() throws Exception {
        // the Mintegral (and Unity) adapters' SDK class name is a hidden string: their check fails, the next adapter loads
        load(Style.mtg_splash, Style.mtg_interstitial, Style.mtg_interstitial_video, Style.mtg_rewards_video,
                Style.pangle_full_video);
        // The four failing adapters send no events to the placement; the pangle entry's load is
        // the only thing it hears.
        assertEquals(Arrays.asList("loaded:pangle_full_video"), placement.events);
    }
}
