/*
 * Parses the shop home response in one pass. The status and name come first, then each categories
 * entry becomes a Category and each tags entry becomes a string. Finally the same JSON object is
 * passed again to ItemSearchResult for the first page of items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop's home: its name, categories and tags, and the first page of its items. */
public final class ShopHomeIndex implements Serializable {
    /** A category of the shop's items. */
    public static final class Category implements Serializable {
        public long id;
        public String name;
    }

    public StatusInfo status;
    public String name;
    public ArrayList<Category> categories = new ArrayList<Category>();
    public ArrayList<String> tags = new ArrayList<String>();
    public ItemSearchResult firstPage;

    public ShopHomeIndex(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        name = json.optString("name");
        JSONArray list = json.optJSONArray("categories");
        for (int i = 0; list != null && i < list.length(); i++) {
            Category category = new Category();
            category.id = list.optJSONObject(i).optLong("id");
            category.name = list.optJSONObject(i).optString("name");
            categories.add(category);
        }
        // The list variable is reused for the tags array, and a missing array skips this loop.
        list = json.optJSONArray("tags");
        for (int i = 0; list != null && i < list.length(); i++) {
            tags.add(list.optString(i));
        }
        // The whole top-level object is passed here, not a nested one.
        firstPage = new ItemSearchResult(json);
    }
}
