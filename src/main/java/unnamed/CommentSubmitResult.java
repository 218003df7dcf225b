package unnamed;

import org.json.JSONObject;

/** The answer to a comment, reply or evaluation sent: its status and the comment as stored. */
public final class CommentSubmitResult {
    public StatusInfo status;
    public CommentItem comment;

    public CommentSubmitResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        if (json.optJSONObject("comment") != null) {
            comment = new CommentItem(json.optJSONObject("comment"));
        }
    }
}
