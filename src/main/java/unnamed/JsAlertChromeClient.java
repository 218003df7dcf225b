/*
 * Replaces JavaScript alerts in the web view with an app dialog that has a single close button,
 * built on the current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.MyWebChromeClient;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient
{
	public JsAlertChromeClient(WeShopAroundDetailView view, WebChromeClient client)
	{
		super(client);
	}

	@Override
	public final boolean onJsAlert(WebView webView, String url, String message, JsResult result)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.tip_prompt).setMessage(message).setNegativeButton(R.string.close, new JsAlertDismissListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The JS result is cancelled at once rather than when the dialog closes, so the script
		// does not wait. Returning true tells the WebView the alert was handled, so it shows none
		// of its own.
		result.cancel();
		return true;
	}
}
