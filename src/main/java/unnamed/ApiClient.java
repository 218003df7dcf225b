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
    /** The page at the item's url for its target, with its params. */
    public static StatusPage send(Context context, String url, String target, String navUrl, String params, int page, int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean useCache) throws Exception {
        return new StatusPage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + url + "." + UrlConfig.extension + "?ID=" + Uri.encode(target) + "&CurrentPage=" + page + "&ScreenWidth=" + screenWidth + (params.equals("") ? "" : "&" + params) + UrlConfig.getCommonParams(context), 0, useCache, false));
    }

    /** A page of a status's comments, or of its reposts. */
    public static StatusReplies getWeiboDetail(Context context, String statusId, int page, boolean reposts) throws Exception {
        return new StatusReplies(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weibo/StatusDetail." + UrlConfig.extension + "?StatusID=" + Uri.encode(statusId) + "&CurrentPage=" + page + "&ListType=" + (reposts ? 2 : 1) + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** A person's page: the person id of a module and category. */
    public static PersonPage loadPersonDetail(Context context, String moduleId, String id, String navId, String category, int page, int noOptimize, String navUrl, String refresh, int screenWidth, ActionItem item, boolean useCache) throws Exception {
        return new PersonPage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weibo/Person." + UrlConfig.extension + "?ModuleID=" + Uri.encode(moduleId) + "&ID=" + Uri.encode(id) + "&Category=" + Uri.encode(category) + "&ScreenWidth=" + screenWidth + UrlConfig.getCommonParams(context), 0, useCache, false));
    }

    /** What a shake of the phone finds. */
    public static ShakeResult shake(Context context) throws Exception {
        return new ShakeResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/shake/Shake." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
    }
}
