/*
 * Builds a two-pane screen: a category list on the left and, on the right, an actions button above
 * a three-column grid. Loading runs one shared GridLoadRunnable on a background thread while a
 * loading dialog shows, both at construction and in reload. postFetched hands the loaded page to
 * the main looper through GridRefreshRunnable. The page counter, the loading, refreshing and
 * reloading flags, the item, card and category lists and the filter params are shared with those
 * runnables through the static accessors. selectCategory changes only params, and reload then
 * restarts paging from page 1.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CardItem;
import unnamed.GridDialogClickListener;
import unnamed.GridLoadRunnable;
import unnamed.GridRefreshRunnable;
import unnamed.GridTextAdapter;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

/**
 * An image grid of a content list: square cells of its items (or of its cards when it has none),
 * the categories beside it with the selected one marked, and a button for the list's actions.
 * Its helpers reach it through its static accessors.
 */
public class CListGridView extends LinearLayout {
    /**
     * The hosting activity: its screenWidth sizes the grid cells, and it supplies the strings of
     * the actions dialog.
     */
    private final BaseActivity activity;
    private final ActionItem target;
    /**
     * Not final: selectCategory replaces it with the chosen category's actionParam, so loads
     * started after that use the new filter.
     */
    private String params;
    private final GridView grid;
    private final ListView categoryList;
    private final LoadingDialog dialog;
    /**
     * Bound to the main looper, so work posted from the loader thread by postFetched runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, reused by the first load and by every reload; each start runs it
     * on a new thread.
     */
    private final GridLoadRunnable loader = new GridLoadRunnable(this);
    private final ArrayList<ListItem> items = new ArrayList<ListItem>();
    private final ArrayList<CardItem> cards = new ArrayList<CardItem>();
    private final ArrayList<ActionItem> categories = new ArrayList<ActionItem>();
    /**
     * Last list result; showActions reads result.result from it, so the actions button depends on
     * a load having set it.
     */
    private ListResult result;
    /**
     * 1-based page number; reload resets it to 1.
     */
    private int page = 1;
    /**
     * Index of the selected category in categories, as found by indexOf; it is -1 when the
     * category is not in that list.
     */
    private int selected;
    /**
     * Width of a grid column in pixels, a quarter of the screen width.
     */
    private int cellSize;
    /**
     * These flags are written through the static setters; this class itself only clears loading on
     * a failed status and sets refreshing in reload.
     */
    private boolean loading;
    private boolean refreshing;
    private boolean reloading;

    public CListGridView(BaseActivity activity, ActionItem target, String params) {
        super(activity);
        this.activity = activity;
        this.target = target;
        this.params = params;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        categoryList = new ListView(activity);
        // Weights 1 and 3 split the width, giving the category list a quarter and the right pane
        // three quarters.
        addView(categoryList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        LinearLayout right = new LinearLayout(activity);
        right.setOrientation(VERTICAL);
        addView(right, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        Button actionsButton = new Button(activity);
        actionsButton.setText(R.string.grids_actions);
        actionsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showActions();
            }
        });
        right.addView(actionsButton);
        // Integer division, e.g. a 1080-pixel screen gives 1080 / 4 = 270 pixels per column.
        cellSize = activity.screenWidth / 4;
        grid = new GridView(activity);
        // Three columns of a quarter screen width each fill the right pane's three quarters of the
        // width.
        grid.setNumColumns(3);
        grid.setColumnWidth(cellSize);
        right.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The dialog is shown before the loader thread starts, so the first load runs under it;
        // onLoadFailed dismisses it on a failed status.
        dialog = LoadingDialog.create(activity);
        dialog.show();
        new Thread(loader).start();
    }

    /** The actions of the list, then "more" while pages are left, then close. */
    void showActions() {
        LoadResult loaded = result.result;
        // Two slots are added after the list's actions, which keep indices 0 to n-1: "more" goes
        // at n and close at n+1. For example, 3 actions give 5 entries, with "more" at 3 and close
        // at 4.
        CharSequence[] entries = new CharSequence[loaded.actions.size() + 2];
        for (int n = 0; n < loaded.actions.size(); n++) {
            entries[n] = loaded.actions.get(n).title;
        }
        entries[entries.length - 2] = activity.getString(R.string.grids_more);
        entries[entries.length - 1] = activity.getString(R.string.close);
        // The listener receives the same entries array and loaded result, so its clicked indices
        // match the layout built above.
        new AlertDialog.Builder(activity).setItems(entries, new GridDialogClickListener(this, loaded, activity, entries)).show();
    }

    /** A failed status: the dialog goes and the server's message shows. */
    public void onLoadFailed(BaseActivity activity, LoadResult failed) {
        dialog.dismiss();
        loading = false;
        ActionLauncher.showMessage(activity, failed.message, null);
    }

    /** The first categories of the grid. */
    public void setCategories(ArrayList list) {
        categories.clear();
        categories.addAll(list);
        // A new adapter over the shared categories list, so later refills of that list only need
        // notifyDataSetChanged in updateCategories.
        categoryList.setAdapter(new GridTextAdapter(this, categories));
    }

    /** The categories again, with a later page. */
    public static void updateCategories(CListGridView view, ArrayList list) {
        // Refills the list that the existing adapter holds, so the adapter is only notified;
        // setCategories must have set that adapter first.
        view.categories.clear();
        view.categories.addAll(list);
        ((BaseAdapter) view.categoryList.getAdapter()).notifyDataSetChanged();
    }

    /** Selects a category: its parameter filters the grid from now on. */
    public static void selectCategory(CListGridView view, ActionItem category) {
        // indexOf compares with equals, so the category must equal an element of the current list,
        // else selected becomes -1.
        view.selected = view.categories.indexOf(category);
        // Only the filter changes here; the grid is not fetched again until reload is called.
        view.params = category.actionParam;
    }

    public static void setRefreshing(CListGridView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static void setResult(CListGridView view, ListResult result) {
        view.result = result;
    }

    public static int getPage(CListGridView view) {
        return view.page;
    }

    public static void setPage(CListGridView view, int page) {
        view.page = page;
    }

    public static void setLoading(CListGridView view, boolean loading) {
        view.loading = loading;
    }

    public static void setReloading(CListGridView view, boolean reloading) {
        view.reloading = reloading;
    }

    public static LoadingDialog getLoadingDialog(CListGridView view) {
        return view.dialog;
    }

    public static Runnable getLoader(CListGridView view) {
        return view.loader;
    }

    public static ListResult getResult(CListGridView view) {
        return view.result;
    }

    public static BaseActivity getActivity(CListGridView view) {
        return view.activity;
    }

    /** Loads the grid again from page 1, after a category was selected. */
    public static void reload(CListGridView view) {
        // The page is reset and refreshing is set before the thread starts, so the loader sees
        // page 1 and isRefreshing returns true.
        view.page = 1;
        view.refreshing = true;
        view.dialog.show();
        new Thread(view.loader).start();
    }

    public static boolean isRefreshing(CListGridView view) {
        return view.refreshing;
    }

    public static ArrayList getItems(CListGridView view) {
        return view.items;
    }

    public static ArrayList getCards(CListGridView view) {
        return view.cards;
    }

    public static GridView getGrid(CListGridView view) {
        return view.grid;
    }

    public static ActionItem getTarget(CListGridView view) {
        return view.target;
    }

    public static String getParams(CListGridView view) {
        return view.params;
    }

    public static Handler getHandler(CListGridView view) {
        return view.handler;
    }

    /** Shows the loaded page on the UI thread. */
    public static void postFetched(CListGridView view) {
        // Only posts to the main looper, where GridRefreshRunnable does the UI work, so this can
        // be called from the loader thread.
        view.handler.post(new GridRefreshRunnable(view));
    }

    public static int getSelectedIndex(CListGridView view) {
        return view.selected;
    }

    public static int getCellSize(CListGridView view) {
        return view.cellSize;
    }
}
