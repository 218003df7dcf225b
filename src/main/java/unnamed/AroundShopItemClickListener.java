/*
 * On a tap, builds an ActionItem of action type 281 and runs AroundShopDetailTask with the id of
 * the shop at the tapped position in the view's shop list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.view.WeShopAroundView;

/**
 * Opens the details of the tapped shop
 */
public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener {

    private WeShopAroundView aroundView;

    public AroundShopItemClickListener(WeShopAroundView view) {
        aroundView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        ActionItem ai = new ActionItem();
        ai.actionType = 281;
        // The position indexes getShops directly, so that list must match the rows the adapter
        // shows.
        new AroundShopDetailTask(WeShopAroundView.getActivity(aroundView),ai,1, ((ShopDetail) WeShopAroundView.getShops(aroundView).get(position)).id,null,null,null).execute();

    }
}
