package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of modules: inline HTML, or a background and modules of items shown natively. The
 * home content embeds one in module mode; a module-page item loads one.
 */
public final class ModulePage implements Serializable {
    public LoadResult result;
    public String html;
    public int backgroundColor;
    public String backgroundImage;
    public ArrayList<Module> modules = new ArrayList<Module>();
    /** The entries of the page's function menu. */
    public ArrayList<ActionItem> menu = new ArrayList<ActionItem>();

    public ModulePage(JSONObject json) {
        result = new LoadResult(json.optJSONObject("StatusInfo"));
        html = json.optString("html");
        backgroundColor = json.optInt("backgroundColor");
        backgroundImage = json.optString("backgroundImage");
        JSONArray list = json.optJSONArray("modules");
        for (int i = 0; list != null && i < list.length(); i++) {
            modules.add(new Module(list.optJSONObject(i)));
        }
        list = json.optJSONArray("menu");
        for (int i = 0; list != null && i < list.length(); i++) {
            menu.add(new ActionItem(list.optJSONObject(i)));
        }
    }

    /** One module: a titled block of items laid out in rows of cells. */
    public static final class Module implements Serializable {
        public String title;
        public int textColor;
        public boolean showImageOnly;
        /** A picture gallery: its cells open the image viewer. */
        public boolean gallery;
        public ModuleStyle style;
        public ArrayList<ModuleItem> items = new ArrayList<ModuleItem>();

        Module(JSONObject json) {
            title = json.optString("title");
            textColor = json.optInt("textColor", 0xFF000000);
            showImageOnly = json.optBoolean("imageOnly");
            gallery = json.optBoolean("gallery");
            style = new ModuleStyle(json.optJSONObject("style"));
            JSONArray list = json.optJSONArray("items");
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(new ModuleItem(list.optJSONObject(i)));
            }
        }
    }
}
