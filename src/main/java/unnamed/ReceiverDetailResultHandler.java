/*
 * Fills the receiver-address detail form from the ReceiverInfo extra when the screen started with
 * request code 60234 returns result code 10001. Any other request and result pair is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopReceiverAddressDetailView;

public final class ReceiverDetailResultHandler implements ActivityResultListener {

	private WeShopReceiverAddressDetailView detailView;
	
	public ReceiverDetailResultHandler(WeShopReceiverAddressDetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234 && resultCode == 10001) {
			ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
			WeShopReceiverAddressDetailView.setReceiverInfo(detailView, receiverInfo);
			// The area needs at least four space-separated parts: "A B C D" fills province A, city
			// B, district C and town D. Fewer parts make the token reads throw
			// ArrayIndexOutOfBoundsException before the name, phone and address are set.
			String[] token = receiverInfo.area.split(" ");
			WeShopReceiverAddressDetailView.getProvinceView(detailView).setText(token[0]);
			WeShopReceiverAddressDetailView.getCityView(detailView).setText(token[1]);
			WeShopReceiverAddressDetailView.getDistrictView(detailView).setText(token[2]);
			WeShopReceiverAddressDetailView.getTownView(detailView).setText(token[3]);
			WeShopReceiverAddressDetailView.getNameView(detailView).setText(receiverInfo.name);
			WeShopReceiverAddressDetailView.getPhoneView(detailView).setText(receiverInfo.phone);
			WeShopReceiverAddressDetailView.getAddressView(detailView).setText(receiverInfo.address);
		}
	}

}
