package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An entry of a content list: title, image, its detail and the actions it opens. */
public class ListItem implements Serializable {
    public String title;
    /** The image URL. */
    public String image;
    /** The detail: the place on the map. */
    public ItemDetail detail;
    /** The actions; the first one opens the item. */
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public ListItem(JSONObject json) {
        title = json.optString("title");
        image = json.optString("image");
        detail = new ItemDetail(json);
        JSONArray list = json.optJSONArray("actions");
        for (int n = 0; list != null && n < list.length(); n++) {
            actions.add(new ActionItem(list.optJSONObject(n)));
        }
    }
}
