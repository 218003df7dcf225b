package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class MessageResultListener implements ResultListener {
	private WeShopMessageHistroyListView activity;
	
	public MessageResultListener(WeShopMessageHistroyListView activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(int type) {
		// Only type 4 sets this activity result code. Other types are ignored.
		if(type == 4) {
			WeShopMessageHistroyListView.getHostActivity(this.activity).setResult(60235);
		}
	}
}
