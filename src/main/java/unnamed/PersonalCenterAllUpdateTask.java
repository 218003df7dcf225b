/*
 * Applies a fetched all-tab page to the personal-center view. It stores the header stats, sets the
 * list's allLoaded flag, dismisses the loading dialog and applies the page. It then appends the
 * items for pages above 1 or replaces them for page 1, and finally shows either the list or the
 * empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

final class PersonalCenterAllUpdateTask implements Runnable {

	private PersonalCenterAllLoadTask loadTask;
	private PageResponse response;
	
	PersonalCenterAllUpdateTask(PersonalCenterAllLoadTask loadTask, PageResponse response) {
		this.loadTask = loadTask;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.setAllStat1(loadTask.personalView, response.header.stat1);
		WeShopPersonalCenterView.setAllStat2(loadTask.personalView, response.header.stat2);
		
		// allLoaded is true only when the current page equals the total page count: page 3 of 3
		// sets it, while page 2 of 3 clears it.
		if (WeShopPersonalCenterView.getPageAll(loadTask.personalView) == WeShopPersonalCenterView.getTotalPageAll(loadTask.personalView)) {
			WeShopPersonalCenterView.getListView(loadTask.personalView).allLoaded = true;
		} else {
			WeShopPersonalCenterView.getListView(loadTask.personalView).allLoaded = false;
		}
		
		WeShopPersonalCenterView.getLoadingDialog(loadTask.personalView).dismiss();
		WeShopPersonalCenterView.applyAllPage(loadTask.personalView, response);
		
		// 更新到列表中
		if (WeShopPersonalCenterView.getPageAll(loadTask.personalView) > 1) {
			WeShopPersonalCenterView.getAllItems(loadTask.personalView).addAll(response.recentItems);
			// The page info is rebuilt over the whole accumulated list, not just this page, and
			// the adapter's data is then taken from getAllStyle.
			WeShopPersonalCenterView.setAllInfo(loadTask.personalView, WeShopPersonalCenterView.buildPageInfo(loadTask.personalView, WeShopPersonalCenterView.getAllItems(loadTask.personalView)));
			WeShopPersonalCenterView.getAllAdapter(loadTask.personalView).data = WeShopPersonalCenterView.getAllStyle(loadTask.personalView);
			WeShopPersonalCenterView.getAllAdapter(loadTask.personalView).notifyDataSetChanged();
		} else {
			// On page 1 the held list is replaced by the response items. The adapter is refreshed
			// only when the first-load flag is set and an adapter exists; otherwise the items are
			// stored and the adapter is left untouched.
			WeShopPersonalCenterView.setAllItems(loadTask.personalView, response.recentItems);
			// 第一次加载
			if (WeShopPersonalCenterView.isFirstLoad(loadTask.personalView) && WeShopPersonalCenterView.getAllAdapter(loadTask.personalView) != null) {
				WeShopPersonalCenterView.setFirstLoad(loadTask.personalView, false);// 标志位
				WeShopPersonalCenterView.setAllInfo(loadTask.personalView, WeShopPersonalCenterView.buildPageInfo(loadTask.personalView, response.recentItems));
				WeShopPersonalCenterView.getAllAdapter(loadTask.personalView).data = WeShopPersonalCenterView.getAllStyle(loadTask.personalView);
				WeShopPersonalCenterView.getAllAdapter(loadTask.personalView).notifyDataSetChanged();
			}
		}
		
		// The choice follows the held items after the update: one or more items show the list and
		// hide the empty view, and zero items do the reverse.
		if (WeShopPersonalCenterView.getAllItems(loadTask.personalView).size() > 0) {
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.GONE);
		}
	}

}
