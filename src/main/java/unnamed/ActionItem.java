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
    /** What the item opens: a module page's id. */
    public String target = "";
    /** The function menu's kind of entry: 100 home, 101 refresh, 102 footer, 105 settings. */
    public int menuType;
    public String iconUrl = "";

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
        target = json.optString("target");
        menuType = json.optInt("menuType");
        iconUrl = json.optString("iconUrl");
    }
}
