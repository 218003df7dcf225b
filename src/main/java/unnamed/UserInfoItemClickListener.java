package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

public final class UserInfoItemClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private int actionType;

	public UserInfoItemClickListener(WeShopUserInfoView view, int actionType) {
		super();
		this.view = view;
		this.actionType = actionType;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// The entry's action type is saved on the view so the result listener can react when the
		// launched screen returns.
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = actionType;
		WeShopUserInfoView.setRequestType(view, actionType);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), actionItem, null);
	}

}
