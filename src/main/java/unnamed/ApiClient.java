package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import cn.zhui.client806759.R;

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
     * One page of an article (from sourceId/contentId, or the page at url), in the reading
     * settings kept in "htmlshow": the server lays it out for them.
     */
    public static ContentShowInfo loadContent(Context context, String sourceId, String contentId, String url, String extraParam, int currentPage, int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean skipCache) throws Exception {
        SharedPreferences settings = context.getSharedPreferences("htmlshow", 0);
        return new ContentShowInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/content/ContentShow." + UrlConfig.extension
                + "?SourceID=" + Uri.encode(sourceId) + "&ContentID=" + Uri.encode(contentId) + "&Url=" + Uri.encode(url)
                + "&Param=" + Uri.encode(extraParam) + "&CurrentPage=" + currentPage + "&NoOptimize=" + noOptimize
                + "&NavID=" + Uri.encode(navId) + "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth
                + "&NightMode=" + (settings.getBoolean("NightMode", false) ? 1 : 0) + "&ShowImg=" + settings.getInt("ShowImg", 1)
                + UrlConfig.getCommonParams(context), 0, false, skipCache));
    }

    /**
     * Classifies a link of a page. App links are opened here: "app://action?field=value..." opens
     * that action item, "actionitems:N" fetches action group N and offers its items. A link
     * "app://actiongroup?id=N" names group N for the caller; any other link is a web page.
     */
    public static UrlResult resolveUrl(final Context context, String url) {
        Uri uri = Uri.parse(url);
        if (url.startsWith("actionitems:")) {
            final String group = url.substring("actionitems:".length());
            new Thread(new Runnable() {
                public void run() {
                    showActionGroup(context, group);
                }
            }).start();
            return new UrlResult(UrlType.ACTION, group);
        }
        if (!"app".equals(uri.getScheme())) {
            return new UrlResult(UrlType.WEB, url);
        }
        if ("actiongroup".equals(uri.getHost())) {
            return new UrlResult(UrlType.ACTIONGROUP, uri.getQueryParameter("id"));
        }
        try {
            JSONObject json = new JSONObject();
            for (String name : uri.getQueryParameterNames()) {
                json.put(name, uri.getQueryParameter(name));
            }
            ActionLauncher.launch(context, new ActionItem(json), null);
        } catch (Exception e) {
            log(e.toString());
        }
        return new UrlResult(UrlType.ACTION, "");
    }

    /** Fetches an action group and offers its items in a dialog; a failure shows its message. */
    private static void showActionGroup(final Context context, String group) {
        LoadResult loaded = null;
        try {
            loaded = new LoadResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ActionItems." + UrlConfig.extension
                    + "?GroupID=" + Uri.encode(group) + UrlConfig.getCommonParams(context), 0, false, false).optJSONObject("StatusInfo"));
        } catch (Exception e) {
            log(e.toString());
        }
        final LoadResult result = loaded;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (result == null || !result.success) {
                    ActionLauncher.showMessage((Activity) context, result == null ? context.getString(R.string.network_error) : result.message, null);
                    return;
                }
                CharSequence[] titles = new CharSequence[result.actions.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = ((ActionItem) result.actions.get(i)).title;
                }
                new AlertDialog.Builder(context).setItems(titles, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActionLauncher.launch(context, (ActionItem) result.actions.get(which), null);
                    }
                }).show();
            }
        });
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

    /** One page of the list that param names (e.g. "&ListID=news"), pageSize rows a page. */
    public static CouponListResult loadList(Context context, String param, int page, int pageSize) throws Exception {
        return new CouponListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ContentList." + UrlConfig.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + param + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The server's copy of an image at width x height; a full URL stays as it is. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        if (url.startsWith("http")) {
            return url;
        }
        return UrlConfig.getBaseUrl(context, url) + "?Width=" + width + "&Height=" + height;
    }

    /** The user's shop cart. */
    public static CartListResult getCartList(Context context) throws Exception {
        return new CartListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsShopCartList." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** Changes the cart through path (WsShopCartUpdate, WsShopCartDelete) with params; answers the cart. */
    public static CartListResult updateCart(Context context, String path, String params) throws Exception {
        return new CartListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/" + path + "." + UrlConfig.extension + "?" + params + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The order cart of the checked cart lines. */
    public static OrderCartInfo getOrderCart(Context context) throws Exception {
        return new OrderCartInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCart." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The user's receiver addresses. */
    public static AddressMgtResult fetchAddresses(Context context) throws Exception {
        return new AddressMgtResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
    }
}
