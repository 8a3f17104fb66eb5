package unnamed;

import com.sunflower.im.business.StringDecoder;

class DebugLogger {
    AdSession config;

    DebugLogger(AdSession session) {
        config = session;
    }

    void log(Object... info) {
        if (AppLog.isLoggable()) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(config.adRecord.id);
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(config.adRecord.placement);
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(config.adRecord.status);
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(config.adRecord.timestamp);
            logMsg.append(StringDecoder.decode(""));
            for (Object obj : info) {
                logMsg.append(obj != null ? obj.toString() : StringDecoder.decode(""));
            }
            AppLog.logInfo(StringDecoder.decode(""), logMsg.toString());
        }
    }
}
