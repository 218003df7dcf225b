/*
 * Wires up the address-management screen. The add button gets an AddAddressClickListener that
 * reads this task's mgtView, and the list view gets a new ReceiverAddressAdapter built from the
 * view and its activity.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

public final class AddressMgtInitTask implements Runnable {
	final WeShopReceiverAddressMgtView mgtView;

	public AddressMgtInitTask(WeShopReceiverAddressMgtView mgtView) {
		this.mgtView = mgtView;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressMgtView.getAddButton(mgtView).setOnClickListener(new AddAddressClickListener(this));
		ReceiverAddressAdapter adapter = new ReceiverAddressAdapter(mgtView, WeShopReceiverAddressMgtView.getActivity(mgtView));
		WeShopReceiverAddressMgtView.getListView(mgtView).setAdapter(adapter);
	}
}
