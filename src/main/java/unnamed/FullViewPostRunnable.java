/*
 * Runs on the UI thread after a failed fetch: it reports the failed result to the list view, then
 * replaces the list's adapter with a one-row SimpleListAdapter showing the message text. The
 * fetcher is kept only to reach its view.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class FullViewPostRunnable implements Runnable {

	/**
	 * 全览型列表数据源更新的获取线程
	 */
	private FullViewFetchRunnable fetcher;

	/**
	 * 加载的结果对象
	 */
	private LoadResult result;

	/**
	 * 反馈的提示消息
	 */
	private String text;

	FullViewPostRunnable(FullViewFetchRunnable fetcher,
			LoadResult result, String text) {
		this.fetcher = fetcher;
		this.result = result;
		this.text = text;
	}

	public void run() {
		this.fetcher.view.onLoadFailed(this.result);

		// Each map is one row, and its "text" value is bound to the list_item_message view.
		ArrayList<HashMap<String, String>> maps = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("text", this.text);
		maps.add(localHashMap);
		SimpleListAdapter localSimpleListAdapter = new SimpleListAdapter(
				CListFullView.getActivity(this.fetcher.view), maps,
				R.layout.grids_message_item, new String[] { "text" },
				new int[] { R.id.list_item_message });
		CListFullView.getListView(this.fetcher.view).setAdapter(
				localSimpleListAdapter);
	}
}
