/*
 * Singleton facade behind ISdk that the game layer calls to drive ads, A/B configs, NTP time,
 * analytics events and app links. OnActivityCreate has to run first, because it sets the activity,
 * open-ad container and application context that most methods read; before it these fields are
 * null. Ad calls look up an AdController2 in AdSdkManager by integer placement, bind the current
 * activity, attach the cached AdListenerImpl from getAdListenerImpl, then either fetch or tryLoad
 * with parameters parsed by SdkParseUtils.str2Map. Many calls are posted to MainThread, so they
 * return before the work runs and read the fields only when it does.
 */
package com.selterix;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.im.pro.ab.ServiceLocator;
import com.selterix.impl.ABListenerImpl;
import com.selterix.impl.AdListenerImpl;
import com.selterix.impl.NtpListenerImpl;
import com.selterix.interf.ISdk;
import com.selterix.interf.ISdkAbCallback;
import com.selterix.interf.ISdkAdCallback;
import com.selterix.interf.ISdkNtpCallback;
import com.selterix.utils.SdkNotchUtil;
import com.selterix.utils.SdkParseUtils;
import com.selterix.utils.SdkUtils;

import defpackage.HeaderFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdController2;
import unnamed.AdLoadController;
import unnamed.AdRewardCounter;
import unnamed.AdSdkManager;
import unnamed.AnalyticsHub;
import unnamed.AppLanguage;
import unnamed.AppLog;
import unnamed.AppNameUtil;
import unnamed.CryptoUtils;
import unnamed.EventBuilder;
import unnamed.EventType;
import unnamed.LocaleManager;
import unnamed.MainThread;
import unnamed.ConnectivityUtils;
import unnamed.SessionManager;
import unnamed.SettingsLoader;

public class SdkCenter implements ISdk {
    public static final String TAG = "SdkManager_Android";
    /**
     * Created eagerly, and the constructor is private, so this is the only instance.
     */
    public static SdkCenter sInstance = new SdkCenter();
    /**
     * Application context taken from the activity in OnActivityCreate; OnActivityDestroy does not
     * clear it.
     */
    private Context context;
    private Activity activity;
    private ViewGroup openAdContainer;

    private SdkCenter() {
    }

    /**
     * Holds one AdListenerImpl per callback object and position. Entries are never removed here, so each
     * callback stays referenced for the singleton's lifetime.
     */
    private HashMap<ISdkAdCallback, HashMap<Integer, AdListenerImpl>> adListenerHashMap = new HashMap<>();

    /**
     * Two-level lookup: callback first, then position. The same callback and position always
     * return the same listener object, so repeated AddAdListener or Show calls reuse it. Example:
     * callback A with 1001 twice gives one AdListenerImpl, and A with 1201 adds a second entry
     * under A. Keys compare by the callback's equals and hashCode.
     */
    private AdListenerImpl getAdListenerImpl(ISdkAdCallback sdkCallback, int pos) {
        HashMap<Integer, AdListenerImpl> byPos = adListenerHashMap.get(sdkCallback);
        if (byPos == null) {
            byPos = new HashMap<>();
            adListenerHashMap.put(sdkCallback, byPos);
        }
        AdListenerImpl adListener = byPos.get(pos);
        if(adListener == null) {
            adListener = AdListenerImpl.create(sdkCallback, pos);
            byPos.put(pos, adListener);
        }
        // The logged hashCode lets you see in the log whether a listener was reused or newly made.
        AppLog.logDebug(TAG, "AddAdListener--getAdListenerImpl: " + pos + "--adListener:" + adListener.hashCode());
        return adListener;
    }


    @Override
    public void AddAbListener(String key, ISdkAbCallback sdkCallback) {
        // A new wrapper is built on every call and registered under key with the flag true.
        ABListenerImpl abListener = ABListenerImpl.create(sdkCallback, key);
        ServiceLocator.getInstance().addAbListener(key, abListener, true);
    }

    @Override
    public void AddAdListener(int pos, ISdkAdCallback sdkCallback) {
        // The callback's hashCode is taken before the try, so a null callback throws to the caller
        // here rather than being caught.
        AppLog.logDebug(TAG, "AddAdListener: " + pos + "--sdkCallback:"+ sdkCallback.hashCode());
        try {

            // Runs synchronously on the calling thread, unlike LoadAd; any exception from the
            // lookup is printed and swallowed.
            AdSdkManager.getInstance().getAdByPlacement(pos)
                    .setListener(getAdListenerImpl(sdkCallback, pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void RemoveAbListener(String key, ISdkAbCallback sdkAbCallback) {

    }

    public String GetHeader() {
        // Built from the application context, so it needs OnActivityCreate to have run.
        JSONObject jsHeader = HeaderFactory.create(context);
        return jsHeader.toString();
    }
    public String GetHttpHost(){
        JSONObject client = SdkUtils.loadClient(context);
        // Returns an empty string when the client config has no http_host.
        return client.optString("http_host", "");
    }



    @Override
    public String GetAbContent(String key) {
        JSONObject ab = ServiceLocator.getInstance().getAbConfig(key);
        // An empty string, never null, signals that no config exists for the key.
        if (ab == null) {
            return "";
        }
        return ab.toString();
    }

    @Override
    public void PostAbRequest(String key) {
        // The experiment id is resolved and requested later on the main thread; the method returns
        // at once.
        MainThread.post(() -> {
            int exp = ServiceLocator.getInstance().getExperimentId(key);
            ServiceLocator.getInstance().requestExperiment(exp);
        });
    }

    @Override
    public void Statics512(String name, String params) {
        // AnalyticsHub is initialised lazily with the stored context; if it is still null the
        // event is dropped silently.
        AnalyticsHub instance = AnalyticsHub.getInstance();
        if (instance == null) {
            instance = AnalyticsHub.init(context);
        }
        if (instance == null) return;
        EventBuilder eventBuilder = instance.event512(name);
        // Each parsed pair becomes an event property. Example: if str2Map yields {level=3}, the
        // event carries level=3. A null or empty map still sends the event, with only its name.
        Map<String, String> stringMap = SdkParseUtils.str2Map(params);
        if (stringMap != null && !stringMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = stringMap.entrySet().iterator();
            while (iterator.hasNext()) {


                Map.Entry<String, String> item = iterator.next();
                eventBuilder.put(item.getKey(), item.getValue());

            }
        }
        eventBuilder.send();
    }

    @Override
    public void Statics513(String name, String params) {
        // Same path as Statics512; only the builder comes from event513.
        AnalyticsHub instance = AnalyticsHub.getInstance();
        if (instance == null) {
            instance = AnalyticsHub.init(context);
        }
        if (instance == null) return;
        EventBuilder eventBuilder = instance.event513(name);
        Map<String, String> stringMap = SdkParseUtils.str2Map(params);
        if (stringMap != null && !stringMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = stringMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                eventBuilder.put(item.getKey(), item.getValue());
            }
        }
        eventBuilder.send();
    }

    @Override
    public void AddNtpListener(ISdkNtpCallback sdkCallback) {
        // A new wrapper is registered with the NTP manager on each call.
        NtpListenerImpl ntpListener = NtpListenerImpl.create(sdkCallback);
        ServiceLocator.getInstance().getNtpManager().addListener(ntpListener);

    }

    @Override
    public void RemoveNtpListener(ISdkNtpCallback sdkCallback) {

    }

    @Override
    public long GetCurrentNtpTime() {
        // When the abtest setting is true, the device clock is returned instead of NTP time; the
        // two log lines record local time versus server time.
        if(SettingsLoader.getBool("abtest")) {
            AppLog.logInfo(TAG, "GetCurrentNtpTime:本地时间 ");
            return System.currentTimeMillis();
        }
        AppLog.logInfo(TAG, "GetCurrentNtpTime:服务器时间 ");
        return ServiceLocator.getInstance().getNtpManager().getCurrentTime();
    }

    @Override
    public boolean HadInitNtpTime() {
        return ServiceLocator.getInstance().getNtpManager().isInitialized();
    }

    @Override
    public void LoadAd(int pos) {
        // The activity is read when the runnable runs, not at call time, so an OnActivityDestroy
        // in between binds null.
        MainThread.post(() -> {
            Log.d(TAG, "loadAd:" + pos);
            try {
                AdSdkManager.getInstance().getAdByPlacement(pos)
                        .bindActivity(activity)
                        .fetchAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    
    /**
     * True only when the activity's own intent resolves and the first running task reports exactly
     * one activity. Any Throwable, such as an empty task list, leaves the result false.
     */
    private boolean isHomeOutActivity(Activity activity){
        boolean isat = false;
        try
        {
            Intent intent=new Intent(activity,activity.getClass());
            if(intent.resolveActivity(activity.getPackageManager())!=null)
            {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                // Asks for up to 10 tasks but checks only the first.
                List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
                // only one activity in the top task
                if (taskList.get(0).numActivities == 1) {
                    isat = true;
                }
            }
        }
        catch (Throwable localThrowable)
        {
        }
        return isat;
    }


    @Override
    public int GetFullAdTimes() {
        // Both counters come from AdRewardCounter keyed by the application context.
        return AdRewardCounter.getInstance(context)
                .getTotalFullCount();
    }

    @Override
    public int GetRewardAdTimes() {
        return AdRewardCounter.getInstance(context)
                .getTotalRewardCount();
    }


    @Override
    public void LoadRewardAd(int position) {
        // Same fetch path as LoadAd; only the log text differs.
        MainThread.post(() -> {
            AppLog.logDebug(TAG, "loadRewardAd: " + position);
            try {
                AdSdkManager.getInstance().getAdByPlacement(position)
                        .bindActivity(activity)
                        .fetchAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void Load2ShowRewardAd(int pos, String paramsStr, ISdkAdCallback sdkCallback) {
        // Runs later on the main thread, so failures can't reach the caller as a result. An exception
        // (an unknown position, for one) reaches sdkCallback as a load failure.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                AppLog.logDebug(TAG, "Load2ShowRewardAd: " + pos);
                try {
                    // The listener is attached before load so that load results reach sdkCallback
                    // through the cached wrapper.
                    AdController2 adController = AdSdkManager.getInstance().getAdByPlacement(pos)
                            .bindActivity(activity)
                            ;
                    adController.setListener(getAdListenerImpl(sdkCallback, pos));
                    adController.load(SdkParseUtils.str2Map(paramsStr));
                } catch (Exception e) {
                    // With a null callback the failure is dropped; otherwise the cached listener
                    // gets a custom fail event carrying the exception text.
                    if (sdkCallback != null) getAdListenerImpl(sdkCallback, pos).onAdFail(EventType.custom(String.valueOf(e)));
                }
            }
        });
    }

    @Override
    public boolean Load2ShowAd(int pos, String paramsStr, ISdkAdCallback sdkCallback) {
        AppLog.logDebug(TAG, "Load2ShowAd: " + pos);
        boolean show = ShowAd(pos, paramsStr, sdkCallback);
        if(!show){
            LoadAd(pos);
        }
        return show;
    }

    @Override
    public boolean ShowOpenAd(int pos, String paramsStr, ISdkAdCallback sdkCallback) {
        // Only placements 1201 and 1001 are gated by IsOpenWZState; every other position skips the
        // check.
        if(pos == 1201 || pos == 1001) {
            if (!IsOpenWZState()) {
                AppLog.logDebug(TAG, "Close Not ShowFullAd: " + pos);
                return false;
            }
        }
        AppLog.logDebug(TAG, "ShowOpenAd: " + pos);
        try {
            // Unlike ShowAd, the controller is given openAdContainer with 0 before the listener is
            // set. The container is null before OnActivityCreate and after OnActivityDestroy.
            AdController2 adController = AdSdkManager.getInstance().getAdByPlacement(pos)
                    .bindActivity(activity)
                            .show(openAdContainer, 0)
                    ;
            adController.setListener(getAdListenerImpl(sdkCallback, pos));
            // The result of tryLoad is returned directly; any exception makes the method return
            // false.
            return adController.tryLoad(SdkParseUtils.str2Map(paramsStr));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean ShowAd(int pos, String paramsStr, ISdkAdCallback sdkCallback) {
        if(pos == 1201 || pos == 1001) {
            if (!IsOpenWZState()) {
                AppLog.logDebug(TAG, "Close Not ShowFullAd: " + pos);
                return false;
            }
        }
        AppLog.logDebug(TAG, "ShowAd: " + pos);
        try {
            AdController2 adController = AdSdkManager.getInstance().getAdByPlacement(pos)
                    .bindActivity(activity)
            ;
            adController.setListener(getAdListenerImpl(sdkCallback, pos));
            return adController.tryLoad(SdkParseUtils.str2Map(paramsStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Reads lucky_gold_switch from the "eid" A/B config. The result is true only when the key is
     * present and its int value is 1. A missing config, a missing key, a value such as 0, or a
     * JSONException all give false.
     */
    public boolean IsOpenWZState(){
        boolean state = false;
        JSONObject jsonObject = ServiceLocator.getInstance().getAbConfig("eid");
        if (jsonObject != null) {
            try {
                if(jsonObject.has("lucky_gold_switch")) {
                    int status = jsonObject.getInt("lucky_gold_switch");
                    if(status == 1) {
                        //status==1开启幸运金币功能。
                        state = true;
                    }
                }
            } catch (JSONException e) {
            }
        }
        return state;
    }

    @Override
    public boolean ShowRewardAd(int pos, String paramsStr, ISdkAdCallback sdkCallback) {

        AppLog.logDebug(TAG, "loadRewardAd: " + pos);
        try {
            // No placement gate here, unlike ShowAd and ShowOpenAd; otherwise it follows the same
            // bind, listener and tryLoad steps.
            AdController2 adController = AdSdkManager.getInstance().getAdByPlacement(pos)
                    .bindActivity(activity)
                    ;
            adController.setListener(getAdListenerImpl(sdkCallback, pos));
            return adController.tryLoad(SdkParseUtils.str2Map(paramsStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean IsLoadingReady() {
        // Reports completion of the loading started by OnGameInit.
        return AdLoadController.getInstance().isDone();
    }

    @Override
    public boolean HadCache(int position) {
        // There is no try block here, so any exception from the lookup reaches the caller.
        boolean isReady = AdSdkManager.getInstance().getAdByPlacement(position).hasCachedAd();
        AppLog.logInfo(TAG, "HadCache: " + position + " " + isReady);
        return isReady;
    }

    @Override
    public boolean IsNetworkOk() {
        // The context is null until OnActivityCreate has run.
        return ConnectivityUtils.isConnected(this.context);
    }

    @Override
    public boolean GetLogSwitch() {
        AppLog.logInfo(TAG, "GetLogSwitch: " + AppLog.isLoggable());
        return AppLog.isLoggable();
    }

    @Override
    public void Jump2GpMark() {
        // The link helpers run on the main thread with the application context.
        MainThread.post(() -> SdkUtils.Jump2GpMark(context));
    }

    @Override
    public void Jump2FbPage() {
        MainThread.post(() -> {

        });
    }

    @Override
    public void Jump2PrivacyCenter() {
        MainThread.post(() -> SdkUtils.Jump2PrivacyCenter(this.context));
    }

    @Override
    public void Jump2EmailForReal() {
        MainThread.post(() -> SdkUtils.sendEmailForReal(this.context));
    }


    @Override
    public void Jump2Email() {
        MainThread.post(() -> SdkUtils.sendEmail(this.context));
    }

    @Override
    public void Jump2TermsUseCenter() {
        MainThread.post(() -> SdkUtils.Jump2TermsUseCenter(this.context));
    }

    @Override
    public int GetNotchScreen() {
        // Depends on the current activity, which is null before OnActivityCreate and after
        // OnActivityDestroy.
        return SdkNotchUtil.getNotchScreen(activity);
    }

    @Override
    public String GetCurrentRegion() {
        String region = "";
        try {
            // Any Throwable is printed and the method returns the empty default.
            region = ServiceLocator.getInstance().getRegion();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        AppLog.logInfo(TAG, "GetCurrentRegion: " + region);
        return region;
    }

    @Override
    public String GetSysLanguageCode() {
        String code = "";
        try {
            // A saved locale takes priority; when it is empty, the language is read from the
            // current activity.
            AppLanguage saveLanguageCode = LocaleManager.getInstance().getSavedLocale();
            if (!saveLanguageCode.isEmpty()) {
                code = saveLanguageCode.getCode();
            } else {
                code = LocaleManager.getAppLanguage(activity);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        AppLog.logInfo(TAG, "GetSysLanguageCode: " + code);
        return code;
    }

    @Override
    public boolean IsUpdateUser() {
        // isUpdateUser is called twice, once for the log and once for the result.
        AppLog.logInfo(TAG, "IsUpdateUser: " + AppNameUtil.isUpdateUser(this.context));
        return AppNameUtil.isUpdateUser(this.context);
    }

    @Override
    public String GetAppName() {
        return SdkUtils.GetAppName(this.context);
    }

    @Override
    public String GetBuglyId() {
        return SdkUtils.getBuglyId(this.context);
    }

    @Override
    public String GetEmail() {
        return SdkUtils.GetEmail(this.context);
    }

    @Override
    public void SetAppLanguageCode(String languageCode) {
        // Blank codes are skipped without changing the locale, but are still logged.
        if (!CryptoUtils.isBlank(languageCode)) {
            try {
                LocaleManager.getInstance().setLanguage(activity, languageCode);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        AppLog.logInfo(TAG, "SetAppLanguageCode: " + languageCode);
    }

    @Override
    public void OnGameInit() {
        // The activity is read when the runnable runs; IsLoadingReady reports when this loading is
        // done.
        MainThread.post(() -> {
            AppLog.logInfo(TAG, "OnGameInit: ");
            AdLoadController.getInstance().startLoading(activity);
        });
    }

    @Override
    public void OnGameEnter() {
        AppLog.logInfo(TAG, "OnGameEnter: ");
    }
    @Override
    public void AdPageClick(int pos, String paramsStr) {
        MainThread.post(()->{
            AppLog.logInfo(TAG, "AdPageClick: " + pos);
            // Posted to the main thread, whereas AdPageShow reports synchronously on the caller's
            // thread.
            AdSdkManager.getInstance().getAdByPlacement(pos).reportPageClick(SdkParseUtils.str2Map(paramsStr));
        });
    }


    @Override
    public void SetAppCurrency(String currencyCode, double currencyRate, int decimalPoint) {
        // The rate is narrowed to float, so precision beyond float is lost. Example: 0.1234567891
        // is stored as about 0.12345679.
        SessionManager.getInstance().setCurrency(currencyCode, (float) currencyRate, decimalPoint);
        if (AppLog.isLoggable()) {
            // The check skips building the message when logging is off.
            AppLog.logInfo(TAG, "SetAppCurrency= " + currencyCode
                    + ", currencyRate=" + currencyRate + ", decimalPoint=" + decimalPoint);
        }
    }

    @Override
    public void AdPageShow(int pos, String paramsStr) {
        AppLog.logInfo(TAG, "AdPageShow: " + pos);
        AdSdkManager.getInstance().getAdByPlacement(pos).reportPageShow(SdkParseUtils.str2Map(paramsStr));
    }

    /**
     * Must run before most other calls. The activity and container are replaced even when they are
     * null, but context changes only for a non-null activity.
     */
    public void OnActivityCreate(Activity act, ViewGroup openAdContainer) {
        this.activity = act;
        this.openAdContainer = openAdContainer;
        if(act != null) {
            this.context = act.getApplicationContext();
        }
    }


    public void onPause(Activity activity) {
        // onPause and onResume only post a log line; they touch no state.
        MainThread.post(()->{
            AppLog.logInfo(TAG, "onPause: ");
        });
    }
    public void onResume(Activity activity) {
        MainThread.post(()->{
            AppLog.logInfo(TAG, "onResume: ");
        });
    }
    public void OnActivityDestroy(Activity act) {
        // The identity check keeps a late destroy of an older activity from clearing a newer one
        // already registered. The context is kept either way.
        if(act == this.activity){
            this.activity = null;
            this.openAdContainer = null;
        }
    }


}
