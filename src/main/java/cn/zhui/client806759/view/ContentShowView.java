/*
 * Hosts an article in an InnerWebView inside the inflated layout and wires the toolbar, the tool
 * button and the menu button to listener classes that receive this view. Loading runs
 * ContentShowLoadTask on a new thread under the progress dialog. It starts either from bind, with
 * the item's actionParam as url, or from refresh, with Refresh set to "1" and the page reset to 1.
 * State sits in public fields that those helpers read and write: the collected page HTML, the
 * current page, the loaded info and the web view's back-history stack. getHtml wraps the content
 * in a document sized by the saved text-size choice, and reloadMenu rebuilds the options menu from
 * the "htmlshow" preferences.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.CloseMenuListener;
import unnamed.ContentMenuUpdater;
import unnamed.ContentShowActionClickListener;
import unnamed.ContentShowBackClickListener;
import unnamed.ContentShowInfo;
import unnamed.ContentShowLoadTask;
import unnamed.DialogShowRunnable;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;
import unnamed.WebViewTouchListener;

/**
 * An article: its pages from the server in a web view, a toolbar (back, forward, refresh,
 * share), a floating tool button that can be dragged, and an options menu with the reading
 * settings.
 */
public class ContentShowView extends RelativeLayout {
    public final BaseActivity context;
    public ActionItem actionItem;
    public InnerWebView webView;
    public View menu;
    public View shareButton;
    public Menu mMenu;
    public AlertDialog dialog;
    public LoadingDialog progressDialog;
    public SharedPreferences preferences;
    /**
     * Bound to the main looper, so dialogs built off the UI thread are shown through it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Stack<HistoryEntry> historyback;
    public ContentShowLoadTask loadContent;
    public ContentShowInfo contentshowInfo;
    /**
     * Collects the article's page HTML; getHtml wraps it in a full document.
     */
    public StringBuilder webcontent = new StringBuilder();
    /**
     * Volatile because it is written from the load thread's paths as well as the UI thread.
     */
    public volatile boolean loading;
    /**
     * 1-based page of the article; refresh sets it back to 1.
     */
    public int CurrentPage = 1;
    public String NavID = "";
    /**
     * A string flag: it starts as "0", and refresh sets it to "1".
     */
    public String Refresh = "0";
    public boolean NightMode;
    public String url = "";
    public String OrgURL = "";
    public String webUrl;
    public int screenwidth;
    public int screenHeight;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;

    public ContentShowView(BaseActivity context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.article_content, this);
        webView = new InnerWebView(context);
        ((FrameLayout) findViewById(R.id.articleWeb)).addView(webView);
        // The same stack object as the web view's, not a copy, so pops in back change the web
        // view's history.
        historyback = webView.historyback;
        // Mode 0 is Context.MODE_PRIVATE; getHtml and reloadMenu read their reading settings from
        // this file.
        preferences = context.getSharedPreferences("htmlshow", 0);
        screenwidth = context.screenWidth;
        screenHeight = context.screenHeight;
        progressDialog = LoadingDialog.create(context);
        loadContent = new ContentShowLoadTask(this);
        findViewById(R.id.articleBack).setOnClickListener(new ContentShowBackClickListener(this));
        findViewById(R.id.articleForward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.articleRefresh).setOnClickListener(new RefreshClickListener(this));
        shareButton = findViewById(R.id.articleShare);
        findViewById(R.id.articleTool).setOnTouchListener(new WebViewTouchListener(this));
        menu = findViewById(R.id.articleMenu);
        menu.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ContentShowView.this.context.openOptionsMenu();
            }
        });
        context.menuUpdater = new ContentMenuUpdater(this);
    }

    /** Shows the item's article, loading its first page. */
    public void bind(ActionItem item) {
        actionItem = item;
        // url is set from the item's actionParam before the load thread starts.
        url = item.actionParam;
        progressDialog.show();
        // A new thread on each call, over the same task object.
        new Thread(loadContent).start();
    }

    public void back() {
        // The web view records the page it goes back to again.
        historyback.pop();
        // A second entry is popped only if one is left, so a one-entry history ends up empty
        // instead of throwing; for example, [A, B, C] becomes [A].
        if (!historyback.isEmpty()) {
            historyback.pop();
        }
        webView.goBack();
    }

    public void forward() {
        webView.goForward();
    }

    /** Asks the server for the article again, from its first page. */
    public void refresh() {
        Refresh = "1";
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** The article's pages as one document, in the chosen text size. */
    public String getHtml() {
        // Defaults to the small text appearance when nothing is saved.
        int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
        // Maps the stored style id to a font size: Small gives 14px, Medium gives 18px and any
        // other value gives 22px.
        String px = size == android.R.style.TextAppearance_Small ? "14px" : size == android.R.style.TextAppearance_Medium ? "18px" : "22px";
        // contentshowInfo must have been set by a load before this is called.
        return "<html><head><title>" + contentshowInfo.title + "</title></head><body style=\"font-size:" + px + "\">" + webcontent + "</body></html>";
    }

    /** The server's failure, its actions and a retry entry (unless it says none); from any thread. */
    public void GetActionDialog(Context ctx, LoadResult failed) {
        loading = false;
        int count = failed.actions.size();
        // Retry takes one slot after the actions; for example, 2 actions give 3 entries with retry
        // at index 2, or 2 entries with noRetry.
        CharSequence[] items = new CharSequence[failed.noRetry ? count : count + 1];
        for (int i = 0; i < count; i++) {
            items[i] = failed.actions.get(i).title;
        }
        if (!failed.noRetry) {
            items[count] = ctx.getString(R.string.retry);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(failed.message).setItems(items, new ContentShowActionClickListener(this, failed, ctx, items));
        // Only showing the dialog is posted to the main looper, so this method can run on the load
        // thread.
        mHandler.post(new DialogShowRunnable(this, builder));
    }

    /** Fills the options menu; "open in browser" only for an article with a web address. */
    public void reloadMenu(boolean openable) {
        // Cleared first, so calling it again does not add entries twice.
        mMenu.clear();
        // Each toggle is labelled with the opposite of the saved state; for example, with
        // NightMode true it offers day mode.
        mMenu.add(preferences.getBoolean("NightMode", false) ? R.string.day_mode : R.string.night_mode).setOnMenuItemClickListener(new NightModeMenuListener(this));
        // NoOptimize 0, the default, offers the original layout; ShowImg defaults to 1, so the
        // entry offers to hide images.
        mMenu.add(preferences.getInt("NoOptimize", 0) == 0 ? R.string.original_layout : R.string.optimized_layout).setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
        mMenu.add(preferences.getInt("ShowImg", 1) == 0 ? R.string.show_images : R.string.hide_images).setOnMenuItemClickListener(new ShowImageMenuListener(this));
        mMenu.add(R.string.text_size).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        if (openable) {
            mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
        }
        // Close is added last, after the optional browser entry.
        mMenu.add(R.string.close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
    }
}
