package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A recent conversation: the partner, the last message and how many are unread. */
public final class LastMessage implements Serializable {
    /** The last message's id; 0 for a blank row. */
    public int id;
    /** The partner's id, name and avatar. */
    public String userId;
    public String name;
    public String avatarUrl;
    public int unreadCount;
    public String content;
    public String time;

    public LastMessage(JSONObject json) {
        id = json.optInt("id");
        userId = json.optString("userId");
        name = json.optString("name");
        avatarUrl = json.optString("avatarUrl");
        unreadCount = json.optInt("unreadCount");
        content = json.optString("content");
        time = json.optString("time");
    }
}
