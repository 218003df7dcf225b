package unnamed;

import org.json.JSONObject;

/** A picture stored by the server, known by its id. */
public final class PicInfo {
    public long id;

    public PicInfo(JSONObject json) {
        id = json.optLong("id");
    }
}
