/*
 * Declares every call the game makes on the bridge: A/B config, event reporting, server time, ad
 * loading and showing by placement number, app and device facts, and outbound links. Listeners
 * passed in are the ISdk*Callback interfaces of this package.
 */
package com.selterix.interf;

/** The calls the game makes on the bridge (SdkCenter.sInstance). */
public interface ISdk {
    /**
     * Pairs with RemoveAbListener, which takes the same key and callback.
     */
    void AddAbListener(String key, ISdkAbCallback sdkCallback);

    void AddAdListener(int pos, ISdkAdCallback sdkCallback);

    void RemoveAbListener(String key, ISdkAbCallback sdkAbCallback);

    String GetAbContent(String key);

    void PostAbRequest(String key);

    /**
     * Statics512 and Statics513 share one shape: an event name and a parameter string.
     */
    void Statics512(String name, String params);

    void Statics513(String name, String params);

    /**
     * Pairs with RemoveNtpListener for the same callback.
     */
    void AddNtpListener(ISdkNtpCallback sdkCallback);

    void RemoveNtpListener(ISdkNtpCallback sdkCallback);

    long GetCurrentNtpTime();

    boolean HadInitNtpTime();

    void LoadAd(int pos);

    int GetFullAdTimes();

    int GetRewardAdTimes();

    void LoadRewardAd(int position);

    void Load2ShowRewardAd(int pos, String paramsStr, ISdkAdCallback sdkCallback);

    boolean Load2ShowAd(int pos, String paramsStr, ISdkAdCallback sdkCallback);

    boolean ShowOpenAd(int pos, String paramsStr, ISdkAdCallback sdkCallback);

    boolean ShowAd(int pos, String paramsStr, ISdkAdCallback sdkCallback);

    boolean ShowRewardAd(int pos, String paramsStr, ISdkAdCallback sdkCallback);

    boolean IsLoadingReady();

    boolean HadCache(int position);

    boolean IsNetworkOk();

    boolean GetLogSwitch();

    void Jump2GpMark();

    void Jump2FbPage();

    void Jump2PrivacyCenter();

    void Jump2EmailForReal();

    void Jump2Email();

    void Jump2TermsUseCenter();

    int GetNotchScreen();

    String GetCurrentRegion();

    String GetSysLanguageCode();

    boolean IsUpdateUser();

    String GetAppName();

    String GetBuglyId();

    String GetEmail();

    void SetAppLanguageCode(String languageCode);

    void OnGameInit();

    void OnGameEnter();

    void AdPageClick(int pos, String paramsStr);

    void SetAppCurrency(String currencyCode, double currencyRate, int decimalPoint);

    void AdPageShow(int pos, String paramsStr);
}
