/*
 * Stand-in for the app's server (not the real one), area "settings-push": the update check against
 * the releases of data/settings.json, the logout, the notices newer than the one a client saw last,
 * and the binding of a push token to a user. State in memory: the notices (from the data file,
 * more may be added), the tokens bound.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SettingsRoutes {
    private static final Map<StubServer, SettingsRoutes> BY_SERVER = new WeakHashMap<>();
    /** The releases of the app, oldest first; tests may change them. */
    public final JSONArray releases;
    /** The notices, by rising ID; tests may add some. */
    public final JSONArray notices;
    /** The push token bound to each user, by login string. */
    public final Map<String, String> tokens = new HashMap<>();

    private SettingsRoutes(JSONObject data) throws Exception {
        releases = data.getJSONArray("releases");
        notices = data.getJSONArray("notices");
    }

    static void register(StubServer s) throws Exception {
        SettingsRoutes a = new SettingsRoutes(new JSONObject(s.read("settings.json")));
        BY_SERVER.put(s, a);
        s.route("/utility/Update", q -> {
            JSONObject latest = a.releases.getJSONObject(a.releases.length() - 1);
            if (compare(latest.getString("version"), q.getOrDefault("Version", "")) <= 0) {
                return StubServer.failure("You have the newest version.");
            }
            return StubServer.ok(new JSONObject().put("version", latest.getString("version"))
                    .put("date", latest.getString("date")).put("url", s.url() + latest.getString("file")));
        });
        // The account and its login string stay (the app keeps its saved login); the push token
        // bound to the login ends.
        s.route("/weshop/login/WsUserLogout", q -> {
            a.tokens.remove(s.user(q).loginString);
            return StubServer.ok(new JSONObject());
        });
        s.route("/utility/CheckNew", q -> {
            s.user(q);
            long last = Long.parseLong(q.getOrDefault("LastID", "0"));
            JSONArray newer = new JSONArray();
            for (int i = 0; i < a.notices.length(); i++) {
                if (a.notices.getJSONObject(i).getLong("ID") > last) {
                    newer.put(a.notices.getJSONObject(i));
                }
            }
            return StubServer.ok(new JSONObject().put("Notices", newer));
        });
        s.route("/apns/Bind", q -> {
            a.tokens.put(s.user(q).loginString, q.getOrDefault("TOKEN", ""));
            return StubServer.ok(new JSONObject());
        });
    }

    public static SettingsRoutes of(StubServer s) {
        return BY_SERVER.get(s);
    }

    /** Compares versions such as "1.2" and "1.10" part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
