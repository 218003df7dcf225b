/*
 * Result callback that sets the history view's host activity result to 60235 when the reported
 * type is 4 and ignores every other type.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class MessageResultListener implements ResultListener {
	private WeShopMessageHistroyListView view;
	
	public MessageResultListener(WeShopMessageHistroyListView view) {
		this.view = view;
	}
	
	@Override
	public final void onResult(int type) {
		if(type == 4) {
			WeShopMessageHistroyListView.getHostActivity(this.view).setResult(60235);
		}
	}
}
