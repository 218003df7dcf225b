package unnamed;

import org.json.JSONObject;

/** The server's answer to a sent message: the message as stored. */
public final class MessageResult {
    public LoadResult status;
    public HistoryMessage item;

    public MessageResult(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        status = new LoadResult(json.optJSONObject("StatusInfo"));
        item = json.has("item") ? new HistoryMessage(json.optJSONObject("item")) : null;
    }
}
