package cn.zhui.client806759.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.component.XListView;
import unnamed.ActionItem;
import unnamed.CouponListResult;
import unnamed.ListDataUpdater;
import unnamed.ListItemAdapter;
import unnamed.ListLoadMoreTask;
import unnamed.ListLoadTask;
import unnamed.ListRefreshTask;
import unnamed.PagingState;

/**
 * A list of rows with an icon, an HTML title and a summary, 20 a page, from the list that the
 * action item's actionParam names: pulled down it loads page 1 again, its footer loads the next
 * page.
 */
public class MListView extends LinearLayout implements XListView.Listener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final XListView listView;
    private final PagingState model = new PagingState(null);
    private BaseActivity activity;
    private ActionItem config;
    private int page = 1;
    private int shownPage = 1;
    private int pageCount;
    private CouponListResult result;
    private List items = new ArrayList();
    private ListItemAdapter adapter;

    public MListView(Context context) {
        super(context);
        listView = new XListView(context);
        listView.setOnScrollListener(model);
        listView.setListener(this);
        addView(listView, -1, -1);
    }

    /** Shows first as page 1 of item's list; without it, loads page 1. */
    public void setData(BaseActivity activity, ActionItem item, CouponListResult first) {
        this.activity = activity;
        config = item;
        if (first == null) {
            listView.startRefresh();
            return;
        }
        result = first;
        if (first.paging != null) {
            page = first.paging.page;
            shownPage = page;
            pageCount = first.paging.pageCount;
            listView.isLastPage = page == pageCount;
        }
        new ListDataUpdater(this).run();
        listView.stopLoading();
    }

    public void onRefresh() {
        page = 1;
        handler.post(new ListRefreshTask(this));
    }

    public void onLoadMore() {
        page++;
        handler.post(new ListLoadMoreTask(this));
    }

    /**
     * Loads the current page on a thread; the footer follows once the list has it. A load that
     * brings no rows leaves the list at the page it shows.
     */
    public static void refreshData(final MListView view) {
        new Thread(new Runnable() {
            public void run() {
                new ListLoadTask(view).run();
                view.handler.post(new Runnable() {
                    public void run() {
                        view.page = view.shownPage;
                        view.listView.stopLoading();
                    }
                });
            }
        }).start();
    }

    /** Shows the last result, on the main thread. */
    public static void updateView(MListView view) {
        view.shownPage = view.page;
        view.handler.post(new ListDataUpdater(view));
    }

    public static BaseActivity getContext(MListView view) {
        return view.activity;
    }

    public static Handler getHandler(MListView view) {
        return view.handler;
    }

    public static ActionItem getConfig(MListView view) {
        return view.config;
    }

    public static XListView getListView(MListView view) {
        return view.listView;
    }

    public static PagingState getModel(MListView view) {
        return view.model;
    }

    public static int getPage(MListView view) {
        return view.page;
    }

    public static void setPage(MListView view, int page) {
        view.page = page;
    }

    public static int getTotalPages(MListView view) {
        return view.pageCount;
    }

    public static void setPageCount(MListView view, int pageCount) {
        view.pageCount = pageCount;
    }

    public static CouponListResult getResult(MListView view) {
        return view.result;
    }

    public static void setResult(MListView view, CouponListResult result) {
        view.result = result;
    }

    public static List getItemList(MListView view) {
        return view.items;
    }

    public static void setItems(MListView view, List items) {
        view.items = items;
    }

    public static ListItemAdapter getAdapter(MListView view) {
        return view.adapter;
    }

    public static void setAdapter(MListView view, ListItemAdapter adapter) {
        view.adapter = adapter;
    }
}
