/*
 * Pages through a server list, 20 rows per request. One fetchTask runnable runs fetch on a
 * background thread. fetch sets loading, calls ApiClient.loadList with the item's actionParam and
 * the current page, and posts either the result or the error to the main looper. There, show turns
 * each item into an icon, title and summary map for the adapter. The scroll side is a PagingState
 * wrapping a ListLoadMoreListener; the static accessors expose page, pageCount, loading,
 * refreshing, the footer and fetchTask for it.
 */
package cn.zhui.client806759.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CouponListResult;
import unnamed.DensityUtil;
import unnamed.ListHomeClickListener;
import unnamed.ListLoadMoreListener;
import unnamed.PagingState;
import unnamed.PersonalCenterItem;
import unnamed.SimpleListAdapter;

/**
 * A content list: the rows of the list that the action item's actionParam names, 20 a page; the
 * next page is fetched once the list is scrolled to its end, with a footer showing meanwhile. A
 * home button leads back to the home screen, and a tap on a row opens its action.
 */
public class CListView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final ActionItem item;
    private final ListView listView;
    private final View footer;
    /**
     * Parallel to rows: index n in both lists is the same server item, so a clicked position maps
     * to its action here.
     */
    private final List<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();
    /**
     * The adapter's data; each map holds the keys icon, title and summary bound to the row's
     * views.
     */
    private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    private final SimpleListAdapter adapter;
    /**
     * A single instance reused for every page, which getFetchTask hands out for restarting the
     * fetch.
     */
    private final Runnable fetchTask = new Runnable() {
        public void run() {
            fetch();
        }
    };
    /**
     * Not used within this class; it is read and written through the static accessors.
     */
    private int lastPosition;
    private int page = 1;
    /**
     * 0 until a response carries paging data.
     */
    private int pageCount;
    private boolean loading;
    /**
     * Starts true so the first page replaces the empty list; show never resets it, so later pages
     * replace the rows too unless setRefreshing changes it.
     */
    private boolean refreshing = true;

    public CListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.lists_content, this);
        findViewById(R.id.lists_home).setOnClickListener(new ListHomeClickListener(this));
        footer = findViewById(R.id.lists_footer);
        listView = (ListView) findViewById(R.id.lists_list);
        // The keys and the view ids pair up by position: icon goes to listitem_icon, title to
        // listitem_title and summary to listitem_extratext.
        adapter = new SimpleListAdapter(activity, rows, R.layout.lists_item, new String[] { "icon", "title", "summary" },
                new int[] { R.id.listitem_icon, R.id.listitem_title, R.id.listitem_extratext });
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new PagingState(new ListLoadMoreListener(this)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items, which stays parallel to the adapter's rows.
                ActionLauncher.launch(CListView.this.activity, items.get(position).action, null);
            }
        });
        // The footer shows during the first fetch; both show and the error path hide it.
        footer.setVisibility(VISIBLE);
        new Thread(fetchTask).start();
    }

    /** Fetches the current page on this thread and shows it on the main thread. */
    private void fetch() {
        // Set on the worker thread; it is cleared on the main thread after the result or the error
        // has been handled.
        loading = true;
        try {
            // A blocking request on the calling thread, for the current page; the following page
            // needs nextPage before fetchTask is run again.
            final CouponListResult result = ApiClient.loadList(activity, item.actionParam, page, 20);
            handler.post(new Runnable() {
                public void run() {
                    show(result);
                }
            });
        } catch (final Exception e) {
            // Any exception posts a message with its text and leaves the rows as they were.
            handler.post(new Runnable() {
                public void run() {
                    footer.setVisibility(GONE);
                    loading = false;
                    ActionLauncher.showMessage(activity, e.getMessage(), null);
                }
            });
        }
    }

    private void show(CouponListResult result) {
        footer.setVisibility(GONE);
        // A failed status shows its message and leaves rows and paging unchanged.
        if (!result.status.success) {
            ActionLauncher.showMessage(activity, result.status.message, result.status);
        } else {
            // With refreshing set the new rows replace the old; otherwise the page is appended.
            if (refreshing) {
                items.clear();
                rows.clear();
            }
            // The same size is passed for width and height, so icons are requested square.
            int size = DensityUtil.dpToPx(activity, 95.0f);
            for (PersonalCenterItem row : result.items) {
                Map<String, Object> map = new HashMap<String, Object>();
                // The icon is an empty string when there is no image or the first image is empty.
                map.put("icon", row.images.isEmpty() || row.images.get(0).equals("") ? "" : ApiClient.buildImageUrl(activity, row.images.get(0), size, size));
                // Html.fromHtml parses the markup, and toString keeps only its text, so tags and
                // entities in a title show as plain text.
                map.put("title", Html.fromHtml(row.title).toString());
                map.put("summary", row.summary == null ? "" : row.summary.getText());
                items.add(row);
                rows.add(map);
            }
            // Paging is taken from the server when present; without it, page and pageCount keep
            // their values.
            if (result.paging != null) {
                page = result.paging.page;
                pageCount = result.paging.pageCount;
            }
            adapter.notifyDataSetChanged();
        }
        // Cleared whether or not the status succeeded.
        loading = false;
    }

    /** The first visible row when the end was last reached. */
    public static int getLastPosition(CListView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListView view, int position) {
        view.lastPosition = position;
    }

    public static int getPage(CListView view) {
        return view.page;
    }

    public static int getPageCount(CListView view) {
        return view.pageCount;
    }

    public static boolean isLoading(CListView view) {
        return view.loading;
    }

    /** With refreshing set, the next page shown replaces the rows instead of following them. */
    public static void setRefreshing(CListView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    /** Moves on to the next page. */
    public static void nextPage(CListView view) {
        // Only increments; fetching the new page is a separate step through getFetchTask.
        view.page++;
    }

    public static View getFooterView(CListView view) {
        return view.footer;
    }

    public static Runnable getFetchTask(CListView view) {
        return view.fetchTask;
    }

    public static Context getActivity(CListView view) {
        return view.activity;
    }
}
