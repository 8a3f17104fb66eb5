/*
 * Drives the remote config paths from the app's start. AbServer.put sets the JSON that a module
 * name answers with, and requestExperiment fetches it. await then idles the main looper until the
 * values show up in ConfigManager, ModuleCache or AdSession. These configs live in process-wide
 * maps, so the module test removes its entry by reflection afterwards. A last test checks that the
 * provider registry refuses a value whose type differs from its key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.im.pro.ab.ServiceLocator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import stubserver.AbServer;

/** The remote config jobs, from the app's start: the ad-group config, A/B modules and switches. */
@RunWith(RobolectricTestRunner.class)
public class ConfigJobsTest {

    @Test
    public void badCachedCopyEndsInFailurePathWithoutLooping() {
        // A cached copy that is not JSON, so the loader's fallback fails as well.
        ResponseCache.getInstance().save("not json");
        List<AnalyticEvent> reported = AnalyticsJobsTest.record();
        // The request's failure is reported; the loader falls back to the cached copy, which fails too, and stops.
        RemoteConfigLoader.instance.onResult("", Arrays.asList(1, 2), true, "server down");
        // Exactly one event: a loop back to the request would report more.
        assertEquals(1, reported.size());
    }

    @Test
    public void abSwitchReachesConfigManager() throws Exception {
        AbServer.put("push", new JSONObject("{\"allpush_switch\":1,\"rpush_1\":5}"));
        ServiceLocator.getInstance().requestExperiment(0);
        // rpush_1 of 5 must come out as 5 × 60 × 1000 = 300000 ms; allpush_switch 1 turns the
        // notify bar on and 2 turns it off.
        await(() -> ConfigManager.INSTANCE.isNotifyBarEnabled()
                && ConfigManager.INSTANCE.getRpushIntervalMillis() == 5 * 60 * 1000L);

        AbServer.put("push", new JSONObject("{\"allpush_switch\":2}"));
        ServiceLocator.getInstance().requestExperiment(0);
        await(() -> !ConfigManager.INSTANCE.isNotifyBarEnabled());
    }

    @Test
    public void abModuleLimitsReachAdSession() throws Exception {
        // Takes the first placement the settings map yields; its sortOrder, as a string, names the
        // A/B module.
        AdSettings placement = ModuleConfig.getInstance().getSettings().values().iterator().next();
        ModuleCache.getInstance(); // registers each placement's module (its sortOrder) with the A/B config
        String module = String.valueOf(placement.sortOrder);
        // priority 42 and quality 3 come back as the session's timeout seconds and daily limit;
        // threshold 7 is not checked.
        AbServer.put(module, new JSONObject("{\"priority\":42,\"threshold\":7,\"quality\":3}"));
        try {
            ServiceLocator.getInstance().requestExperiment(0);
            await(() -> ModuleCache.getInstance().getModule(placement.sortOrder) != null);
            AdSession session = new AdSession(placement);
            session.reload();
            assertEquals(42, session.getTimeoutSeconds());
            assertEquals(3, session.remoteConfig.getDailyLimit());
        } finally { // the module must not reach the placements of later tests
            forget(AbServer.class, null, module);
            // A/B requests already under way (the start's too) may still bring the module: let them land first.
            ((ExecutorService) field(ServiceLocator.class, "worker").get(ServiceLocator.getInstance())).submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            // Only then is the module dropped from the locator's configs and from ModuleCache's
            // map keyed by sortOrder.
            forget(ServiceLocator.class, ServiceLocator.getInstance(), module);
            ((Map<?, ?>) field(ModuleCache.class, "modules").get(ModuleCache.getInstance())).remove(placement.sortOrder);
        }
    }

    @Test
    public void providerRegistryTakesItsOwnTypeAndRefusesAnother() {
        StringBuilder provider = new StringBuilder("provider");
        // Any object whose class is the key works; the same instance must come back.
        unnamed.ServiceLocator.INSTANCE.registerProvider(StringBuilder.class, provider);
        assertSame(provider, unnamed.ServiceLocator.INSTANCE.getProvider(StringBuilder.class));
        try {
            // An Integer key with a String value must throw IllegalArgumentException.
            unnamed.ServiceLocator.INSTANCE.registerProvider(Integer.class, "7");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * owner is null for a static map such as AbServer's, and the locator instance otherwise.
     */
    private static void forget(Class<?> type, Object owner, String name) throws Exception {
        ((Map<?, ?>) field(type, "configs").get(owner)).remove(name);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the main looper until the condition holds (the servers answer on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
        // callbacks posted from server threads run; the final assert fails if the condition never
        // held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
