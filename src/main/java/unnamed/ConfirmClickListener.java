/*
 * Forwards a tap on the confirm control to WeShopOrderSubmitView.onConfirmClick for the view given
 * at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class ConfirmClickListener implements View.OnClickListener 
{
	private WeShopOrderSubmitView view;

	public ConfirmClickListener(WeShopOrderSubmitView view) 
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v) 
	{
		WeShopOrderSubmitView.onConfirmClick(this.view); 
	}
}
