/*
 * Loads the current user's avatar into the user info screen's avatar view through the activity's
 * image loader. The URL size and the decode size are both 70dp square in pixels, for example 140
 * by 140 at 2x density. The user info must already be set on the view before this runs.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader implements Runnable {
	private WeShopUserInfoView userInfoView;

	public UserInfoAvatarLoader(WeShopUserInfoView userInfoView) {
		super();
		this.userInfoView = userInfoView;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(userInfoView), ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getUserInfo(userInfoView).avatarUrl, DensityUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), DensityUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)), WeShopUserInfoView.getAvatarView(userInfoView), null, DensityUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), DensityUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), null, 0);
	}
}
