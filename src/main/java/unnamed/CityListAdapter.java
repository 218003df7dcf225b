/*
 * Backs the city picker's list with a raw list of CityItem rows and styles each row by the
 * picker's current level. Rows at positions below the level are path rows holding the cities
 * already chosen, and they get the first-level colour; the rest get the plain level colour. Each
 * bound row gets a fresh CityItemTouchListener and CityItemClickListener carrying its position,
 * and both reach the picker view back through this adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
	public ArrayList cities;
	private LayoutInflater inflater;
	final WeShopSelectCityView view;

	public CityListAdapter(WeShopSelectCityView view, Context ctx, ArrayList cities) {
		super();
		this.view = view;
		this.cities = new ArrayList();
		// The caller's list is kept by reference and replaces the empty list just made, so
		// CityItemClickListener and CityLoadTask read the same entries.
		this.cities = cities;
		inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return cities.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return cities.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		final CityItem item = (CityItem)cities.get(position);
		if(item != null) {
			CityViewHolder holder = null;
			// A recycled row is reused only if its tag is a CityViewHolder; otherwise a new row is
			// inflated and tagged with a new holder.
			if(view != null && view.getTag() != null && view.getTag() instanceof CityViewHolder) {
				holder = (CityViewHolder)view.getTag();
			} else {
				holder = new CityViewHolder(this);
				view = inflater.inflate(R.layout.city_list_item, null);
				holder.nameView = (TextView)view.findViewById(R.id.city_list_item_name);
				view.setTag(holder);
			}
			if (!item.name.equals("")) {
				holder.nameView.setText(item.name);
			}
			// Listeners are recreated on every bind because a recycled row may now show a
			// different position.
			view.setOnTouchListener(new CityItemTouchListener(this, position));
			switch(WeShopSelectCityView.getLevel(this.view)) {
			case 1:
				if(position == 0) {
					view.setBackgroundResource(R.color.city_first_level_bkg);
				} else {
					view.setBackgroundResource(R.color.city_level_bkg);
				}
				break;
			case 2:
				if(position == 0) {
					view.setBackgroundResource(R.color.city_first_level_bkg);
				} else if(position == 1) {
					// same colour as the first row, at half opacity
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.city_first_level_bkg).replace("#ff", "#7f")));
				} else {
					view.setBackgroundResource(R.color.city_level_bkg);
				}
				break;
			default:
				view.setBackgroundResource(R.color.city_level_bkg);
			}
			view.setOnClickListener(new CityItemClickListener(this, position));
		}
		return view;
	}

}
