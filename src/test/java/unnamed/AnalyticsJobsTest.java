/*
 * Runs the app's analytics and attribution code under Robolectric from a freshly reset start.
 * setUp clears the process-wide singletons by reflection and then calls AppStateManager.init
 * again. Each test then sends events through the SDK entry points or the hub and inspects either
 * the event queue or what the hub's dispatcher passes on. queued() first drains the dispatcher
 * handler's looper through idleEngine(), so that pending inserts land, and only then reads up to
 * 1000 FIRST-priority rows. record() attaches a catch-all listener to the dispatcher and is shared
 * with other test classes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.AdjustAttribution;
import com.facebook.appevents.AppEventsLogger;
import com.dralaza.caslot.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selterix.SdkCenter;
import com.zenrador.fission.FissionShareManager;
import com.zenrador.fission.GameViewImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import events.sdk.core.data.model.EventPriority;

/** Analytics and attribution: the jobs from the app's start, then the queue's rules. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
    /**
     * Set anew in each setUp, because Robolectric gives every test a new Application.
     */
    private Application app;

    @Before
    public void startAsTheAppDoes() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // singletons of earlier tests hold their Application: start them anew, as the app's onCreate does
        for (Class<?> c : new Class<?>[]{AnalyticsHub.class, EventQueue.class, HistoryStore.class, DatabaseHelper.class,
                AttributionState.class, AttributionStore.class, AppEnv.class}) {
            // Fields are found by name through reflection, so renaming instance in any of these
            // classes makes setUp throw NoSuchFieldException before any test runs.
            setStatic(c, "instance", null);
        }
        // These two classes keep their cache under other field names, cachedStore and instances,
        // so they are cleared one by one.
        setStatic(DeviceIdStore.class, "cachedStore", null);
        setStatic(InstanceCache.class, "instances", null);
        // tracker is an instance field, so it is cleared on the object that getInstance returns
        // rather than statically.
        Field tracker = AppStateManager.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        tracker.set(AppStateManager.getInstance(), null);
        // hidden prefs names and keys are all "": what the app's start wrote there (e.g. the version check's code)
        // would be read back as the identity ids, so the hub starts as on a fresh install
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        // init runs last, after every reset and the prefs clear, so the start it performs sees
        // only fresh state.
        AppStateManager.getInstance().init(app);
    }

    @Test
    public void statics512EventIsQueuedWithItsParametersAndStaysWhileItsBatchCannotBeSent() throws Exception {
        // The parameters arrive as a JSON string and come back as payload fields; optString reads
        // the number 10 as "10".
        SdkCenter.sInstance.Statics512("level_up", "{\"coins\":10,\"level\":\"3\"}");
        List<JSONObject> queued = queued();
        assertEquals(1, queued.size());
        assertEquals("10", queued.get(0).optString("coins"));
        assertEquals("3", queued.get(0).optString("level"));

        // the batch goes out now; its signature's algorithm is a hidden string, so the upload stops before the collector
        AnalyticsHub.getManager().upload();
        idleEngine();
        // Still one row after the failed upload, so the event was not dropped from the queue.
        assertEquals(1, queued().size());
    }

    @Test
    public void eventsOfTheOtherPartsReachTheHub() throws Exception {
        List<AnalyticEvent> seen = record();
        AnalyticsHub.getLocator().getAlarmScheduler().reportPeriodic();              // the 8-hourly active event
        Robolectric.buildActivity(GameActivity.class).setup();               // session start (ForegroundTracker)
        EventReporter.reportClick("offer", "config");                       // config requests
        FissionEventTracker.trackShow();                                           // fission UI
        // The four calls above each hand the dispatcher at least one event; the activity's setup
        // may add more, hence >= rather than ==.
        assertTrue(seen.toString(), seen.size() >= 4);
        // their names are hidden (""), as is the identity event's: the identity filter takes each for an unchanged
        // identity and keeps it out of the queue
        assertEquals(0, queued().size());
    }

    @Test
    public void revenueOfAnImpressionBecomesFirebaseEvents() {
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(app);
        // Counting from the size beforehand keeps the check independent of anything logged earlier
        // in the run.
        int before = firebase.getLoggedNames().size();
        AnalyticsProvider provider = FirebaseWrapper.getInstance();
        provider.init(app);
        // Lets work that init posted to the main looper finish before revenue is tracked.
        shadowOf(Looper.getMainLooper()).idle();
        provider.trackRevenue(new AdParams().setAdUnitId("unit-1").setPrice(0.02).setPlacement("spin"));
        // the impression itself, then the day's total once it reaches 0.01 (no remote thresholds are set)
        assertEquals(before + 2, firebase.getLoggedNames().size());
    }

    @Test
    public void attributionStartUpTakesItsSkipPathWhileTheConfigKeysAreHidden() {
        // The framework config's collector url points at a loopback address.
        assertTrue(FsConfigLoader.loadFwkConfig(app).optString("collector_url").startsWith("http://127.0.0.1:"));
        assertTrue(FsConfigLoader.loadClientConfig(app).has("bugly_app_id"));
        // With both reported off, each initialize below must throw a RuntimeException; reaching
        // fail means it went on.
        assertFalse(AppEnv.isAppsFlyerEnabled());
        assertFalse(AppEnv.isAdjustEnabled());
        try {
            AppsFlyerTracker.getInstance().initialize(app);
            fail("an empty dev key starts AppsFlyer");
        } catch (RuntimeException expected) {
            // the tracker's own refusal, before the SDK
        }
        try {
            AdjustAttributionHandler.getInstance().initialize(app);
            fail("no app token starts Adjust");
        } catch (RuntimeException expected) {
            // the handler's own refusal, before the SDK
        }
    }

    @Test
    public void attributionIsReportedOnceThenTrackedAsChannelEvents() throws Exception {
        List<AnalyticEvent> seen = record();
        try {
            AdjustAttributionHandler.getInstance().initialize(app);
        } catch (RuntimeException hiddenToken) {
            // the listener is set up before the token check
        }
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.campaign = "spring";
        AdjustAttributionHandler.getInstance().onAttributionChanged(attribution);
        // Polls at most 500 times at 10 ms each, about 5 seconds, and stops as soon as two events
        // are seen.
        for (int i = 0; i < 500 && seen.size() < 2; i++) {
            Thread.sleep(10); // the channel event follows once the advertising id lookup (off the main thread) answers
        }
        // Two events: the attribution report and the channel event that follows it.
        assertEquals(2, seen.size());
        List<JSONObject> queued = queued();
        assertEquals("Organic", queued.get(0).optString("network"));
        assertEquals("Organic", AttributionStore.getInstance(app).getChannel());
        assertTrue(AttributionState.getInstance(app).isAttributionHandled());

        // The same attribution a second time adds only one event, because the state is already
        // marked handled and the report is not repeated.
        AdjustAttributionHandler.getInstance().onAttributionChanged(attribution);
        assertEquals(3, seen.size());
        assertFalse(seen.get(2).toJson().has("flags"));

        // Counted as a difference from the earlier size, like the Firebase check.
        int logged = AppEventsLogger.getLoggedEvents().size();
        FacebookEventLogger.logEvent(Robolectric.buildActivity(GameActivity.class).get(), "purchase");
        assertEquals(logged + 1, AppEventsLogger.getLoggedEvents().size());
    }

    @Test
    public void deviceIdIsKeptAndTheAdvertisingIdLookupRunsOffTheMainThread() throws Exception {
        // One-element arrays carry the thread and id out of the lambda, which can only capture
        // effectively final locals; the latch waits up to 5 seconds.
        CountDownLatch done = new CountDownLatch(1);
        Thread[] thread = new Thread[1];
        String[] gaid = new String[1];
        DeviceIdStore.requestId(app, id -> {
            thread[0] = Thread.currentThread();
            gaid[0] = id;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The callback ran on a thread other than the main looper's, so the lookup never held up
        // the main thread.
        assertNotEquals(Looper.getMainLooper().getThread(), thread[0]);
        assertEquals("", gaid[0]);

        String id = DeviceIdStore.getOrCreateId(app);
        // The id has 36 characters, and a second call returns the same one, so it is kept rather
        // than made anew.
        assertEquals(36, id.length());
        assertEquals(id, DeviceIdStore.getOrCreateId(app));
    }

    @Test
    public void batchHoldsAtMostTheRequestLimitAndALongQueueGoesOutSooner() throws Exception {
        // 45 events: more than the request limit, which the check below shows is 40.
        for (int i = 0; i < 45; i++) {
            AnalyticsHub.getInstance().createEvent("e" + i).send();
        }
        idleEngine();
        // Built on the hub's own manager, so it reads the same queue and timing config the app
        // uses.
        PrefetchTask task = new PrefetchTask(app, AnalyticsHub.getManager());
        TimingConfig timing = task.getTimingConfig();
        // Asking for up to the request limit yields 40 of the 45 rows, so a batch never holds more
        // than the limit.
        assertEquals(40, task.getEventQueue().getEvents(EventPriority.FIRST, timing.getRequestLimit()).size());
        assertNotEquals(5000L, task.getRetryDelay());
        // With i running from 45 to the fill rate inclusive, the queue ends at fill rate + 1
        // events, one past the fill rate, at which point the retry delay drops to 5000 ms.
        for (int i = 45; i <= timing.getFillRate(); i++) {
            AnalyticsHub.getInstance().createEvent("e" + i).send();
        }
        idleEngine();
        assertEquals(5000L, task.getRetryDelay());
    }

    @Test
    public void emptyOrBadParametersStillSendTheEventWithoutExtraFields() throws Exception {
        // Empty parameters and a non-JSON string such as coins=10 still queue one event each.
        SdkCenter.sInstance.Statics513("spin", "");
        SdkCenter.sInstance.Statics512("win", "coins=10");
        List<JSONObject> queued = queued();
        assertEquals(2, queued.size());
        for (JSONObject event : queued) {
            assertEquals(0, event.length()); // name and type go under hidden keys, which are left out
        }
    }

    @Test
    public void urgentEventIsQueuedToo() throws Exception {
        // Marking the event urgent does not bypass the queue.
        AnalyticsHub.getInstance().createEvent("purchase").setUrgent(true).send();
        assertEquals(1, queued().size());
    }

    @Test
    public void uploaderClosesTheCollectorsAnswer() {
        // the app's upload stops at the hidden signature algorithm: the collector's answer is handed in here
        boolean[] closed = {false};
        // Wraps an empty Buffer and sets closed[0] when the body's source is closed; the body has
        // no media type and length 0.
        ResponseBody body = ResponseBody.create(null, 0, Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        }));
        // The uploader gets null for its constructor argument and for the call, so onResponse must
        // close the body without touching either.
        new ReportUploader(null).onResponse(null, new Response.Builder().code(200).message("OK").body(body)
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://127.0.0.1/").build()).build());
        assertTrue(closed[0]);
    }

    @Test
    public void launcherResumeStartsTheSessionAndClosingTheGameLetsGoOfTheLaunchReceiver() throws Exception {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // The tracker is read from the instance that GameViewImpl.getInstance returns.
        Field client = FissionShareManager.class.getDeclaredField("lifecycleTracker");
        client.setAccessible(true);
        Field awaiting = ActivityLifecycleTracker.class.getDeclaredField("awaitingLauncher");
        awaiting.setAccessible(true);
        Object tracker = client.get(GameViewImpl.getInstance());
        awaiting.set(tracker, true); // what the launch broadcast (its action is hidden) sets
        // Pause and then resume, as on a return from the launcher; the resume must clear
        // awaitingLauncher.
        game.pause().resume();
        assertFalse((Boolean) awaiting.get(tracker));

        // Full teardown; afterwards no LaunchReceiver may stay registered with the application.
        game.pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(receiver.getBroadcastReceiver() instanceof ActivityLifecycleTracker.LaunchReceiver);
        }
    }

    @Test
    public void downloadWithoutSharedStorageTellsItsListener() throws Exception {
        // Swaps the manager's context for a wrapper that has no external cache dir; the finally
        // block puts the real one back for later tests.
        Field context = BaseFissionManager.class.getDeclaredField("context");
        context.setAccessible(true);
        Object own = context.get(FissionManager.getInstance());
        context.set(FissionManager.getInstance(), new ContextWrapper(app) {
            @Override
            public File getExternalCacheDir() {
                return null; // no shared storage mounted
            }
        });
        CountDownLatch failed = new CountDownLatch(1);
        try {
            // The listener's onError must count the latch down within 5 seconds.
            new ReportManager().downloadFile("http://127.0.0.1:18080/time", "time.json", new FileDownloadListener() {
                @Override
                public void onDownloaded(File file) {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(String message) {
                    failed.countDown();
                }
            });
            assertTrue(failed.await(5, TimeUnit.SECONDS));
        } finally {
            context.set(FissionManager.getInstance(), own);
        }
    }

    /** What reaches the hub's dispatcher from now on (SystemJobsTest listens so too). */
    static List<AnalyticEvent> record() {
        // Thread-safe, because events arrive from other threads (the advertising id lookup, for
        // one) while the test reads the list.
        List<AnalyticEvent> seen = new CopyOnWriteArrayList<>();
        AnalyticsHub.getInstance().getDispatcher().addListener(new MessageListener() {
            @Override
            public boolean accepts(int type, String name) {
                // Accepting every type and name records every event the dispatcher hands out.
                return true;
            }

            @Override
            public void onEvent(AnalyticEvent event) {
                seen.add(event);
            }

            @Override
            public void onResult(AnalyticEvent event) {
            }

            @Override
            public void onJson(TaskEvent taskEvent, JSONObject payload) {
            }
        });
        return seen;
    }

    private List<JSONObject> queued() throws Exception {
        idleEngine();
        List<JSONObject> out = new ArrayList<>();
        for (TaskEvent row : EventQueue.getInstance(app, true).getEvents(EventPriority.FIRST, 1000)) {
            out.add(row.getPayload());
        }
        return out;
    }

    private static void idleEngine() throws Exception {
        // dispatcher is a private Handler; idling its looper runs every message already posted to
        // it, so inserts finish before the queue is read.
        Field field = NetworkSyncManager.class.getDeclaredField("dispatcher");
        field.setAccessible(true);
        shadowOf(((Handler) field.get(AnalyticsHub.getManager())).getLooper()).idle();
    }

    /**
     * Package-visible and static: sets a static field by reflection, and null clears it.
     */
    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
