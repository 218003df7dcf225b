package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item of the shop: pictures, title, price, SKUs, the buy action, detail images, its buyers'
 * pictures and its comments; or, for an entry of a map list, its place.
 */
public final class ItemDetail implements Serializable {
    /** One choice of the item, with its own price and stock. */
    public static final class Sku implements Serializable {
        public long id;
        public String name;
        public String price;
        public int stock;
    }

    /** What the item's page offers. */
    public static final class Settings implements Serializable {
        public boolean cartEnabled;
    }

    /** The item's pictures. */
    public static final class Album implements Serializable {
        public ArrayList<String> pics = new ArrayList<String>();
    }

    public StatusInfo result;
    public long itemId;
    public String title;
    public String price;
    public ArrayList<Sku> skus = new ArrayList<Sku>();
    public ActionItem buyAction;
    public ArrayList<String> detailImages = new ArrayList<String>();
    public ArrayList<ImageItem> users = new ArrayList<ImageItem>();
    public ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    public Settings settings = new Settings();
    public Album album = new Album();

    /** The place on the map, for an entry of a map list. */
    public MapItem place;

    public ItemDetail(JSONObject json) {
        place = new MapItem(json.optJSONObject("map"));
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        itemId = json.optLong("itemId");
        title = json.optString("title");
        price = json.optString("price");
        JSONArray list = json.optJSONArray("skus");
        for (int i = 0; list != null && i < list.length(); i++) {
            Sku sku = new Sku();
            sku.id = list.optJSONObject(i).optLong("id");
            sku.name = list.optJSONObject(i).optString("name");
            sku.price = list.optJSONObject(i).optString("price");
            sku.stock = list.optJSONObject(i).optInt("stock");
            skus.add(sku);
        }
        buyAction = new ActionItem(json.optJSONObject("buyAction") == null ? new JSONObject() : json.optJSONObject("buyAction"));
        list = json.optJSONArray("detailImages");
        for (int i = 0; list != null && i < list.length(); i++) {
            detailImages.add(list.optString(i));
        }
        list = json.optJSONArray("users");
        for (int i = 0; list != null && i < list.length(); i++) {
            users.add(new ImageItem(list.optJSONObject(i)));
        }
        comments = CommentItem.list(json.optJSONArray("comments"));
        settings.cartEnabled = json.optJSONObject("settings") != null && json.optJSONObject("settings").optBoolean("cartEnabled");
        list = json.optJSONObject("album") == null ? null : json.optJSONObject("album").optJSONArray("pics");
        for (int i = 0; list != null && i < list.length(); i++) {
            album.pics.add(list.optString(i));
        }
    }
}
