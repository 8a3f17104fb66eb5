/*
 * Computes a level of 0, 1 or 2 from two timestamps and a counter kept in a KeyValueStore.
 * getLevel only reads the counter and the second timestamp, and incrementCount is the method that
 * writes them. The first check on a new day gives 0, and so does any check after an increment made
 * today. Otherwise the stored count is compared with an allowance that depends on
 * FissionRewardParams and FissionManager.
 */
package unnamed;

import android.content.Context;

import com.im.fission.FissionStrings;

public class AdFrequencyLimiter {

    public static final String logTag = FissionStrings.decode("");

    static {
        FissionStrings.decode("");
    }

    private static final String lastCheckKey = FissionStrings.decode("");
    private static final String secondaryTimeKey = FissionStrings.decode("");
    private static final String countKey = FissionStrings.decode("");


    /**
     * Holds only the last computed result, because getLevel overwrites it on every path before
     * returning.
     */
    int  level = 0;

    Context  context;
    KeyValueStore  store;

    public AdFrequencyLimiter(Context context){

        this.context = context;

        store = InstanceCache.getInstance(context, FissionStrings.decode(""));
    }


    private long now(){
        return System.currentTimeMillis();
    }

    public int  getLevel(){


        long  lastResetTime = store.getLong(lastCheckKey, 0);

        AppLog.logDebug(logTag, FissionStrings.decode("") + DateUtils.formatMillisDefault(lastResetTime));

        // A timestamp from before today gives 0 and records the current time, so later checks
        // today take the else branch.
        if(!DateUtils.isTodayMillis(lastResetTime)) {
            level = 0;

            AppLog.logDebug(logTag, FissionStrings.decode(""));

            store.putLong(lastCheckKey, now());


        }else{
            long  lastSaveTime = store.getLong(secondaryTimeKey, 0);
            AppLog.logDebug(logTag, FissionStrings.decode("") + DateUtils.formatMillisDefault(lastSaveTime));

            // An increment already recorded today gives 0 whatever the count is.
            if(DateUtils.isTodayMillis(lastSaveTime)){

                level = 0;


                AppLog.logDebug(logTag, FissionStrings.decode(""));


            }else {
                int  count = store.getInt(countKey, 0);
                AppLog.logDebug(logTag, FissionStrings.decode("") + count);


                long presetTime = FissionRewardParams.getInstance().getInterval();

                // 允许的次数取决于间隔配置和 FissionManager 的显示状态
                int maxCount = 1;
                // Example: with an interval of 50 and FissionManager not shown, the allowance is
                // 3, so a count of 2 gives level 2 and a count of 3 gives level 1. Any other
                // interval allows 1.
                if(presetTime == 50) {

                    boolean _isshown = FissionManager.getInstance().isShown();

                    if(_isshown) {

                        maxCount = 2;
                    }else{
                        maxCount = 3;
                    }


                }


                level = count >= maxCount?1:2;
                
               AppLog.logDebug(logTag, FissionStrings.decode("") + level);

            }
        }

        return level;
    }


    /**
     * Stamps the time first, so the next getLevel today sees today's increment and returns 0.
     */
    public void incrementCount(){

        // 更新保存时间
        store.putLong(secondaryTimeKey, now());

        int  count = store.getInt(countKey, 0);

        store.putInt(countKey, ++count);


    }


}
