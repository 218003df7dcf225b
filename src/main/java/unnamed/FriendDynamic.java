/*
 * Builds one friend post from a JSON object, reading every field with opt calls, so missing keys
 * give 0, an empty string or an empty list rather than an exception.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One post of a friend; type 4 shares something, the detail's target. */
public final class FriendDynamic implements Serializable {
    /** What a post points at, if anything. */
    public static final class Detail implements Serializable {
        public ActionItem target;
    }

    public int type;
    public Detail detail = new Detail();
    public String avatar;
    public String name;
    public String time;
    public String title;
    public String summary;
    public String icon;
    public int likes;
    public int comments;
    public ArrayList<String> pictures = new ArrayList<String>();

    public FriendDynamic(JSONObject json) {
        type = json.optInt("type");
        // The "detail" object is looked up twice, and a missing detail or missing target leaves
        // detail.target null, so any code that opens a shared post must check it first.
        JSONObject target = json.optJSONObject("detail") == null ? null : json.optJSONObject("detail").optJSONObject("target");
        detail.target = target == null ? null : new ActionItem(target);
        avatar = json.optString("avatar");
        name = json.optString("name");
        time = json.optString("time");
        title = json.optString("title");
        summary = json.optString("summary");
        icon = json.optString("icon");
        likes = json.optInt("likes");
        comments = json.optInt("comments");
        JSONArray list = json.optJSONArray("pictures");
        // A missing "pictures" array leaves the list empty, which FriendDynamicAdapter uses to
        // choose the text-only row layout.
        for (int i = 0; list != null && i < list.length(); i++) {
            pictures.add(list.optString(i));
        }
    }
}
