/*
 * Controls loading in the module page's web view. A page with an SSL error is refused. A finished
 * page re-enables network images, shows the view, clears the page's loading flag and syncs
 * cookies. Links with mailto, geo or tel schemes go to the system; other URLs are resolved by the
 * API client and stay in the web view only when the result says so.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client806759.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient
{
	public ModuleWebViewClient(ModulePageView paramModulePageView)
	{
		this.pageView = paramModulePageView;
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
	{
		ApiClient.debug("ZhuiDebug", "onPageStarted:" + paramString);
	}

	@Override
	public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
	{
		// Cancelling refuses the load for any certificate error.
		paramSslErrorHandler.cancel();
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		ApiClient.debug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(paramWebView, paramString);
		// Image loading is turned back on once the page has finished.
		paramWebView.getSettings().setBlockNetworkImage(false);
		paramWebView.getSettings().setLoadsImagesAutomatically(true);
		paramWebView.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.pageView, false);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	{
		boolean j = true;
		// These schemes open with an ACTION_VIEW intent, so a mail, map or dialer app handles
		// them.
		if ((paramString.startsWith("mailto:")) || (paramString.startsWith("geo:")) || (paramString.startsWith("tel:")))
		{
			Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
			ModulePageView.getActivity(this.pageView).startActivity(localIntent);
			return j;
		}
		else
		{
			UrlResult localUrlResult = ApiClient.resolveUrl(ModulePageView.getActivity(this.pageView), paramString);
			// Returning false lets the web view load the URL itself; every other path returns
			// true, and the web view stays on the current page.
			if (localUrlResult.openInWebView)
			{
				super.shouldOverrideUrlLoading(paramWebView, paramString);
				return false;
			}
			else if (localUrlResult.type == UrlType.ACTIONGROUP)
			{
				// The action group value must be an integer string, or parseInt throws
				// NumberFormatException; it is then resolved again as an actionitems URL, so "12"
				// becomes "actionitems:12".
				int i = Integer.parseInt(localUrlResult.value);
				ApiClient.resolveUrl(ModulePageView.getActivity(this.pageView), "actionitems:" + i);
			}
		}
		return j;
	}

	private ModulePageView pageView;
}
