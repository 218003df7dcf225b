/*
 * Appends a freshly loaded page of comments or reposts to the detail page's list on the UI thread,
 * using the detail the loader stored. List type 1 updates the comment adapter and type 2 the
 * repost adapter; both read the detail's replies. Each path drops the last row, appends the new
 * items, and adds a more row plus advances its page counter when a next page exists. It then
 * refreshes the adapter and resizes the list view. The progress dialog is dismissed for every list
 * type.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeiboDetailPageView;

import java.util.ArrayList;

final class WeiboDetailListUpdater implements Runnable
{
	 WeiboDetailListUpdater(WeiboDetailLoader loader){ this.loader = loader;}

	@Override
	public void run() {
		
		switch (WeiboDetailPageView.getListType(this.loader.pageView)) {
		case 1:
			// An empty page changes nothing, so the existing last row stays in place.
			if (WeiboDetailPageView.getDetail(this.loader.pageView).data.replies.items.size() > 0) {
				try {
					// drop the trailing "more" row before appending the new page
					WeiboDetailPageView.getCommentAdapter(this.loader.pageView).items
							.remove(WeiboDetailPageView.getCommentAdapter(this.loader.pageView).getCount()
									- 1);
					// The replies list is cast to CommentItem elements; any other element type
					// throws ClassCastException, which the catch below handles.
					for (CommentItem item : (ArrayList<CommentItem>) WeiboDetailPageView
							.getDetail(this.loader.pageView).data.replies.items)
						WeiboDetailPageView.getCommentAdapter(this.loader.pageView).items.add(item);
					if (WeiboDetailPageView.getDetail(this.loader.pageView).data.replies.next != null) {
						WeiboDetailPageView.getCommentAdapter(this.loader.pageView).items
								.add(new MoreItem(WeiboDetailPageView.getActivity(this.loader.pageView)
										.getString(R.string.status_more)));
						// The next page is derived from the server's current page: after page 2
						// loads the counter becomes 3, ready for the loader's next run.
						WeiboDetailPageView.setCommentPage(this.loader.pageView,WeiboDetailPageView.getDetail(
								this.loader.pageView).paging.currentPage + 1);
					}
					WeiboDetailPageView.getCommentAdapter(this.loader.pageView).notifyDataSetChanged();
					// Resizing after the notify lets the list view's height fit the new row count.
					this.loader.pageView
							.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.pageView));
				} catch (Exception e) {
					// A failure partway leaves the adapter partly updated, but the dialog is still
					// dismissed below.
					e.printStackTrace();
				}
			}
			break;
		case 2:
			// Mirrors the comment path but uses the repost adapter and repost page counter, still
			// reading the detail's replies list.
			if (WeiboDetailPageView.getDetail(this.loader.pageView).data.replies.items.size() > 0) {
				try {
					WeiboDetailPageView.getRepostAdapter(this.loader.pageView).items
							.remove(WeiboDetailPageView.getRepostAdapter(this.loader.pageView).getCount()
									- 1);
					for (CommentItem item : (ArrayList<CommentItem>) WeiboDetailPageView
							.getDetail(this.loader.pageView).data.replies.items)
						WeiboDetailPageView.getRepostAdapter(this.loader.pageView).items.add(item);
					if (WeiboDetailPageView.getDetail(this.loader.pageView).data.replies.next != null) {
						WeiboDetailPageView.getRepostAdapter(this.loader.pageView).items
								.add(new MoreItem(WeiboDetailPageView.getActivity(this.loader.pageView)
										.getString(R.string.status_more)));
						WeiboDetailPageView.setRepostPage(this.loader.pageView,WeiboDetailPageView.getDetail(
								this.loader.pageView).paging.currentPage + 1);
					}
					WeiboDetailPageView.getRepostAdapter(this.loader.pageView).notifyDataSetChanged();
					this.loader.pageView
							.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.pageView));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

		// Reached for any list type, including values other than 1 or 2 that skip both cases.
		WeiboDetailPageView.getProgressDialog(this.loader.pageView).dismiss();

	}
	 private WeiboDetailLoader loader;
}
