package unnamed;

import android.content.Context;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a URL and returns the response as JSON. With useCache set and a positive cacheTime
 * (seconds), an answer is kept in memory and served again for that long.
 */
public final class HttpClient {
    private static final Map<String, Object[]> cache = new HashMap<String, Object[]>();

    /** The last argument is kept for the callers' form; it changes nothing here. */
    public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean flag) throws Exception {
        synchronized (cache) {
            Object[] hit = cache.get(url);
            if (useCache && hit != null && (Long) hit[0] > System.currentTimeMillis()) {
                return new JSONObject((String) hit[1]);
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            String body = out.toString("UTF-8");
            if (useCache && cacheTime > 0) {
                synchronized (cache) {
                    cache.put(url, new Object[] { System.currentTimeMillis() + cacheTime * 1000L, body });
                }
            }
            return new JSONObject(body);
        } finally {
            connection.disconnect();
        }
    }

    /** Fetches an image; a path without a host is taken from the server. */
    public static Bitmap fetchBitmap(Context context, String url) throws Exception {
        InputStream in = new URL(url.startsWith("http") ? url : UrlConfig.getBaseUrl(context, url)).openStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
