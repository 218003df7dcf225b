/*
 * Reads an upload answer: its status and one PicInfo for each element of pics. A missing pics
 * array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The pictures that the server stored for one upload. */
public final class PicGroup {
    public StatusInfo status;
    public ArrayList<PicInfo> pics = new ArrayList<PicInfo>();

    public PicGroup(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("pics");
        for (int i = 0; array != null && i < array.length(); i++) {
            pics.add(new PicInfo(array.optJSONObject(i)));
        }
    }
}
