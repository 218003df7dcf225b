package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.zhui.client806759.R;

/**
 * Where the server is and what every request carries: the address comes from the string
 * ServerUrl, or from the system property "server.url" when that is set.
 */
public final class UrlConfig {
    public static String loginStr = "";
    public static String extension = "json";

    public static String getBaseUrl(Context context, String path) {
        return System.getProperty("server.url", context.getString(R.string.ServerUrl)) + path;
    }

    /** Query parameters that follow a value, so they start with "&". */
    public static String getCommonParams(Context context) {
        return "&LoginStr=" + Uri.encode(loginStr) + "&Platform=android&Version=" + Uri.encode(context.getString(R.string.app_version));
    }
}
