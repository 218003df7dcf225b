/*
 * Handles a tap on a city picker row by comparing the row position with the picker's current
 * level. Rows below the level are path rows that close screens. Other rows either start a
 * background CityLoadTask to open the next level, or, at level 2 and above, return the chosen path
 * to the caller with result 10000.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client806759.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	final int position;

	CityItemClickListener(CityListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		WeShopSelectCityView.getProgressDialog(adapter.view).show();
		if(position >= WeShopSelectCityView.getLevel(adapter.view)) {
			// Levels below 2 fetch the next level of cities; deeper levels end the selection.
			if(WeShopSelectCityView.getLevel(adapter.view) < 2) {
				new Thread(new CityLoadTask(this)).start();
			} else {
				// The tapped city is appended so the "preCity" list sent back holds the full
				// chosen path.
				WeShopSelectCityView.getPreCities(adapter.view).add((CityItem)adapter.cities.get(position));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}
		} else {
			if(position == 1) {
				WeShopSelectCityView.getActivity(adapter.view).finish();
			} else if(position == 0) {
				// At level 2, result 10001 makes the previous screen's SelectCityResultListener
				// finish as well, so both screens close.
				if(WeShopSelectCityView.getLevel(adapter.view) == 2) {
					WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
				}
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}
		}
		WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
	}
}
