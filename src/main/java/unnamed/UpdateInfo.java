package unnamed;

import org.json.JSONObject;

/** The server's answer to the update check: the newer version, its date and download link. */
public final class UpdateInfo {
    public StatusInfo result;
    public String version;
    public String date;
    public String url;

    public UpdateInfo(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        version = json.optString("version");
        date = json.optString("date");
        url = json.optString("url");
    }
}
