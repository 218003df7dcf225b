package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client806759.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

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
                    titles[i] = result.actions.get(i).title;
                }
                new AlertDialog.Builder(context).setItems(titles, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActionLauncher.launch(context, result.actions.get(which), null);
                    }
                }).show();
            }
        });
    }

    /** The page at the item's url for its target, with its params. */
    public static StatusPage loadStatusPage(Context context, String url, String target, String navUrl, String params, int page, int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean useCache) throws Exception {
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

    /** The title and the image addresses of an image source. */
    public static ImageListResult getImageList(Context context, String sourceId) throws Exception {
        return new ImageListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/content/ImageList." + UrlConfig.extension + "?SourceID=" + Uri.encode(sourceId) + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The URL of an image at the size the screen needs; a path is taken from the server. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        return (url.startsWith("http") ? url : UrlConfig.getBaseUrl(context, url)) + (url.contains("?") ? "&" : "?") + "Width=" + width + "&Height=" + height;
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

    /**
     * Adds a comment on an item, or a reply to comment replyId; an evaluation sent this way adds
     * its picture ids and the order's params. The answer carries the comment as stored.
     */
    public static CommentSubmitResult submitComment(Context context, long shopId, String text, long replyId, long replyUserId, long itemId, String picIds, String orderParams) throws Exception {
        return new CommentSubmitResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentAdd." + UrlConfig.extension + "?ShopID=" + shopId + "&ItemID=" + itemId + "&Content=" + Uri.encode(text)
                + "&ReplyID=" + replyId + "&ReplyUserID=" + replyUserId + "&PicIds=" + Uri.encode(picIds) + (orderParams.equals("") ? "" : "&" + orderParams) + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** One page of the comments that link names ("...&ShopID=1&ItemID=5", "&self=1": own only). */
    public static CommentListResult getComments(Context context, String link, int page, int pageSize) throws Exception {
        return new CommentListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentList." + UrlConfig.extension + "?" + link + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** Uploads the picture file at path; the server answers with the id it stored it under. */
    public static PicGroup uploadPicture(Context context, String path) throws Exception {
        File file = new File(path);
        String data = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        return new PicGroup(post(context, UrlConfig.getBaseUrl(context, "") + "/weshop/upload/WsPicUpload." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), "Pic=" + Uri.encode(data) + "&PicFileName=" + Uri.encode(file.getName())));
    }

    /** POSTs a form-encoded body (a form with a photo or file, or passwords) and returns the answer. */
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

    /**
     * A page of the content list of target: its actionParam and params filter it, keyword
     * searches it; pageSize 0 takes the server's.
     */
    public static ListResult loadList(Context context, ActionItem target, String keyword, int page, int pageSize, String params) throws Exception {
        return new ListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ListContent." + UrlConfig.extension
                + "?ZID=" + target.zid + "&ActionID=" + target.actionId + "&SourceID=" + target.sourceId + "&Keyword=" + Uri.encode(keyword)
                + "&CurrentPage=" + page + "&PageSize=" + pageSize + target.actionParam + params + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** A module page by its id, with the item's parameters ("a=1&b=2"). */
    public static ModulePage loadModulePage(Context context, String moduleId, String params) throws Exception {
        return new ModulePage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/module/ModulePage." + UrlConfig.extension + "?ModuleID=" + Uri.encode(moduleId) + (params.equals("") ? "" : "&" + params) + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The HTML mode's configuration: its page, controls, icon and actions. */
    public static JSONObject loadHtmlMode(Context context, String id) throws Exception {
        return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/module/HtmlMode." + UrlConfig.extension + "?ModuleID=" + Uri.encode(id) + UrlConfig.getCommonParams(context), 0, false, false);
    }

    /** The places of the map list that item names, pageSize to a page. */
    public static ListResult loadMapList(Context context, ActionItem item, int page, int pageSize) throws Exception {
        return new ListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/MapList." + UrlConfig.extension + "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID=" + item.sourceId + "&CurrentPage=" + page + "&PageSize=" + pageSize + item.actionParam + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The logged-in user's receiver addresses. */
    public static AddressMgtResult fetchAddresses(Context context) throws Exception {
        return new AddressMgtResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The regions below region parentId (1: the provinces). */
    public static CityListResult fetchCities(Context context, int parentId) throws Exception {
        return new CityListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsCityList." + UrlConfig.extension + "?ParentId=" + parentId + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** Stores the changes of a receiver address of the user. */
    public static LoadResult updateReceiver(Context context, ReceiverInfo info) throws Exception {
        return new LoadResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverUpdate." + UrlConfig.extension + "?ReceiverId=" + info.id
                + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.areaId + "&postCode=" + Uri.encode(info.postCode)
                + "&address=" + Uri.encode(info.address) + "&receiverName=" + Uri.encode(info.name) + "&mobileNumber=" + Uri.encode(info.mobile)
                + "&areaCode=" + Uri.encode(info.areaCode) + "&phoneNumber=" + Uri.encode(info.phone) + "&phoneExt=" + Uri.encode(info.phoneExt)
                + "&IsDefault=" + info.isDefault + UrlConfig.getCommonParams(context), 0, false, false).optJSONObject("StatusInfo"));
    }

    /** The server's copy of an image in a square of width. */
    public static String buildImageUrl(Context context, String url, int width) {
        return buildImageUrl(context, url, width, width);
    }

    /** Deletes one of the user's comments. */
    public static LoadResult deleteComment(Context context, long commentId) throws Exception {
        return new LoadResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentDelete." + UrlConfig.extension + "?CommentID=" + commentId + UrlConfig.getCommonParams(context), 0, false, false).optJSONObject("StatusInfo"));
    }

    /**
     * Posts a comment on an item, or a reply to the comment replyCommentId of user replyUid (0 for
     * none); the answer carries the item's comments as they now stand.
     */
    public static ItemDetail addComment(Context context, long itemId, String message, long replyUid, long replyCommentId) throws Exception {
        return new ItemDetail(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentAdd." + UrlConfig.extension + "?ItemID=" + itemId + "&msg=" + Uri.encode(message) + "&ReplyUid=" + replyUid + "&ReplyCommentID=" + replyCommentId + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** Puts count of an item's SKU into the user's cart; the answer carries the cart's count. */
    public static CartCountResult addToCart(Context context, long itemId, long skuId, int count) throws Exception {
        return new CartCountResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsShopCartAdd." + UrlConfig.extension + "?ItemID=" + itemId + "&SkuID=" + skuId + "&BuyCount=" + count + UrlConfig.getCommonParams(context), 0, false, false));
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

    /** One page of the user's orders; param names the filter ("FilterType=N"). */
    public static MyOrderResult getMyOrders(Context context, String param, int pageSize, int page) throws Exception {
        return new MyOrderResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsMyOrderList." + UrlConfig.extension + "?" + param + "&PageSize=" + pageSize + "&CurrentPage=" + page + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** One order in detail; param names it ("OID=N"). */
    public static OrderDetail getOrderDetail(Context context, String param) throws Exception {
        return new OrderDetail(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderDetails." + UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The events of an order's package; param names them ("OID=N", "&Package=K"). */
    public static LogisticResponse getLogistic(Context context, String param) throws Exception {
        return new LogisticResponse(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderLogistic." + UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** Carries out an order operation ("Op=cancel|receive|refund&OID=N"); the answer's status tells. */
    public static StatusInfo operateOrder(Context context, String param) throws Exception {
        return new StatusInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderOperate." + UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, false, false).optJSONObject("StatusInfo"));
    }

    /** The server's prices (promotion, freight) for count of the item at receiverId. */
    public static CouponResult calculatePrice(Context context, String itemParam, int count, long receiverId, long skuId) throws Exception {
        return new CouponResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderPriceCalculator." + UrlConfig.extension + "?" + itemParam
                + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The pay order for the order tid (or the orders tids) paid with payType. */
    public static PayOrder fetchPayOrder(Context context, long tid, String tids, int payType) throws Exception {
        return new PayOrder(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderPay." + UrlConfig.extension + "?TID=" + tid
                + "&TIDs=" + Uri.encode(tids == null ? "" : tids) + "&PayType=" + payType + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** Shows a progress dialog with title and message. */
    public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    /** Shows an alert with title, message and icon, closed by its OK button. */
    public static void showAlert(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.ok_really, null).show();
    }

    /** A page of the shop locations of an area (0: all) whose names hold keyword, nearest first. */
    public static ShopListResult searchShops(Context context, int areaId, String keyword, int page, int pageSize) throws Exception {
        return new ShopListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shoploc/wsloclist." + UrlConfig.extension
                + "?AreaID=" + areaId + "&Keyword=" + Uri.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The areas of the shop locations (CityItem), the first of them the one shown at first. */
    public static ArrayList getAreas(Context context) throws Exception {
        JSONArray array = HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shoploc/wsareas." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false).getJSONArray("areas");
        ArrayList areas = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            areas.add(new CityItem(array.getJSONObject(i)));
        }
        return areas;
    }

    /** A page of the user's recent conversations, pageSize a page. */
    public static RecentMessages getRecentMessages(Context context, int pageSize, int page) throws Exception {
        return new RecentMessages(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsMsgLastList." + UrlConfig.extension + "?PageSize=" + pageSize + "&CurrentPage=" + page + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** A page of the conversation with targetId, newest first; its messages to the user are read then. */
    public static MessageHistory getMessageHistory(Context context, String targetId, int pageSize, int page) throws Exception {
        return new MessageHistory(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsMsgList." + UrlConfig.extension + "?TargetID=" + Uri.encode(targetId) + "&PageSize=" + pageSize + "&CurrentPage=" + page + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** A page of the posts of the user's friends, newest first. */
    public static FriendDynamicPage getFriendDynamics(Context context, int page, int pageSize) throws Exception {
        return new FriendDynamicPage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsFriendDynamic." + UrlConfig.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /**
     * A page of a user's homepage, pageSize items: params name the user ("&hpUid=N"; none, the
     * logged-in user) and the tab ("&kid=2|3|4"; none, "All").
     */
    public static PageResponse fetchPage(Context context, String params, int page, int pageSize) throws Exception {
        return new PageResponse(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsUserHome." + UrlConfig.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + params + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** A user's profile: key is a login string (that user) or a profile's link url (a user id). */
    public static ProfileResponse fetchProfile(Context context, String key) throws Exception {
        return new ProfileResponse(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsUserProfile." + UrlConfig.extension + "?Key=" + Uri.encode(key) + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** The logged-in user's info and the entries of "my account". */
    public static UserInfoResult fetchUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsUserInfo." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
    }
}
