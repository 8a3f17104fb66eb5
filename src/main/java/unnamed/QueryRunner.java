package unnamed;

import com.sunflower.im.ad.AdStrings;

public class QueryRunner {

   public static void runBound(String dbTableName, int adId, int offset, int limitCount, int interval, int source) {
      ReturnConditionBuilder.create().setEventName(dbTableName).setCode(adId).setValue(offset)
            .addParam(AdStrings.decode(""), limitCount)
            .addParam(AdStrings.decode(""), interval)
            .addParam(AdStrings.decode(""), source)
            .send();
   }

   public static void run(String tb, int interval, int args) {
      ReturnConditionBuilder.create().setEventName(tb).setCode(interval).setValue(args)
            .send();
   }
}
