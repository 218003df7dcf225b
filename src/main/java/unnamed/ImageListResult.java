package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The images of an image source: its title and the addresses of its images. */
public final class ImageListResult {
    public StatusInfo status;
    public String title;
    public ArrayList<String> images = new ArrayList<String>();

    public ImageListResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        title = json.optString("title");
        JSONArray list = json.optJSONArray("images");
        for (int i = 0; list != null && i < list.length(); i++) {
            images.add(list.optString(i));
        }
    }
}
