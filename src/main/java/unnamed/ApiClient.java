package unnamed;

import android.content.Context;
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

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    /** The places of the map list that item names, pageSize to a page. */
    public static ListResult loadMapList(Context context, ActionItem item, int page, int pageSize) throws Exception {
        return new ListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/MapList." + UrlConfig.extension + "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID=" + item.sourceId + "&CurrentPage=" + page + "&PageSize=" + pageSize + item.actionParam + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The server's copy of an image at width x height; a full URL stays as it is. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        if (url.startsWith("http")) {
            return url;
        }
        return UrlConfig.getBaseUrl(context, url) + "?Width=" + width + "&Height=" + height;
    }
}
