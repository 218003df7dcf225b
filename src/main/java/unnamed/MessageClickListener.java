/*
 * Click handler for the history view that does nothing on click; the constructor's view argument
 * is not kept.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class MessageClickListener implements View.OnClickListener {
	public MessageClickListener(WeShopMessageHistroyListView view) {
	}
	
	@Override
	public final void onClick(View v) {
		//Empty
	}
}
