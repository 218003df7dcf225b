package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A server-defined page (type 0: a form of formItems with a row of buttons; any other type: a list
 * of rows), or one row of such a list: a title with its actions.
 */
public final class ActionList implements Serializable {
    public StatusInfo status;
    public int type;
    public String title;
    /** The title that the screen's title bar shows; null leaves the bar as it is. */
    public String titleBar;
    public ArrayList<ActionFormItem> formItems = new ArrayList<ActionFormItem>();
    public ArrayList<ActionItem> buttons = new ArrayList<ActionItem>();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public ArrayList<ActionList> rows = new ArrayList<ActionList>();
    /** Appended to the actionParam of an action that a row opens. */
    public String extraParam;
    public boolean allLoaded;

    public ActionList(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        type = json.optInt("type");
        title = json.optString("title");
        titleBar = json.optString("titleBar", null);
        extraParam = json.optString("extraParam");
        allLoaded = json.optBoolean("allLoaded", true);
        JSONArray array = json.optJSONArray("formItems");
        for (int i = 0; array != null && i < array.length(); i++) {
            formItems.add(new ActionFormItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("buttons");
        for (int i = 0; array != null && i < array.length(); i++) {
            buttons.add(new ActionItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            actions.add(new ActionItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("rows");
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(new ActionList(array.optJSONObject(i)));
        }
    }
}
