/*
 * Caches the five text views of one address row, stored as the row's tag, so recycled rows skip
 * repeated view lookups.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder {
	ReceiverAddressViewHolder(WeShopReceiverAddressMgtView recvAddressMgtView){}
	TextView nameView;
	TextView phoneView;
	TextView detailView;
	TextView addressView;
	TextView defaultView;
}
