package unnamed;

import android.widget.TextView;

/** The name view of one row of the city list, kept in the row's tag. */
final class CityViewHolder {
    TextView nameView;

    CityViewHolder(CityListAdapter adapter) {
    }
}
