/*
 * Runnable that, when run, applies the layout parameters captured at construction to the home
 * view's search field, so the layout change can be posted or deferred.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class LayoutParamsApplier implements Runnable
{
	public LayoutParamsApplier(WeShopShopHomeView homeView, RelativeLayout.LayoutParams layoutParams)
	{
		this.homeView = homeView;
	    this.layoutParams = layoutParams;
    }
	
	@Override
	public final void run()
	{
		// Only the reference to the params object is held, so any change made to that object after
		// construction shows up here.
		WeShopShopHomeView.getSearchEdit(this.homeView).setLayoutParams(this.layoutParams);
	}
	
   private WeShopShopHomeView homeView;
   private RelativeLayout.LayoutParams layoutParams;
}
