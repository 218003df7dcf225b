/*
 * Shows a shop's items in a two-column list that loads more pages by itself. bind fills in the
 * first page and wires up the scroll, the search box and the menu, and search starts a
 * ShopSearchLoader thread for the next page or for a new list. Shared fields hold the paging state
 * (currentPage, pageCount, allLoaded) and the reloading and newSearch flags, which helpers read
 * and write through the static accessors. loading is raised by search and dropped only when the
 * progress dialog is dismissed, so scrolling cannot start a second load while one runs. bind must
 * run before search, because search shows the dialog that bind creates.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ShopHomeDismissListener;
import unnamed.LayoutParamsSetter;
import unnamed.LoadingDialog;
import unnamed.PersonalCenterItem;
import unnamed.SearchBoxMotionListener;
import unnamed.SearchBoxTouchListener;
import unnamed.ShopHomeSearchActionListener;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeIndex;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeRow;
import unnamed.ShopSearchLoader;
import unnamed.SoftInputToggler;

/**
 * A shop's home: its name, a search box that widens when touched, a menu of its categories and
 * tags, and its items two per row, the next page coming in when the list is scrolled to its end.
 */
public class WeShopShopHomeView extends RelativeLayout {
    /** The list of item rows; allLoaded is set once the last page is in. */
    public static class ShopListView extends ListView {
        /**
         * Read by the scroll listener: while this is true, reaching the end of the list loads
         * nothing more.
         */
        public boolean allLoaded;

        public ShopListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** The menu of categories and tags. */
    public static class MenuPanel extends LinearLayout {
        public MenuPanel(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void hide() {
            setVisibility(GONE);
        }
    }

    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Bound to the main looper, so a task posted here runs on the UI thread whatever thread posts
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A daemon timer thread, used to run the keyboard step of widenSearchBox after a delay.
     */
    private final Timer timer = new Timer(true);
    private LoadingDialog progressDialog;
    private ShopListView listView;
    private ShopHomeAdapter adapter;
    /**
     * The rows that buildRows makes from shopItems, two items each; the adapter is built over this
     * list.
     */
    private ArrayList rows = new ArrayList();
    /**
     * Every item of the pages loaded so far, in order; cleared when a new list starts.
     */
    private final ArrayList<PersonalCenterItem> shopItems = new ArrayList<PersonalCenterItem>();
    private EditText searchEdit;
    private MenuPanel menuPanel;
    /**
     * Set when the search box is widened, so a second click does nothing; reset from outside
     * through setEditing.
     */
    private boolean editing;
    private boolean reloading;
    private boolean newSearch;
    private boolean loading;
    /**
     * Kept through getKeywords and setKeywords; search stores its own words in words, not here.
     */
    private String keywords = "";
    /** What the list shows: category (0 for all), tag and words of the last search. */
    private long categoryId;
    private String tag = "";
    private String words = "";
    /**
     * The page last loaded; 0 means the next search starts a new list.
     */
    private int currentPage;
    private int pageCount;

    public WeShopShopHomeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.shopdetail_home, this);
        listView = (ShopListView) findViewById(R.id.shopdetail_home_list);
        searchEdit = (EditText) findViewById(R.id.shopdetail_home_search);
        menuPanel = (MenuPanel) findViewById(R.id.shopdetail_home_menu_panel);
    }

    public void bind(BaseActivity activity, ActionItem item, ShopHomeIndex index) {
        this.activity = activity;
        this.actionItem = item;
        ((TextView) findViewById(R.id.shopdetail_home_name)).setText(index.name);
        progressDialog = LoadingDialog.create(activity);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                loading = false;
            }
        });
        // The first page comes with the index, so no load runs here.
        shopItems.addAll(index.firstPage.items);
        rows = buildRows(this, shopItems);
        currentPage = index.firstPage.paging.currentPage;
        pageCount = index.firstPage.paging.pageCount;
        // With a single page, e.g. currentPage 1 of pageCount 1, the end of the list never
        // triggers a load; with 1 of 3 it does.
        listView.allLoaded = currentPage == pageCount;
        adapter = new ShopHomeAdapter(this, activity, rows);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 stops an empty list (0 + 0 >= 0) from loading. For example, total 10,
                // first 6 and visible 4 give 10 >= 10, so the next page loads with the filters of
                // the last search.
                if (total > 0 && first + visible >= total && !listView.allLoaded && !loading) {
                    search(categoryId, tag, words);
                }
            }
        });
        listView.setOnTouchListener(new SearchBoxTouchListener(this));
        activity.addTouchListener(new SearchBoxMotionListener(this));
        // Not focusable until clicked, so a touch widens the box first and focus only comes with
        // widenSearchBox.
        searchEdit.setFocusable(false);
        searchEdit.setOnEditorActionListener(new ShopHomeSearchActionListener(this));
        searchEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                widenSearchBox();
            }
        });
        // Category entries filter by the category's id with no tag.
        for (ShopHomeIndex.Category category : index.categories) {
            addMenuEntry(category.name, category.id, "");
        }
        // Tag entries show "#" plus the name and search all categories (0) with that tag; tag
        // "sale" gives the entry "#sale" and the call search(0, "sale", "").
        for (String name : index.tags) {
            addMenuEntry("#" + name, 0, name);
        }
        findViewById(R.id.shopdetail_home_menu).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                menuPanel.setVisibility(menuPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        // The host's reload runs ShopHomeRefreshTask on the UI thread through the handler.
        activity.reloadCallback = new ActionCallback() {
            public void onAction() {
                handler.post(new ShopHomeRefreshTask(WeShopShopHomeView.this));
            }
        };
    }

    /** The box takes the whole width and the keyboard shows. */
    private void widenSearchBox() {
        if (editing) {
            return;
        }
        editing = true;
        // Focus must be allowed before requestFocus, or Android refuses the request.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The widened params are applied by a later UI-thread task posted to the handler, not
        // here.
        handler.post(new LayoutParamsSetter(this, params));
        // SoftInputToggler runs 200 ms later on the timer's thread, after the widening has been
        // posted.
        timer.schedule(new SoftInputToggler(this), 200);
    }

    private void addMenuEntry(String title, final long category, final String name) {
        TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.shopdetail_menu_item, menuPanel, false);
        entry.setText(title);
        entry.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                menuPanel.hide();
                // newSearch marks the coming result as a fresh list, and currentPage 0 makes
                // search clear the items first.
                newSearch = true;
                currentPage = 0;
                search(category, name, "");
            }
        });
        menuPanel.addView(entry);
    }

    /**
     * Loads the page after the current one (page 0: a new list) of the items in category cid
     * (0: all) with tag and keywords.
     */
    public void search(long cid, String tag, String keywords) {
        categoryId = cid;
        this.tag = tag;
        words = keywords;
        // A new list starts empty; a further page is added to the rows of the pages before it.
        if (currentPage == 0) {
            shopItems.clear();
        } else {
            reloading = true;
        }
        loading = true;
        progressDialog.show();
        // ShopSearchLoader gets the view and the filters, and its request runs off the UI thread.
        new Thread(new ShopSearchLoader(this, cid, tag, keywords)).start();
    }

    /** The list again from its first page. */
    public static void refresh(WeShopShopHomeView view) {
        // Page 0 makes search clear shopItems, so the list is built again with the same filters.
        view.currentPage = 0;
        view.search(view.categoryId, view.tag, view.words);
    }

    /** The items two per row. */
    public static ArrayList buildRows(WeShopShopHomeView view, List<PersonalCenterItem> items) {
        ArrayList<ShopHomeRow> list = new ArrayList<ShopHomeRow>();
        // Steps two items at a time: 5 items give rows (0,1), (2,3) and (4, null), and an empty
        // list gives no rows.
        for (int i = 0; i < items.size(); i += 2) {
            ShopHomeRow row = new ShopHomeRow(view);
            row.left = items.get(i);
            row.right = i + 1 < items.size() ? items.get(i + 1) : null;
            list.add(row);
        }
        return list;
    }

    public static void showMessage(WeShopShopHomeView view, BaseActivity activity, String message) {
        // Closing the dialog runs ShopHomeDismissListener for this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.close, new ShopHomeDismissListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopShopHomeView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopShopHomeView view) {
        return view.actionItem;
    }

    public static Handler getHandler(WeShopShopHomeView view) {
        return view.handler;
    }

    public static LoadingDialog getProgressDialog(WeShopShopHomeView view) {
        return view.progressDialog;
    }

    public static ShopListView getListView(WeShopShopHomeView view) {
        return view.listView;
    }

    public static ShopHomeAdapter getAdapter(WeShopShopHomeView view) {
        return view.adapter;
    }

    public static void setAdapter(WeShopShopHomeView view, ShopHomeAdapter adapter) {
        view.adapter = adapter;
    }

    public static ArrayList getRows(WeShopShopHomeView view) {
        return view.rows;
    }

    public static void setRows(WeShopShopHomeView view, ArrayList rows) {
        view.rows = rows;
    }

    public static ArrayList<PersonalCenterItem> getShopItems(WeShopShopHomeView view) {
        return view.shopItems;
    }

    /** The width the rows are laid out in: the screen's. */
    public static int getContentWidth(WeShopShopHomeView view) {
        return view.activity.screenWidth;
    }

    public static int getCurrentPage(WeShopShopHomeView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(WeShopShopHomeView view, int page) {
        view.currentPage = page;
    }

    /**
     * Sets the same field as setCurrentPage.
     */
    public static void setPageIndex(WeShopShopHomeView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(WeShopShopHomeView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopShopHomeView view, int count) {
        view.pageCount = count;
    }

    public static boolean isReloading(WeShopShopHomeView view) {
        return view.reloading;
    }

    public static void setReloading(WeShopShopHomeView view, boolean reloading) {
        view.reloading = reloading;
    }

    public static boolean isNewSearch(WeShopShopHomeView view) {
        return view.newSearch;
    }

    public static void setNewSearch(WeShopShopHomeView view, boolean newSearch) {
        view.newSearch = newSearch;
    }

    public static EditText getSearchEdit(WeShopShopHomeView view) {
        return view.searchEdit;
    }

    public static void setEditing(WeShopShopHomeView view, boolean editing) {
        view.editing = editing;
    }

    public static String getKeywords(WeShopShopHomeView view) {
        return view.keywords;
    }

    public static void setKeywords(WeShopShopHomeView view, String keywords) {
        view.keywords = keywords;
    }

    public static long getCategoryId(WeShopShopHomeView view) {
        return view.categoryId;
    }

    public static MenuPanel getMenuPanel(WeShopShopHomeView view) {
        return view.menuPanel;
    }
}
