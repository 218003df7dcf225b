package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment or repost of a status, or a comment on a shop item. */
public final class CommentItem implements Serializable {
    public String nickname;
    public String content;
    public long commentId;
    public long userId;
    public String time;
    /** Addresses of the comment's pictures. */
    public ArrayList<String> images = new ArrayList<String>();
    /** The nickname of the commenter this one replies to, or "". */
    public String reply;

    public CommentItem(JSONObject json) {
        nickname = json.optString("nickname");
        content = json.optString("content");
        commentId = json.optLong("commentId");
        userId = json.optLong("userId");
        time = json.optString("time");
        reply = json.optString("reply");
        JSONArray list = json.optJSONArray("images");
        for (int i = 0; list != null && i < list.length(); i++) {
            images.add(list.optString(i));
        }
    }
}
