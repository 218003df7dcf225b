package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

public final class UserInfoItemClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private int position;

	public UserInfoItemClickListener(WeShopUserInfoView view, int position) {
		super();
		this.view = view;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View arg0) {
		// The position is used directly as the action type. It is saved on the view so the result
		// listener can react when the launched screen returns.
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = position;
		WeShopUserInfoView.setRequestType(view, position);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), actionItem, null);
	}

}
