/*
 * Builds one list row from JSON. It reads each images entry as a string and the title. action
 * falls back to one built from an empty JSON object, so action is never null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One row of a list: its images, an HTML title, a summary and the action it opens. */
public final class PersonalCenterItem implements Serializable {
    /** A row's summary text. */
    public static final class Summary implements Serializable {
        /**
         * Set only by the constructor, so a Summary never changes once built.
         */
        private final String text;

        Summary(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public List<String> images = new ArrayList<String>();
    public String title;
    public Summary summary;
    /** A shop item's price. */
    public Summary price;
    public ActionItem action;

    public PersonalCenterItem(JSONObject json) {
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        title = json.optString("title");
        // Using has() keeps a missing key (field stays null) apart from one sent empty (an empty
        // string). Code reading summary or price must check for null.
        if (json.has("summary")) {
            summary = new Summary(json.optString("summary"));
        }
        if (json.has("price")) {
            price = new Summary(json.optString("price"));
        }
        action = new ActionItem(json.optJSONObject("action") == null ? new JSONObject() : json.optJSONObject("action"));
    }
}
