/*
 * When the detail page's buy panel is collapsed, a tap shows it. It also turns the arrow 180
 * degrees on API 11 and up, where View.setRotation exists, and starts HeightAnimationTask with the
 * panel's height and 15. Otherwise a tap launches an action of type 230 with the buy parameters,
 * but only if the login check passes.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public ExpandClickListener(WeShopDetailPageView detailPageView)
	{
		this.view = detailPageView;
	}

	public final void onClick(View v)
	{
		if (WeShopDetailPageView.isPanelCollapsed(this.view))
		{
			WeShopDetailPageView.getBuyPanel(this.view).setVisibility(0);
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getArrowView(this.view).setRotation(180.0F);
			new HeightAnimationTask(this.view).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getBuyPanel(this.view).getHeight())), Integer.valueOf(15) });
			return;
		}
		if (DensityUtil.checkLogin(WeShopDetailPageView.getActivity(this.view)))
		{
			// With actionParam "a=1", SKU 7 and count 2, the parameter is
			// "a=1&SkuID=7&BuyCount=2".
			String param = WeShopDetailPageView.getBuyAction(this.view).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.view) + "&BuyCount=" + WeShopDetailPageView.getCountPicker(this.view).getCount();
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 230;
			actionItem.actionParam = param;
			ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
		}
	}
}
