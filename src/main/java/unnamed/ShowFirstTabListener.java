/*
 * On any tap, switches the detail page to the tab at index 0 through setTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

public final class ShowFirstTabListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public ShowFirstTabListener(WeShopDetailPageView detailPageView)
	{
		this.view = detailPageView;
	}

	public final void onClick(View v)
	{
		this.view.setTab(0);
	}
}
