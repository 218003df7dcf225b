/*
 * Sets up the HTML-mode screen when run. It clears the pending message, copies the page address
 * from the page config, finds the control buttons and stores them in the activity, then configures
 * and loads the WebView. When the config's showControls flag is set, the exit, refresh, home,
 * prompt and drag buttons get listeners that receive this task, so they reach the activity through
 * owner. Otherwise the prompt button, drag button and control panel are hidden. The task touches
 * views, so it must run on the UI thread after the layout holding these ids is set.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client806759.HtmlModeActivity;
import cn.zhui.client806759.JavascriptInterface;
import cn.zhui.client806759.R;

final class HtmlModeSetupTask implements Runnable {
	
	final HtmlModeHost owner;

	HtmlModeSetupTask(HtmlModeHost host) {
		owner = host;
	}

	public final void run() {
		owner.activity.pendingMessage = "";
		owner.activity.url = owner.activity.pageConfig.url;
		HtmlModeActivity.setControlPanel(owner.activity, (LinearLayout) owner.activity.findViewById(R.id.html_control_panel));
		HtmlModeActivity.setExitConfirmButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_exit_confirm));
		HtmlModeActivity.setHomeButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_home));
		HtmlModeActivity.setRefreshButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_refresh));
		HtmlModeActivity.setDragButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_drag));
		HtmlModeActivity.setExtraButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_extra));
		HtmlModeActivity.setExitPromptButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_exit_prompt));
		// The extra button is hidden in both branches, and nothing here gives it a listener.
		HtmlModeActivity.getExtraButton(owner.activity).setVisibility(View.GONE);
		if(owner.activity.pageConfig.showControls) {
			HtmlModeActivity.getExitConfirmButton(owner.activity).setOnClickListener(new ExitConfirmClickListener(this));
			HtmlModeActivity.getRefreshButton(owner.activity).setOnClickListener(new HtmlModeRefreshListener(this));
			HtmlModeActivity.getHomeButton(owner.activity).setOnClickListener(new HtmlModeHomeListener(this));
			HtmlModeActivity.getExitPromptButton(owner.activity).setOnClickListener(new ExitPromptListener(this));
			HtmlModeActivity.getExitPromptButton(owner.activity).setOnTouchListener(new HtmlTouchListener(this));
			HtmlModeActivity.getDragButton(owner.activity).setOnTouchListener(new HtmlDragListener(this));
		} else {
			HtmlModeActivity.getExitPromptButton(owner.activity).setVisibility(View.GONE);
			HtmlModeActivity.getDragButton(owner.activity).setVisibility(View.GONE);
			HtmlModeActivity.getControlPanel(owner.activity).setVisibility(View.GONE);
		}
        
		owner.activity.webView = (WebView) owner.activity.findViewById(R.id.html_webview);
        // JavaScript is needed for the zhuievent bridge added below. Form data and passwords are
        // not saved by the WebView.
        owner.activity.webView.getSettings().setJavaScriptEnabled(true);
        owner.activity.webView.getSettings().setSaveFormData(false);
        owner.activity.webView.getSettings().setSavePassword(false);
        owner.activity.webView.getSettings().setSupportZoom(false);
        owner.activity.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);  
        owner.activity.webView.requestFocus(View.FOCUS_DOWN);  
        // Turns on the WebView's database and DOM storage APIs for page scripts.
        owner.activity.webView.getSettings().setDatabaseEnabled(true);
        owner.activity.webView.getSettings().setDomStorageEnabled(true);
        owner.activity.webView.setWebChromeClient(new HtmlWebChromeClient(this, new WebChromeClient()));
        owner.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        owner.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        owner.activity.webView.getSettings().setSupportMultipleWindows(false);  
        owner.activity.webView.getSettings().setUseWideViewPort(true); 
        owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); 
        owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Makes a JavascriptInterface bound to the activity available to page scripts as the
        // global object zhuievent.
        owner.activity.webView.addJavascriptInterface(new JavascriptInterface(owner.activity), "zhuievent");
        owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Network images are blocked when loading starts; nothing in this method unblocks them.
        owner.activity.webView.getSettings().setBlockNetworkImage(true);
        // Loading comes last so that every client, listener and setting above is in place before
        // the first page request.
        owner.activity.webView.loadUrl(owner.activity.url);
        ApiClient.debug("ZhuiDebug", owner.activity.url);
	}
}
