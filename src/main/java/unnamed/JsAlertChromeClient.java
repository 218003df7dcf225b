package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.MyWebChromeClient;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundDetailView;

/**
 * Replaces the WebView's JavaScript alert with an app dialog shown on the current activity.
 */
public final class JsAlertChromeClient extends MyWebChromeClient
{
	public JsAlertChromeClient(WeShopAroundDetailView paramWeShopAroundDetailView, WebChromeClient paramWebChromeClient)
	{
		super(paramWebChromeClient);
	}

	@Override
	public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
	{
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.tip_prompt).setMessage(paramString2).setNegativeButton(R.string.close, new JsAlertDismissListener(this));
		localBuilder.setCancelable(true);
		localBuilder.create();
		localBuilder.show();
		// The result is cancelled at once, so the script does not wait for the dialog. Returning
		// true marks the alert as handled.
		paramJsResult.cancel();
		return true;
	}
}
