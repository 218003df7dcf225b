package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user's profile as the homepage header shows it. */
public final class ProfileResponse implements Serializable {
    public LoadResult status;
    public PageResponse.Profile profile;

    public ProfileResponse(JSONObject json) {
        status = new LoadResult(json.optJSONObject("StatusInfo"));
        profile = json.has("profile") ? new PageResponse.Profile(json.optJSONObject("profile")) : null;
    }
}
