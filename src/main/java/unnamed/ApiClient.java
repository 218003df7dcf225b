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

    /**
     * A page of the content list of target: its actionParam and params filter it, keyword
     * searches it; pageSize 0 takes the server's.
     */
    public static ListResult loadList(Context context, ActionItem target, String keyword, int page, int pageSize, String params) throws Exception {
        return new ListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ListContent." + UrlConfig.extension
                + "?ZID=" + target.zid + "&ActionID=" + target.actionId + "&SourceID=" + target.sourceId + "&Keyword=" + Uri.encode(keyword)
                + "&CurrentPage=" + page + "&PageSize=" + pageSize + target.actionParam + params + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The URL of an image of the server, asking for width by height pixels (0: any). */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        if (url.equals("")) {
            return url;
        }
        return (url.startsWith("http") ? url : UrlConfig.getBaseUrl(context, url)) + (url.contains("?") ? "&" : "?") + "Width=" + width + "&Height=" + height;
    }
}
