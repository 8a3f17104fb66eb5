package unnamed;

import org.json.JSONObject;

public interface MessageListener {
    boolean accepts(int type, String name);

    void onEvent(AnalyticEvent event);

    void onResult(AnalyticEvent event);

    void onJson(TaskEvent taskEvent, JSONObject payload);
}
