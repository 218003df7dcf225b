/*
 * Reads success and message from the status object; a null object leaves success false and message
 * empty.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The status object that every response carries. */
public final class StatusInfo implements Serializable {
    public boolean success;
    public String message = "";

    public StatusInfo(JSONObject json) {
        if (json != null) {
            success = json.optBoolean("success");
            message = json.optString("message");
        }
    }
}
