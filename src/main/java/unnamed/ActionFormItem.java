package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One field of a server-defined form; its type chooses the control (see ActionView). */
public final class ActionFormItem implements Serializable {
    public String name;
    public int type;
    public String title;
    public String value;
    /** The catalog that the options of a spinner come from. */
    public String catalogId;
    /** The name of the spinner whose value chooses this spinner's options, or "". */
    public String parent;
    public String sourceId;
    public ArrayList<CatalogItem> options = new ArrayList<CatalogItem>();
    /** What an action field opens. */
    public ActionItem action;

    public ActionFormItem(JSONObject json) {
        name = json.optString("name");
        type = json.optInt("type");
        title = json.optString("title");
        value = json.optString("value");
        catalogId = json.optString("catalogId");
        parent = json.optString("parent");
        sourceId = json.optString("sourceId");
        JSONArray array = json.optJSONArray("options");
        for (int i = 0; array != null && i < array.length(); i++) {
            options.add(new CatalogItem(array.optJSONObject(i)));
        }
        if (json.has("action")) {
            action = new ActionItem(json.optJSONObject("action"));
        }
    }
}
