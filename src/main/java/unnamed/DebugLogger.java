/*
 * Writes one info log line per call, and only when AppLog allows it. Each line begins with the
 * session's ad record id, placement, status and timestamp, followed by the given values in order.
 */
package unnamed;

import com.sunflower.im.business.StringDecoder;

class DebugLogger {
    AdSession session;

    DebugLogger(AdSession session) {
        this.session = session;
    }

    void log(Object... info) {
        // When logging is off, nothing is built, so a call costs only its varargs array.
        if (AppLog.isLoggable()) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(session.adRecord.id);
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(session.adRecord.placement);
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(session.adRecord.status);
            logMsg.append(StringDecoder.decode(""));
            logMsg.append(session.adRecord.timestamp);
            logMsg.append(StringDecoder.decode(""));
            for (Object obj : info) {
                // The null check keeps toString() from throwing on a null argument.
                logMsg.append(obj != null ? obj.toString() : StringDecoder.decode(""));
            }
            AppLog.logInfo(StringDecoder.decode(""), logMsg.toString());
        }
    }
}
