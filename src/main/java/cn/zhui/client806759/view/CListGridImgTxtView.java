/*
 * Fills the screen with a three-column grid and loads a content list into it page by page.
 * fetchTask calls ApiClient.loadList on a worker thread with the current page and params, then
 * posts showPage or showError to the main-looper handler. showPage merges the items and hands over
 * to the refresh listener. The grid's adapter holds its own copy of the items, changed only by
 * GridAdapter.update, so filling items alone doesn't change the cells. A loading dialog is shown
 * for the first load and for each retry, and either outcome dismisses it.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.MyGridImageTextItem;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.GridRefreshListener;
import unnamed.GridRetryListener;
import unnamed.GridScrollListener;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.LoadingDialog;
import unnamed.PageCallback;

/**
 * A grid of a content list's items, each cell an image above its title; the next page loads when
 * the grid is scrolled to its bottom.
 */
public class CListGridImgTxtView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem target;
    private final String params;
    private final GridAdapter adapter = new GridAdapter();
    private final LoadingDialog dialog;
    /**
     * Main-looper handler: every result or error of a fetch is posted here, so the views change on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<ListItem> items = new ArrayList<ListItem>();
    /**
     * Also installed as the activity's refresh and reload callbacks, so showPage and the error
     * dialog's Retry go through the same objects the activity uses.
     */
    private final PageCallback refreshListener = new GridRefreshListener(this);
    private final ActionCallback retryListener = new GridRetryListener(this);
    private int page = 1;
    private int pageCount = 1;
    private int lastPosition = -1;
    private boolean loading;
    private boolean refreshing;

    /** Fetches the page on its own thread; the UI thread shows it. */
    private final Runnable fetchTask = new Runnable() {
        public void run() {
            // Set on the worker thread when the fetch begins; showPage or showError clears it on
            // the UI thread.
            loading = true;
            try {
                // page and params are read when the thread runs, so the page chosen by nextPage
                // before the thread starts is the one loaded.
                final ListResult result = ApiClient.loadList(activity, target, "", page, 0, params);
                handler.post(new Runnable() {
                    public void run() {
                        showPage(result);
                    }
                });
            } catch (final Exception e) {
                handler.post(new Runnable() {
                    public void run() {
                        showError(e);
                    }
                });
            }
        }
    };

    public CListGridImgTxtView(BaseActivity activity, ActionItem target, String params) {
        super(activity);
        this.activity = activity;
        this.target = target;
        this.params = params;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnScrollListener(new GridScrollListener(this));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.refreshCallback = refreshListener;
        activity.reloadCallback = retryListener;
        dialog = LoadingDialog.create(activity);
        dialog.show();
        new Thread(fetchTask).start();
    }

    void showPage(ListResult result) {
        dialog.dismiss();
        loading = false;
        // A failed result shows its message and leaves items and pageCount as they were.
        if (!result.result.success) {
            ActionLauncher.showMessage(activity, result.result.message, null);
            return;
        }
        // refreshing turns an append into a replace: holding 20 items, a 12-item page leaves 12
        // when refreshing and 32 otherwise; showPage doesn't clear the flag.
        if (refreshing) {
            items.clear();
        }
        items.addAll(result.items);
        pageCount = result.pageCount;
        // Runs only for a successful page, after items and pageCount are up to date.
        refreshListener.onComplete();
    }

    void showError(Exception e) {
        dialog.dismiss();
        loading = false;
        // Retry hands over to the retry listener; Close finishes the whole activity.
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(e.getMessage())
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        retryListener.onAction();
                    }
                })
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        activity.finish();
                    }
                }).show();
    }

    /** Loads the grid again from page 1. */
    public static void retry(CListGridImgTxtView view) {
        view.page = 1;
        view.lastPosition = -1;
        // Set before the thread starts, so the coming page replaces the items instead of adding to
        // them.
        view.refreshing = true;
        view.dialog.show();
        new Thread(view.fetchTask).start();
    }

    public static Runnable getFetchTask(CListGridImgTxtView view) {
        return view.fetchTask;
    }

    public static GridAdapter getGridAdapter(CListGridImgTxtView view) {
        return view.adapter;
    }

    public static ArrayList<ListItem> getItems(CListGridImgTxtView view) {
        return view.items;
    }

    public static int getLastPosition(CListGridImgTxtView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListGridImgTxtView view, int position) {
        view.lastPosition = position;
    }

    public static LoadingDialog getLoadingDialog(CListGridImgTxtView view) {
        return view.dialog;
    }

    public static int getPage(CListGridImgTxtView view) {
        return view.page;
    }

    public static void nextPage(CListGridImgTxtView view) {
        view.page++;
    }

    public static int getPageCount(CListGridImgTxtView view) {
        return view.pageCount;
    }

    public static boolean isLoading(CListGridImgTxtView view) {
        return view.loading;
    }

    public static void setRefreshing(CListGridImgTxtView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    /** The cells: a copy of the items it was last given; a tap opens the item's first action. */
    public class GridAdapter extends BaseAdapter {
        private List<ListItem> shown = new ArrayList<ListItem>();

        public void update(List<ListItem> list) {
            // Copies the list, so later changes to the caller's list don't show until update is
            // called again.
            shown = new ArrayList<ListItem>(list);
            notifyDataSetChanged();
        }

        public int getCount() {
            return shown.size();
        }

        public Object getItem(int position) {
            return shown.get(position);
        }

        public long getItemId(int position) {
            // The id is just the position.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ListItem item = shown.get(position);
            // Reuses a recycled cell when given one; otherwise builds a new one.
            MyGridImageTextItem cell = convertView == null ? new MyGridImageTextItem(activity) : (MyGridImageTextItem) convertView;
            // Each cell's image is requested square at a third of activity.screenWidth, e.g. 360
            // by 360 when it is 1080; integer division drops any remainder.
            int size = activity.screenWidth / 3;
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.image, size, size), cell.imageView,
                    activity.defaultImage, size, size, null, 0);
            cell.textView.setText(item.title);
            // The listener is set again on every bind, so a recycled cell opens the item it now
            // shows.
            cell.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Items without actions do nothing on tap; otherwise only the first action
                    // runs.
                    if (item.actions.size() > 0) {
                        ActionLauncher.launch(activity, item.actions.get(0), null);
                    }
                }
            });
            return cell;
        }
    }
}
