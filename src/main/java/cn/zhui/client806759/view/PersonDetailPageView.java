/*
 * Shows a person's page, loaded on a background thread, in a plain web view. The constructor
 * registers a reload callback with the activity and starts the first load. reload shows the
 * progress dialog and runs the shared PersonDetailLoadRunnable on a new thread. showContent posts
 * the HTML to the main thread and then runs PersonDetailCallback. A failure reaches handleResult,
 * which offers the server's actions and Retry.
 */
package cn.zhui.client806759.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PersonDetailCallback;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailReloadCallback;
import unnamed.PersonPage;
import unnamed.UrlConfig;

/** A person's page as the server renders it; the host shows the person's name and can reload it. */
public class PersonDetailPageView extends LinearLayout {
    /**
     * Not final, because reload replaces it. Dialogs, launched actions and the base URL therefore
     * use the activity of the latest load.
     */
    private BaseActivity activity;
    private final ActionItem person;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final LoadingDialog progressDialog;
    private final PersonDetailLoadRunnable loadRunnable = new PersonDetailLoadRunnable(this);
    /**
     * Volatile, so a value written by the load thread or the main thread is seen by the other.
     */
    private volatile boolean loading;
    private volatile PersonPage detailData;
    private final WebView webView;

    public PersonDetailPageView(BaseActivity activity, ActionItem person) {
        super(activity);
        this.activity = activity;
        this.person = person;
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressDialog = LoadingDialog.create(activity);
        activity.reloadCallback = new PersonDetailReloadCallback(this);
        // The first load starts in the constructor, so the progress dialog appears as soon as the
        // view is built.
        reload(this, activity);
    }

    /** The server's actions for a failed load, then Retry unless it says no. */
    public void handleResult(Activity activity, final LoadResult failed) {
        loading = false;
        progressDialog.dismiss();
        // One slot per action, plus one for Retry unless noRetry is set. For example, two actions
        // with retry allowed give length 3, with Retry in slot 2.
        CharSequence[] items = new CharSequence[failed.actions.size() + (failed.noRetry ? 0 : 1)];
        for (int i = 0; i < failed.actions.size(); i++) {
            items[i] = failed.actions.get(i).title;
        }
        if (!failed.noRetry) {
            items[items.length - 1] = activity.getString(R.string.retry);
        }
        new AlertDialog.Builder(activity).setTitle(failed.message).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // An index below the action count launches that action, and the only higher index
                // is Retry.
                if (which < failed.actions.size()) {
                    // Uses the field, not the handleResult parameter, so the activity of the
                    // latest reload launches the action.
                    ActionLauncher.launch(PersonDetailPageView.this.activity, failed.actions.get(which), null);
                } else {
                    reload(PersonDetailPageView.this, PersonDetailPageView.this.activity);
                }
            }
        }).show();
    }

    /** Shows the person's HTML (from any thread), then hands the page to the host. */
    public static void showContent(final PersonDetailPageView view, BaseActivity activity, final String body) {
        view.uiHandler.post(new Runnable() {
            public void run() {
                // Relative links in the HTML resolve against the base URL from UrlConfig. The data
                // is loaded as text/html in UTF-8, with no history URL.
                view.webView.loadDataWithBaseURL(UrlConfig.getBaseUrl(view.activity, ""), body, "text/html", "utf-8", null);
                // Runs in the same posted task, after the HTML has been handed to the web view.
                new PersonDetailCallback(view).onComplete();
            }
        });
    }

    /** Loads the page again for activity. */
    public static void reload(PersonDetailPageView view, BaseActivity activity) {
        // The activity is stored before the thread starts, so showContent and the retry dialog use
        // it.
        view.activity = activity;
        view.progressDialog.show();
        new Thread(view.loadRunnable).start();
    }

    public static BaseActivity getActivity(PersonDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getPerson(PersonDetailPageView view) {
        return view.person;
    }

    public static PersonPage getDetailData(PersonDetailPageView view) {
        return view.detailData;
    }

    public static void setDetailData(PersonDetailPageView view, PersonPage detailData) {
        view.detailData = detailData;
    }

    public static PersonDetailLoadRunnable getLoadRunnable(PersonDetailPageView view) {
        return view.loadRunnable;
    }

    public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(PersonDetailPageView view) {
        return view.uiHandler;
    }

    public static boolean isLoading(PersonDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(PersonDetailPageView view, boolean loading) {
        view.loading = loading;
    }
}
