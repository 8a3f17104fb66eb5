/*
 * Builds and sends a ReturnConditionBuilder event from a name, code and value, optionally adding
 * three integer parameters under decoded keys.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;

public class QueryRunner {

   public static void sendWithParams(String eventName, int adId, int offset, int limitCount, int interval, int source) {
      ReturnConditionBuilder.create().setEventName(eventName).setCode(adId).setValue(offset)
            .addParam(AdStrings.decode(""), limitCount)
            .addParam(AdStrings.decode(""), interval)
            .addParam(AdStrings.decode(""), source)
            .send();
   }

   public static void send(String eventName, int code, int value) {
      ReturnConditionBuilder.create().setEventName(eventName).setCode(code).setValue(value)
            .send();
   }
}
