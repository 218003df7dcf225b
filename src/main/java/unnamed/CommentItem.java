package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One comment or repost of a status. */
public final class CommentItem implements Serializable {
    public String nickname;
    public String content;

    public CommentItem(JSONObject json) {
        nickname = json.optString("nickname");
        content = json.optString("content");
    }
}
