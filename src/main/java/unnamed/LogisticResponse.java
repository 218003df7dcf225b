package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The events of one package of an order, newest first, and a tab for each of its packages. */
public final class LogisticResponse implements Serializable {
    /** The events. */
    public static final class Data implements Serializable {
        public List<LogisticItem> items = new ArrayList<LogisticItem>();
    }

    public StatusInfo status;
    public Data data = new Data();
    /** One tab a package; the one shown is selected. */
    public List<ActionItem> tabs = new ArrayList<ActionItem>();

    public LogisticResponse(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            data.items.add(new LogisticItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("tabs");
        for (int i = 0; array != null && i < array.length(); i++) {
            ActionItem tab = new ActionItem(array.optJSONObject(i));
            tab.selected = array.optJSONObject(i).optBoolean("selected");
            tabs.add(tab);
        }
    }
}
