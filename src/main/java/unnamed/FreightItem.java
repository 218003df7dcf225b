package unnamed;

import org.json.JSONObject;

/** The freight of one shop group, found by the group's freight id. */
public final class FreightItem {
    public int groupId;
    public FreightInfo freight;

    public FreightItem(JSONObject json) {
        groupId = json.optInt("groupId");
        freight = new FreightInfo(json.optJSONObject("freight"));
    }
}
