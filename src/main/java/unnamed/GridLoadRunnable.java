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
		    CListGridView.a(view, ApiClient.a(CListGridView.i(view), CListGridView.o(view), "", CListGridView.b(view), 0, CListGridView.p(view)));
		    CListGridView.c(view, false);
		    
		    if (CListGridView.h(view).a.a == false)
	        {
		    	LoadResult loadResult = CListGridView.h(view).a;
		    	String message = CListGridView.h(view).a.b;
		    	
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
