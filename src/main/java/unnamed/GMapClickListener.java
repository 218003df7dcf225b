/*
 * Click listener for the map's locate button that posts a GMapLocateTask to the view's handler
 * instead of toggling location directly.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CListGMapView;

public final class GMapClickListener implements View.OnClickListener {

	final CListGMapView view;

	public GMapClickListener(CListGMapView paramCListGMapView) {
		this.view = paramCListGMapView;
	}

	@Override
	public final void onClick(View paramView) {
		this.view.handler.post(new GMapLocateTask(this));
	}
}
