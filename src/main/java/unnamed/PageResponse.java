package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a user's homepage: whose it is, the tab's two stats, the recent items (the "All" tab)
 * or the tab's feed items, and the paging.
 */
public final class PageResponse implements Serializable {
    /** A user as the homepage shows it; url names the homepage ("&hpUid=..."), link.url the profile. */
    public static final class Profile implements Serializable {
        public boolean isOwner;
        public String nickname;
        public String url;
        public ActionItem link;

        public Profile(JSONObject json) {
            isOwner = json.optBoolean("isOwner");
            nickname = json.optString("nickname");
            url = json.optString("url");
            link = new ActionItem(json.optJSONObject("link") == null ? new JSONObject() : json.optJSONObject("link"));
        }
    }

    /** The two stats shown over a tab. */
    public static final class Header implements Serializable {
        public String stat1;
        public String stat2;
    }

    public LoadResult status;
    public Header header = new Header();
    public ArrayList<PersonalCenterItem> recentItems = new ArrayList<PersonalCenterItem>();
    public ArrayList<FeedItem> items = new ArrayList<FeedItem>();
    public Profile userInfo;
    public int currentPage;
    public int totalPage;

    public PageResponse(JSONObject json) {
        status = new LoadResult(json.optJSONObject("StatusInfo"));
        JSONObject stats = json.optJSONObject("header");
        header.stat1 = stats == null ? "" : stats.optString("stat1");
        header.stat2 = stats == null ? "" : stats.optString("stat2");
        JSONArray list = json.optJSONArray("recentItems");
        for (int i = 0; list != null && i < list.length(); i++) {
            recentItems.add(new PersonalCenterItem(list.optJSONObject(i)));
        }
        list = json.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new FeedItem(list.optJSONObject(i)));
        }
        userInfo = new Profile(json.optJSONObject("userInfo") == null ? new JSONObject() : json.optJSONObject("userInfo"));
        currentPage = json.optInt("currentPage", 1);
        totalPage = json.optInt("totalPage", 1);
    }
}
