package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A page of modules, shown on the home in module mode. */
public final class ModulePage implements Serializable {
    public int backgroundColor;
    public String backgroundImage;

    public ModulePage(JSONObject json) {
        backgroundColor = json.optInt("backgroundColor");
        backgroundImage = json.optString("backgroundImage");
    }
}
