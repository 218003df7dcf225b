/*
 * Parses a titled group from JSON: the title, and each object of the "items" array wrapped as a
 * PersonalCenterItem in content's list. A missing array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/** A titled group of entries (PersonalCenterItem rows in content.items). */
public final class DynamicItem implements Serializable {
    public String title;
    public ContentList content = new ContentList();

    public DynamicItem(JSONObject json) {
        title = json.optString("title");
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            content.items.add(new PersonalCenterItem(array.optJSONObject(i)));
        }
    }
}
