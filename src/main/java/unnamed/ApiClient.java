package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/** The server calls that build a URL and parse the answer, and the app's log. */
public final class ApiClient {

    public static void log(String message) {
        Log.i("ZhuiClient", message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** The logged-in user's home content. */
    public static JSONObject fetchHomeContent(Context context) throws Exception {
        return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/Home." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false);
    }

    /** Registers a new user; the answer carries its login string. */
    public static JSONObject autoRegister(Context context) throws Exception {
        return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/passport/UserAutoReg." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, true);
    }

    /** A module page by its id, with the item's parameters ("a=1&b=2"). */
    public static ModulePage loadModulePage(Context context, String moduleId, String params) throws Exception {
        return new ModulePage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/module/ModulePage." + UrlConfig.extension + "?ModuleID=" + Uri.encode(moduleId) + (params.equals("") ? "" : "&" + params) + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The HTML mode's configuration: its page, controls, icon and actions. */
    public static JSONObject loadHtmlMode(Context context, String id) throws Exception {
        return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/module/HtmlMode." + UrlConfig.extension + "?ModuleID=" + Uri.encode(id) + UrlConfig.getCommonParams(context), 0, false, false);
    }

    /** The URL of an image at the size the screen needs; a path is taken from the server. */
    public static String getImageUrl(Context context, String url, int width, int height) {
        return (url.startsWith("http") ? url : UrlConfig.getBaseUrl(context, url)) + (url.contains("?") ? "&" : "?") + "Width=" + width + "&Height=" + height;
    }

    /**
     * Classifies a link of a page: an app link (app://action?actionType=..&title=..) opens its
     * screen, app://group?id=N is an action group, anything else loads in the web view.
     */
    public static UrlResult resolveUrl(Context context, String url) {
        UrlResult result = new UrlResult();
        Uri uri = Uri.parse(url);
        if ("app".equals(uri.getScheme()) && "action".equals(uri.getHost())) {
            ActionItem item = new ActionItem();
            item.actionType = Integer.parseInt(uri.getQueryParameter("actionType"));
            item.title = optParam(uri, "title");
            item.target = optParam(uri, "target");
            item.actionId = optParam(uri, "actionId");
            item.sourceId = optParam(uri, "sourceId");
            item.actionParam = optParam(uri, "actionParam");
            result.type = UrlType.ACTION;
            ActionLauncher.launch(context, item, null);
        } else if ("app".equals(uri.getScheme()) && "group".equals(uri.getHost())) {
            result.type = UrlType.ACTIONGROUP;
            result.value = optParam(uri, "id");
        } else if (!url.startsWith("actionitems:")) {
            result.loadInWebView = true;
        }
        return result;
    }

    private static String optParam(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        return value == null ? "" : value;
    }
}
