/*
 * Exercises the SdkCenter bridge against the stub AbServer. Each test first sets up a fresh
 * GameActivity, then makes bridge calls and waits for the results by idling the main looper. Class
 * setup runs the stub server's clock an hour ahead and resets it after all tests, so time sync has
 * a known offset to detect. The tests cover AB config delivery and the lucky-gold switch, server
 * time, the request header, device and region info, language and currency, outbound intents,
 * lifecycle calls, and routing ad failures by placement.
 */
package com.dralaza.caslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.selterix.SdkCenter;
import com.selterix.interf.ISdkAbCallback;
import com.selterix.interf.ISdkAdCallback;
import com.selterix.interf.ISdkNtpCallback;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.AbServer;
import unnamed.AdSdkManager;
import unnamed.AppLanguage;
import unnamed.DataStore;
import unnamed.EventType;
import unnamed.LocaleManager;

/** The game's calls on the bridge (SdkCenter.sInstance) after the launcher Activity has started. */
@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {
    /**
     * One hour in milliseconds, the offset the stub clock runs ahead.
     */
    private static final long HOUR = 3600_000L;

    private Application app;
    private ActivityController<GameActivity> controller;
    private final SdkCenter sdk = SdkCenter.sInstance;

    @BeforeClass
    public static void serverClockRunsAnHourAhead() {
        // Set before any test runs, so the sync made at each activity start sees the offset.
        AbServer.clockAheadMillis = HOUR;
    }

    @AfterClass
    public static void serverClockBackInStep() {
        AbServer.clockAheadMillis = 0;
    }

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a newly set-up GameActivity.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 rounds of 25 ms, about 10 s. It idles the main looper each round so
        // posted callbacks run before the check.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        // Fails the test if the condition never holds within the rounds.
        fail("timed out");
    }

    @Test
    public void abConfigReachesTheGameListenerAndGatesLuckyGold() throws Exception {
        // The stub answers key eid with this JSON, and the listener should receive it as
        // key=content.
        AbServer.put("eid", new JSONObject().put("lucky_gold_switch", 1).put("exp_id", 7));
        List<String> got = new ArrayList<>();
        ISdkAbCallback callback = (key, content) -> got.add(key + "=" + content);
        sdk.AddAbListener("eid", callback);
        sdk.PostAbRequest("eid");
        // The expected text lists lucky_gold_switch before exp_id, in the order they were put.
        waitFor(() -> got.contains("eid={\"lucky_gold_switch\":1,\"exp_id\":7}"));

        assertEquals(7, new JSONObject(sdk.GetAbContent("eid")).getInt("exp_id"));
        // A switch value of 1 turns the lucky-gold state on.
        assertTrue(sdk.IsOpenWZState());
        // An unknown key reads as an empty string.
        assertEquals("", sdk.GetAbContent("no_such_key"));
    }

    @Test
    public void luckyGoldIsOffUnlessTheSwitchIsTheNumberOne() throws Exception {
        AbServer.put("eid", new JSONObject().put("lucky_gold_switch", "on").put("exp_id", 7));
        sdk.PostAbRequest("eid");
        // Waits for this response to be stored before the switch is read, for both the string "on"
        // and the number 2 below.
        waitFor(() -> sdk.GetAbContent("eid").contains("\"on\""));
        assertFalse(sdk.IsOpenWZState());

        AbServer.put("eid", new JSONObject().put("lucky_gold_switch", 2).put("exp_id", 7));
        sdk.PostAbRequest("eid");
        waitFor(() -> sdk.GetAbContent("eid").contains(":2"));
        // Only the number 1 turns the state on, so 2 leaves it off.
        assertFalse(sdk.IsOpenWZState());
    }

    @Test
    public void serverTimeComesFromTheServerClock() throws Exception {
        // each start syncs again: wait for this start's sync with the clock an hour ahead
        waitFor(() -> Math.abs(sdk.GetCurrentNtpTime() - System.currentTimeMillis() - HOUR) < 5000);
        // The one-element array lets the lambda write down the time it receives.
        long[] got = {0};
        ISdkNtpCallback callback = time -> got[0] = time;
        sdk.AddNtpListener(callback);
        waitFor(() -> got[0] != 0);

        assertTrue(sdk.HadInitNtpTime());
        // The 5 s tolerance allows for the time between the sync and this check.
        assertTrue(Math.abs(got[0] - System.currentTimeMillis() - HOUR) < 5000);
    }

    @Test
    public void headerAndHostForTheGamesOwnRequests() throws Exception {
        JSONObject header = new JSONObject(sdk.GetHeader());
        assertEquals("com.dralaza.caslot", header.getString("package"));
        assertEquals("Cash Slot", header.getString("app_name"));
        // The header takes the package, the app label and a device id that must not be empty.
        assertFalse(header.getString("device_id").isEmpty());
    }

    @Test
    public void deviceAndAppInfo() {
        // the connectivity permission and service names are hidden strings: the check stops there
        assertFalse(sdk.IsNetworkOk());
        assertFalse(sdk.GetLogSwitch());
        assertEquals(0, sdk.GetNotchScreen());
        // The region defaults to US, then follows the SIM country in upper case, so br gives BR.
        assertEquals("US", sdk.GetCurrentRegion());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("br");
        assertEquals("BR", sdk.GetCurrentRegion());
        assertEquals("en", sdk.GetSysLanguageCode());

        assertFalse(sdk.IsUpdateUser());
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Moving lastUpdateTime 1000 ms past firstInstallTime makes IsUpdateUser true.
        info.lastUpdateTime = info.firstInstallTime + 1000;
        assertTrue(sdk.IsUpdateUser());
    }

    @Test
    public void languageSurvivesARestartAndCurrencyReachesTheFissionScreens() {
        sdk.SetAppLanguageCode("pt-BR");
        // pt-BR is reported as its language part, pt, and the resources' locale switches with it.
        assertEquals("pt", sdk.GetSysLanguageCode());
        assertEquals("pt", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        LocaleManager.initWith(app, AppLanguage.DEFAULT); // what App.onCreate does at the next start
        // The new init reads the saved tag back whole, as pt-BR.
        assertEquals("pt-BR", LocaleManager.getInstance().getSavedLocale().getTag());
        assertEquals("pt", sdk.GetSysLanguageCode());

        sdk.SetAppCurrency("BRL", 5.0, 2);
        assertEquals("BRL", DataStore.getInstance().getUnit());
        assertEquals(2, DataStore.getInstance().getDecimals());
        // A rate of 5.0 scales 2.0 to 10.0, with two decimals.
        assertEquals(10.0, DataStore.getInstance().scale(2.0), 1e-9);

        sdk.SetAppCurrency("EUR", 0.7, 2); // narrowed to float: 0.69999998..., so $10 rounds to 7.00
        // The format is the unit followed directly by the number.
        assertEquals("EUR7.00", DataStore.getInstance().formatNumber(10));
    }

    private Intent started(Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the call, lets posted work finish, and returns the next Intent the app started, or
        // null if there was none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void outboundLinksStartTheirIntents() {
        Intent rate = started(sdk::Jump2GpMark);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dralaza.caslot", rate.getDataString());
        assertEquals(app.getString(R.string.bridge_privacy_url), started(sdk::Jump2PrivacyCenter).getDataString());
        assertEquals(app.getString(R.string.bridge_terms_url), started(sdk::Jump2TermsUseCenter).getDataString());

        Intent mail = started(sdk::Jump2Email);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes to the bridge's own email address with the app name as subject.
        // Jump2EmailForReal also adds body text that mentions the package.
        assertEquals("mailto:" + sdk.GetEmail(), mail.getDataString());
        assertEquals("Cash Slot", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent real = started(sdk::Jump2EmailForReal);
        assertTrue(real.getStringExtra(Intent.EXTRA_TEXT).contains("com.dralaza.caslot"));
    }

    @Test
    public void lifecycleCallsAndALanguageSetAfterDestroyIsOnlySaved() {
        sdk.OnGameEnter();
        controller.pause().resume();
        controller.pause().stop().destroy(); // OnActivityDestroy: no activity to apply a language to

        sdk.SetAppLanguageCode("de");
        assertEquals("de", LocaleManager.getInstance().getSavedLocale().getTag());
        // With no activity left, the language is only saved, and the resources keep en.
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** The game's ad callback: writes down each failure it hears, with its placement. */
    private static class GameAdCallback implements ISdkAdCallback {
        /**
         * Records each failure as placement:code.
         */
        final List<String> heard = new ArrayList<>();

        public void onAdShowed(int pos) { }

        public void onAdClicked(int pos) { }

        public void onAdClosed(int pos) { }

        public void onAdFinish(int pos) { }

        public void onRewarded(int pos) { }

        public void onAdFail(int pos, int code, String message) {
            heard.add(pos + ":" + code);
        }

        public void onAdShowFailed(int pos, int code, String message) { }
    }

    @Test
    public void oneGameCallbackOnTwoPlacementsHearsEachWithItsOwnPosition() {
        GameAdCallback game = new GameAdCallback();
        sdk.AddAdListener(1001, game);
        sdk.AddAdListener(1201, game);
        // Fails only placement 1201. The shared callback should hear it once, tagged 1201, with
        // TYPE_THREE arriving as code 3.
        AdSdkManager.getInstance().getAdByPlacement(1201).onAdFail(EventType.TYPE_THREE);
        // Idling lets the posted callback reach the listener before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("1201:3"), game.heard);
    }
}
