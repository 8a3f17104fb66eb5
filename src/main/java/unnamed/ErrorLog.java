/*
 * Represents one error report as a JSON record holding a message and a timestamp in whole seconds,
 * stored through InstrumentUtility under a name of the form error_log_<seconds>.json. A new report
 * is built from a message and written with save. An existing report is rebuilt from its file and
 * can be removed with delete. isValid gates saving, and compareTimestamp orders reports newest
 * first.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ErrorLog {
    private String fileName;
    @Nullable
    private String errorMessage;
    @Nullable
    private Long timestampSeconds;

    public ErrorLog(String message) {
        // Dividing by 1000 truncates to seconds, so 5999 ms gives 5 and the name error_log_5.json.
        // Two logs made within the same second share a file name.
        this.timestampSeconds = Long.valueOf(System.currentTimeMillis() / 1000);
        this.errorMessage = message;
        StringBuffer stringBuffer = new StringBuffer("error_log_");
        stringBuffer.append(this.timestampSeconds);
        stringBuffer.append(".json");
        this.fileName = stringBuffer.toString();
    }

    @Nullable
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.timestampSeconds != null) {
                jSONObject.put("timestamp", this.timestampSeconds);
            }
            jSONObject.put("error_message", this.errorMessage);
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    public boolean isValid() {
        return (this.errorMessage == null || this.timestampSeconds == null) ? false : true;
    }

    /**
     * Orders by descending time because the other log's timestamp is compared against this one.
     * With this=10 and other=20 the result is positive, so the older log sorts after the newer
     * one. A null timestamp on this side returns -1 before the other log is checked.
     */
    public int compareTimestamp(ErrorLog errorLog) {
        if (this.timestampSeconds == null) {
            return -1;
        }
        if (errorLog.timestampSeconds == null) {
            return 1;
        }
        return errorLog.timestampSeconds.compareTo(this.timestampSeconds);
    }

    @Override
    @Nullable
    public String toString() {
        JSONObject json = toJson();
        if (json == null) {
            return null;
        }
        return json.toString();
    }

    public void save() {
        if (isValid()) {
            InstrumentUtility.writeFile(this.fileName, toString());
        }
    }

    public void delete() {
        InstrumentUtility.deleteFile(this.fileName);
    }

    public ErrorLog(File file) {
        this.fileName = file.getName();
        // If no JSON comes back both fields stay null, so isValid is false and save writes
        // nothing. A file lacking the timestamp key gets 0 rather than null.
        JSONObject json = InstrumentUtility.readFile(this.fileName, true);
        if (json != null) {
            this.timestampSeconds = Long.valueOf(json.optLong("timestamp", 0));
            this.errorMessage = json.optString("error_message", null);
        }
    }
}
