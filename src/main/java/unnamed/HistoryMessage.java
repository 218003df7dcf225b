package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of a conversation; messageId 0 marks the row that loads older messages. time is
 * "yyyy-MM-dd HH:mm:ss", or "" once the list hides it.
 */
public final class HistoryMessage implements Serializable {
    public int messageId;
    public boolean outgoing;
    /** Who sent it, and its avatar. */
    public String senderId = "";
    public String avatarUrl = "";
    public String content = "";
    public String time = "";
    /** The product the message shows a picture of; 0 for none. */
    public int productId;

    public HistoryMessage() {
    }

    public HistoryMessage(JSONObject json) {
        messageId = json.optInt("messageId");
        outgoing = json.optBoolean("outgoing");
        senderId = json.optString("senderId");
        avatarUrl = json.optString("avatarUrl");
        content = json.optString("content");
        time = json.optString("time");
        productId = json.optInt("productId");
    }
}
