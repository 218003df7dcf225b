/*
 * Applies a tab-3 page. It stores the header stats, sets allLoaded only when the current page
 * equals the total, dismisses the loading dialog and applies the page. Pages above 1 append items
 * to the held list. Page 1 replaces the list and either refreshes the existing adapter on the
 * first load or builds a new PersonalCenterAdapter. The list or the empty view is then chosen by
 * whether any items are held.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

final class PersonalCenterTab3UpdateTask implements Runnable {
	private PersonalCenterTab3LoadTask loadTask;
	private PageResponse response;
	
	PersonalCenterTab3UpdateTask(PersonalCenterTab3LoadTask loadTask, PageResponse response) {
		this.loadTask = loadTask;
		this.response = response;
	}
	
	@Override
	public final void run() {
		WeShopPersonalCenterView.setTab3Stat1(loadTask.personalView, response.header.stat1);
		WeShopPersonalCenterView.setTab3Stat2(loadTask.personalView, response.header.stat2);
		
		if (WeShopPersonalCenterView.getPage3(loadTask.personalView) == WeShopPersonalCenterView.getTotalPage3(loadTask.personalView)) {// 最后一页
			WeShopPersonalCenterView.getListView(loadTask.personalView).allLoaded = true;
		} else {
			WeShopPersonalCenterView.getListView(loadTask.personalView).allLoaded = false;
		}
		
		WeShopPersonalCenterView.getLoadingDialog(loadTask.personalView).dismiss();
		WeShopPersonalCenterView.applyTab3Page(loadTask.personalView, response);
		
		if (WeShopPersonalCenterView.getPage3(loadTask.personalView) > 1) {
			// The adapter is only notified here, not given new data, so an adapter must already
			// have been set by an earlier page-1 load.
			WeShopPersonalCenterView.getTab3Items(loadTask.personalView).addAll(response.items);
			WeShopPersonalCenterView.getTab3Adapter(loadTask.personalView).notifyDataSetChanged();
		} else {
			// The adapter is reused only when the first-load flag is set and an adapter exists;
			// that path points it at response.items and clears the flag. Every other page-1 load
			// builds a new adapter over the held items and sets it on the list.
			WeShopPersonalCenterView.setTab3Items(loadTask.personalView, response.items);
			// 第一次加载，使用原来的控件
			if (WeShopPersonalCenterView.isFirstLoad(loadTask.personalView) && WeShopPersonalCenterView.getTab3Adapter(loadTask.personalView) != null) {
				WeShopPersonalCenterView.getTab3Adapter(loadTask.personalView).data = response.items;
				WeShopPersonalCenterView.getTab3Adapter(loadTask.personalView).notifyDataSetChanged();
				WeShopPersonalCenterView.setFirstLoad(loadTask.personalView, false);// 更新，以后不再是第一次加载
			} else {
				WeShopPersonalCenterView.setTab3Adapter(loadTask.personalView, new PersonalCenterAdapter(loadTask.personalView, WeShopPersonalCenterView.getContext(loadTask.personalView), WeShopPersonalCenterView.getTab3Items(loadTask.personalView)));
				WeShopPersonalCenterView.getListView(loadTask.personalView).setAdapter(WeShopPersonalCenterView.getTab3Adapter(loadTask.personalView));
			}
		}
		
		if (WeShopPersonalCenterView.getTab3Items(loadTask.personalView).size() > 0) {
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.GONE);
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.VISIBLE);
		}
	}
}
