package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One action of the app: a menu entry, a toolbar entry or a link. */
public final class ActionItem implements Serializable {
    public String title = "";
    public String icon = "";
    public String comment = "";
    public int actionType;
    public String actionId = "";
    public String sourceId = "";
    public String zid = "";
    public String actionParam = "";
    public boolean keepHistory = true;
    /** The default action among an entry's actions: the one that opens the entry. */
    public boolean k;

    public ActionItem() {
    }

    public ActionItem(JSONObject json) {
        title = json.optString("title");
        icon = json.optString("icon");
        comment = json.optString("comment");
        actionType = json.optInt("actionType");
        actionId = json.optString("actionId");
        sourceId = json.optString("sourceId");
        zid = json.optString("zid");
        actionParam = json.optString("actionParam");
        keepHistory = json.optBoolean("keepHistory", true);
        k = json.optBoolean("default");
    }
}
