/*
 * Shows a paged list of posts in an XListView and loads further pages on background threads.
 * bindData fills the list with the first page and records page and pageCount. A pull starts
 * DynamicRefreshTask and the footer starts DynamicLoadMoreTask, each on a new thread, and these
 * tasks reach the shared list, the counters and the handler through the static accessors.
 * onLoadComplete lets the list load again once a load has been shown.
 */
package cn.zhui.client806759.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.component.XListView;
import unnamed.DynamicLoadMoreTask;
import unnamed.DynamicRefreshTask;
import unnamed.DynamicReloadTask;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicPage;

/**
 * The posts of the user's friends, 20 a page, newest first: pulled down it loads page 1 again,
 * its footer loads the next page.
 */
public class WeShopFriendDynamicView extends LinearLayout implements XListView.Listener {
    /**
     * Main-looper handler that the loading threads use to post work to the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final XListView listView;
    private BaseActivity activity;
    private FriendDynamicAdapter adapter;
    /**
     * One list shared with the adapter, so items appended here reach the screen through it.
     */
    private List dynamics = new ArrayList();
    private int page = 1;
    private int pageCount;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        listView = new XListView(context);
        listView.setListener(this);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Shows first, page 1 of the posts. */
    public void bindData(BaseActivity activity, FriendDynamicPage first) {
        this.activity = activity;
        page = first.pageInfo.page;
        pageCount = first.pageInfo.pageCount;
        // With page 1 of 1, the list is marked as being on its last page from the start.
        listView.isLastPage = page >= pageCount;
        // The first page is added after whatever the list already holds.
        appendDynamics(this, first.items);
        adapter = new FriendDynamicAdapter(this, activity, dynamics);
        listView.setAdapter(adapter);
        // Clears the list's loading state so that a new pull or footer load can start.
        listView.stopLoading();
    }

    public void onRefresh() {
        new Thread(new DynamicRefreshTask(this)).start();
    }

    public void onLoadMore() {
        // At the last page no request is made, and DynamicReloadTask runs on the main thread
        // instead.
        if (page >= pageCount) {
            handler.post(new DynamicReloadTask(this));
            return;
        }
        // The page is raised before the thread starts, so the task reads the page it must fetch:
        // after page 2 of 3, it loads page 3.
        page++;
        new Thread(new DynamicLoadMoreTask(this)).start();
    }

    /** A load has been shown: the list may load again. */
    public static void onLoadComplete(WeShopFriendDynamicView view) {
        view.listView.stopLoading();
    }

    public static void appendDynamics(WeShopFriendDynamicView view, List items) {
        view.dynamics.addAll(items);
    }

    public static BaseActivity getActivity(WeShopFriendDynamicView view) {
        return view.activity;
    }

    public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view) {
        return view.adapter;
    }

    public static List getDynamics(WeShopFriendDynamicView view) {
        return view.dynamics;
    }

    public static Handler getHandler(WeShopFriendDynamicView view) {
        return view.handler;
    }

    public static XListView getListView(WeShopFriendDynamicView view) {
        return view.listView;
    }

    public static int getPage(WeShopFriendDynamicView view) {
        return view.page;
    }

    public static void setPage(WeShopFriendDynamicView view, int page) {
        view.page = page;
    }

    public static int getPageCount(WeShopFriendDynamicView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopFriendDynamicView view, int pageCount) {
        view.pageCount = pageCount;
    }
}
