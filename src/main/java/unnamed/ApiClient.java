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

    /** The title and the image addresses of an image source. */
    public static ImageListResult getImageList(Context context, String sourceId) throws Exception {
        return new ImageListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/content/ImageList." + UrlConfig.extension + "?SourceID=" + Uri.encode(sourceId) + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The URL of an image at the size the screen needs; a path is taken from the server. */
    public static String getImageUrl(Context context, String url, int width, int height) {
        return (url.startsWith("http") ? url : UrlConfig.getBaseUrl(context, url)) + (url.contains("?") ? "&" : "?") + "Width=" + width + "&Height=" + height;
    }
}
