package unnamed;

import cn.zhui.client806759.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted when h(view).a.a is false. It hands the failed LoadResult to view.a along with i(view).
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
		runnable.view.a(CListGridView.i(runnable.view), item);
		
		// The list is built but never used
		ArrayList<HashMap<String, String>> debugInfoList = new ArrayList<HashMap<String,String>>();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("text", message);
		debugInfoList.add(hashMap);
	}
}
