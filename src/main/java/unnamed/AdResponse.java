/*
 * Holds one parsed ad response: a list of AdConfig3 entries built from a JSON object, plus a
 * priority, a timestamp and the source JSON itself. fromJson reads priority and timestamp and
 * parses each array element, tagging each entry with this response as its source. fromIndexedJson
 * first unwraps a nested object, stamps it with the given index and the current time, and then
 * passes it to fromJson. The freshness checks compare the stored timestamp with the clock, and
 * setTimestamp keeps the field and the JSON in step.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.ad.AdStrings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse {
    /**
     * When non-null, getAllAds returns these entries instead of adList.
     */
    private List<AdConfig3> bidList;
    private List<AdConfig3> adList;
    private JSONObject json;
    private boolean loaded;
    private int priority;
    private long timestamp;

    private AdResponse() {
    }

    static AdResponse fromJson(JSONObject jSONObject) {
        // Null or empty input yields null rather than an empty response.
        if (jSONObject == null || jSONObject.length() <= 0) {
            return null;
        }
        DebugLog.logWarning(AdStrings.text("") + jSONObject.toString());
        AdResponse adResponse = new AdResponse();
        adResponse.priority = jSONObject.optInt(AdStrings.text(""), 0);
        adResponse.timestamp = jSONObject.optLong(AdStrings.text(""), 0L);
        // Without the array key, adList stays null and isEmpty reports true.
        if (jSONObject.has(AdStrings.text(""))) {
            try {
                JSONArray jSONArray = jSONObject.getJSONArray(AdStrings.text(""));
                // A JSONException partway through keeps the entries parsed before it, and the
                // response is still returned with json set.
                adResponse.adList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject itemJson = jSONArray.getJSONObject(i);
                    if (itemJson != null) {
                        // The array position i is passed even when earlier elements were skipped,
                        // and entries for which parse returns null are left out.
                        AdConfig3 parse = AdConfig3.parse(itemJson, i);
                        if (parse != null) {
                            parse.setSource(adResponse);
                            adResponse.adList.add(parse);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adResponse.json = jSONObject;
        return adResponse;
    }

    static AdResponse fromIndexedJson(int i, JSONObject jSONObject) {
        JSONObject jSONObject2;
        if (jSONObject == null || jSONObject.length() <= 0 || !jSONObject.has(AdStrings.text(""))) {
            return null;
        }
        try {
            String optString = jSONObject.optString(AdStrings.text(""));
            JSONObject jSONObject3 = jSONObject.getJSONObject(AdStrings.text(""));
            // The nested object itself is changed in place: i and the current time are written
            // into it before parsing.
            jSONObject3.put(AdStrings.text(""), i);
            jSONObject3.put(AdStrings.text(""), System.currentTimeMillis());
            if (!TextUtils.isEmpty(jSONObject3.toString())) {
                jSONObject3.put(AdStrings.text(""), optString);
            }
            jSONObject2 = jSONObject3;
        } catch (JSONException e) {
            e.printStackTrace();
            jSONObject2 = null;
        }
        return fromJson(jSONObject2);
    }

    public boolean isEmpty() {
        List<AdConfig3> list = this.adList;
        return list == null || list.size() == 0;
    }

    void setLoaded(boolean z) {
        this.loaded = z;
    }

    public String getTag() {
        JSONObject jSONObject = this.json;
        return jSONObject != null ? jSONObject.optString(AdStrings.text("")) : "";
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * True only for a non-empty response whose timestamp lies within i ms of now, on either side.
     * For example, with i = 60000 and a timestamp 30 s old, it returns true.
     */
    boolean isRecent(int i) {
        return !isEmpty() && Math.abs(System.currentTimeMillis() - this.timestamp) < ((long) i);
    }

    // 900000 ms = 15 minutes
    boolean isFresh() {
        // True whenever the response has entries. An empty one qualifies only once 900000 ms have
        // passed since its timestamp, so an empty response stamped 10 minutes ago gives false.
        return !isEmpty() || System.currentTimeMillis() - this.timestamp >= 900000;
    }

    @Deprecated
    public List<AdConfig3> getAdList() {
        return this.adList;
    }

    public JSONObject getJson() {
        return this.json;
    }

    /**
     * Returns a new list on each call. bidList takes priority over adList when set, and the two
     * are never merged.
     */
    public List<AdConfig3> getAllAds() {
        ArrayList arrayList = new ArrayList();
        if (this.bidList != null) {
            arrayList.addAll(this.bidList);
        } else if (this.adList != null) {
            arrayList.addAll(this.adList);
        }
        return arrayList;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
        try {
            // The JSON is updated too. If json is null, the resulting exception is caught by the
            // second handler and only printed, and the field keeps its new value.
            this.json.put(AdStrings.text(""), this.timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (AdConfig3 adItem : getAllAds()) {
            sb.append(adItem.toString());
            sb.append(AdStrings.text(""));
        }
        return sb.toString();
    }
}
