/*
 * Applies a tab-2 page after PersonalCenterTab2LoadTask has already stored its stats. Tab 2 holds
 * photos rather than items: each response item is flattened into its content photos, so two items
 * with 3 and 2 photos add 5 entries. Pages above 1 append photos. Page 1 either refills the
 * existing adapter on the first load or builds a new PersonalCenterController. The list or the
 * empty view is then shown, depending on whether any photo is held.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

final class PersonalCenterTab2UpdateTask implements Runnable {
	private PersonalCenterTab2LoadTask loadTask;
	private PageResponse response;
	
	PersonalCenterTab2UpdateTask(PersonalCenterTab2LoadTask loadTask, PageResponse response) {
		this.loadTask = loadTask;
		this.response = response;
	}
	
	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(loadTask.personalView).dismiss();
		WeShopPersonalCenterView.applyTab2Page(loadTask.personalView, response);
		
		// Later pages keep the held photos and add to them. The adapter's data is not reassigned
		// here, only notified, so an adapter must already be set.
		if (WeShopPersonalCenterView.getPage2(loadTask.personalView) > 1) {
			// Later pages add all the photos of each item, as page one does.
			for (int i = 0; i < response.items.size(); i++) {
				for (int j = 0; j < ((FeedItem) response.items.get(i)).content.photos.size(); j++) {
					WeShopPersonalCenterView.getTab2Items(loadTask.personalView).add(((FeedItem) response.items.get(i)).content.photos.get(j));
				}
			}
			// The page info is rebuilt over every held photo, not only this page's.
			WeShopPersonalCenterView.setTab2Info(loadTask.personalView, WeShopPersonalCenterView.buildPageInfo(loadTask.personalView, WeShopPersonalCenterView.getTab2Items(loadTask.personalView)));
			WeShopPersonalCenterView.getTab2Adapter(loadTask.personalView).notifyDataSetChanged();
		} else if (WeShopPersonalCenterView.isFirstLoad(loadTask.personalView) && WeShopPersonalCenterView.getTab2Adapter(loadTask.personalView) != null) {
			// This first-load branch runs only when the first-load flag is set and an adapter
			// exists. It reuses that adapter, sets its data from getTab2Style, and then clears the
			// flag, so later page-1 loads take the last branch.
			WeShopPersonalCenterView.getTab2Items(loadTask.personalView).clear();
			for (int i = 0; i < response.items.size(); i++) {// 要添加所有的图片
				for (int j = 0; j < ((FeedItem) response.items.get(i)).content.photos.size(); j++) {
					WeShopPersonalCenterView.getTab2Items(loadTask.personalView).add(((FeedItem) response.items.get(i)).content.photos.get(j));
				}
			}
			WeShopPersonalCenterView.setTab2Info(loadTask.personalView, WeShopPersonalCenterView.buildPageInfo(loadTask.personalView, WeShopPersonalCenterView.getTab2Items(loadTask.personalView)));
			WeShopPersonalCenterView.getTab2Adapter(loadTask.personalView).data = WeShopPersonalCenterView.getTab2Style(loadTask.personalView);
			WeShopPersonalCenterView.getTab2Adapter(loadTask.personalView).notifyDataSetChanged();
			WeShopPersonalCenterView.setFirstLoad(loadTask.personalView, false);
		} else {
			// The photos of page one replace those held, and a new PersonalCenterController then
			// replaces the list adapter.
			WeShopPersonalCenterView.getTab2Items(loadTask.personalView).clear();
			for (int i = 0; i < response.items.size(); i++) {// 要添加所有的图片
				for (int j = 0; j < ((FeedItem) response.items.get(i)).content.photos.size(); j++) {
					WeShopPersonalCenterView.getTab2Items(loadTask.personalView).add(((FeedItem) response.items.get(i)).content.photos.get(j));
				}
			}
			WeShopPersonalCenterView.setTab2Info(loadTask.personalView, WeShopPersonalCenterView.buildPageInfo(loadTask.personalView, WeShopPersonalCenterView.getTab2Items(loadTask.personalView)));
			// The new controller is given getTab2Style as its data and replaces the list's
			// adapter.
			WeShopPersonalCenterView.setTab2Adapter(loadTask.personalView, new PersonalCenterController(loadTask.personalView, WeShopPersonalCenterView.getContext(loadTask.personalView), WeShopPersonalCenterView.getTab2Style(loadTask.personalView)));
			WeShopPersonalCenterView.getListView(loadTask.personalView).setAdapter(WeShopPersonalCenterView.getTab2Adapter(loadTask.personalView));
		}
		
		// With no photos held, for example when every item on page 1 has an empty photo list, the
		// empty view is shown instead of the list.
		if (WeShopPersonalCenterView.getTab2Items(loadTask.personalView).size() > 0) {
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getEmptyView(loadTask.personalView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(loadTask.personalView).setVisibility(View.GONE);
		}
	}
}
