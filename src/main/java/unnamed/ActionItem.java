package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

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
    public String contentId = "";
    public String extraParam = "";
    public String url = "";
    public String target = "";
    public String params = "";
    public String moduleId = "";
    public String id = "";
    public String category = "";
    /** The kind of an entry of a screen's own action list (100 home, 105 load images). */
    public int type;
    /** Seconds an answer for this item may be served from the cache; negative: never. */
    public int cacheTime;
    /** Which icon a category entry shows: 10 or 11. */
    public int iconType;
    /** The function menu's kind of entry: 100 home, 101 refresh, 102 footer, 105 settings. */
    public int menuType;
    public String iconUrl = "";
    /** The default action among an entry's actions: the one that opens the entry. */
    public boolean isDefault;
    /** The tab shown, of a row of tabs. */
    public boolean selected;
    /** The user has confirmed this action. */
    public boolean confirmed;
    /** Whether its button may be used. */
    public boolean enabled = true;
    /** Appended to zid in a pay request. */
    public String zidSuffix = "";
    public String uiControl = "";
    /** The ways to pay for this item's order. */
    public ArrayList<PayTypeInfo> payTypeList;
    /** A comment list's query ("Target=item&ShopID=1&ItemID=5"). */
    public String link = "";
    /** An evaluation is sent as a comment on the item that actionParam names, not as an order's. */
    public boolean directSubmit;
    /** A home menu item's several links, opened by OpenListRunnable. */
    public ContentList links = new ContentList();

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
        contentId = json.optString("contentId");
        extraParam = json.optString("extraParam");
        url = json.optString("url");
        target = json.optString("target");
        params = json.optString("params");
        moduleId = json.optString("moduleId");
        id = json.optString("id");
        category = json.optString("category");
        cacheTime = json.optInt("cacheTime");
        iconType = json.optInt("iconType");
        target = json.optString("target");
        menuType = json.optInt("menuType");
        iconUrl = json.optString("iconUrl");
        isDefault = json.optBoolean("default");
        zidSuffix = json.optString("zidSuffix");
        uiControl = json.optString("uiControl");
        payTypeList = PayTypeInfo.list(json.optJSONArray("payTypeList"));
        link = json.optString("link");
        directSubmit = json.optBoolean("directSubmit");
        JSONArray array = json.optJSONArray("links");
        for (int i = 0; array != null && i < array.length(); i++) {
            links.items.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
