/*
 * A WebView with JavaScript on that passes this view to helper classes for its page events,
 * downloads and file requests. Its pending file request is answered from the activity's result.
 */
package cn.zhui.client806759.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import cn.zhui.client806759.BaseActivity;
import unnamed.DownloadPromptListener;
import unnamed.FileChooserChromeClient;
import unnamed.HistoryEntry;
import unnamed.WebViewClientImpl;

/** The web view of an article: its links, file requests, alerts, downloads and history. */
public class InnerWebView extends WebView {
    public BaseActivity context;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String OrgTitle = "";
    public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
    /**
     * Callback waiting for a picked file's Uri. It is set outside this class, and onActivityResult
     * answers it once and clears it.
     */
    public ValueCallback mUploadMessage;

    public InnerWebView(BaseActivity context) {
        super(context);
        this.context = context;
        // CookieSyncManager.getInstance throws unless createInstance has run, so the instance is
        // made before any client is attached.
        CookieSyncManager.createInstance(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClientImpl(this));
        setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        setDownloadListener(new DownloadPromptListener(this));
    }

    /** Hands the file picked for the page (request code 1) to the page; none when cancelled. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && mUploadMessage != null) {
            // A cancel, or a result without data, still passes null so the page's request ends.
            // Clearing the field afterwards keeps a later result from reaching a callback that has
            // already been answered.
            mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            mUploadMessage = null;
        }
    }
}
