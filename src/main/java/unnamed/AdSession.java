/*
 * Ties one ad slot's local AdSettings to an optional RemoteConfig from ModuleCache and to an
 * AdDailyCounter keyed by the ad type. The constructor copies the local settings into an
 * AdRequestParams record. reload() fetches the remote config, overwrites record fields with its
 * values, then runs refreshIfNeeded. The gate checks canShowAd, checkLoadAllowed and isWaitOver
 * read limits from the remote config when one is held and from the local settings otherwise. They
 * therefore see remote values only after reload() or getPriorityLevel has filled remoteConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.sunflower.im.business.BusinessStrings;

public class AdSession {
    public AdRequestParams adRecord;
    public RemoteConfig remoteConfig;
    public AdSettings config;
    public AdDailyCounter dailyCounter;
    public int sessionId;

    /**
     * The session id is the ad type, and both log output and the daily counter use that id.
     */
    public AdSession(AdSettings adConfig) {
        this.config = adConfig;
        this.adRecord = new AdRequestParams();
        this.sessionId = adConfig.adType ;
        adRecord.level = adConfig.sortOrder ;
        adRecord.autoPlay = adConfig.isEnabled() ;



        //根据本地配置做一些默认处理
        adRecord.layoutId = adConfig.adType;
        adRecord.placement = adConfig.placementId;
        adRecord.setGroupId( adConfig.groupId ) ;
        adRecord.groupId = adConfig.groupId ;
        adRecord.level = adConfig.sortOrder;
        adRecord.styles = adConfig.allowedStyles ;
        adRecord.excludedStyles = adConfig.blockedStyles ;
        adRecord.rank = adConfig.weight ;
        adRecord.muted = adConfig.testMode ;
        adRecord.styleConfig = adConfig.styleMap ;


        // The counter is created with the session id, which is the ad type, as its key.
        this.dailyCounter = new AdDailyCounter( this.sessionId ) ;
    }





    private void refreshIfNeeded(){
        log( BusinessStrings.decode("") ) ;

        // Drops any listener attached to the request record before the refresh check runs.
        adRecord.listener = null ;

        long interval = Math.abs( System.currentTimeMillis() - dailyCounter.getLastTime() ) ;

        String id = dailyCounter.getAdId() ;
        // Without a stored ad id there is nothing to check, so the method returns before the
        // legacy check.
        if( id == null ){
            return;
        }
        log( BusinessStrings.decode(""), id ) ;



        //检查是否加载过
        boolean loaded = config.isLegacyFlag();
        if( remoteConfig != null ){
            loaded = loaded && remoteConfig.isLegacy();
        }
        if( !loaded ){
            log( BusinessStrings.decode("") ) ;
        }
    }



    //检查是否超出每天限制, true=可以展示, false=超出限制 不能展示
    public boolean canShowAd(){
        log( BusinessStrings.decode("") ) ;
        // When a remote config exists, its daily limit replaces the local one even if it is zero
        // or negative.
        int limit = config.dailyLimit ;
        if( remoteConfig != null ){
            limit = remoteConfig.getDailyLimit() ;
        }

        // A limit of zero or less means no cap. Example: limit 5 with 5 shown today returns false,
        // and with 4 shown returns true.
        if( limit > 0 ){
            int count = dailyCounter.getDailyCount() ;
            if( limit <= count ){
                log(BusinessStrings.decode(""), count, BusinessStrings.decode("") , BusinessStrings.decode(""), limit,  BusinessStrings.decode("") ) ;
                return false;
            }
            log(BusinessStrings.decode(""), count, BusinessStrings.decode("") , BusinessStrings.decode(""), limit,  BusinessStrings.decode("") ) ;
        }
        else {
            log( BusinessStrings.decode(""), BusinessStrings.decode("")  ) ;
        }

        return true;
    }





    /**
     * Starts from the local cacheLimit. If no remote config is held yet, it fetches one from
     * ModuleCache by sortOrder and keeps it for the other checks. The remote level is used only
     * when it is zero or more. Example: local 3 with remote -1 gives 3; remote 0 gives 0.
     */
    public int getPriorityLevel(){
        int level = config.cacheLimit ;
        if( remoteConfig == null ){
            remoteConfig = ModuleCache.getInstance().getModule( config.sortOrder ) ;
        }
        if( remoteConfig != null && remoteConfig.getPriorityLevel() >= 0 ){
            level = remoteConfig.getPriorityLevel() ;
        }
        return level ;
    }


    public void setActivity( Activity activity){
        this.adRecord.activity = activity;
    }

    //检查频次
    public boolean checkLoadAllowed(){
        boolean allowed = true ;
        log( BusinessStrings.decode("")  ) ;

        // A timeout above zero turns the check on. Loading is then allowed only when the counter's
        // shown count is -1; any other value blocks it.
        int timeout = getTimeoutSeconds();

        if( timeout > 0 ){
            int left = dailyCounter.getShownCount();
            if( left != -1 ){
                log( BusinessStrings.decode("") + left + BusinessStrings.decode("") + timeout + BusinessStrings.decode("") ) ;
                allowed = false;
            }
            else {
                log( BusinessStrings.decode("") + timeout + BusinessStrings.decode("") + timeout + BusinessStrings.decode(""));
            }
        }
        else {
            log( BusinessStrings.decode("") );
        }

        return allowed ;
    }



    public void reload(){
        // Always replaces remoteConfig, so a missing module clears a previously held one and the
        // gates fall back to local settings.
        RemoteConfig module = ModuleCache.getInstance().getModule( config.sortOrder );
        remoteConfig = module;
        if( module != null ){
            // Remote values overwrite those copied from local settings in the constructor.
            adRecord.autoPlay = remoteConfig.isEnabled();
            adRecord.setGroupId( remoteConfig.getAdCount() );
            adRecord.setSecondGroupId( remoteConfig.getLoopCount() );
            adRecord.setStartTime(remoteConfig.getTimeout());
            adRecord.setLastTime(remoteConfig.getRetries());
            adRecord.timeoutMs = remoteConfig.getTimeoutMs();
            adRecord.mode = remoteConfig.getMode();
            adRecord.level = remoteConfig.getLevel();
        }


        // Runs after the remote values are applied, so the legacy check sees the new remoteConfig.
        refreshIfNeeded() ;
    }



    /**
     * Builds one info line from the session id, the placement and each argument in order, with
     * decoded placeholder text for null arguments. Nothing is built unless AppLog allows logging.
     */
    void log(Object... args){
        if (AppLog.isLoggable()) {
            StringBuilder sb = new StringBuilder(BusinessStrings.decode(""));
            sb.append(sessionId)
                    .append(BusinessStrings.decode(""))
                    .append(this.adRecord.placement)
                    .append(BusinessStrings.decode(""));
            for (Object arg : args) {
                sb.append(arg == null ? BusinessStrings.decode("") : arg.toString());
            }
            AppLog.logInfo(BusinessStrings.decode(""), sb.toString());
        }
    }

    public int getTimeoutSeconds() {
        int timeout = config.delay;
        // The remote show interval overrides the local delay only when it is zero or more, so a
        // negative remote value keeps the local delay.
        if( remoteConfig != null && remoteConfig.getShowIntervalSeconds() >= 0 ){
            timeout = remoteConfig.getShowIntervalSeconds();
            log(BusinessStrings.decode(""), BusinessStrings.decode("") + timeout + BusinessStrings.decode("") );
        }

        return timeout;
    }

    public void setContext(Context ctx) {
        adRecord.context = ctx;
    }

    public boolean isWaitOver() {
        log(BusinessStrings.decode(""));
        int threshold = config.closeGapSeconds;
        // Unlike getTimeoutSeconds, any remote close-wait value replaces the local gap, even a
        // negative one.
        if( remoteConfig != null ) {
            threshold = remoteConfig.getCloseWaitSeconds() ;
            log( BusinessStrings.decode(""), BusinessStrings.decode("") + threshold + BusinessStrings.decode("") );
        }

        if( threshold > 0 ){
            // Math.abs keeps the gap positive if the clock is now earlier than the last recorded
            // time.
            long interval = Math.abs( System.currentTimeMillis() - dailyCounter.getLastTime() ) ;
            // The threshold is in seconds and is compared in milliseconds. Example: a threshold of
            // 30 with 12,000 ms elapsed gives 30000 > 12000, so it returns false; from 30,000 ms
            // on it returns true.
            if( threshold * 1000 > interval ){
                log( BusinessStrings.decode(""), interval/ 1000, BusinessStrings.decode("") , BusinessStrings.decode(""), threshold, BusinessStrings.decode("") ) ;
                return false;
            }
            log( BusinessStrings.decode(""), interval/ 1000, BusinessStrings.decode("") , BusinessStrings.decode(""), threshold, BusinessStrings.decode("") ) ;
        }
        else{
            log( BusinessStrings.decode(""), BusinessStrings.decode("") ) ;
        }
        return true ;
    }



}
