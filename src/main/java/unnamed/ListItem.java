package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An entry of a content list: title, image (e), its detail (h) and the actions it opens (i). */
public class ListItem implements Serializable {
    public String title;
    /** The image URL. */
    public String e;
    /** The detail: the place on the map. */
    public ItemDetail h;
    /** The actions; the first one opens the item. */
    public ArrayList<ActionItem> i = new ArrayList<ActionItem>();

    public ListItem(JSONObject json) {
        title = json.optString("title");
        e = json.optString("image");
        h = new ItemDetail(json);
        JSONArray list = json.optJSONArray("actions");
        for (int n = 0; list != null && n < list.length(); n++) {
            i.add(new ActionItem(list.optJSONObject(n)));
        }
    }
}
