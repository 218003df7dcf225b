/*
 * Loads a status page in two stages. setLauncher starts htmlLoader on a thread, and when the HTML
 * arrives, showPage shows it in the WebView, resets both reply lists and starts listLoader for the
 * first comments. Comments and reposts each have their own adapter and page counter, and one list
 * view switches between them; a "more" row loads the next page of whichever list is shown. loader
 * records which of the two loads ran last, and the volatile fields carry results between threads.
 * Failed loads end in showFailure's dialog of the server's actions plus Retry.
 */
package cn.zhui.client806759.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.HtmlLoadRunnable;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.MoreItem;
import unnamed.PageCallbackImpl;
import unnamed.RefreshCallbackImpl;
import unnamed.StatusPage;
import unnamed.StatusReplies;
import unnamed.StatusReplyAdapter;
import unnamed.UrlConfig;
import unnamed.WeiboActionDialogListener;
import unnamed.WeiboDetailLoader;

/**
 * A status page: the status as the server renders it, then its comments and reposts, a page at a
 * time, under two tabs. The host gets the page's title and a reload.
 */
public class WeiboDetailPageView extends LinearLayout {
    private BaseActivity launcher;
    private final ActionItem actionItem;
    /**
     * Bound to the main looper; showPage posts its UI work here, so loader threads can call it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog progressDialog;
    /**
     * Field initializers run before the constructor body, so both loaders exist by the time
     * setLauncher starts one.
     */
    private final HtmlLoadRunnable htmlLoader = new HtmlLoadRunnable(this);
    private final WeiboDetailLoader listLoader = new WeiboDetailLoader(this);
    /**
     * Starts as the HTML load; it is switched to listLoader when a list page is requested, and
     * back by setLauncher.
     */
    private Runnable loader = htmlLoader;
    /**
     * Marked volatile so that a write on one thread is seen by the others.
     */
    private volatile boolean loading;
    private volatile StatusPage result;
    private volatile StatusReplies detail;
    /**
     * 1 shows comments, 2 reposts.
     */
    private int listType = 1;
    private int commentPage;
    private int repostPage;
    private final StatusReplyAdapter commentAdapter;
    private final StatusReplyAdapter repostAdapter;
    private final ListView listView;
    private final WebView webView;

    public WeiboDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        launcher = activity;
        actionItem = item;
        LayoutInflater.from(activity).inflate(R.layout.status_page, this);
        webView = (WebView) findViewById(R.id.statusWeb);
        listView = (ListView) findViewById(R.id.statusList);
        commentAdapter = new StatusReplyAdapter(activity);
        repostAdapter = new StatusReplyAdapter(activity);
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the "more" row reacts: it fetches the next page of the list shown now.
                if (parent.getItemAtPosition(position) instanceof MoreItem) {
                    loadList(listType);
                }
            }
        });
        findViewById(R.id.statusComments).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                switchList(1);
            }
        });
        findViewById(R.id.statusReposts).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                switchList(2);
            }
        });
        // The host's reload goes to RefreshCallbackImpl for this view.
        activity.reloadCallback = new RefreshCallbackImpl(this);
        // Must be created before setLauncher, which shows it.
        progressDialog = LoadingDialog.create(activity);
        // Starts the first HTML load.
        setLauncher(this, activity);
    }

    /** Shows the comments (1) or reposts (2); a list not loaded yet loads its first page. */
    private void switchList(int type) {
        listType = type;
        StatusReplyAdapter adapter = type == 1 ? commentAdapter : repostAdapter;
        listView.setAdapter(adapter);
        setListViewHeightBasedOnChildren(listView);
        // A list holding only its "more" row has no page yet, so its first page loads; a list
        // already loaded is just shown.
        if (adapter.getCount() == 1 && adapter.items.get(0) instanceof MoreItem) {
            loadList(type);
        }
    }

    private void loadList(int type) {
        listType = type;
        loader = listLoader;
        progressDialog.show();
        // Each call starts a new thread running the same listLoader instance.
        new Thread(listLoader).start();
    }

    /** Empties both lists down to their "more" row, at page 1. */
    private void resetLists() {
        for (StatusReplyAdapter adapter : new StatusReplyAdapter[] { commentAdapter, repostAdapter }) {
            adapter.items.clear();
            // The "more" row stays, so a tab switch or a tap on it loads page 1.
            adapter.items.add(new MoreItem(launcher.getString(R.string.status_more)));
            adapter.notifyDataSetChanged();
        }
        commentPage = 1;
        repostPage = 1;
    }

    /** The failed status page: the server's actions, then Retry unless it says no. */
    public void showResult(BaseActivity launcher, LoadResult failed) {
        loading = false;
        progressDialog.dismiss();
        showFailure(launcher, failed);
    }

    /** The server's actions for a failed load, then Retry unless it says no. */
    public void showFailure(Activity activity, LoadResult failed) {
        // One slot per server action plus one for Retry; 2 actions without noRetry give 3 items,
        // the last being Retry.
        CharSequence[] items = new CharSequence[failed.actions.size() + (failed.noRetry ? 0 : 1)];
        for (int i = 0; i < failed.actions.size(); i++) {
            items[i] = failed.actions.get(i).title;
        }
        if (!failed.noRetry) {
            items[items.length - 1] = activity.getString(R.string.retry);
        }
        // The listener receives the failure, the activity and the same items that are shown.
        new AlertDialog.Builder(activity).setTitle(failed.message)
                .setItems(items, new WeiboActionDialogListener(this, failed, activity, items)).show();
    }

    /** Gives the list the height of all its rows, so that the page scrolls as a whole. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // A spec of 0 is unspecified, so each row takes the height it asks for.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
        // 304, and an empty list gets 0.
        params.height = height + list.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        list.setLayoutParams(params);
    }

    /** Shows the status's HTML (from any thread), tells the host, and loads the first comments. */
    public static void showPage(final WeiboDetailPageView view, BaseActivity launcher, final String content) {
        view.handler.post(new Runnable() {
            public void run() {
                // The HTML is loaded with the base URL from UrlConfig, so relative links in it
                // resolve against that URL.
                view.webView.loadDataWithBaseURL(UrlConfig.getBaseUrl(view.launcher, ""), content, "text/html", "utf-8", null);
                new PageCallbackImpl(view).onComplete();
                // Both lists go back to page 1 before the first comments load, so replies from an
                // earlier load are dropped.
                view.resetLists();
                view.listView.setAdapter(view.commentAdapter);
                view.listType = 1;
                view.loader = view.listLoader;
                new Thread(view.listLoader).start();
            }
        });
    }

    /** Takes launcher as the page's host and loads the page again. */
    public static void setLauncher(WeiboDetailPageView view, BaseActivity launcher) {
        view.launcher = launcher;
        view.loader = view.htmlLoader;
        // Each call loads the HTML again, with the dialog shown.
        view.progressDialog.show();
        new Thread(view.htmlLoader).start();
    }

    public static BaseActivity getLauncher(WeiboDetailPageView view) {
        return view.launcher;
    }

    public static BaseActivity getActivity(WeiboDetailPageView view) {
        return view.launcher;
    }

    public static ActionItem getActionItem(WeiboDetailPageView view) {
        return view.actionItem;
    }

    public static Handler getHandler(WeiboDetailPageView view) {
        return view.handler;
    }

    public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
        return view.progressDialog;
    }

    /** The load that runs now or ran last: the page's or a list page's. */
    public static Runnable getLoader(WeiboDetailPageView view) {
        return view.loader;
    }

    public static boolean isLoading(WeiboDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(WeiboDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    public static void setHtml(WeiboDetailPageView view, StatusPage result) {
        view.result = result;
    }

    public static StatusPage getResult(WeiboDetailPageView view) {
        return view.result;
    }

    public static int getListType(WeiboDetailPageView view) {
        return view.listType;
    }

    /**
     * The status id is the action item's target.
     */
    public static String getStatusId(WeiboDetailPageView view) {
        return view.actionItem.target;
    }

    public static int getCommentPage(WeiboDetailPageView view) {
        return view.commentPage;
    }

    public static void setCommentPage(WeiboDetailPageView view, int page) {
        view.commentPage = page;
    }

    public static int getRepostPage(WeiboDetailPageView view) {
        return view.repostPage;
    }

    public static void setRepostPage(WeiboDetailPageView view, int page) {
        view.repostPage = page;
    }

    public static StatusReplies getDetail(WeiboDetailPageView view) {
        return view.detail;
    }

    public static void setDetail(WeiboDetailPageView view, StatusReplies detail) {
        view.detail = detail;
    }

    public static StatusReplyAdapter getCommentAdapter(WeiboDetailPageView view) {
        return view.commentAdapter;
    }

    public static StatusReplyAdapter getRepostAdapter(WeiboDetailPageView view) {
        return view.repostAdapter;
    }

    public static ListView getListView(WeiboDetailPageView view) {
        return view.listView;
    }
}
