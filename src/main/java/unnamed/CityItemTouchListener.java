/*
 * Gives city rows pressed feedback. ACTION_DOWN paints the pressed colour and moves leave it as
 * is. Any other action, such as up or cancel, repaints the row by the same level and position
 * rules CityListAdapter uses, except that plain rows go back to white.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
	private CityListAdapter adapter;
	private int position;

	CityItemTouchListener(CityListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			view.setBackgroundColor(view.getResources().getColor(R.color.city_bkg_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_MOVE){
			
		} else {
			switch(WeShopSelectCityView.getLevel(adapter.view)) {
			case 1:
				if(position == 0) {
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_first_level_bkg)));
				} else {
					view.setBackgroundColor(Color.WHITE);
				}
				break;
			case 2:
				if(position == 0) {
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_first_level_bkg)));
				} else if(position == 1) {
					// Swapping a leading "#ff" for "#7f" drops alpha from 255 to 127, matching the
					// second path row's tint set in the adapter.
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_first_level_bkg).replace("#ff", "#7f")));
				} else {
					view.setBackgroundColor(Color.WHITE);
				}
				break;
			default:
				view.setBackgroundColor(Color.WHITE);
			}
		}
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
