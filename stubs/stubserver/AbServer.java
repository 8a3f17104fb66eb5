// Stand-in for the A/B server and its clock (paths /ab and /time of the stand-in server): hands out the configs it holds.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds named configs (a test or a tester puts them); a request for experiment 0 gets all, else those whose exp_id matches. */
public final class AbServer {
    private static final Map<String, JSONObject> configs = new LinkedHashMap<>();
    /** How far the server's clock runs ahead of this machine's (a tester sets it). */
    public static volatile long clockAheadMillis;

    private AbServer() {
    }

    public static synchronized void put(String name, JSONObject config) {
        configs.put(name, config);
    }

    static void ab(HttpExchange exchange) throws IOException {
        int experiment = 0;
        try {
            experiment = new JSONObject(StandInServer.body(exchange)).optInt("exp_id", 0);
        } catch (Exception ignored) {
            // no body: all configs
        }
        JSONObject reply = new JSONObject();
        synchronized (AbServer.class) {
            for (Iterator<Map.Entry<String, JSONObject>> it = configs.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, JSONObject> e = it.next();
                if (experiment == 0 || e.getValue().optInt("exp_id", 0) == experiment) {
                    try {
                        reply.put(e.getKey(), e.getValue());
                    } catch (Exception ignored) {
                        // keys are never null
                    }
                }
            }
        }
        StandInServer.reply(exchange, 200, reply.toString());
    }

    static void time(HttpExchange exchange) throws IOException {
        StandInServer.reply(exchange, 200, "{\"time\":" + (System.currentTimeMillis() + clockAheadMillis) + "}");
    }
}
