package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One page of an article as the server sends it. */
public final class ContentShowInfo implements Serializable {
    public LoadResult result;
    /** The page's HTML body. */
    public String html;
    public String title;
    /** The article's address on the web; "" when it has none. */
    public String webUrl;
    public int pageCount;
    public ShareData shareData;

    public ContentShowInfo(JSONObject json) {
        result = new LoadResult(json.optJSONObject("StatusInfo"));
        html = json.optString("html");
        title = json.optString("title");
        webUrl = json.optString("webUrl");
        pageCount = json.optInt("pageCount", 1);
        shareData = new ShareData(title);
    }
}
