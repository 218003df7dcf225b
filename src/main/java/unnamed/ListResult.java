package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a content list: its result and its items. */
public final class ListResult implements Serializable {
    public LoadResult result;
    public ArrayList<ListItem> items = new ArrayList<ListItem>();

    public ListResult(JSONObject json) {
        result = new LoadResult(json);
        JSONArray list = json.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new ListItem(list.optJSONObject(i)));
        }
    }
}
