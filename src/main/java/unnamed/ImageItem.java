package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user's picture on an item's page: the picture and the user it opens. */
public final class ImageItem implements Serializable {
    public String imageUrl;
    public long uid;

    public ImageItem(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        uid = json.optLong("uid");
    }
}
