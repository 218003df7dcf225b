/*
 * Passes an order result to the held WeShopMyOrderView for display.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMyOrderView;

public class MyOrderViewUpdater {
    
	public final WeShopMyOrderView view;

	public MyOrderViewUpdater(WeShopMyOrderView orderview) {
	    view = orderview;
	}

	public void updateOrders(MyOrderResult result) {
	    view.showOrders(result);
	}
}
