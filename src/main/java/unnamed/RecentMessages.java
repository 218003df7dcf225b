/*
 * Parses a page of conversations: the status, each messages entry as a LastMessage, and the page
 * count.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's recent conversations, newest first. */
public final class RecentMessages {
    public LoadResult status;
    public ArrayList messages = new ArrayList();
    public int pageCount;

    public RecentMessages(JSONObject json) {
        status = new LoadResult(json.optJSONObject("StatusInfo"));
        JSONArray list = json.optJSONArray("messages");
        // The null check sits in the loop condition, so a missing array gives an empty list.
        for (int i = 0; list != null && i < list.length(); i++) {
            messages.add(new LastMessage(list.optJSONObject(i)));
        }
        // Without a paging object, pageCount is 0.
        pageCount = json.has("paging") ? json.optJSONObject("paging").optInt("pageCount") : 0;
    }
}
