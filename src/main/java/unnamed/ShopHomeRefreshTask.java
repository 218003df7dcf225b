/*
 * Wraps WeShopShopHomeView.refresh for one home view in a Runnable, so the refresh can be handed
 * to a handler or a thread.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {
	private WeShopShopHomeView view;

	public ShopHomeRefreshTask(WeShopShopHomeView view) {
		super();
		this.view = view;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		WeShopShopHomeView.refresh(view);
	}

}
