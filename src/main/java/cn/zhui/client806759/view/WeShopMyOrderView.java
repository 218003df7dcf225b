/*
 * Shows the signed-in user's orders as a paged list: the constructor inflates the layout, makes
 * the hint text the list's empty view and puts a PagingState, wrapping an OrderScrollListener, on
 * the list's scroll events. setData stores the activity, sets the hint, registers the view's
 * result listener and hands the first result to MyOrderViewUpdater. Helper classes reach the
 * view's state through the static accessors: the orders of every page fetched, the current page,
 * the loading flag, the last result and the adapter. A page fetched on another thread comes back
 * through onOrderListLoaded, which posts an OrderListUpdateRunnable to the main-thread handler.
 */
package cn.zhui.client806759.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.HomeClickListener;
import unnamed.MyOrderResult;
import unnamed.MyOrderViewUpdater;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderListUpdateRunnable;
import unnamed.OrderLoadRunnable;
import unnamed.OrderResultListener;
import unnamed.OrderScrollListener;
import unnamed.PagingState;

/**
 * My orders: the user's orders of one filter, 20 a page, the next page fetched once the list is
 * scrolled to its end (a footer shows meanwhile); a hint when there are none, a home button. A
 * screen that comes back with 60235 (pay, dispute, evaluation) has the list reloaded.
 */
public class WeShopMyOrderView extends LinearLayout {
    /**
     * Bound to the main looper, so a runnable posted from a loading thread runs on the UI thread,
     * the only thread that may touch these views.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final View loadingFooter;
    private final TextView hintView;
    /**
     * Final, and the same instance is handed out by getOrders, so helpers add pages to it rather
     * than replacing it.
     */
    private final ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
    private final OrderLoadRunnable loadRunnable = new OrderLoadRunnable(this);
    private final PagingState pagingState = new PagingState(new OrderScrollListener(this));
    private final OrderResultListener resultListener = new OrderResultListener(this);
    private BaseActivity activity;
    private MyOrderResult orderListResult;
    private OrderListAdapter orderAdapter;
    /**
     * Pages are counted from 1; helpers move this forward with increasePage or reset it with
     * setPage.
     */
    private int page = 1;
    private int lastFirstVisible;
    /**
     * The flag that helpers set through setLoading and read through isLoading around a fetch.
     */
    private boolean loading;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.orders_list, this);
        listView = (ListView) findViewById(R.id.orders_list);
        loadingFooter = findViewById(R.id.orders_footer);
        hintView = (TextView) findViewById(R.id.orders_hint);
        findViewById(R.id.orders_home).setOnClickListener(new HomeClickListener(this));
        // ListView shows hintView in place of the rows while its adapter is absent or empty, so
        // the hint needs no code of its own.
        listView.setEmptyView(hintView);
        listView.setOnScrollListener(pagingState);
    }

    /** Shows the first page, fetched by the load task; hint is what shows when there are none. */
    public void setData(BaseActivity activity, MyOrderResult result, String hint, String actionParam) {
        this.activity = activity;
        hintView.setText(hint);
        // The field instance is registered, so getActionHandler hands out the very listener the
        // activity reports to.
        activity.addActivityResultListener(resultListener);
        new MyOrderViewUpdater(this).updateOrders(result);
    }

    public void showOrders(MyOrderResult result) {
        orderListResult = result;
        // Runs the update on the calling thread, unlike onOrderListLoaded, which posts it, so this
        // must be called on the main thread.
        new OrderListUpdateRunnable(this).run();
    }

    public static BaseActivity getActivity(WeShopMyOrderView view) {
        return view.activity;
    }

    /** What an order operation launched from the list reports to: the list reloads. */
    public static ActivityResultListener getActionHandler(WeShopMyOrderView view) {
        return view.resultListener;
    }

    public static ListView getListView(WeShopMyOrderView view) {
        return view.listView;
    }

    public static View getLoadingFooter(WeShopMyOrderView view) {
        return view.loadingFooter;
    }

    public static Runnable getLoadRunnable(WeShopMyOrderView view) {
        return view.loadRunnable;
    }

    public static OrderListAdapter getOrderAdapter(WeShopMyOrderView view) {
        return view.orderAdapter;
    }

    public static void setOrderAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
        view.orderAdapter = adapter;
    }

    /** The orders shown, of all pages fetched. */
    public static ArrayList<OrderInfo> getOrders(WeShopMyOrderView view) {
        return view.orders;
    }

    /** The page fetched last. */
    public static MyOrderResult getOrderListResult(WeShopMyOrderView view) {
        return view.orderListResult;
    }

    public static void setOrderListResult(WeShopMyOrderView view, MyOrderResult result) {
        view.orderListResult = result;
    }

    public static int getPage(WeShopMyOrderView view) {
        return view.page;
    }

    public static void setPage(WeShopMyOrderView view, int page) {
        view.page = page;
    }

    public static void increasePage(WeShopMyOrderView view) {
        view.page++;
    }

    public static int getPageCount(WeShopMyOrderView view) {
        // Reads the last result, so this throws NullPointerException if no page has been stored
        // yet.
        return view.orderListResult.pageCount;
    }

    public static PagingState getPagingState(WeShopMyOrderView view) {
        return view.pagingState;
    }

    public static Handler getUiHandler(WeShopMyOrderView view) {
        return view.uiHandler;
    }

    public static boolean isLoading(WeShopMyOrderView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMyOrderView view, boolean loading) {
        view.loading = loading;
    }

    public static int getLastFirstVisible(WeShopMyOrderView view) {
        return view.lastFirstVisible;
    }

    public static void setLastFirstVisible(WeShopMyOrderView view, int position) {
        view.lastFirstVisible = position;
    }

    /** A page has come (on the loading thread): it is shown on the main thread. */
    public static void onOrderListLoaded(WeShopMyOrderView view) {
        view.uiHandler.post(new OrderListUpdateRunnable(view));
    }

    public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
        // The footer is hidden first, so a failed fetch does not leave the loading row showing
        // under the message.
        view.loadingFooter.setVisibility(GONE);
        ActionLauncher.showMessage(activity, message, null);
    }
}
