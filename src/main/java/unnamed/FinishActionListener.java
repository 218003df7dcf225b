/*
 * Action callback that sets the finish view's activity result to 1 every time the action fires,
 * with no condition.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopFinishView;

public final class FinishActionListener implements ActionListener {
	private WeShopFinishView activity;
	
	public FinishActionListener(WeShopFinishView activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		WeShopFinishView.getActivity(this.activity).setResult(1);
	}
}
