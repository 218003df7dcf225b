/*
 * Builds the nearby-shops screen from the around_shops layout: an area label, a search box, a
 * search icon and a shop list. bind selects the first area, builds the area popup over a ListView
 * of all areas and wires the search and list listeners. It then copies the first result's shops
 * into shops and runs AroundShopsUpdateTask at once. Later results arrive through onShopsLoaded,
 * which posts the same task to the main thread. The paging and search state is kept here, and
 * helper classes read and change it through the static accessors.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.AreaAdapter;
import unnamed.AreaItemClickListener;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsLoadTask;
import unnamed.AroundShopsUpdateTask;
import unnamed.CityItem;
import unnamed.DismissDialogListener;
import unnamed.PagingState;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResult;

/**
 * Nearby shops: an area label that opens the list of areas, a search box for shop names, and the
 * shops of the area, nearest first, a page at a time as the list is scrolled to its end.
 */
public class WeShopAroundView extends LinearLayout {
    /** The areas' popup; one shows at a time. */
    private static PopupWindow areaPopup;
    public InputMethodManager inputManager;
    private BaseActivity activity;
    private ActionItem actionItem;
    private ArrayList areas;
    private CityItem selectedArea;
    /**
     * Empty until a search sets it through setKeyword.
     */
    private String keyword = "";
    /**
     * Paging starts at page 1 of 1. nextPage, setPage and setPageCount are how the helpers move
     * these values.
     */
    private int page = 1;
    private int pageCount = 1;
    private int lastFirstVisible;
    private boolean loading;
    private boolean initialLoad = true;
    /**
     * Final with no setter, so any change to the shown shops must edit this same list.
     */
    private final ArrayList shops = new ArrayList();
    private ShopListResult shopResult;
    private AroundShopAdapter shopAdapter;
    private final AroundShopsLoadTask loadTask = new AroundShopsLoadTask(this);
    /**
     * The shop list's scroll listener, built around an AroundScrollListener for this view.
     */
    private final PagingState pagingState = new PagingState(new AroundScrollListener(this));
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView areaLabel;
    private final EditText searchInput;
    private final ImageView searchIcon;
    private final ListView shopList;

    public WeShopAroundView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.around_shops, this);
        areaLabel = (TextView) findViewById(R.id.around_area);
        searchInput = (EditText) findViewById(R.id.around_search);
        searchIcon = (ImageView) findViewById(R.id.around_search_icon);
        shopList = (ListView) findViewById(R.id.around_list);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Shows the first page of shops of the first area; the areas are offered in the popup. */
    public void bind(BaseActivity activity, ArrayList areas, ActionItem actionItem, ShopListResult result) {
        this.activity = activity;
        this.areas = areas;
        this.actionItem = actionItem;
        // With no areas, selectedArea stays null and the label keeps the text from the layout.
        if (areas.size() > 0) {
            selectedArea = (CityItem) areas.get(0);
            areaLabel.setText(selectedArea.name);
        }
        ListView areaList = new ListView(activity);
        areaList.setAdapter(new AreaAdapter(this, activity, areas));
        areaList.setOnItemClickListener(new AreaItemClickListener(this));
        // areaPopup is static, so each bind replaces it for every instance. The final true makes
        // the popup focusable while it shows.
        areaPopup = new PopupWindow(areaList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        areaLabel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Each tap drops the popup down below the label.
                areaPopup.showAsDropDown(areaLabel);
            }
        });
        searchInput.setOnClickListener(new SearchBoxClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // Scroll events reach pagingState, which wraps the AroundScrollListener.
        shopList.setOnScrollListener(pagingState);
        shopList.setOnItemClickListener(new AroundShopItemClickListener(this));
        shopResult = result;
        // The first result's shops are copied into the shops list rather than used in place.
        shops.addAll(result.shops);
        // Runs at once on the calling thread, unlike onShopsLoaded, which posts the same task to
        // the main thread.
        new AroundShopsUpdateTask(this).run();
    }

    /** A load has ended: the list shows it on the UI thread. */
    public static void onShopsLoaded(WeShopAroundView view) {
        // Posting means a load that ends on another thread still updates the list on the main
        // thread.
        view.handler.post(new AroundShopsUpdateTask(view));
    }

    /**
     * The alert uses the activity passed in, not the stored one, and its Close button gets a
     * listener built for this view.
     */
    public static void showError(WeShopAroundView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(message)
                .setPositiveButton(R.string.close, new DismissDialogListener(view)).show();
    }

    public static PopupWindow getAreaPopup() {
        return areaPopup;
    }

    public static ActionItem getActionItem(WeShopAroundView view) {
        return view.actionItem;
    }

    public static BaseActivity getActivity(WeShopAroundView view) {
        return view.activity;
    }

    public static ArrayList getAreas(WeShopAroundView view) {
        return view.areas;
    }

    public static TextView getAreaLabel(WeShopAroundView view) {
        return view.areaLabel;
    }

    public static CityItem getSelectedArea(WeShopAroundView view) {
        return view.selectedArea;
    }

    public static void setSelectedArea(WeShopAroundView view, CityItem area) {
        view.selectedArea = area;
    }

    public static String getKeyword(WeShopAroundView view) {
        return view.keyword;
    }

    public static void setKeyword(WeShopAroundView view, String keyword) {
        view.keyword = keyword;
    }

    public static int getLastFirstVisible(WeShopAroundView view) {
        return view.lastFirstVisible;
    }

    public static void setLastFirstVisible(WeShopAroundView view, int first) {
        view.lastFirstVisible = first;
    }

    public static AroundShopsLoadTask getLoadTask(WeShopAroundView view) {
        return view.loadTask;
    }

    public static int getPage(WeShopAroundView view) {
        return view.page;
    }

    public static void setPage(WeShopAroundView view, int page) {
        view.page = page;
    }

    /**
     * Advances page by one; any check against pageCount is left to the caller.
     */
    public static void nextPage(WeShopAroundView view) {
        view.page++;
    }

    public static int getPageCount(WeShopAroundView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopAroundView view, int pageCount) {
        view.pageCount = pageCount;
    }

    public static PagingState getPagingState(WeShopAroundView view) {
        return view.pagingState;
    }

    public static ImageView getSearchIcon(WeShopAroundView view) {
        return view.searchIcon;
    }

    public static EditText getSearchInput(WeShopAroundView view) {
        return view.searchInput;
    }

    public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
        return view.shopAdapter;
    }

    public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
        view.shopAdapter = adapter;
    }

    public static ListView getShopList(WeShopAroundView view) {
        return view.shopList;
    }

    public static ShopListResult getShopResult(WeShopAroundView view) {
        return view.shopResult;
    }

    public static void setShopResult(WeShopAroundView view, ShopListResult result) {
        view.shopResult = result;
    }

    public static ArrayList getShops(WeShopAroundView view) {
        return view.shops;
    }

    public static boolean isLoading(WeShopAroundView view) {
        return view.loading;
    }

    public static void setLoading(WeShopAroundView view, boolean loading) {
        view.loading = loading;
    }

    public static void setInitialLoad(WeShopAroundView view, boolean initialLoad) {
        view.initialLoad = initialLoad;
    }
}
