/*
 * Copies the shop detail held by the around-detail view into its widgets and activity title, as a
 * Runnable run after the detail is set. A null detail leaves everything untouched, and each text
 * field is written only when it is non-empty. Hours, phone and title fall back to fixed or
 * resource text when empty. The discount label gets text and color only for discount type 1 and is
 * hidden otherwise.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundDetailView;

public final class AroundDetailUpdater implements Runnable
{
	private WeShopAroundDetailView detailView;

	public AroundDetailUpdater(WeShopAroundDetailView paramWeShopAroundDetailView)
	{
		this.detailView = paramWeShopAroundDetailView;
	}

	@Override
	public final void run()
	{
		if (WeShopAroundDetailView.getDetail(this.detailView) != null)
		{
			// A non-empty name sets both the name widget and the activity title; an empty one uses
			// the generic title resource and leaves the name widget as it was.
			if (!WeShopAroundDetailView.getDetail(this.detailView).name.equals(""))
			{
				WeShopAroundDetailView.getNameText(this.detailView).setText(WeShopAroundDetailView.getDetail(this.detailView).name);
				WeShopAroundDetailView.getActivity(this.detailView).setTitleText(WeShopAroundDetailView.getDetail(this.detailView).name, null);
			}
			else
			{
				WeShopAroundDetailView.getActivity(this.detailView).setTitle(R.string.around_detail_title);
			}
			// The image is requested at 70 by 70; an empty URL skips the load, so the image view
			// keeps its previous content.
			if (!WeShopAroundDetailView.getDetail(this.detailView).imageUrl.equals(""))
				WeShopAroundDetailView.getActivity(this.detailView).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.detailView), WeShopAroundDetailView.getDetail(this.detailView).imageUrl, WeShopAroundDetailView.getImageView(this.detailView), null, 70, 70, "", 0);
			// Hours always get the fixed prefix; an empty value is shown with a fixed placeholder
			// instead of leaving the line blank.
			if (!WeShopAroundDetailView.getDetail(this.detailView).openingHours.equals(""))
				WeShopAroundDetailView.getHoursText(this.detailView).setText("营业时间: " + WeShopAroundDetailView.getDetail(this.detailView).openingHours);
			else
				WeShopAroundDetailView.getHoursText(this.detailView).setText("营业时间: 暂无");
			if (!WeShopAroundDetailView.getDetail(this.detailView).address.equals(""))
				WeShopAroundDetailView.getAddressText(this.detailView).setText(WeShopAroundDetailView.getDetail(this.detailView).address);
			if (!WeShopAroundDetailView.getDetail(this.detailView).description.equals(""))
				WeShopAroundDetailView.getDescriptionText(this.detailView).setText(WeShopAroundDetailView.getDetail(this.detailView).description);
			if (!WeShopAroundDetailView.getDetail(this.detailView).phone.equals(""))
				WeShopAroundDetailView.getPhoneText(this.detailView).setText(WeShopAroundDetailView.getDetail(this.detailView).phone);
			else
				WeShopAroundDetailView.getPhoneText(this.detailView).setText(R.string.around_no_phone);
			// The web view loads the detail URL only when one is given; an empty URL leaves it on
			// its current content.
			if (!WeShopAroundDetailView.getDetail(this.detailView).detailUrl.equals(""))
				WeShopAroundDetailView.getWebView(this.detailView).loadUrl(WeShopAroundDetailView.getDetail(this.detailView).detailUrl);
			if (!WeShopAroundDetailView.getDetail(this.detailView).extraInfo.equals(""))
				WeShopAroundDetailView.getExtraInfoText(this.detailView).setText(WeShopAroundDetailView.getDetail(this.detailView).extraInfo);
			switch (WeShopAroundDetailView.getDetail(this.detailView).discountType)
			{
			// Any type other than 1 hides the label with INVISIBLE (4), which keeps its layout
			// space.
			default:
				WeShopAroundDetailView.getDiscountLabel(this.detailView).setVisibility(4);
				break;
			// This case comes last, so it needs no break.
			case 1:
				WeShopAroundDetailView.getDiscountLabel(this.detailView).setText("折");
				WeShopAroundDetailView.getDiscountLabel(this.detailView).setBackgroundColor(this.detailView.getResources().getColor(R.color.around_discount));
			}
		}
	}
}
