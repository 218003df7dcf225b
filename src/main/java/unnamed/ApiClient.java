package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** The page (a form or a list) of an action; actionParam follows the ids as it is. */
    public static ActionList fetchActionList(Context context, String zid, String actionId, String sourceId, String actionParam, ActionItem item, boolean flag) throws Exception {
        return new ActionList(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ActionList." + UrlConfig.extension + "?ZID=" + Uri.encode(zid) + "&ActionID=" + Uri.encode(actionId) + "&SourceID=" + Uri.encode(sourceId) + actionParam + UrlConfig.getCommonParams(context), item.cacheTime, false, flag));
    }

    /**
     * Sends a form's fields ("&name=value...") with the action of one of its buttons; files
     * ("&name=base64&nameFileName=...") make it a POST. The answer carries the server's message.
     */
    public static ActionList performAction(Context context, ActionItem item, ActionItem button, String fields, String files) throws Exception {
        String url = UrlConfig.getBaseUrl(context, "") + "/action/Submit." + UrlConfig.extension + "?ZID=" + Uri.encode(item.zid) + "&ActionID=" + Uri.encode(item.actionId) + "&SourceID=" + Uri.encode(item.sourceId) + item.actionParam + "&Button=" + Uri.encode(button.actionId) + UrlConfig.getCommonParams(context) + fields;
        return new ActionList(files.length() == 0 ? HttpClient.request(context, url, 0, false, false) : post(context, url, files.substring(1)));
    }

    /** The title and image address of an image source. */
    public static JSONObject fetchImageInfo(Context context, String sourceId) throws Exception {
        return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ImageInfo." + UrlConfig.extension + "?SourceID=" + Uri.encode(sourceId) + UrlConfig.getCommonParams(context), 0, false, false);
    }

    /** POSTs a form-encoded body (a form with a photo or file) and returns the answer. */
    public static JSONObject post(Context context, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try {
            OutputStream request = connection.getOutputStream();
            request.write(body.getBytes("UTF-8"));
            request.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
