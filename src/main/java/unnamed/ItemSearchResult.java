package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a shop's items: the tiles and where the page stands. */
public final class ItemSearchResult implements Serializable {
    /** The page that came (from 1) and the number of pages. */
    public static final class Paging implements Serializable {
        public int currentPage;
        public int pageCount;
    }

    public StatusInfo result;
    public ArrayList<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();
    public Paging paging = new Paging();

    public ItemSearchResult(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray list = json.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new PersonalCenterItem(list.optJSONObject(i)));
        }
        JSONObject page = json.optJSONObject("paging");
        if (page != null) {
            paging.currentPage = page.optInt("currentPage");
            paging.pageCount = page.optInt("pageCount");
        }
    }
}
