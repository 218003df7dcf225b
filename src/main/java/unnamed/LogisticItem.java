package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One event of a package's way: when ("yyyy-MM-dd HH:mm:ss"), what, and its day label. */
public final class LogisticItem implements Serializable {
    public String time;
    public String message;
    /** The day label of the first event of a day; empty for the others. */
    public String label = "";

    public LogisticItem(JSONObject json) {
        time = json.optString("time");
        message = json.optString("message");
    }
}
