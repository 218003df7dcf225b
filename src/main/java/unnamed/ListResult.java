/*
 * Parses one page of a content list from JSON into its status, title, paging, items, cards and
 * categories. Items and cards each pick a subclass by a key in their own JSON object, and any
 * missing array leaves its list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a content list: its result, its items (or its cards when it has none), the
 * categories to choose from, its title and the paging.
 */
public final class ListResult implements Serializable {
    public LoadResult result;
    public ArrayList<ListItem> items = new ArrayList<ListItem>();
    public ArrayList<CardItem> cards = new ArrayList<CardItem>();
    public ArrayList<ActionItem> categories = new ArrayList<ActionItem>();
    public String title;
    public int page;
    public int pageCount;

    public ListResult(JSONObject json) {
        result = new LoadResult(json.optJSONObject("StatusInfo"));
        title = json.optString("title");
        // page and pageCount default to 1 when absent, so a list without paging counts as a single
        // page.
        page = json.optInt("page", 1);
        pageCount = json.optInt("pageCount", 1);
        JSONArray list = json.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // An item object with an actions key becomes an ActionListItem; any other becomes a
            // plain ListItem.
            items.add(item.has("actions") ? new ActionListItem(item) : new ListItem(item));
        }
        list = json.optJSONArray("cards");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject card = list.optJSONObject(i);
            // A card with a text key becomes a PostListItem; any other becomes a CardItem.
            cards.add(card.has("text") ? new PostListItem(card) : new CardItem(card));
        }
        list = json.optJSONArray("categories");
        for (int i = 0; list != null && i < list.length(); i++) {
            categories.add(new ActionItem(list.optJSONObject(i)));
        }
    }
}
