/*
 * Decides, per ad id, whether an ad is held back, using counters and timestamps kept in a
 * CounterStore. checkLimit sets the shared state field to 1 once the stored count reaches limit,
 * and calls reportStatus. reportStatus stamps the current time and raises a secondary count. On
 * later checks that stamp makes checkLimit return 2 and call onBlocked until windowMinutes have
 * passed. After that the stamp is cleared and onUnblocked runs. Subclasses supply the log tag and
 * the onBlocked and onStatus callbacks.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;

public abstract class BaseRateLimiter implements PlaybackHandler {
   /**
    * Last result of checkLimit: 0 at start, 1 when the count limit is hit, 2 inside the time
    * window. It persists between calls and is returned unchanged while isActive() is false.
    */
   int state = 0;
   int limit;
   int windowMinutes;
   CounterStore store;

   @Override
   public void seekTo(int adId){
      if (!isActive()) {
         return;
      }
      // Each store call adds 1 for this ad id, and the totals they return are only used for
      // logging.
      int added = this.store.addCount(adId, 1);
      int count = this.store.addToCount(adId, 1);
      this.log(String.format(AdStrings.decode(""), adId, added, count));
   }

   @Override
   public void setVolume(int adId) {
      if (!isActive()) {
         return;
      }
      // The returned total is only logged; nothing here compares it to limit.
      int checked = this.store.addCountChecked(adId, 1);
      this.log(String.format(AdStrings.decode(""), adId, checked));
   }

   /**
    * 更新二级计数和时间戳，状态非0时回调 onStatus
    * @param adId
    */
   protected void reportStatus(int adId) {
      // 二级计数累加，每个广告id
      this.store.incrementSecondary(adId);
      // This timestamp is what later checkLimit calls compare against, so reporting a status
      // starts the blocking window.
      this.store.setTimestamp(adId, System.currentTimeMillis());
      int secondaryCount = this.store.getSecondaryCount(adId);
      int readCount = this.store.readCount(adId);
      int cachedCount = this.store.readCachedCount(adId);
      // onStatus fires only after checkLimit has set state to 1 or 2; with state 0 the counters
      // and timestamp are still updated.
      if (this.state != 0) {
         this.onStatus(adId, this.state, secondaryCount, readCount, cachedCount);
      }

      if (AppLog.isLoggable()) {
         long ts = this.store.getTimestamp(adId);
         // ts 为0说明没有记录时间戳
         String logTm = ts == 0 ? AdStrings.decode("") : DateUtils.formatMillisDefault(ts);
         this.log(String.format(AdStrings.decode(""), adId, secondaryCount, logTm));
      }
   }

   public void log(String content) {
      AppLog.logDebug(AdStrings.decode(""),this.getLogTag() + content);
   }

   abstract String getLogTag();

   /**
    * 检查次数阈值和展示分钟间隔，返回当前状态
    */
   protected int checkLimit(int adId) {
      if (!isActive()) {
         return this.state;
      }

      int cnt = store.readStoredCount(adId);

      this.log(String.format(AdStrings.decode(""), adId, cnt, this.limit));

      // 阈值大于0，并且 cnt >= limit
      if (this.limit > 0 && cnt >= this.limit) {
         // 当前状态改为：次数达到限制
         log(AdStrings.decode(""));
         this.state = 1;
         this.reportStatus(adId);
         return this.state;
      }

      long ts = this.store.getTimestamp(adId);
      long curTs = System.currentTimeMillis();
      if (AppLog.isLoggable()) {
         // ts 为0说明没有记录时间戳
         String logTm = ts == 0 ? AdStrings.decode("") : DateUtils.formatMillisDefault(ts);
         this.log(String.format(AdStrings.decode(""),
               adId,
               logTm,
               DateUtils.formatMillisDefault(curTs),
               this.windowMinutes));
      }

      if (ts != 0L) {
         // windowMinutes * 60000L is computed as a long, so large windows don't overflow int.
         // Example: ts 1,000,000 and windowMinutes 5 block every call until the current time
         // reaches 1,300,000.
         if (curTs < ts + this.windowMinutes * 60000L) {
            // 如果获取上次时间戳与当前时间间隔太近，则频控，返回状态2
            this.log(AdStrings.decode(""));
            this.state = 2;
            this.onBlocked(adId);
            return this.state;
         }

         // 间隔已过，清零时间戳
         this.store.setTimestamp(adId, 0L);
         // Reached only when a timestamp existed and its window has passed, so onUnblocked runs
         // once per stored stamp.
         this.log(String.format(AdStrings.decode("")));
         this.onUnblocked(adId);
      }

      return this.state;
   }

   abstract void onBlocked(int adId);

   /**
    * 状态变更回调
    *
    * @param state     1：次数达到限制、2：频控
    */
   abstract void onStatus(int adId, int state, int secondaryCount, int readCount, int cachedCount);

   /**
    * Does nothing by default; subclasses may override it to react when a window has passed.
    */
   void onUnblocked(int adId){
   }
}
