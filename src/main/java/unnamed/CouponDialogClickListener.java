/*
 * Opens the quantity dialog of the order submit view. The dialog is built once, stored on the view
 * and reused: the first open inflates the layout, shows the stock, sets up the MyRange slider with
 * the current count and the stock as maximum, and wires its change listener and both buttons.
 * Later opens only reset the slider and show the dialog again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.MyRange;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class CouponDialogClickListener implements View.OnClickListener 
{
	final WeShopOrderSubmitView view;

	public CouponDialogClickListener(WeShopOrderSubmitView w) 
	{
		this.view = w;
	}

	@Override
	public final void onClick(View view) 
	{
		// newCount and the slider are reset to the current buyCount on every open, so a value left
		// by an earlier cancelled session is dropped.
		WeShopOrderSubmitView.setNewCount(this.view, WeShopOrderSubmitView.getItemInfo(this.view).buyCount);
		// Because the dialog is kept on the view, its listeners are attached only on this first
		// pass and shared by every later open.
		if (WeShopOrderSubmitView.getCountDialog(this.view) == null) 
		{
			WeShopOrderSubmitView.setCountDialog(this.view, new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
			WeShopOrderSubmitView.getCountDialog(this.view).requestWindowFeature(Window.FEATURE_NO_TITLE);
			WeShopOrderSubmitView.getCountDialog(this.view).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getCountDialog(this.view).setContentView(R.layout.orderpay_count_dialog);
			WeShopOrderSubmitView.getCountDialog(this.view).show();
			((TextView) WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.count_stock)).setText("" + WeShopOrderSubmitView.getItemInfo(this.view).stock);
			new MyRange(WeShopOrderSubmitView.getActivity(this.view));
			
			MyRange range = (MyRange) WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.seekbar);
			range.setCount(WeShopOrderSubmitView.getItemInfo(this.view).buyCount);
			// The stock is the slider's maximum; OrderCountChangeListener still warns if a count
			// above it arrives.
			range.setMax(WeShopOrderSubmitView.getItemInfo(this.view).stock);
			// Slider moves go to OrderCountChangeListener, which sets newCount and the changed
			// flag that the apply button reads.
			range.setOnChange(new OrderCountChangeListener(this));
			
			// context_menu2 applies the new count, while context_menu1 closes the dialog without
			// applying it.
			WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.context_menu2).setOnClickListener(new CouponApplyClickListener(this));
			WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.context_menu1).setOnClickListener(new CouponDialogCancelListener(this));
		}
		else
		{
			((MyRange) WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.seekbar)).setCount(WeShopOrderSubmitView.getItemInfo(this.view).buyCount);
			WeShopOrderSubmitView.getCountDialog(this.view).show();
		}
	}
}
