/*
 * Records 232 as the view's request type, then starts a MyOrderLoadTask for action type 232 with
 * the parameter "FilterType=6". UserInfoResultListener reads that type and refreshes the list when
 * a 60234 result comes back.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener implements View.OnClickListener {

	public UserInfoFilterClickListener(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	private WeShopUserInfoView userInfoView;
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		WeShopUserInfoView.setRequestType(userInfoView, 232);
		actionItem.actionParam = "FilterType=6";
		new MyOrderLoadTask(WeShopUserInfoView.getActivity(userInfoView), actionItem, 1, null, null, null).execute();
	}

}
