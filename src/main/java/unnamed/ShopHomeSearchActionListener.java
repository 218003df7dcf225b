/*
 * Starts a new search from the shop home search field when the keyboard's search action fires. It
 * marks the search as new, ends editing, hides the keyboard and resets the page index to zero. It
 * then stores the field text as the view's keywords and runs the search with the current category
 * and an empty tag. Finally it clears the keywords and the field and collapses the field to
 * wrap-content width, unfocusable.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class ShopHomeSearchActionListener implements TextView.OnEditorActionListener
{
	public ShopHomeSearchActionListener(WeShopShopHomeView homeView)
	{
	  this.homeView = homeView;		
    }
	
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
    	// 3 is the IME "search" action
    	if (actionId == 3)
	      {
		    // The success updater clears this flag when it refreshes an existing adapter.
		    WeShopShopHomeView.setNewSearch(this.homeView, true);
		    WeShopShopHomeView.setEditing(this.homeView,false);
		    ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.homeView).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		    // Paging restarts at zero so the new search does not continue from the previous
		    // result's page.
		    WeShopShopHomeView.setPageIndex(this.homeView,0);
		    if (!WeShopShopHomeView.getSearchEdit(this.homeView).getText().equals(""))
		    	WeShopShopHomeView.setKeywords(this.homeView,WeShopShopHomeView.getSearchEdit(this.homeView).getText().toString());
		    else
		    	WeShopShopHomeView.setKeywords(this.homeView,"");
		    // Keywords are read back from the view, so the search gets the value just stored. They
		    // are reset to empty right after the call.
		    this.homeView.search(WeShopShopHomeView.getCategoryId(this.homeView),"",WeShopShopHomeView.getKeywords(this.homeView));
		    WeShopShopHomeView.setKeywords(this.homeView,"");
		    RelativeLayout.LayoutParams  layoutParams = (android.widget.RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.homeView).getLayoutParams();
		    layoutParams.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
		    // Clearing the text before the params are applied makes the field show empty at its
		    // wrap-content width.
		    WeShopShopHomeView.getSearchEdit(this.homeView).setText("");
		    WeShopShopHomeView.getSearchEdit(this.homeView).setLayoutParams(layoutParams);
		    WeShopShopHomeView.getSearchEdit(this.homeView).setFocusable(false);
	     }
	      // False is returned for every action, including search, so default editor handling still
	      // runs.
	      return false;
	    }
    
  private WeShopShopHomeView homeView;
}
