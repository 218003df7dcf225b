/*
 * Chrome client for the HTML-mode web view that handles page file uploads and JavaScript alerts.
 * Each openFileChooser variant stores the page's ValueCallback in HtmlModeActivity and opens a
 * system chooser with request code 1. The activity's result handling must therefore hand the
 * picked file to that stored callback. Alerts appear as native dialogs instead of the web view's
 * default alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client806759.HtmlModeActivity;
import cn.zhui.client806759.MyWebChromeClient;
import cn.zhui.client806759.R;

final class HtmlWebChromeClient extends MyWebChromeClient {
    private HtmlModeSetupTask outer;

    HtmlWebChromeClient(HtmlModeSetupTask o1, WebChromeClient client) {
        super(client);
        this.outer = o1;
    }

    /**
     * The acceptType and capture arguments are ignored; only images are offered.
     */
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        HtmlModeActivity.setUploadCallback(this.outer.owner.activity, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.outer.owner.activity.startActivityForResult(Intent.createChooser(i, this.outer.owner.activity.getString(R.string.choosefile)), 1);
    }

    /**
     * The acceptType argument is ignored; only images are offered.
     */
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        HtmlModeActivity.setUploadCallback(this.outer.owner.activity, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.outer.owner.activity.startActivityForResult(Intent.createChooser(i, this.outer.owner.activity.getString(R.string.choosefile)), 1);
    }

    /**
     * This one-argument variant offers any file type, and opens a chooser only when no callback is
     * pending, so a request made while one is open is dropped.
     */
    public final void openFileChooser(ValueCallback uploadMsg) {
        if (HtmlModeActivity.getUploadCallback(this.outer.owner.activity) == null) {
            HtmlModeActivity.setUploadCallback(this.outer.owner.activity, uploadMsg);
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            this.outer.owner.activity.startActivityForResult(Intent.createChooser(i, this.outer.owner.activity.getString(R.string.filechooser)), 1);
        }
    }

    /**
     * Shows the message in a non-cancelable dialog with a Close button. result.cancel() is called
     * at once, so the script does not wait for the dialog. Returning true suppresses the default
     * alert.
     */
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder b2 = new AlertDialog.Builder(this.outer.owner.activity).setTitle((int) R.string.message).setMessage(message).setNegativeButton((int) R.string.close, new JsAlertClickListener(this));
        b2.setCancelable(false);
        b2.create();
        b2.show();
        result.cancel();
        return true;
    }
}
