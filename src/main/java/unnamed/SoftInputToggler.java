/*
 * Timer task that toggles the soft keyboard through the home view's activity. As a TimerTask it
 * runs on the timer's own thread when scheduled.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.zhui.client806759.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class SoftInputToggler extends TimerTask
{
	public SoftInputToggler(WeShopShopHomeView homeView)
	{
		this.homeView = homeView;			
	}
	
	@Override
	public final void run()
	{
		((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService("input_method")).toggleSoftInput(0,2);
	}
	
	private WeShopShopHomeView homeView;
}
