package unnamed;

import cn.zhui.client806759.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted when getResult(view).result.success is false. It hands the failed LoadResult to view.onLoadFailed along with getActivity(view).
 */
final class GridDataPostRunnable implements Runnable
{
	private GridLoadRunnable runnable;
	private LoadResult item;
	private String message;

	GridDataPostRunnable(GridLoadRunnable runnable, LoadResult item, String message)
	{
		this.runnable = runnable;
		this.item = item;
		this.message = message;
	}

	public final void run()
	{
		runnable.view.onLoadFailed(CListGridView.getActivity(runnable.view), item);
		
		// The list is built but never used
		ArrayList<HashMap<String, String>> debugInfoList = new ArrayList<HashMap<String,String>>();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("text", message);
		debugInfoList.add(hashMap);
	}
}
