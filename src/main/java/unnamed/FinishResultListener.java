/*
 * Result callback that sets the finish view's activity result to 1 only when the reported type is
 * 4 and ignores every other type.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopFinishView;

public final class FinishResultListener implements ResultListener {
	private WeShopFinishView activity;
	
	public FinishResultListener(WeShopFinishView activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(int type) {
		if(type == 4) {
			WeShopFinishView.getActivity(this.activity).setResult(1);
		}
	}
}
