/*
 * Drives the share-and-reward feature end to end on a Robolectric GameActivity: each test feeds
 * server replies into the FissionManager singleton through notifyResult, notifyRewardsAvailable or
 * notifyRewardResult, then idles the main looper so posted work runs. The next Activity the game
 * starts is popped with nextPage and built with open, which keeps its controller in `opened` so a
 * test can destroy it before expecting another screen. A FissionListener registered on
 * GameViewImpl records switch, icon and reward callbacks in `seen` for assertions. After each
 * test, reflection nulls the static singletons so the next test starts from fresh managers and
 * caches.
 */
package com.dralaza.caslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.page.FreeRewardDialog;
import com.android.common.page.ShareActivateRewardDialog;
import com.android.common.page.ShareCrossInfoDialog;
import com.android.common.page.ShareCrossRewardDialog;
import com.android.common.page.ShareFissionInfoDialog;
import com.android.common.page.ShareFissionRewardDialog;
import com.android.common.page.ShareSuccessDialog;
import com.android.common.widget.NotifyParentView;
import com.im.pro.share.data.FissionReward;
import com.zenrador.fission.FissionShareManager;
import com.zenrador.fission.GameViewImpl;
import com.zenrador.fission.PageManager;
import com.zenrador.fission.R;
import com.zenrador.ga.dialog.DialogPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FissionRewardParams;
import unnamed.DataStore;
import unnamed.FissionListener;
import unnamed.FissionManager;
import unnamed.InstanceCache;

/**
 * The share-and-reward feature as the game drives it: the launcher Activity runs the controller, the fission server's
 * replies come in as ReportManager hands them on (FissionManager.notifyResult), and each screen is opened from the
 * controller's flow. The hidden names stop some paths (network permission, server URL): those tests end where they do.
 */
@RunWith(RobolectricTestRunner.class)
public class FissionJobsTest {
    /**
     * The settings reply fed in as result code 1; after it the listener's last entry is "switch
     * true true", which every reward and cross test relies on before going further.
     */
    private static final String SETTINGS_ON = "{\"code\":0,\"settings\":{\"\":1},\"share_link\":\"http://127.0.0.1/i/42\"}";
    /**
     * Rebuilt by startGame, which one test calls a second time to stand for a new launch of the
     * game.
     */
    private ActivityController<GameActivity> game;
    /**
     * Holds the page Activity most recently built by open; tests destroy it because a second
     * screen is only started once the first is gone.
     */
    private ActivityController<? extends Activity> opened;
    /**
     * Filled by the listener added in startGame with entries such as "switch true true", "icon 1"
     * or "reward 2 3.5".
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so the game's resume-time checks have already run
        // once before any reply arrives.
        game = Robolectric.buildActivity(GameActivity.class).setup();
        GameViewImpl.getInstance().addItem(new FissionListener() {
            @Override
            public void onFissionSwitchStateChange(boolean enabled, boolean cross, double minWithdraw) {
                seen.add("switch " + enabled + " " + cross);
            }

            @Override
            public void showIconAnimation(int iconType) {
                seen.add("icon " + iconType);
            }

            @Override
            public void showFissionRewardAnimation(int rewardType, double amount) {
                seen.add("reward " + rewardType + " " + amount);
            }
        });
        // Lets startup work posted to the main looper within the first 200 ms run before a test
        // begins.
        idle(200);
    }

    @After
    public void forgetSingletons() throws Exception {
        // Each class keeps its singleton in a static field named "instance"; nulling it makes the
        // next getInstance build a new object, so no state carries into the next test.
        for (Class<?> c : new Class<?>[]{PageManager.class, GameViewImpl.class, FissionManager.class, DataStore.class, FissionRewardParams.class}) {
            clear(c, "instance");
        }
        clear(InstanceCache.class, "instances");
        // Listeners added during a test live in this static list and would otherwise hear events
        // from later tests.
        FissionShareManager.listeners.clear();
    }

    @Test
    public void startupShowsTheShareOfferOnlyOnceTheServerSwitchesFissionOn() {
        GameViewImpl.getInstance().setStage(3);
        // With the stage set but no settings reply yet, nothing is started: the offer waits for
        // the server switch.
        assertNull(shadowOf(game.get()).getNextStartedActivity());

        reply(1, SETTINGS_ON);
        assertEquals("switch true true", seen.get(seen.size() - 1));
        // The offer is checked on resume, so pausing and resuming after the switch reply makes the
        // game check again; 400 ms covers its delayed post.
        game.pause().resume();
        idle(400);
        // The offer is an overlay view added straight to the content frame, not a new Activity, so
        // find scans that frame's children.
        NotifyParentView offer = find((ViewGroup) game.get().findViewById(android.R.id.content));
        assertNotNull(offer);
        offer.findViewById(R.id.share_btn_ok).performClick();
        // Clicking OK detaches the overlay before starting the info screen.
        assertNull(offer.getParent());
        assertEquals(ShareFissionInfoDialog.class.getName(), nextPage().getComponent().getClassName());
    }

    @Test
    public void shareToEarnOpensTheInfoScreenAndItsShareStopsAtTheNetworkCheck() {
        reply(1, SETTINGS_ON);
        GameViewImpl.getInstance().setStage(3);
        Activity info = open(ShareFissionInfoDialog.class);
        // Only the prefix is checked because the withdraw amount comes from settings the test does
        // not set.
        assertTrue(text(info, R.id.share_reward_tip_val).startsWith("Withdraw from $"));
        info.findViewById(R.id.share_btn_ok).performClick();
        // The share path shows the network toast and goes no further, so the test ends at that
        // toast.
        assertEquals(info.getString(R.string.ji_network_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareThatSucceedsThroughTheSheetCountsOneShare() throws Exception {
        reply(1, SETTINGS_ON);
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Share");
        // Registering an app that answers ACTION_SEND with text/plain gives the share sheet one
        // row to click.
        shadowOf(game.get().getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        shadowOf(game.get().getPackageManager()).addIntentFilterForActivity(chat, send);
        int before = FissionManager.getInstance().getRemainingCount();

        FissionManager.getInstance().showShareDialog(1, game.get(), "Earn");
        // The sheet's rows sit in the first child of the dialog's content frame; the first row is
        // the registered chat app.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        idle(300);
        assertEquals(chat, shadowOf(game.get()).getNextStartedActivity().getComponent());
        // One completed share lowers the remaining count by one.
        assertEquals(before - 1, FissionManager.getInstance().getRemainingCount());

        // The game closes before the share is counted: the count waits for no one.
        FissionManager.getInstance().showShareDialog(1, game.get(), "Earn");
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        game.pause().stop().destroy();
        idle(300);
        // The share started just before the game was destroyed is not counted: the count stays one
        // below where it began.
        assertEquals(before - 1, FissionManager.getInstance().getRemainingCount());
    }

    @Test
    public void aServerRewardIsOfferedAndItsClaimReplyClosesTheScreen() {
        reply(1, SETTINGS_ON);
        // Type 2 with 3.5 builds one unclaimed entry with rewardID 42, which the claim screen
        // shows as "$3.5".
        FissionManager.getInstance().notifyRewardsAvailable(Collections.singletonMap(2, reward(2, 3.5)));
        idle(100);
        Activity page = open(ShareActivateRewardDialog.class);
        assertEquals("$3.5", text(page, R.id.share_reward_val));
        // The close button starts hidden on this screen; the failed-reply test shows when it
        // appears.
        assertEquals(View.GONE, page.findViewById(R.id.share_close).getVisibility());
        page.findViewById(R.id.share_btn_ok).performClick();
        assertEquals(page.getString(R.string.ji_network_tip), ShadowToast.getTextOfLatestToast());

        // A successful result for type 2 closes the claim screen and fires the reward animation
        // with the type and amount, hence "reward 2 3.5".
        FissionManager.getInstance().notifyRewardResult(true, 2, "");
        idle(100);
        assertTrue(page.isFinishing());
        assertTrue(seen.contains("reward 2 3.5"));
    }

    @Test
    public void theDailyRewardOpensTheFreeRewardScreenWithItsDaysMarked() {
        reply(1, SETTINGS_ON);
        FissionReward daily = reward(5, 1);
        // One reward already taken marks day 2, while the day-3 block stays hidden.
        daily.rewardedCount = 1;
        FissionManager.getInstance().notifyRewardsAvailable(Collections.singletonMap(5, daily));
        idle(100);
        Activity page = open(FreeRewardDialog.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_day2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cl_day3).getVisibility());
        assertTrue(text(page, R.id.tv_title_money_numeric_150).startsWith("$"));
        page.findViewById(R.id.share_btn_ok).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCrossPromotionFromTheServerPlaysAndOpensTheStorePage() {
        reply(1, SETTINGS_ON);
        // Result code 3 delivers the cross list; its single entry's value 7 shows up below as the
        // title, the store link and the one item in the cross list.
        reply(3, "{\"code\":0,\"cross\":[{\"\":7}]}");
        // The cross screen is opened from the resume check, like the share offer.
        game.pause().resume();
        idle(400);
        Activity page = open(ShareCrossInfoDialog.class);
        assertEquals("7", text(page, R.id.share_pro_title));
        assertEquals(page.getString(R.string.share_cro_info_btn_play), text(page, R.id.share_okBtn));
        page.findViewById(R.id.share_okBtn).performClick();
        assertTrue(page.isFinishing());
        // The store page is started from the application context, not the game Activity, so it is
        // read from the application's shadow.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("7", store.getDataString());
        assertEquals(1, FissionManager.getInstance().getCrossDataList().size());
    }

    @Test
    public void aPromotedAppInstalledAfterItsPlayIsOfferedItsRewardOnTheNextStart() throws Exception {
        reply(1, SETTINGS_ON);
        reply(3, "{\"code\":0,\"cross\":[{\"\":7}]}");
        game.pause().resume();
        idle(400);
        open(ShareCrossInfoDialog.class).findViewById(R.id.share_okBtn).performClick();
        // Destroying the cross screen clears the way for the reward screen after the restart.
        opened.destroy();
        PackageInfo app = new PackageInfo();
        app.packageName = "7";
        // Installing a package named "7" makes the promoted app look installed on the next start.
        shadowOf(game.get().getPackageManager()).installPackage(app);
        game.pause().stop().destroy();

        // Only the FissionManager singleton is dropped, so the record of the play must survive in
        // the stores that are left in place.
        clear(FissionManager.class, "instance");
        FissionManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Registers a second listener on the same GameViewImpl, since that singleton is not
        // cleared here.
        startGame();
        FissionManager.getInstance().checkStatus(); // the game's start check, without its cooldown
        assertEquals("$5", text(open(ShareCrossRewardDialog.class), R.id.share_reward_val));
    }

    @Test
    public void crossAndFissionRewardsOpenTheirClaimScreens() {
        reply(1, SETTINGS_ON);
        // Type 4 opens the cross reward screen and type 3 the fission reward screen; each builds
        // its one-entry reward the same way.
        FissionManager.getInstance().notifyRewardsAvailable(Collections.singletonMap(4, reward(4, 5)));
        idle(100);
        Activity cross = open(ShareCrossRewardDialog.class);
        assertTrue(text(cross, R.id.share_reward_val).startsWith("$5"));
        cross.findViewById(R.id.share_close).performClick();
        assertTrue(cross.isFinishing());
        // Destroyed before the second reward arrives because only one screen is started at a time.
        opened.destroy();

        FissionManager.getInstance().notifyRewardsAvailable(Collections.singletonMap(3, reward(3, 2)));
        idle(100);
        Activity fission = open(ShareFissionRewardDialog.class);
        assertTrue(text(fission, R.id.share_reward_val).startsWith("$2"));
    }

    @Test
    public void theFirstStartOfTheDayShowsTheWithdrawAndEarnedAmounts() {
        // The wallet's check times are kept under a hidden key: a day later, the game comes back.
        InstanceCache.getInstance(game.get(), "").putLong("", System.currentTimeMillis() - 86_400_000L);
        game.pause().resume();
        idle(200);
        Activity page = open(ShareSuccessDialog.class);
        assertEquals("$7", text(page, R.id.share_reward_val));
        assertEquals("Withdraw from $50", text(page, R.id.share_reward_tip_val));
        page.findViewById(R.id.share_btn_ok).performClick();
        assertTrue(page.isFinishing());
    }

    // Rules and error paths the jobs rest on.

    @Test
    public void aFailedRewardReplyLetsThePlayerCloseTheScreen() {
        reply(1, SETTINGS_ON);
        FissionManager.getInstance().notifyRewardsAvailable(Collections.singletonMap(2, reward(2, 1)));
        idle(100);
        Activity page = open(ShareActivateRewardDialog.class);
        // A result-code 4 reply carrying an error does not by itself close the claim screen.
        reply(4, "{\"\":701}");
        assertFalse(page.isFinishing());
        FissionManager.getInstance().notifyRewardResult(false, 2, "");
        // After the failed result, 600 ms pass before the close button turns visible, so the
        // player has a way out.
        idle(600);
        assertEquals(View.VISIBLE, page.findViewById(R.id.share_close).getVisibility());
    }

    @Test
    public void onlyOneScreenAtATimeAndTheDailyIconLooksUpTheRewardByType() {
        reply(1, SETTINGS_ON);
        // The code-3 reply here carries a daily reward entry instead of a cross list, which is
        // what starts the free reward screen.
        reply(3, "{\"code\":0,\"rewards\":[{\"\":5}]}");
        Activity page = open(FreeRewardDialog.class);
        FissionManager.getInstance().notifyRewardsAvailable(Collections.singletonMap(2, reward(2, 1)));
        idle(100);
        // While the free reward screen is open, a new reward starts no second screen.
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        GameViewImpl.getInstance().onShow();
        // onShow looks up the daily reward by its type and asks for icon 1.
        assertTrue(seen.contains("icon 1"));
        opened.destroy();
        // Destroying the only open screen leaves PageManager with no dialogs tracked.
        assertFalse(PageManager.getInstance().hasDialogs());
    }

    @Test
    public void aScreenOpenedWithoutItsRewardClosesItself() {
        // Built without the params extra, the screen finishes itself during setup.
        Activity page = Robolectric.buildActivity(FreeRewardDialog.class).setup().get();
        assertTrue(page.isFinishing());

        // A type-2 reward is not the daily reward this screen needs, so it also finishes and
        // leaves the day-1 marker hidden.
        Intent other = new Intent(game.get(), FreeRewardDialog.class).putExtra(DialogPage.EXTRA_PARAMS, new Object[]{reward(2, 1)});
        page = Robolectric.buildActivity(FreeRewardDialog.class, other).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(View.GONE, page.findViewById(R.id.iv_day1).getVisibility());
    }

    /**
     * Builds a reward with one unclaimed entry whose id is 40 plus the type and whose balance
     * equals the total, e.g. reward(3, 2) gives id 43 and $2.
     */
    private static FissionReward reward(int type, double amount) {
        FissionReward reward = new FissionReward();
        reward.rewardType = type;
        reward.unrewardCount = 1;
        reward.unrewardBalance = amount;
        FissionReward.Reward one = new FissionReward.Reward();
        one.rewardID = 40 + type;
        one.rewardBalance = amount;
        reward.unrewardList.add(one);
        return reward;
    }

    /**
     * Results come in as the report path would hand them on; 100 ms of idling lets the main-thread
     * follow-ups run before the test looks at them.
     */
    private void reply(int code, String json) {
        FissionManager.getInstance().notifyResult(code, json);
        idle(100);
    }

    private Intent nextPage() {
        idle(100);
        // getNextStartedActivity removes the intent it returns, so each started page can be read
        // only once.
        return shadowOf(game.get()).getNextStartedActivity();
    }

    private Activity open(Class<? extends Activity> page) {
        Intent intent = nextPage();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // Building the page with the game's own intent keeps the extras the page reads its reward
        // from.
        opened = Robolectric.buildActivity(page, intent).setup();
        return opened.get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Looks only at direct children and returns null when none is a NotifyParentView.
     */
    private static NotifyParentView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof NotifyParentView) {
                return (NotifyParentView) group.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due, so
        // delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void clear(Class<?> c, String name) throws Exception {
        // Throws NoSuchFieldException if the class has no field with that name, which fails the
        // teardown.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
