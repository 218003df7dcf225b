/*
 * Opens the action of the first PersonalCenterItem in a group's content when the group's row is
 * tapped, using ActionLauncher on the user info screen's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

public final class OrderItemClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private DynamicItem group;

	public OrderItemClickListener(WeShopUserInfoView view, DynamicItem group) {
		super();
		this.view = view;
		this.group = group;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), ((PersonalCenterItem)group.content.items.get(0)).action, null);
	}

}
