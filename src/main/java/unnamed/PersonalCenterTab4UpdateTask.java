/*
 * Applies a tab-4 page after first dropping every item whose owner has no shop info. It then
 * stores the header stats, sets allLoaded on the last page, dismisses the loading dialog and
 * applies the page. Pages above 1 append the remaining items, while page 1 replaces the held list
 * and either reuses or rebuilds the adapter. The list or the empty view is then chosen by whether
 * any item is held.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

final class PersonalCenterTab4UpdateTask implements Runnable {

	private PersonalCenterTab4LoadTask loadTask;
	private PageResponse response;
	
	PersonalCenterTab4UpdateTask(PersonalCenterTab4LoadTask loadTask, PageResponse response) {
		this.loadTask = loadTask;
		this.response = response;
	}

	@Override
	public final void run() {
		// drop the items whose owner has no shop info
		for (int i = 0; i < response.items.size(); i++) 
		{
			// Removing at i shifts the next item into slot i, so i steps back to check that item.
			// With items A, B, C where A and B lack shop info, A is removed at 0, then B is found
			// at 0 and removed, leaving only C.
			if (response.items.get(i).owner.shopInfo == null) {
				response.items.remove(i);
				i--;
			}
		}

		// The stats come from the response header, so the filtering above does not change them.
		WeShopPersonalCenterView.setTab4Stat1(loadTask.personalView, response.header.stat1);
		WeShopPersonalCenterView.setTab4Stat2(loadTask.personalView, response.header.stat2);
		
		if (WeShopPersonalCenterView.getPage4(loadTask.personalView) == WeShopPersonalCenterView.getTotalPage4(loadTask.personalView)) {// 最后一页
			WeShopPersonalCenterView.getListView(loadTask.personalView).allLoaded = true;
		}else{
			WeShopPersonalCenterView.getListView(loadTask.personalView).allLoaded = false;
		}
		
		WeShopPersonalCenterView.getLoadingDialog(loadTask.personalView).dismiss();
		WeShopPersonalCenterView.applyTab4Page(loadTask.personalView, response);
		
		if (WeShopPersonalCenterView.getPage4(loadTask.personalView) > 1) {
			WeShopPersonalCenterView.getTab4Items(loadTask.personalView).addAll(response.items);
			WeShopPersonalCenterView.getTab4Adapter(loadTask.personalView).notifyDataSetChanged();
		} else {
			WeShopPersonalCenterView.setTab4Items(loadTask.personalView, response.items);
			// Reuse needs both the first-load flag and an existing adapter. Otherwise a new
			// PersonalCenterAdapter over the held items replaces the list's adapter.
			if (WeShopPersonalCenterView.isFirstLoad(loadTask.personalView) && WeShopPersonalCenterView.getTab4Adapter(loadTask.personalView) != null) {
				WeShopPersonalCenterView.getTab4Adapter(loadTask.personalView).data = response.items;
				WeShopPersonalCenterView.getTab4Adapter(loadTask.personalView).notifyDataSetChanged();
				WeShopPersonalCenterView.setFirstLoad(loadTask.personalView, false);
			} else {
				WeShopPersonalCenterView.setTab4Adapter(loadTask.personalView, new PersonalCenterAdapter(loadTask.personalView, WeShopPersonalCenterView.getContext(loadTask.personalView), WeShopPersonalCenterView.getTab4Items(loadTask.personalView)));
				WeShopPersonalCenterView.getListView(loadTask.personalView).setAdapter(WeShopPersonalCenterView.getTab4Adapter(loadTask.personalView));
			}
		}
		
		if (WeShopPersonalCenterView.getTab4Items(loadTask.personalView).size() > 0) {
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.GONE);
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.VISIBLE);
		} else {
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.GONE);
		}
	}

}
