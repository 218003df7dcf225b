/*
 * Runnable that, when run, gives the home view's search field the stored RelativeLayout
 * parameters, letting the resize be scheduled rather than done inline.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class LayoutParamsSetter implements Runnable
{
	public LayoutParamsSetter(WeShopShopHomeView homeView, RelativeLayout.LayoutParams layoutParams) {
		this.homeView = homeView;
        this.layoutParams = layoutParams;
	}
	
	@Override
	public final void run()
	{
		// The same params object passed to the constructor is applied, including any change made
		// to it in the meantime.
		WeShopShopHomeView.getSearchEdit(this.homeView).setLayoutParams(this.layoutParams);
	}
	
    private RelativeLayout.LayoutParams layoutParams;
    private WeShopShopHomeView homeView;
}
