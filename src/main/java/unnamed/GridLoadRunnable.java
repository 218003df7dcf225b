package unnamed;

import cn.zhui.client806759.view.CListGridView;

public final class GridLoadRunnable implements Runnable
{
	final CListGridView view;

	public GridLoadRunnable(CListGridView view)
	{
		this.view = view;
	}

	/**
	 * Calls setLoading(view, true) before the request. UI work for a failed result or an exception is posted
	 * through getHandler(view) instead of being done here.
	 */
	public final void run()
	{
		CListGridView.setLoading(this.view, true);
		try
		{
		    CListGridView.setResult(view, ApiClient.loadList(CListGridView.getActivity(view), CListGridView.getTarget(view), "", CListGridView.getPage(view), 0, CListGridView.getParams(view)));
		    CListGridView.setReloading(view, false);
		    
		    if (CListGridView.getResult(view).result.success == false)
	        {
		    	LoadResult loadResult = CListGridView.getResult(view).result;
		    	String message = CListGridView.getResult(view).result.message;
		    	
	        	CListGridView.getHandler(view).post(new GridDataPostRunnable(this, loadResult, message));
	        }
	        else
	        {
	        	CListGridView.postFetched(view);
	        }
		}
		catch (Exception e)
		{
	    	// Undoes setLoading(view, true) here as well, so the state matches the refresh path, and then
	    	// posts the retry dialog.
	    	CListGridView.getLoadingDialog(view).dismiss();
	    	CListGridView.setLoading(view, false);
	    	
	    	CListGridView.getHandler(view).post(new GridErrorDialogRunnable(this, e));
		}
	}
}
