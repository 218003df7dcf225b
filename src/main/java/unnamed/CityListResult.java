/*
 * Parses the status, the hasSubCities flag and each entry of the cities array; a missing array
 * leaves the list empty rather than null, since the loop's null check stops it at once.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The regions below one region, and whether there are any. */
public final class CityListResult implements Serializable {
    public StatusInfo result;
    public ArrayList<CityItem> cities = new ArrayList<CityItem>();
    public boolean hasSubCities;

    public CityListResult(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        hasSubCities = json.optBoolean("hasSubCities");
        JSONArray items = json.optJSONArray("cities");
        for (int n = 0; items != null && n < items.length(); n++) {
            cities.add(new CityItem(items.optJSONObject(n)));
        }
    }
}
