package unnamed;

import org.json.JSONObject;

/** A list entry that comes with actions of its own. */
public final class ActionListItem extends ListItem {

    public ActionListItem(JSONObject json) {
        super(json);
    }
}
