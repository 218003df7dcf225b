/*
 * Runs on a worker thread started by CityItemClickListener and fetches the children of the tapped
 * city. When children exist, it opens another picker screen one level deeper under request code
 * 60234, passing the fetched list with the chosen path prepended. When there are none or the
 * request fails, it shows an error alert on the UI thread. The progress dialog is dismissed on
 * every path, including exceptions.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask implements Runnable {

	CityLoadTask(CityItemClickListener parent) {
		super();
		this.parent = parent;
	}

	private CityItemClickListener parent;
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			final CityListResult cityListResult = ApiClient.fetchCities(WeShopSelectCityView.getActivity(parent.adapter.view), ((CityItem)parent.adapter.cities.get(parent.position)).code);
			if(cityListResult.result.success) {
				if(cityListResult.hasSubCities) {
					WeShopSelectCityView.getPreCities(parent.adapter.view).add((CityItem)parent.adapter.cities.get(parent.position));
					Intent intent = new Intent(WeShopSelectCityView.getActivity(parent.adapter.view), BaseActivity.class);
					Bundle bundle = new Bundle();
					// Prepending the path makes the next screen's first rows the chosen cities.
					// For example, from level 1 with one path entry, the tap raises it to two, so
					// the level 2 list starts with two path rows, matching the two rows level 2
					// treats as path rows.
					cityListResult.cities.addAll(0, WeShopSelectCityView.getPreCities(parent.adapter.view));
					bundle.putSerializable("cityListInfo", cityListResult);
					bundle.putInt("level", WeShopSelectCityView.getLevel(parent.adapter.view) + 1);
					bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(parent.adapter.view).clone());
					// The clone is taken before the tapped city is removed again. The new screen
					// therefore gets the extended path, while this screen's path goes back to its
					// earlier length for later taps.
					WeShopSelectCityView.getPreCities(parent.adapter.view).remove(WeShopSelectCityView.getPreCities(parent.adapter.view).size() - 1);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200005;
					intent.putExtra("ActionItem", actionItem);
					WeShopSelectCityView.getActivity(parent.adapter.view).startActivityForResult(intent, 60234);
				} else {
					// Reaching here means the city has no sub-cities, so a limit message is shown
					// instead of a new screen.
					// Alerts are shown on the UI thread: this runs on a worker.
					WeShopSelectCityView.getActivity(parent.adapter.view).runOnUiThread(new Runnable() { public void run() {
					new AlertDialog.Builder(WeShopSelectCityView.getActivity(parent.adapter.view)).setIcon(R.drawable.error).setTitle(R.string.error).setMessage(R.string.city_reach_limit).setNeutralButton(R.string.back, new CityLimitListener(CityLoadTask.this)).show();
					} });
				}
			} else {
				WeShopSelectCityView.getActivity(parent.adapter.view).runOnUiThread(new Runnable() { public void run() {
				new AlertDialog.Builder(WeShopSelectCityView.getActivity(parent.adapter.view)).setIcon(R.drawable.error).setTitle(R.string.error).setMessage(cityListResult.result.message).setNeutralButton(R.string.back, new CityLoadErrorListener(CityLoadTask.this)).show();
				} });
			}
			WeShopSelectCityView.getProgressDialog(parent.adapter.view).dismiss();
		} catch (Exception e) {
			WeShopSelectCityView.getProgressDialog(parent.adapter.view).dismiss();
			e.printStackTrace();
		}
	}
}
