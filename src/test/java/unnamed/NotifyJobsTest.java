/*
 * Exercises the notification paths. abConfig hands NotificationBarHandler an A/B config and idles
 * the main looper. tick broadcasts ACTION_TIME_TICK, idles again and returns the shadow
 * notification manager, so tests can read what was posted. setUp first clears process-wide flags
 * by reflection, lets the start's A/B request finish and empties the locator's config maps, so
 * each test sees only the config it hands in. The tests cover the heads-up texts, the foreground
 * service, a retry after a refused start, the click back into the game, and the conditions under
 * which nothing is posted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cash.slot.spin.android.R;
import com.im.pro.ab.ServiceLocator;
import com.dralaza.caslot.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/** The notification jobs, from the app's start: heads-up on TIME_TICK, the persistent service, a click back to the game. */
@RunWith(RobolectricTestRunner.class)
public class NotifyJobsTest {
    // VPN and MCC checks on: Robolectric reports MCC 0 and the host may have a tunnel.
    private static final String SWITCHES_ON = "{\"allpush_switch\":1,\"push_vpn\":1,\"push_mcc\":1}";
    /**
     * Set anew in each setUp, because each test has its own Application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These objects live as long as the process; each test starts a new Application.
        reset(PollingNotifier.class, "receiverRegistered", false);
        reset(PersistentNotifier.class, "serviceBound", false);
        reset(PersistentNotifier.class, "serviceConnected", false);
        reset(InstanceCache.class, "instances", null);
        // Here the game hands in the A/B config: the start's A/B request is let finish, and no A/B config of an
        // earlier test may arrive meanwhile.
        ((ExecutorService) field("worker").get(ServiceLocator.getInstance())).submit(() -> { }).get();
        for (String name : new String[] {"configs", "abListeners"}) {
            ((Map<?, ?>) field(name).get(ServiceLocator.getInstance())).clear();
        }
        // Runs the main-looper callbacks of that request now, before the test hands in its own
        // config.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared after the idle, so that no manager obtained from an earlier Application remains.
        reset(NotificationHelper.class, "notificationManager", null);
        // Robolectric connects a bound service with a null name and binder unless told what it binds.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PersistentNotificationService.class), new Binder());
    }

    @Test
    public void timeTickInBackgroundPostsHeadsUpWithTemplateTexts() {
        abConfig(SWITCHES_ON);
        // The heads-up is looked up by id 1001.
        Notification notification = tick().getNotification(1001);
        assertNotNull(notification);
        // apply inflates the RemoteViews into real views so their TextViews can be read;
        // contentView is the collapsed layout and bigContentView the expanded one.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Your free spins are ready. Play now and collect your coins!",
                ((TextView) view.findViewById(R.id.tv_description)).getText().toString());
        View big = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Play", ((TextView) big.findViewById(R.id.tv_btn)).getText().toString());
    }

    @Test
    public void persistentNotificationStartsForegroundService() {
        abConfig(SWITCHES_ON);
        // Handing in the config started the service. Its intent is then driven through create and
        // startCommand, and the service must have gone foreground with an ongoing notification.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PersistentNotificationService.class.getName(), started.getComponent().getClassName());
        PersistentNotificationService service = Robolectric.buildService(PersistentNotificationService.class, started)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void refusedForegroundStartIsTriedAgainOnTheNextTick() {
        Context background = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                throw new IllegalStateException("not allowed"); // as API 31+ refuses a start from the background
            }
        };
        // The config is handed in through the refusing context, so the first start fails.
        NotificationBarHandler.INSTANCE.onAbTriggered(background, SWITCHES_ON, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the record of that attempt, so only what the tick starts is counted.
        shadowOf(app).clearStartedServices();
        tick();
        assertEquals(2, shadowOf(app).getAllStartedServices().size()); // Robolectric lists the bind and the start
    }

    @Test
    public void notificationClickOpensGameAndReachesGameCallback() {
        abConfig(SWITCHES_ON);
        Notification notification = tick().getNotification(1001);
        int[] clicked = {-1};
        // The callback records the id it receives. Both it and the main-page entry are set before
        // the click starts the game.
        NotificationBarHandler.INSTANCE.setCallback(id -> clicked[0] = id);
        NotificationBarHandler.INSTANCE.onGameEnterMainPage();

        // Reads the intent inside the PendingIntent, checks that it resolves to GameActivity, then
        // launches the game with it, which must deliver id 1001.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        ResolveInfo target = app.getPackageManager().resolveActivity(click, 0);
        assertEquals(GameActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(GameActivity.class, click).setup();
        assertEquals(1001, clicked[0]);
    }

    @Test
    public void noHeadsUpWhenSwitchOffOrAppInForeground() {
        abConfig("{\"allpush_switch\":2,\"push_vpn\":1,\"push_mcc\":1}");
        // allpush_switch 2 posts nothing even with the other checks on.
        assertEquals(0, tick().size());

        abConfig(SWITCHES_ON);
        // With the game in the foreground, a tick posts nothing even with the switches on.
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(0, tick().size());
    }

    @Test
    public void secondTickWithinPollingIntervalPostsNothingMore() {
        abConfig(SWITCHES_ON);
        assertNotNull(tick().getNotification(1001));
        // A second tick right after the first leaves one notification and posts no 1002.
        ShadowNotificationManager manager = tick();
        assertEquals(1, manager.size());
        assertNull(manager.getNotification(1002));
    }

    private void abConfig(String json) {
        NotificationBarHandler.INSTANCE.onAbTriggered(app, json, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager tick() {
        // The system sends this broadcast each minute; here it is sent by hand, and the idle
        // delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Field field(String name) throws Exception {
        Field field = ServiceLocator.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Sets a static field by reflection; the type, name and value are the caller's.
     */
    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
