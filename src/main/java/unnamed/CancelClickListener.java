/*
 * Forwards a tap on the cancel control to WeShopOrderSubmitView.onCancelClick for the view given
 * at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class CancelClickListener implements View.OnClickListener 
{
	private WeShopOrderSubmitView view;

	public CancelClickListener(WeShopOrderSubmitView view) 
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v) 
	{
		WeShopOrderSubmitView.onCancelClick(this.view);
	}
}
