package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How a module shows: background style (0 plain, 1-7 item styles, 8 and 9 stripes), columns,
 * hidden titles, image size type (0 natural, 1-3 32/48/64 dp, 4 full width) and stick bar.
 */
public final class ModuleStyle implements Serializable {
    public int backgroundStyle;
    public int columns;
    public boolean hideText;
    public int imageSize;
    public int stickStyle;

    public ModuleStyle(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        backgroundStyle = json.optInt("backgroundStyle");
        columns = Math.max(1, json.optInt("columns", 1));
        hideText = json.optBoolean("hideText");
        imageSize = json.optInt("imageSize");
        stickStyle = json.optInt("stickStyle");
    }
}
