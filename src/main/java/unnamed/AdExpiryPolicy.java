/*
 * Maps an ad item to how long it stays usable by testing its network flags in a fixed order, then
 * logs the chosen lifetime in seconds.
 */
package unnamed;

import android.text.format.DateUtils;

import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

public class AdExpiryPolicy {
    public static final String logTag = AdStrings.decode("");

    /**
     * The first matching flag wins, so an item matching several checks gets the earliest branch's
     * value, and an item matching none falls back to 45 minutes. Example: an item matching only
     * the 18-minute branch gets 1,080,000 ms and logs 1080.
     */
    public static long getExpiryMillis(Style item) {
        long result;
        if (item.isFbAd()) {
            result = DateUtils.HOUR_IN_MILLIS;
        } else if (item.isUnityAd()) {
            result = 45 * DateUtils.MINUTE_IN_MILLIS;
        } else if (item.isApplovin()) {
            result = 30 * DateUtils.DAY_IN_MILLIS;
        } else if (item.isAdColony()) {
            result = 18 * DateUtils.MINUTE_IN_MILLIS;
        } else if (item.isIronsource()) {
            result = 30 * DateUtils.DAY_IN_MILLIS;
        } else if (item.isVungle()) {
            result = 7 * DateUtils.DAY_IN_MILLIS;
        }else if(item.isMtg()){
            result = 45 * DateUtils.MINUTE_IN_MILLIS;
        }else if(item.isTopOn()){
            result = 30 * DateUtils.DAY_IN_MILLIS;
        }else if(item.isMax()){
            result = 30 * DateUtils.DAY_IN_MILLIS;
        }else if(item.isChartboost()){
            result = DateUtils.DAY_IN_MILLIS;
        }else if(item.isPanlge()){
            result = DateUtils.DAY_IN_MILLIS;
        }else if(item.isISMediation()){
            result = 30 * DateUtils.DAY_IN_MILLIS;
        }  else {
            result = 45 * DateUtils.MINUTE_IN_MILLIS;
        }
        AppLog.logInfo(logTag, AdStrings.decode("") +
                item.getName() + AdStrings.decode("") + result / 1000 + AdStrings.decode(""));
        return result;
    }
}
