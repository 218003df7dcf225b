package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment or repost of a status, or one comment of a shop item (with its writer's avatar,
 * VIP level and pages, a tag, pictures, and whether the reader may delete it).
 */
public final class CommentItem implements Serializable {
    public String nickname;
    public String content;
    public String avatarUrl;
    public int vipLevel;
    public String tag;
    public ArrayList<String> images = new ArrayList<String>();
    public boolean deletable;
    public long userId;
    public long commentId;
    public long homepageUid;
    public String time;
    /** The nickname of the commenter this one replies to, or "". */
    public String reply;

    public CommentItem(JSONObject json) {
        nickname = json.optString("nickname");
        content = json.optString("content");
        avatarUrl = json.optString("avatarUrl");
        vipLevel = json.optInt("vipLevel");
        tag = json.optString("tag");
        time = json.optString("time");
        reply = json.optString("reply");
        JSONArray list = json.optJSONArray("images");
        for (int i = 0; list != null && i < list.length(); i++) {
            images.add(list.optString(i));
        }
        deletable = json.optBoolean("deletable");
        userId = json.optLong("userId");
        commentId = json.optLong("commentId");
        homepageUid = json.optLong("homepageUid");
    }

    /** The comments of a list, none when it is null. */
    public static ArrayList<CommentItem> list(JSONArray json) {
        ArrayList<CommentItem> items = new ArrayList<CommentItem>();
        for (int i = 0; json != null && i < json.length(); i++) {
            items.add(new CommentItem(json.optJSONObject(i)));
        }
        return items;
    }
}
