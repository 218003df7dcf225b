/*
 * Pairs the left and right items of one ShopHomeAdapter row; right may be null.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class ShopHomeRow {
	public PersonalCenterItem left;
	public PersonalCenterItem right;

	public ShopHomeRow(WeShopShopHomeView shopHomeView) {
	}
	
}
