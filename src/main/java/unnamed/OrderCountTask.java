/*
 * Fetches order counts for the user info screen off the UI thread, then posts an OrderCountUpdater
 * to the view's handler to show them. A failed result or any exception sends a message to
 * WeShopUserInfoView.showError instead.
 */
package unnamed;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopUserInfoView;

public final class OrderCountTask implements Runnable {
	final WeShopUserInfoView userInfoView;

	public OrderCountTask(WeShopUserInfoView userInfoView) {
		super();
		this.userInfoView = userInfoView;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopUserInfoView.getActivity(userInfoView);
			// The URL joins the base URL, the order count path with the configured extension, and
			// the common query parameters.
			String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/wsordernumber." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(activity);
			OrderCountResult result = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
			if(result.result.success) {
				WeShopUserInfoView.getHandler(userInfoView).post(new OrderCountUpdater(this, result));
			} else {
				// On failure the server message goes to showError, which hides the loading view.
				WeShopUserInfoView.showError(userInfoView, WeShopUserInfoView.getActivity(userInfoView), result.result.message);
			}
		} catch (Exception e) {
			// Exceptions report the generic network error string rather than a server message.
			e.printStackTrace();
			WeShopUserInfoView.showError(userInfoView, WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getActivity(userInfoView).getString(R.string.network_error));
		}
	}
}
