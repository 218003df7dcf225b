package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.HtmlModeActivity;
import cn.zhui.client806759.ImageViewerActivity;
import cn.zhui.client806759.MediaPlayerActivity;
import cn.zhui.client806759.LoginActivity;
import cn.zhui.client806759.ManageAccountActivity;
import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.PaylistActivity;
import cn.zhui.client806759.MyCouponActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.WeShopArgueActivity;
import cn.zhui.client806759.component.LayoutRelative;
import cn.zhui.client806759.view.ContentShowView;
import cn.zhui.client806759.view.CShakeView;
import cn.zhui.client806759.view.PersonDetailPageView;
import cn.zhui.client806759.view.WeiboDetailPageView;
import cn.zhui.client806759.view.CListView;
import cn.zhui.client806759.view.MListView;
import cn.zhui.client806759.view.CListFullView;
import cn.zhui.client806759.view.CListGridImgTxtView;
import cn.zhui.client806759.view.CListGridView;
import cn.zhui.client806759.view.CListGMapView;
import cn.zhui.client806759.view.CListMapView;
import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;
import cn.zhui.client806759.view.WeShopCommentListView;
import cn.zhui.client806759.view.WeShopEvaluationView;
import cn.zhui.client806759.view.WeShopFinishView;
import cn.zhui.client806759.view.WeShopLoginView;
import cn.zhui.client806759.view.WeShopMessageHistroyListView;
import cn.zhui.client806759.view.WeShopMessageLastListView;

/** Opens the screen of an action item, chosen by its actionType. */
public final class ActionLauncher {
    // The action types and their screens.
    /** Shop cart (its toolbar entry shows the cart count). */
    public static final int TYPE_CART = 200002;
    /** Article page (view.ContentShowView). */
    public static final int TYPE_ARTICLE = 300;
    /** A status page with its comments and reposts. */
    public static final int TYPE_STATUS = 330;
    /** A person's page. */
    public static final int TYPE_PERSON = 331;
    /** The shake screen. */
    public static final int TYPE_SHAKE = 332;
    /** Content list (CListView): rows that page in as the list is scrolled to its end. */
    public static final int TYPE_CONTENT_LIST = 400;
    /** List of rows with icon, title and summary (MListView), pulled to refresh, footer for more. */
    public static final int TYPE_ROW_LIST = 401;
    /** The images of a source in the image viewer (ImageViewerActivity). */
    public static final int TYPE_IMAGE_VIEWER = 900;
    /** The pictures of a source in the album (AlbumLoadTask, AlbumActivity). */
    public static final int TYPE_ALBUM = 901;
    /** Audio or video, its address in actionParam (MediaPlayerActivity). */
    public static final int TYPE_MEDIA = 902;
    /** A server-defined form or list page (ActionTask, ActionView). */
    public static final int TYPE_ACTION_PAGE = 3003;
    /** Image grid of a content list (CListGridView). */
    public static final int TYPE_GRID = 31;
    /** Grid of image-and-text cells of a content list (CListGridImgTxtView). */
    public static final int TYPE_GRID_IMAGE_TEXT = 32;
    /** Full-width list of a content list (CListFullView). */
    public static final int TYPE_FULL_LIST = 33;
    /** Module page (target: the page's id). */
    public static final int TYPE_MODULE_PAGE = 700;
    /** HTML mode: the app's page with its floating controls. */
    public static final int TYPE_HTML_MODE = 701;
    /** A list's places on a map (CListMapView): markers, title bubbles, the user's location. */
    public static final int TYPE_MAP_LIST = 1000;
    /** The Google map (CListGMapView) with the user's location. */
    public static final int TYPE_GOOGLE_MAP = 1001;
    /** Options list: settings, update check, logout (OptionListActivity). */
    public static final int TYPE_OPTIONS = 1101;
    /** Manage account (ManageAccountActivity): user name, password, switch account, user info. */
    public static final int TYPE_MANAGE_ACCOUNT = 1200;
    /** The login screen (LoginActivity). */
    public static final int TYPE_LOGIN = 1201;
    /** The user's receiver addresses (view.WeShopReceiverAddressMgtView). */
    public static final int TYPE_ADDRESSES = 210;
    /** The address form for a new address, opened from the address list. */
    public static final int TYPE_ADDRESS_ADD = 211;
    /** The address form for an address to change, opened from its detail. */
    public static final int TYPE_ADDRESS_MODIFY = 213;
    /** One receiver address, opened from the address list. */
    public static final int TYPE_ADDRESS_DETAIL = 200004;
    /** The city chooser, opened from the address form. */
    public static final int TYPE_SELECT_CITY = 200005;
    /** A shop's home (view.WeShopShopHomeView): its items, search, categories and tags. */
    public static final int TYPE_SHOP_HOME = 1300;
    /** An item of the shop (view.WeShopDetailPageView). */
    public static final int TYPE_ITEM_DETAIL = 1301;
    /** Order cart of the cart's checked lines (view.WeShopOrderCartView), opened by the cart's checkout. */
    public static final int TYPE_ORDER_CART = 200021;
    /** My orders, filtered by the actionParam "FilterType=N" (MyOrderLoadTask, WeShopMyOrderView). */
    public static final int TYPE_MY_ORDERS = 232;
    /** One order in detail, "OID=N" (OrderDetailLoadTask, WeShopOrderDetailPage). */
    public static final int TYPE_ORDER_DETAIL = 233;
    /** An order's logistics, "OID=N" (LogisticLoadTask, WeShopLogisticView). */
    public static final int TYPE_LOGISTICS = 234;
    /** An order operation done by the server, "Op=cancel|receive|refund&OID=N" (OrderOperateTask). */
    public static final int TYPE_ORDER_OPERATE = 235;
    /** The order submit screen for the item of actionParam (ItemId, SkuID, BuyCount) (OrderSubmitLoadTask). */
    public static final int TYPE_ORDER_SUBMIT = 230;
    /** Pays an order of actionParam (TID or toUID) on the pay screen (WeShopPayTask). */
    public static final int TYPE_ORDER_PAY = 1601;
    /** The ways to pay for what the item names (PaylistActivity). */
    public static final int TYPE_PAY_LIST = 1602;
    /** The user's coupons (MyCouponActivity). */
    public static final int TYPE_MY_COUPONS = 1800;
    /** The coupons usable for the list that actionParam names, in an MListView (CouponLoadTask). */
    public static final int TYPE_USE_COUPON = 1801;
    /** Evaluation of an order, or with directSubmit of an item (view.WeShopEvaluationView), for a result. */
    public static final int TYPE_EVALUATION = 1901;
    /** The comments of an item, its link (view.WeShopCommentListView). */
    public static final int TYPE_COMMENTS = 1902;
    /** Dispute of an order (WeShopArgueActivity), for a result. */
    public static final int TYPE_ARGUE = 1903;
    /** The end of a purchase (view.WeShopFinishView). */
    public static final int TYPE_BUY_OK = 200003;
    /** Nearby shops: their areas, then a page of shops (AroundAreaLoadTask, WeShopAroundView). */
    public static final int TYPE_AROUND = 280;
    /** A shop location's detail, its id in the item's id (AroundShopDetailTask, WeShopAroundDetailView). */
    public static final int TYPE_AROUND_DETAIL = 281;
    /** The user's recent conversations (view.WeShopMessageLastListView). */
    public static final int TYPE_MESSAGES = 200031;
    /** A conversation with the person of the item's id (view.WeShopMessageHistroyListView). */
    public static final int TYPE_CHAT = 200032;
    /** The posts of the user's friends (FriendDynamicLoadTask, view.WeShopFriendDynamicView). */
    public static final int TYPE_FRIEND_POSTS = 200033;
    /** A user's homepage, "&hpUid=N" in actionParam (HomepageLoadTask, WeShopPersonalCenterView). */
    public static final int TYPE_HOMEPAGE = 200009;
    /** A link to a source (sourceId): its page, shown as an article (ContentShowView). */
    public static final int TYPE_LINK = 10;
    /**
     * My account: user info, order badges and entries (UserInfoLoadTask, WeShopUserInfoView); from
     * the toolbar after the login check, with "1" or "0" as its param.
     */
    public static final int TYPE_USER_INFO = 260;
    /** Login by phone and a code that the server sends (WeShopLoginView). */
    public static final int TYPE_PHONE_LOGIN = 2301;

    public static void launch(Context context, ActionItem item, InnerItem innerItem) {
        launchWithParam(context, item, "", innerItem, null);
    }

    /**
     * Opens the item with param appended to its actionParam: as a screen of its own, or embedded
     * in container when one is given.
     */
    public static void launchWithParam(Context context, ActionItem item, String param, InnerItem innerItem, LayoutRelative container) {
        if (container == null) {
            // One launch at a time: a second tap while the first starts opens nothing.
            if (MyApplication.isLoading(MyApplication.instance)) {
                return;
            }
            MyApplication.setLoading(MyApplication.instance, true);
            new Handler(Looper.getMainLooper()).postDelayed(new AutoHideRunnable(MyApplication.instance), 500);
        }
        // mode 0 opens a screen of its own, -1 embeds the view into container.
        int mode = container == null ? 0 : -1;
        switch (item.actionType) {
            case TYPE_LINK:
            case TYPE_ARTICLE:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("ContentShow", true));
                } else {
                    ContentShowView view = new ContentShowView((BaseActivity) context);
                    container.addView(view);
                    view.bind(item);
                }
                break;
            case TYPE_STATUS:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("WeiboDetail", true));
                } else {
                    container.addView(new WeiboDetailPageView((BaseActivity) context, item));
                }
                break;
            case TYPE_PERSON:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("PersonDetail", true));
                } else {
                    container.addView(new PersonDetailPageView((BaseActivity) context, item));
                }
                break;
            case TYPE_SHAKE:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("Shake", true));
                } else {
                    container.addView(new CShakeView((BaseActivity) context));
                }
                break;
            case TYPE_CONTENT_LIST:
                if (mode == 0) {
                    startView(context, item, param, innerItem, "CListView");
                } else {
                    container.addView(new CListView((BaseActivity) context, item), -1, -1);
                }
                break;
            case TYPE_ROW_LIST:
                if (mode == 0) {
                    startView(context, item, param, innerItem, "MListView");
                } else {
                    MListView list = new MListView(context);
                    list.setData((BaseActivity) context, item, null);
                    container.addView(list, -1, -1);
                }
                break;
            case TYPE_IMAGE_VIEWER:
                context.startActivity(new Intent(context, ImageViewerActivity.class).putExtra("SourceID", item.sourceId));
                break;
            case TYPE_ALBUM:
                new AlbumLoadTask(context, item).execute();
                break;
            case TYPE_MEDIA:
                context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item));
                break;
            case TYPE_ACTION_PAGE:
                new ActionTask(context, item, param, 0, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_GRID:
                if (mode == 0) startView(context, item, param, innerItem, "CListGridView");
                else container.addView(new CListGridView((BaseActivity) context, item, param));
                break;
            case TYPE_GRID_IMAGE_TEXT:
                if (mode == 0) startView(context, item, param, innerItem, "CListGridImgTxtView");
                else container.addView(new CListGridImgTxtView((BaseActivity) context, item, param));
                break;
            case TYPE_FULL_LIST:
                if (mode == 0) startView(context, item, param, innerItem, "CListFullView");
                else container.addView(new CListFullView((BaseActivity) context, item, param));
                break;
            case TYPE_MODULE_PAGE:
                new OpenActionTask(context, item, param, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_HTML_MODE:
                context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", item));
                break;
            case TYPE_MAP_LIST:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("CListMapView", true));
                } else {
                    container.addView(new CListMapView((BaseActivity) context, item), -1, -1);
                }
                break;
            case TYPE_GOOGLE_MAP:
                context.startActivity(new Intent(context, CListGMapView.class).putExtra("ActionItem", item));
                break;
            case TYPE_OPTIONS:
                context.startActivity(new Intent(context, OptionListActivity.class));
                break;
            case TYPE_MANAGE_ACCOUNT:
                context.startActivity(new Intent(context, ManageAccountActivity.class).putExtra("ActionItem", item).putExtra("isExtends", true));
                break;
            case TYPE_LOGIN:
                context.startActivity(new Intent(context, LoginActivity.class).putExtra("ActionItem", item).putExtra("isExtends", true));
                break;
            case TYPE_ADDRESSES:
                if (mode == 0) {
                    startView(context, item, param, innerItem, "AddressMgt");
                } else {
                    container.addView(new WeShopReceiverAddressMgtView((BaseActivity) context, null), -1, -1);
                }
                break;
            case TYPE_SHOP_HOME:
                new ShopHomeLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_ITEM_DETAIL:
                new ItemDetailTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_CART:
                new CartLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_ORDER_CART:
                new OrderCartLoadTask(context, item, mode, innerItem, container).execute();
                break;
            case TYPE_MY_ORDERS:
                new MyOrderLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_ORDER_DETAIL:
                new OrderDetailLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_LOGISTICS:
                new LogisticLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_ORDER_OPERATE:
                new OrderOperateTask(context, item, null).execute();
                break;
            case TYPE_ORDER_SUBMIT:
                new OrderSubmitLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_ORDER_PAY:
                new WeShopPayTask(context, item).execute();
                break;
            case TYPE_PAY_LIST:
                context.startActivity(new Intent(context, PaylistActivity.class).putExtra("ActionItem", item));
                break;
            case TYPE_MY_COUPONS:
                context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
                break;
            case TYPE_USE_COUPON:
                new CouponLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_EVALUATION:
                if (mode == 0) {
                    ((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("Evaluation", true), 60234);
                } else {
                    container.addView(new WeShopEvaluationView((BaseActivity) context, item), -1, -1);
                }
                break;
            case TYPE_COMMENTS:
                if (mode == 0) {
                    startView(context, item, param, innerItem, "CommentList");
                } else {
                    container.addView(new WeShopCommentListView((BaseActivity) context, item), -1, -1);
                }
                break;
            case TYPE_ARGUE:
                ((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item), 60234);
                break;
            case TYPE_BUY_OK:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("buyok", true));
                } else {
                    container.addView(new WeShopFinishView((BaseActivity) context), -1, -1);
                }
                break;
            case TYPE_AROUND:
                new AroundAreaLoadTask(context, item, mode, innerItem, container).execute();
                break;
            case TYPE_AROUND_DETAIL:
                new AroundShopDetailTask(context, item, mode, item.id.equals("") ? 0 : Integer.parseInt(item.id), innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_MESSAGES:
                if (mode == 0) startView(context, item, param, innerItem, "MessageLastList");
                else container.addView(new WeShopMessageLastListView((BaseActivity) context), -1, -1);
                break;
            case TYPE_CHAT:
                if (mode == 0) startView(context, item, param, innerItem, "MessageHistory");
                else container.addView(new WeShopMessageHistroyListView((BaseActivity) context, item), -1, -1);
                break;
            case TYPE_FRIEND_POSTS:
                new FriendDynamicLoadTask(context, item, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_HOMEPAGE:
                // Opened from a hosted screen, the page starts for a result (mode 1), so that screen
                // knows when it is back.
                new HomepageLoadTask(context, item, mode == 0 && context instanceof BaseActivity ? 1 : mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_USER_INFO:
                new UserInfoLoadTask(context, item, param, mode, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
                break;
            case TYPE_PHONE_LOGIN:
                if (mode == 0) {
                    context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra("WeShopLogin", true));
                } else {
                    container.addView(new WeShopLoginView((BaseActivity) context));
                }
                break;
            default:
                showMessage((Activity) context, context.getString(R.string.not_supported), null);
        }
    }

    /** Starts BaseActivity with the item and the view's extra, which holds param. */
    private static void startView(Context context, ActionItem item, String param, InnerItem innerItem, String view) {
        context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem).putExtra(view, param));
    }

    /**
     * Opens the item as launch does; an order operation reports its result to listener (the
     * launching view's) instead of to the activity.
     */
    public static void launchAction(Context context, ActionItem item, ActivityResultListener listener, InnerItem innerItem, LayoutRelative container) {
        if (item.actionType == TYPE_ORDER_OPERATE) {
            new OrderOperateTask(context, item, listener).execute();
        } else {
            launchWithParam(context, item, "", innerItem, container);
        }
    }

    /** Shows the item inside another screen's content area. */
    public static void embed(BaseActivity activity, ActionItem item, LayoutRelative container) {
        launchWithParam(activity, item, "", null, container);
    }

    /** Shows a message of the server or of the app. */
    public static void showMessage(final Activity activity, final String message, Object status) {
        // A load task's background thread has its toast shown on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    showMessage(activity, message, null);
                }
            });
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
