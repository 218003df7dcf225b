/*
 * Parses the app's home response: status, inline html, an optional module page, the display mode,
 * the start-page settings, the menu and toolbar action lists, and the config switches. Absent
 * sections fall back to defaults: a null modulePage, an empty StartConfig, empty lists and a false
 * config.enabled.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The app's home: menu, toolbar, display mode, inline HTML or module page, start page. */
public final class HomeContent {
    public StatusInfo status;
    public String html;
    public ModulePage modulePage;
    public int displayMode;
    public StartConfig startConfig;
    public List<ActionItem> menuItems = new ArrayList<ActionItem>();
    public List<ActionItem> toolbarItems = new ArrayList<ActionItem>();
    public Config config = new Config();
    public boolean cartCountEnabled;

    public HomeContent(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        html = json.optString("html");
        JSONObject page = json.optJSONObject("modulePage");
        if (page != null) {
            // modulePage stays null when the response has no "modulePage" object, so readers must
            // check it.
            modulePage = new ModulePage(page);
        }
        displayMode = json.optInt("displayMode");
        // StartConfig is always built, even when "startConfig" is missing; its constructor handles
        // the null.
        startConfig = new StartConfig(json.optJSONObject("startConfig"));
        addItems(menuItems, json.optJSONArray("menu"));
        addItems(toolbarItems, json.optJSONArray("toolbar"));
        // A missing "config" object gives false rather than an exception.
        config.enabled = json.optJSONObject("config") != null && json.optJSONObject("config").optBoolean("enabled");
        cartCountEnabled = json.optBoolean("cartCount");
        // Without "config", shopSourceId and secondSourceId stay null, not the empty string
        // optString would give.
        if (json.optJSONObject("config") != null) {
            config.shopSourceId = json.optJSONObject("config").optString("shopSourceId");
            config.secondSourceId = json.optJSONObject("config").optString("secondSourceId");
        }
    }

    private static void addItems(List<ActionItem> items, JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ActionItem(array.optJSONObject(i)));
        }
    }

    /** How the start page shows. */
    public static final class StartConfig {
        public boolean fullScreen;
        public boolean landscape;
        public boolean portrait;
        public int startMillis;
        public String startPage;

        StartConfig(JSONObject json) {
            // A null object is swapped for an empty one, so every field takes its default: false,
            // 0, and "index.html" for startPage.
            if (json == null) {
                json = new JSONObject();
            }
            fullScreen = json.optBoolean("fullScreen");
            landscape = json.optBoolean("landscape");
            portrait = json.optBoolean("portrait");
            startMillis = json.optInt("startMillis");
            startPage = json.optString("startPage", "index.html");
        }
    }

    /** The app-wide switches of the home content. */
    public static final class Config {
        public boolean enabled;
        /** The sources that the phone login's two links open. */
        public String shopSourceId;
        public String secondSourceId;
    }
}
