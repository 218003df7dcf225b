/*
 * Receives results from deeper city picker screens started with request 60234 and unwinds the
 * chain. Result 10000 is passed on unchanged, with its data, to this screen's caller before
 * finishing. Result 10001 just finishes. Either way each level closes in turn.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopSelectCityView;

public final class SelectCityResultListener implements ActivityResultListener {
	private WeShopSelectCityView view;

	public SelectCityResultListener(WeShopSelectCityView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 60234 && resultCode == 10000) {
			WeShopSelectCityView.getActivity(view).setResult(10000, data);
			WeShopSelectCityView.getActivity(view).finish();
		} else if(requestCode == 60234 && resultCode == 10001) {
			WeShopSelectCityView.getActivity(view).finish();
		}
	}
}
