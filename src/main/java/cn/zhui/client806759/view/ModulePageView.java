/*
 * Builds a module page from a ModulePage: a web view with JavaScript on, and a scroll view holding
 * a vertical layout that ModulePageLayout fills, with an optional menu bar below them. setup
 * builds these parts and runs ModulePageUpdater at once. Later loads show the progress dialog and
 * run ModuleLoadRunnable on a new thread, and showPage posts the updater to the main thread. A
 * failed load comes to handleResult, which clears the loading flag, hides the dialog and offers
 * the server's actions. The static accessors give the helper classes this view's state.
 */
package cn.zhui.client806759.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.component.ModulePageLayout;
import cn.zhui.client806759.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ModuleDialogClickListener;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleLoadRunnable;
import unnamed.ModulePage;
import unnamed.ModulePageUpdater;
import unnamed.ModuleWebViewClient;
import unnamed.PageReloadCallback;
import unnamed.PageRestartCallback;

/**
 * A module page: its HTML in a web view, or its modules built natively in a scrolling layout;
 * reloads from the server on request.
 */
public class ModulePageView extends LinearLayout {
    private BaseActivity activity;
    private ModulePage pageData;
    private String moduleId;
    private String moduleParams;
    private WebView webView;
    private ScrollView contentLayout;
    private ModulePageLayout renderer;
    private LoadingDialog progressDialog;
    private ModuleLoadRunnable loadRunnable;
    /**
     * Both handlers run posted work on the main looper, so a load thread can hand its results to
     * the views through them.
     */
    private final Handler successHandler = new Handler(Looper.getMainLooper());
    private final Handler errorHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by handleResult and otherwise changed only through setLoading.
     */
    private boolean loading;

    public ModulePageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows page, the module page that item opened. */
    public void setup(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        this.pageData = page;
        moduleId = item.target;
        moduleParams = item.actionParam;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModuleWebViewClient(this));
        webView.setDownloadListener(new ModuleDownloadListener(this));
        // The web view and the scroll view each have height 0 and weight 1, so while both are laid
        // out they split the leftover height equally.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentLayout = new ScrollView(activity);
        LinearLayout modules = new LinearLayout(activity);
        modules.setOrientation(VERTICAL);
        contentLayout.addView(modules);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        renderer = new ModulePageLayout(activity, modules);
        progressDialog = LoadingDialog.create(activity);
        loadRunnable = new ModuleLoadRunnable(this);
        // The activity keeps one restart callback, so a later setup on the same activity replaces
        // this one.
        activity.restartCallback = new PageRestartCallback(this);
        // The bar is added last, so it sits under both content areas at its default wrap-content
        // height. A page with an empty menu gets no bar.
        if (page.menu.size() > 0) {
            addView(new BaseMenuBar(activity, page.menu, item.title, new PageReloadCallback(this), new FooterCallback(contentLayout)));
        }
        // The updater runs here on the calling thread, not through successHandler as in showPage.
        // setup also builds views, so it must be called on the main thread.
        new ModulePageUpdater(this).run();
    }

    /** The footer entry of the menu: the page scrolls to its foot. */
    private static final class FooterCallback implements BaseMenuBar.Callback {
        private final ScrollView scroll;

        FooterCallback(ScrollView scroll) {
            this.scroll = scroll;
        }

        public void invoke() {
            // fullScroll with FOCUS_DOWN scrolls to the bottom of the scroll view's content.
            scroll.fullScroll(View.FOCUS_DOWN);
        }
    }

    /** A failed load: the server's message with its actions, and Retry unless it is disabled. */
    public void handleResult(Activity activity, LoadResult result) {
        loading = false;
        progressDialog.dismiss();
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        // Action titles keep the server's order, so dialog item n is action n, and Retry, if
        // present, comes after them. For example, two actions with retry allowed give three items,
        // with Retry at index 2.
        for (ActionItem action : result.actions) {
            labels.add(action.title);
        }
        if (!result.noRetry) {
            labels.add(activity.getString(cn.zhui.client806759.R.string.retry));
        }
        CharSequence[] items = labels.toArray(new CharSequence[0]);
        // The click listener is given the result and the same items array that the dialog shows.
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ModuleDialogClickListener(this, result, activity, items)).show();
    }

    /** Loads the page again from the server. */
    public static void reload(ModulePageView view) {
        // The dialog shows before the thread starts. Each reload runs the same ModuleLoadRunnable
        // instance on a new thread.
        view.progressDialog.show();
        new Thread(view.loadRunnable).start();
    }

    /** Shows the loaded page; safe from any thread. */
    public static void showPage(ModulePageView view) {
        view.successHandler.post(new ModulePageUpdater(view));
    }

    /** The page shows: a reload has ended, the page slides back to its top. */
    public static void onRefreshComplete(ModulePageView view) {
        // Dismissing here closes the dialog that reload opened.
        view.progressDialog.dismiss();
        new MyScrollViewTo(view.contentLayout).scrollToTop();
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static ScrollView getContentLayout(ModulePageView view) {
        return view.contentLayout;
    }

    public static Handler getErrorHandler(ModulePageView view) {
        return view.errorHandler;
    }

    public static Handler getSuccessHandler(ModulePageView view) {
        return view.successHandler;
    }

    public static ModuleLoadRunnable getLoadRunnable(ModulePageView view) {
        return view.loadRunnable;
    }

    public static String getModuleId(ModulePageView view) {
        return view.moduleId;
    }

    public static String getModuleParams(ModulePageView view) {
        return view.moduleParams;
    }

    public static ModulePage getPageData(ModulePageView view) {
        return view.pageData;
    }

    public static void setPageData(ModulePageView view, ModulePage page) {
        view.pageData = page;
    }

    public static LoadingDialog getProgressDialog(ModulePageView view) {
        return view.progressDialog;
    }

    public static ModulePageLayout getRenderer(ModulePageView view) {
        return view.renderer;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }

    public static boolean isLoading(ModulePageView view) {
        return view.loading;
    }

    public static void setLoading(ModulePageView view, boolean loading) {
        view.loading = loading;
    }
}
