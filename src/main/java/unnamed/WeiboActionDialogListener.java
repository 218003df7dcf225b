/*
 * Handles a choice from a list dialog whose first entries match the load result's actions. Picking
 * one of them launches that action. Picking the entry just past them restarts the page's loader on
 * a new thread, unless the result disables retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client806759.view.WeiboDetailPageView;

public final class WeiboActionDialogListener implements DialogInterface.OnClickListener
{
	     public WeiboActionDialogListener(WeiboDetailPageView pageView,LoadResult result,Context context, CharSequence[] items)
	      {
	    	 this.pageView = pageView;
	        this.result=result;
	        this.items=items;
	        this.context=context;
	      }
	
		@Override
		public final void onClick(DialogInterface dialog, int which) {

    	  // entries past the action list: first a retry option, unless retrying is disabled
    	  if (which < this.result.actions.size()) {
	    		   ActionLauncher.launch(this.context, (ActionItem)this.result.actions.get(which), null);
	    	   }else if (which == this.result.actions.size() && !this.result.noRetry) {
	    		   new Thread(WeiboDetailPageView.getLoader(this.pageView)).start();
	    	   }else {
    			  CharSequence[] items = this.items;
	    	   }
	      
		}
		
		private WeiboDetailPageView pageView;
		    private LoadResult result;
		    private CharSequence[] items;
		    private Context context;	
}
