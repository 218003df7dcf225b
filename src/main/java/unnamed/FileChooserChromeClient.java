/*
 * Chrome client that answers web page file inputs by launching a system chooser and shows
 * JavaScript alerts as native dialogs. Each openFileChooser variant stores the page's
 * ValueCallback in the web view's mUploadMessage and starts a GET_CONTENT chooser with request
 * code 1. The picked file comes back through that activity's result for request code 1, which is
 * where the stored callback is left to be answered.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.MyWebChromeClient;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.InnerWebView;

public final class FileChooserChromeClient extends MyWebChromeClient {
    private InnerWebView webView;

    public FileChooserChromeClient(InnerWebView webview, WebChromeClient wcc) {
        super(wcc);
        this.webView = webview;
    }

    @Override
    @TargetApi(7)
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        // The two- and three-argument variants overwrite any pending callback and offer only
        // images.
        this.webView.mUploadMessage = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        // Request code 1 ties the chooser result back to this upload.
        this.webView.context.startActivityForResult(Intent.createChooser(i, this.webView.context.getString(R.string.choosefile)), 1);
    }

    @Override
    @TargetApi(7)
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        this.webView.mUploadMessage = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.webView.context.startActivityForResult(Intent.createChooser(i, this.webView.context.getString(R.string.choosefile)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        // This variant starts a chooser only when no upload is pending, so a second request while
        // one is open returns without doing anything.
        if (this.webView.mUploadMessage == null) {
            this.webView.mUploadMessage = uploadMsg;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            this.webView.context.startActivityForResult(Intent.createChooser(i, this.webView.context.getString(R.string.filechooser)), 1);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog is built on the application's current context and closes through
        // JsAlertNegativeListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentContext).setTitle(R.string.tip_prompt).setMessage(message).setNegativeButton(R.string.close, new JsAlertNegativeListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // Cancelling the JsResult right away lets the page's script continue without waiting for
        // the dialog; returning true tells the WebView the alert was handled here.
        result.cancel();
        return true;
    }
}
