package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The user of "my account": avatar, header and the groups of entries of the page. */
public final class UserInfo implements Serializable {
    /** The header's texts. */
    public static final class Data implements Serializable {
        public String title;
        public String summary;

        Data(JSONObject json) {
            title = json.optString("title");
            summary = json.optString("summary");
        }
    }

    public String avatarUrl;
    /** "1" hides the account row of the options list, "0" shows it. */
    public String hideAccount;
    public Data data;
    public List<DynamicItem> groups = new ArrayList<DynamicItem>();

    public UserInfo(JSONObject json) {
        avatarUrl = json.optString("avatarUrl");
        hideAccount = json.optString("hideAccount");
        if (json.optJSONObject("data") != null) {
            data = new Data(json.optJSONObject("data"));
        }
        JSONArray array = json.optJSONArray("groups");
        for (int i = 0; array != null && i < array.length(); i++) {
            groups.add(new DynamicItem(array.optJSONObject(i)));
        }
    }
}
