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
	 * Sets b(view, true) before the request. UI work for a failed result or an exception is posted
	 * through q(view) instead of being done here.
	 */
	public final void run()
	{
		CListGridView.b(this.view, true);
		try
		{
		    CListGridView.a(view, ApiClient.loadList(CListGridView.i(view), CListGridView.o(view), "", CListGridView.b(view), 0, CListGridView.p(view)));
		    CListGridView.c(view, false);
		    
		    if (CListGridView.h(view).result.success == false)
	        {
		    	LoadResult loadResult = CListGridView.h(view).result;
		    	String message = CListGridView.h(view).result.message;
		    	
	        	CListGridView.q(view).post(new GridDataPostRunnable(this, loadResult, message));
	        }
	        else
	        {
	        	CListGridView.r(view);
	        }
		}
		catch (Exception e)
		{
	    	// Undoes b(view, true) here as well, so the state matches the refresh path, and then
	    	// posts the retry dialog.
	    	CListGridView.f(view).dismiss();
	    	CListGridView.b(view, false);
	    	
	    	CListGridView.q(view).post(new GridErrorDialogRunnable(this, e));
		}
	}
}
