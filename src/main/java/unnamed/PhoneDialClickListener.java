/*
 * Opens the dialer with the shop's phone number when tapped, and does nothing for an empty number.
 * ACTION_DIAL only fills in the number; the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client806759.view.WeShopAroundDetailView;

public final class PhoneDialClickListener implements View.OnClickListener
{
	private WeShopAroundDetailView detailView;
	private ShopDetail detailItem;

	public PhoneDialClickListener(WeShopAroundDetailView detailView, ShopDetail detailItem)
	{
		this.detailView = detailView;
		this.detailItem = detailItem;
	}

	@Override
	public final void onClick(View view)
	{
		if (!this.detailItem.phone.equals(""))
		{
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.detailItem.phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(this.detailView).startActivity(intent);
		}
	}
}
