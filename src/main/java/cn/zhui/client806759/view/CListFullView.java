/*
 * Lays out a list that fills the height over a loading footer, and loads a content list page by
 * page on a background thread. The constructor registers refresh and reload handlers on the
 * activity and starts the shared fetch runnable. Results come back to the UI thread through
 * postFetched, which posts a load runnable on the main-looper handler. Page number, page count,
 * last position and the loading and refreshing flags live here. The helper runnables and
 * listeners, each handed this view, read and write them through the static accessors.
 */
package cn.zhui.client806759.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.CardItem;
import unnamed.FullViewFetchRunnable;
import unnamed.FullViewLoadRunnable;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.LoadResult;
import unnamed.RefreshListener;
import unnamed.RetryListener;
import unnamed.ScrollListener;
import unnamed.ScrollLoadListener;

/**
 * A full-width list of a content list: rows of its items, or post cards when it has none; a
 * footer shows while the next page loads at the bottom.
 */
public class CListFullView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem target;
    private final String params;
    private final ListView listView;
    private final TextView footerView;
    /**
     * Bound to the main looper, so anything posted through postFetched runs on the UI thread,
     * whichever thread calls it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, started on a fresh Thread by the constructor and by retry.
     */
    private final FullViewFetchRunnable fetchTask = new FullViewFetchRunnable(this);
    private final ArrayList<ListItem> items = new ArrayList<ListItem>();
    private final ArrayList<CardItem> cards = new ArrayList<CardItem>();
    private ListResult result;
    /**
     * Pages count from 1; retry puts it back to 1, and nextPage only increments it.
     */
    private int page = 1;
    private int pageCount = 1;
    /**
     * -1 means no position has been recorded; retry resets it to that.
     */
    private int lastPosition = -1;
    private boolean loading;
    private boolean refreshing;
    private boolean reloading;

    public CListFullView(BaseActivity activity, ActionItem target, String params) {
        super(activity);
        this.activity = activity;
        this.target = target;
        this.params = params;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView = new ListView(activity);
        // Only onScroll is forwarded, with the first visible position, the visible count and the
        // total count; scroll state changes do nothing.
        final ScrollListener scrollListener = new ScrollLoadListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(first, visible, total);
            }

            public void onScrollStateChanged(AbsListView view, int state) {
            }
        });
        // Height 0 with weight 1 gives the list all the height the footer doesn't take, keeping
        // the footer at the bottom.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(activity);
        footerView.setText(R.string.loading);
        addView(footerView);
        // Plain assignment, so the activity's callbacks belong to the last view that set them.
        activity.refreshCallback = new RefreshListener(this);
        activity.reloadCallback = new RetryListener(this);
        // The first page loads as soon as the view is built, off the UI thread.
        new Thread(fetchTask).start();
    }

    /** A failed status: nothing more loads until the list is loaded again. */
    public void onLoadFailed(LoadResult failed) {
        // Hiding the footer and clearing loading is all it does; page and the rows already shown
        // are kept.
        footerView.setVisibility(GONE);
        loading = false;
    }

    /** Loads the list again from page 1; what it shows is replaced. */
    public static void retry(CListFullView view) {
        view.page = 1;
        view.lastPosition = -1;
        // Set before the thread starts, so the fetch already sees the refresh when it runs.
        view.refreshing = true;
        view.footerView.setVisibility(VISIBLE);
        new Thread(view.fetchTask).start();
    }

    /** The page is in: the footer goes and the paging follows the result. */
    public static void finishLoading(CListFullView view) {
        view.footerView.setVisibility(GONE);
        // With no result yet, pageCount keeps its old value; a result with pageCount 5 makes it 5.
        if (view.result != null) {
            view.pageCount = view.result.pageCount;
        }
    }

    public static void postFetched(CListFullView view) {
        view.uiHandler.post(new FullViewLoadRunnable(view));
    }

    public static BaseActivity getActivity(CListFullView view) {
        return view.activity;
    }

    public static ArrayList<CardItem> getCards(CListFullView view) {
        return view.cards;
    }

    public static ArrayList<ListItem> getItems(CListFullView view) {
        return view.items;
    }

    public static Runnable getFetchTask(CListFullView view) {
        return view.fetchTask;
    }

    public static View getFooterView(CListFullView view) {
        return view.footerView;
    }

    public static int getLastPosition(CListFullView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListFullView view, int position) {
        view.lastPosition = position;
    }

    public static ListView getListView(CListFullView view) {
        return view.listView;
    }

    /** The list's own item: a post card opens it again with the card's parameter. */
    public static ActionItem getModule(CListFullView view) {
        return view.target;
    }

    public static int getPage(CListFullView view) {
        return view.page;
    }

    public static void nextPage(CListFullView view) {
        // No check against pageCount here.
        view.page++;
    }

    public static int getPageCount(CListFullView view) {
        return view.pageCount;
    }

    public static String getParams(CListFullView view) {
        return view.params;
    }

    public static ListResult getResult(CListFullView view) {
        return view.result;
    }

    public static void setResult(CListFullView view, ListResult result) {
        view.result = result;
    }

    /**
     * Returns the same target as getModule.
     */
    public static ActionItem getTarget(CListFullView view) {
        return view.target;
    }

    public static Handler getUiHandler(CListFullView view) {
        return view.uiHandler;
    }

    public static boolean isLoading(CListFullView view) {
        return view.loading;
    }

    public static void setLoading(CListFullView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isRefreshing(CListFullView view) {
        return view.refreshing;
    }

    public static void setRefreshing(CListFullView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static void setReloading(CListFullView view, boolean reloading) {
        view.reloading = reloading;
    }
}
