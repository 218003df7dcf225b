package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A post of a homepage's feed: its text and photos, and who posted it (with a shop, if any). */
public final class FeedItem implements Serializable {
    public static final class Content implements Serializable {
        public String text;
        /** Each photo as a cell: its image, the post's text, and what a tap opens. */
        public ArrayList<PersonalCenterItem> photos = new ArrayList<PersonalCenterItem>();
    }

    public static final class Owner implements Serializable {
        public String nickname;
        /** The owner's shop name; null when the owner has no shop. */
        public String shopInfo;
    }

    public Content content = new Content();
    public Owner owner = new Owner();

    public FeedItem(JSONObject json) {
        content.text = json.optString("text");
        JSONArray list = json.optJSONArray("photos");
        for (int i = 0; list != null && i < list.length(); i++) {
            content.photos.add(new PersonalCenterItem(list.optJSONObject(i)));
        }
        JSONObject by = json.optJSONObject("owner");
        owner.nickname = by.optString("nickname");
        owner.shopInfo = by.has("shop") ? by.optString("shop") : null;
    }
}
