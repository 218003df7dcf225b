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
	public final void onActivityResult(int arg0, int arg1, Intent arg2) {
		// For request code 60234, result 10000 passes the chosen cities up one screen and 10001
		// just closes. Any other result leaves this screen open.
		if(arg0 == 60234 && arg1 == 10000) {
			WeShopSelectCityView.getActivity(view).setResult(10000, arg2);
			WeShopSelectCityView.getActivity(view).finish();
		} else if(arg0 == 60234 && arg1 == 10001) {
			WeShopSelectCityView.getActivity(view).finish();
		}
	}
}
