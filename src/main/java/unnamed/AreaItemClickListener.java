/*
 * Switches the nearby-shop list to the tapped area. It records the area and closes the area popup,
 * then resets to page 1 with an emptied list. Finally it updates the area label and starts a load
 * on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.view.WeShopAroundView;

/**
 * Reloads the shops for the area the user selects
 */
public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView aroundView;

    public AreaItemClickListener(WeShopAroundView view) {
        aroundView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // Set first, because the area label below reads the name back from the selected area.
        WeShopAroundView.setSelectedArea(
                aroundView,
                (CityItem) WeShopAroundView.getAreas(aroundView)
                        .get(position));
        WeShopAroundView.getAreaPopup().dismiss();
        WeShopAroundView.setPage(aroundView, 1);
        // Clearing and notifying empties the screen at once, so rows of the old area do not stay
        // up while the new page loads.
        WeShopAroundView.getShops(aroundView).clear();
        WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
        WeShopAroundView
                .getAreaLabel(aroundView)
                .setText(
                        WeShopAroundView.getSelectedArea(aroundView).name);
        new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
    }

}
